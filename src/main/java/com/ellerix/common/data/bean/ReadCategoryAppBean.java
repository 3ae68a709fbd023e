/*
 * Holds one app category with its time window, weekday setting, status and the apps inside it,
 * each app in a nested AppListBean carrying its own window, allowance and status. The class only
 * stores values: every getter returns the field as set and every setter assigns without checks,
 * conversion or copying. Times, durations and weekdays are all kept as strings, so parsing and
 * validation fall to whoever reads them.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class ReadCategoryAppBean {

    /**
     * Duration and the two time bounds are raw strings with no format enforced here; callers must
     * parse them and handle null when a value was never set.
     */
    private String category_duration;
    private String category_end_time;
    private String category_name;
    private String category_start_time;
    /**
     * Primitive int, so a bean whose status was never set reads 0 rather than null.
     */
    private int category_status;
    /**
     * The category id is a String while AppListBean.id is an int, so comparing them needs a
     * conversion first.
     */
    private String id;
    /**
     * A String rather than a boolean; any yes/no test on it is a string comparison made by the
     * caller.
     */
    private String is_system;
    private String weeks;
    /**
     * Null until setAppList is called; getAppList hands back the stored list itself, so changes
     * made through it alter this bean.
     */
    private List<AppListBean> appList;

    public List<AppListBean> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListBean> appList) {
        this.appList = appList;
    }

    public String getCategory_duration() {
        return category_duration;
    }

    public void setCategory_duration(String category_duration) {
        this.category_duration = category_duration;
    }

    public String getCategory_end_time() {
        return category_end_time;
    }

    public void setCategory_end_time(String category_end_time) {
        this.category_end_time = category_end_time;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_start_time() {
        return category_start_time;
    }

    public void setCategory_start_time(String category_start_time) {
        this.category_start_time = category_start_time;
    }

    public int getCategory_status() {
        return category_status;
    }

    public void setCategory_status(int category_status) {
        this.category_status = category_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_system() {
        return is_system;
    }

    public void setIs_system(String is_system) {
        this.is_system = is_system;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    /**
     * One app within the category; its start, end, weekday and allowance values sit beside the
     * category's own, and nothing here checks that the two agree.
     */
    public static class AppListBean {
        private String app_name;
        private String m_icon;
        private String end_time;
        private String package_name;
        private String start_time;
        private String time_allowance;
        /**
         * status and id are primitives, defaulting to 0 when never set.
         */
        private int status;
        private String weeks;
        private int id;

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getM_icon() {
            return m_icon;
        }

        public void setM_icon(String m_icon) {
            this.m_icon = m_icon;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime_allowance() {
            return time_allowance;
        }

        public void setTime_allowance(String time_allowance) {
            this.time_allowance = time_allowance;
        }
    }
}
