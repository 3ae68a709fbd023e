/*
 * Holds one page of the mixed activity summary in a single list whose entries share one flat set
 * of fields; a reader picks which fields to use from each entry's type.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

/**
 * One page of the child's activity summary (console/activity_summary): app, web, location and
 * geofence entries in one list, each naming its kind in type.
 */
public class SummaryHistoryBean {

    /**
     * Left null until set; nothing here turns a missing list into an empty one.
     */
    private List<ActivitySummaryBean> activitySummary;

    public List<ActivitySummaryBean> getActivitySummary() {
        return activitySummary;
    }

    public void setActivitySummary(List<ActivitySummaryBean> activitySummary) {
        this.activitySummary = activitySummary;
    }

    /**
     * type is "AppActivity", "WebActivity", "LocationHistory" or "GeofenceReports"; the other
     * fields are filled as that kind has them.
     */
    public static class ActivitySummaryBean {

        private String type;
        private String date;
        /**
         * name, icon and duration carry the same names as the fields of an app-use entry in
         * AppHistoryBean.
         */
        private String name;
        private String icon;
        /**
         * duration is an int and reads 0 for kinds that do not send it, so 0 alone does not mean
         * an app was used for no time.
         */
        private int duration;
        /**
         * website appears in no other bean here, so it is what a web entry adds to the shared
         * fields.
         */
        private String website;
        /**
         * address matches a location history entry, but this bean holds no latitude or longitude
         * for it.
         */
        private String address;
        /**
         * destination matches the field of a geofence report entry.
         */
        private String destination;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }
    }
}
