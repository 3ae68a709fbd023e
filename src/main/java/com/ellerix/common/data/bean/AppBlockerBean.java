/*
 * Mutable data holder for app-blocking settings, split into apps grouped under categories and apps
 * with no category. A CategoryBean carries its own schedule fields and an appList of AppListBean
 * entries; a NoCategoryBean carries per-app schedule fields plus a blocker_time list of BlockTime
 * entries. Times, durations, allowances and weeks are kept as raw strings, and nothing here parses
 * or checks them. Each getter returns the stored reference and each setter replaces it, so lists
 * handed out or passed in are shared with the bean rather than copied.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class AppBlockerBean {
    /**
     * Both lists start null until set, so callers iterating them must handle null as well as
     * empty.
     */
    private List<CategoryBean> category;
    private List<NoCategoryBean> noCategory;

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * contents.
     */
    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<NoCategoryBean> getNoCategory() {
        return noCategory;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setNoCategory(List<NoCategoryBean> noCategory) {
        this.noCategory = noCategory;
    }

    /**
     * One app outside any category; its fields match AppListBean apart from the added blocker_time
     * list.
     */
    public static class NoCategoryBean {
        /**
         * id is an int here while BlockTime keeps its id and p_id as strings, so matching them
         * needs a conversion.
         */
        private int id;
        private String app_name;
        private String package_name;
        private String m_icon;
        private String start_time;
        private String end_time;
        /**
         * Kept as text like the start and end times; no numeric value is derived from it in this
         * class.
         */
        private String time_allowance;
        /**
         * Weeks is a free string; no format for the days it lists is enforced here.
         */
        private String weeks;
        /**
         * As a primitive int, an unset status reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int status;
        /**
         * Null until setBlocker_time is called; the getter hands out this same list.
         */
        private List<BlockTime> blocker_time;

        public String getApp_name() {
            return app_name;
        }

        public List<BlockTime> getBlocker_time() {
            return blocker_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public String getM_icon() {
            return m_icon;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public String getTime_allowance() {
            return time_allowance;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setBlocker_time(List<BlockTime> blocker_time) {
            this.blocker_time = blocker_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setM_icon(String m_icon) {
            this.m_icon = m_icon;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime_allowance(String time_allowance) {
            this.time_allowance = time_allowance;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }
    }

    /**
     * One time window entry: start, end, weeks, type and duration, all as strings, plus an int
     * status that defaults to 0.
     */
    public static class BlockTime {
        /**
         * Both identifiers are strings, unlike the int ids of the other beans in this file.
         */
        private String id;
        private String p_id;
        private String start_time;
        private String end_time;
        private String weeks;
        private String type;
        /**
         * Duration is a string here, unlike the long milliseconds used by App, so arithmetic on it
         * needs parsing first.
         */
        private String duration;
        private int status;

        public String getDuration() {
            return duration;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public String getP_id() {
            return p_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }
    }

    /**
     * A named category with its own schedule and the apps it contains; check is a plain flag with
     * no behaviour attached in this class.
     */
    public static class CategoryBean {
        private int id;
        /**
         * Stored as an int rather than a boolean; any meaning of its values is left to callers.
         */
        private int is_system;
        private String category_name;
        private String category_start_time;
        private String category_end_time;
        private String category_duration;
        private String weeks;
        /**
         * category_status is separate from each app's own status in appList, and nothing here
         * keeps the two in step.
         */
        private int category_status;
        /**
         * Defaults to false; only setCheck changes it, and its getter follows the boolean isCheck
         * naming.
         */
        private boolean check;
        /**
         * Null until setAppList is called; entries are AppListBean, not NoCategoryBean, though
         * they hold the same fields apart from blocker_time.
         */
        private List<AppListBean> appList;

        public List<AppListBean> getAppList() {
            return appList;
        }

        public String getCategory_duration() {
            return category_duration;
        }

        public String getCategory_end_time() {
            return category_end_time;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_start_time() {
            return category_start_time;
        }

        public int getCategory_status() {
            return category_status;
        }

        public int getId() {
            return id;
        }

        public int getIs_system() {
            return is_system;
        }

        public String getWeeks() {
            return weeks;
        }

        public boolean isCheck() {
            return check;
        }

        public void setAppList(List<AppListBean> appList) {
            this.appList = appList;
        }

        public void setCategory_duration(String category_duration) {
            this.category_duration = category_duration;
        }

        public void setCategory_end_time(String category_end_time) {
            this.category_end_time = category_end_time;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCategory_start_time(String category_start_time) {
            this.category_start_time = category_start_time;
        }

        public void setCategory_status(int category_status) {
            this.category_status = category_status;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_system(int is_system) {
            this.is_system = is_system;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }

        /**
         * Per-app entry inside a category, without a blocker_time list, so its only schedule is
         * the start, end, weeks and allowance strings.
         */
        public static class AppListBean {
            private int id;
            private String app_name;
            private String package_name;
            private String m_icon;
            private String start_time;
            private String end_time;
            private String time_allowance;
            private String weeks;
            /**
             * Defaults to 0 when never set, like the other int fields of these beans.
             */
            private int status;

            public String getApp_name() {
                return app_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getId() {
                return id;
            }

            public String getM_icon() {
                return m_icon;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getStatus() {
                return status;
            }

            public String getTime_allowance() {
                return time_allowance;
            }

            public String getWeeks() {
                return weeks;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setM_icon(String m_icon) {
                this.m_icon = m_icon;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTime_allowance(String time_allowance) {
                this.time_allowance = time_allowance;
            }

            public void setWeeks(String weeks) {
                this.weeks = weeks;
            }
        }
    }
}
