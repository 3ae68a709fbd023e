/*
 * Holds one page of location history: a size and a list of entries, each with a date, an address
 * and coordinates.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

/**
 * One page of the child's location history (parents/console/location_history).
 */
public class LocationHistoryBean {

    /**
     * size is taken from the reply as it is; nothing here derives it from locationHistory, so it
     * need not equal the list's length.
     */
    private int size;
    private List<LocationHistoryData> locationHistory;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<LocationHistoryData> getLocationHistory() {
        return locationHistory;
    }

    public void setLocationHistory(List<LocationHistoryData> locationHistory) {
        this.locationHistory = locationHistory;
    }

    public static class LocationHistoryData {

        private String date;
        private String address;
        /**
         * Coordinates stay 0.0 when not filled in, which reads the same as a point at latitude 0,
         * longitude 0.
         */
        private double latitude;
        private double longitude;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
