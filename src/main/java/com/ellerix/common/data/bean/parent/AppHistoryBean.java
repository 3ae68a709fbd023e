/*
 * Plain data holder: the page is one list of app-use entries, each with the app's name and icon,
 * the date of use and an integer duration.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

/**
 * One page of the child's app use (console/app_activity).
 */
public class AppHistoryBean {

    /**
     * Left null until set, so readers check it before iterating.
     */
    private List<AppActivityBean> appActivity;

    public List<AppActivityBean> getAppActivity() {
        return appActivity;
    }

    public void setAppActivity(List<AppActivityBean> appActivity) {
        this.appActivity = appActivity;
    }

    public static class AppActivityBean {

        private String date;
        private int duration;
        /**
         * icon and date are kept as the text they arrive in; nothing here parses or loads them.
         */
        private String icon;
        private String name;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
