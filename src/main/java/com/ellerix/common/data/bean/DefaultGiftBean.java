/*
 * Holds a title and an int integral, with getters and setters that pass the fields through
 * unchanged.
 */
package com.ellerix.common.data.bean;

public class DefaultGiftBean {
    private int integral;
    private String title;

    public int getIntegral() {
        return integral;
    }

    public String getTitle() {
        return title;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
