/*
 * One page of geofence reports as a list of entries, each keeping a date and a destination as
 * plain text.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

/**
 * One page of the child's geofence reports (console/geofence_reports).
 */
public class GeofenceReportBean {

    /**
     * Left null until set; nothing here turns a missing list into an empty one.
     */
    private List<GeofenceReportsBean> geofenceReports;

    public List<GeofenceReportsBean> getGeofenceReports() {
        return geofenceReports;
    }

    public void setGeofenceReports(List<GeofenceReportsBean> geofenceReports) {
        this.geofenceReports = geofenceReports;
    }

    public static class GeofenceReportsBean {

        private String date;
        private String destination;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }
    }
}
