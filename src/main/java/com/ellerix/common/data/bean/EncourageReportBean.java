/*
 * Holds one report record as plain fields with getters and setters: task counts, focus time,
 * points, three comparison strings and a date, plus an opened flag, a habit task id and a
 * start/end date pair. Nothing is validated or derived. Every value is whatever a caller or
 * deserializer set, so ints start at 0 and strings start at null.
 */
package com.ellerix.common.data.bean;

public class EncourageReportBean
{
    /**
     * Counts and totals are plain ints with no range check, so negative or zero values pass
     * through unchanged.
     */
    private int finishTask;
    private int noFinishTask;
    private int focusTime;
    private int getPoint;
    /**
     * The three comparison values are kept as strings, not numbers, so any formatting or sign is
     * carried as text and never parsed here.
     */
    private String compareYesterday;
    private String compareLastWeek;
    private String compareLastMonth;
    private String date;

    /**
     * An int rather than a boolean; the class gives it no meaning of its own and it defaults to 0.
     */
    private int isOpened;
    private String habit_task_id;
    private String start_date;
    private String end_date;


    public String getCompareLastMonth() {
        return compareLastMonth;
    }

    public String getCompareLastWeek() {
        return compareLastWeek;
    }

    public String getCompareYesterday() {
        return compareYesterday;
    }

    public String getDate() {
        return date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getFinishTask() {
        return finishTask;
    }

    public int getFocusTime() {
        return focusTime;
    }

    /**
     * The doubled prefix in this accessor follows from the field name getPoint.
     */
    public int getGetPoint() {
        return getPoint;
    }

    public String getHabit_task_id() {
        return habit_task_id;
    }

    public int getIsOpened() {
        return isOpened;
    }

    public int getNoFinishTask() {
        return noFinishTask;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setCompareLastMonth(String compareLastMonth) {
        this.compareLastMonth = compareLastMonth;
    }

    public void setCompareLastWeek(String compareLastWeek) {
        this.compareLastWeek = compareLastWeek;
    }

    public void setCompareYesterday(String compareYesterday) {
        this.compareYesterday = compareYesterday;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setFinishTask(int finishTask) {
        this.finishTask = finishTask;
    }

    public void setFocusTime(int focusTime) {
        this.focusTime = focusTime;
    }

    public void setGetPoint(int getPoint) {
        this.getPoint = getPoint;
    }

    public void setHabit_task_id(String habit_task_id) {
        this.habit_task_id = habit_task_id;
    }

    public void setIsOpened(int isOpened) {
        this.isOpened = isOpened;
    }

    public void setNoFinishTask(int noFinishTask) {
        this.noFinishTask = noFinishTask;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }


}
