/*
 * Holds one app's usage record: name, icon, a date string, a preformatted duration string and a
 * raw duration in milliseconds, from which the getters derive hours and minutes. Hour getters
 * floor whole hours, while minute getters round in float arithmetic.
 */
package com.ellerix.common.data.bean;

public final class App {

    String name;
    String icon;
    long duration;
    String date;
    String duration_str;

    public App() {
    }

    public String getDate() {
        return this.date;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getDurationHour() {
        // duration is in milliseconds; whole hours are floored: 5,400,000 ms is 1.5 h
        // and gives 1.
        return (int) (this.duration / 1000L / 60L / 60L);
    }

    public int getDurationMinute() {
        // Gives the minutes left over after whole hours, rounded: 5,400,000 ms is 90 min, and 90 %
        // 60 gives 30.
        return Math.round(this.duration / 1000.0f / 60.0f % 60.0f);
    }

    public int getDurationTrueMinute() {
        // Gives total minutes without the hour split: 5,400,000 ms gives 90.
        return Math.round(this.duration / 1000.0f / 60.0f);
    }

    public String getDuration_str() {
        return this.duration_str;
    }

    public String getIcon() {
        return this.icon;
    }

    /**
     * Uses the same computation as getDurationMinute.
     */
    public int getLastDurationMinute() {
        return Math.round(this.duration / 1000.0f / 60.0f % 60.0f);
    }

    /**
     * Uses the same computation as getDurationHour.
     */
    public int getLastHour() {
        return (int) (this.duration / 1000L / 60L / 60L);
    }

    public String getName() {
        return this.name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDuration_str(String duration_str) {
        this.duration_str = duration_str;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public App(String name, String icon, long duration, String date, String duration_str) {
        this.name = name;
        this.icon = icon;
        this.duration = duration;
        this.date = date;
        this.duration_str = duration_str;
    }
}
