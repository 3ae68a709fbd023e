/*
 * Describes one limit group: its type name, the AppInfo entries it applies to and a list of time
 * rules. Each RulesList inherits TypedItem's itemType and isChecked, so rules carry the same
 * row-type tag and checked flag as AppInfo.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class AppLimitGroupDescBean {
    /**
     * Reuses AppLimitsGroup.AppInfo, so these entries can be parcelled with that class's CREATOR.
     */
    private List<AppLimitsGroup.AppInfo> applicationData;
    private List<RulesList> rulesList;
    private String typeName;

    public List<AppLimitsGroup.AppInfo> getApplicationData() {
        return applicationData;
    }

    public List<RulesList> getRulesList() {
        return rulesList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setApplicationData(List<AppLimitsGroup.AppInfo> applicationData) {
        this.applicationData = applicationData;
    }

    public void setRulesList(List<RulesList> rulesList) {
        this.rulesList = rulesList;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Inherits itemType, which defaults to TYPE_ITEM, and isChecked, which defaults to false.
     */
    public static class RulesList extends AppLimitsGroup.TypedItem {
        private String end_period;
        /**
         * id and status are boxed Integers: they are null until set, and unboxing a null getter
         * result into an int throws NullPointerException.
         */
        private Integer id;

        private String start_period;
        private Integer status;
        /**
         * week and week_name are separate strings, and nothing here derives one from the other.
         */
        private String week;
        private String week_name;

        public String getEnd_period() {
            return end_period;
        }

        public Integer getId() {
            return id;
        }

        public String getStart_period() {
            return start_period;
        }

        public Integer getStatus() {
            return status;
        }

        public String getWeek() {
            return week;
        }

        public String getWeek_name() {
            return week_name;
        }

        public void setEnd_period(String end_period) {
            this.end_period = end_period;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setStart_period(String start_period) {
            this.start_period = start_period;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setWeek_name(String week_name) {
            this.week_name = week_name;
        }
    }
}
