/*
 * Holds a lock window's start and end times as strings and computes the hours and minutes left
 * until the end.
 */
package com.ellerix.common.data.bean;

public class LockScreenStateBean {

    String end_time;
    String start_time;

    public LockScreenStateBean() {
    }

    public LockScreenStateBean(String end_time, String start_time) {
        this.end_time = end_time;
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getRestHour(long nowTime) {
        // end_time is parsed with Integer.parseInt, so null or non-numeric text throws
        // NumberFormatException. With end 5500 and now 100, the difference of 5400 gives 1 here
        // and 30 in getRestMinute.
        return (int) (Integer.parseInt(end_time) - nowTime) / 60 / 60;
    }

    public int getRestMinute(long nowTime) {
        return (int) (Integer.parseInt(end_time) - nowTime) / 60 % 60;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
