/*
 * Carries one habit's summary figures (streak counts, first success and latest times, title,
 * success rate, task count and day count) through plain getters and setters with no logic.
 */
package com.ellerix.parent.encourage.data;

public class CustomSummaryReportBean {


    /**
     * The two streak counters are stored separately, and nothing here keeps
     * current_continuous_times at or below highest_continuous_times.
     */
    int highest_continuous_times;
    int current_continuous_times;
    String firstSuccessDay; //首次成功日期
    String latelyTime;//最近一次时间
    String title;//习惯标题
    /**
     * Stored as a String, unlike the float rates in CustomReportBean, so numeric use needs parsing
     * and its format is not fixed here.
     */
    String success_rate;
    int tasksNum;
    int insistDayNum;

    public int getCurrent_continuous_times() {
        return current_continuous_times;
    }

    public String getFirstSuccessDay() {
        return firstSuccessDay;
    }

    public int getHighest_continuous_times() {
        return highest_continuous_times;
    }

    public int getInsistDayNum() {
        return insistDayNum;
    }

    public String getLatelyTime() {
        return latelyTime;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    public int getTasksNum() {
        return tasksNum;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrent_continuous_times(int current_continuous_times) {
        this.current_continuous_times = current_continuous_times;
    }

    public void setFirstSuccessDay(String firstSuccessDay) {
        this.firstSuccessDay = firstSuccessDay;
    }

    public void setHighest_continuous_times(int highest_continuous_times) {
        this.highest_continuous_times = highest_continuous_times;
    }

    public void setInsistDayNum(int insistDayNum) {
        this.insistDayNum = insistDayNum;
    }

    public void setLatelyTime(String latelyTime) {
        this.latelyTime = latelyTime;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public void setTasksNum(int tasksNum) {
        this.tasksNum = tasksNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
