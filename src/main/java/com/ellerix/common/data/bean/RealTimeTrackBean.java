/*
 * Data holder for the track reply: a list of visited places, each only an address, and one latest
 * fix with date, address and coordinates.
 */
package com.ellerix.common.data.bean;

import java.util.List;

/**
 * The child's track: position_new is the latest location, position the places visited most this
 * week.
 */
public class RealTimeTrackBean {

    /**
     * Left null until set; nothing here turns a missing list into an empty one.
     */
    private List<Position> position;
    private PositionNew position_new;

    public List<Position> getPosition() {
        return position;
    }

    public void setPosition(List<Position> position) {
        this.position = position;
    }

    public PositionNew getPosition_new() {
        return position_new;
    }

    public void setPosition_new(PositionNew position_new) {
        this.position_new = position_new;
    }

    public static class Position {

        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class PositionNew {

        private String date;
        private String address;
        /**
         * Latitude and longitude have getters but no setters, so callers can only read them; when
         * the reply does not fill them they stay 0.0.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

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
    }
}
