/*
 * Plain holder for one credit record: ints for icon index and type, and strings for title,
 * introduction, integral and date_time, each with a getter and setter that store or return the
 * field unchanged. integral is kept as a String here, unlike the int integral in DefaultGiftBean,
 * so any arithmetic on it needs parsing by the caller.
 */
package com.ellerix.common.data.bean;

public class CreditDetailBean {
    private int iconIndex;
    private int type;
    private String title;
    private String introduction;
    private String integral;
    private String date_time;

    public String getDate_time() {
        return date_time;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
