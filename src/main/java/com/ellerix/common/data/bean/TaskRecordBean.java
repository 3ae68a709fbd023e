/*
 * Holds one task record row, or a date header row when built through newDate. getTempTime gives
 * each row a millisecond time value derived from date_time: ordinary rows get the start of their
 * day, computed on first call and cached, while headers get that day's last millisecond.
 */
package com.ellerix.common.data.bean;

import com.ellerix.common.utils.TimeUtils;

public class TaskRecordBean {
    private String integral;
    private String introduction;
    private String status_name;
    private String task_duction;
    private String task_frequency;
    private String task_time;
    private String date_time;
    private String title;
    /**
     * Set to true by newDate or through setDate; ordinary rows leave it false.
     */
    private boolean isDate;
    /**
     * 0 means not yet computed; getTempTime fills it lazily from date_time.
     */
    private long tempTime = 0;

    public static TaskRecordBean newDate(String string) {
        TaskRecordBean bean = new TaskRecordBean();
        bean.setDate(true);
        bean.setDate_time(string);
        // last millisecond of the given day
        bean.setTempTime(TimeUtils.getStartTimeOfDay(TimeUtils.str2Long(string, "yyyy-MM-dd HH:mm")) + 1000 * 60 * 60 * 24 - 1);
        return bean;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTask_duction() {
        return task_duction;
    }

    public void setTask_duction(String task_duction) {
        this.task_duction = task_duction;
    }

    public String getTask_frequency() {
        return task_frequency;
    }

    public void setTask_frequency(String task_frequency) {
        this.task_frequency = task_frequency;
    }

    public String getTask_time() {
        return task_time;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public boolean isDate() {
        return isDate;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public long getTempTime() {
        // 0 doubles as the not-computed marker, so a result that is itself 0 is recomputed on each
        // call; date_time must be set in yyyy-MM-dd HH:mm form before the first call.
        if (tempTime == 0) {
            tempTime = TimeUtils.getStartTimeOfDay(TimeUtils.str2Long(date_time, "yyyy-MM-dd HH:mm"));
        }
        return tempTime;
    }
}
