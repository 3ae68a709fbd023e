package com.ellerix.common.data.bean;

/**
 * A child's request to add a reward to the reward centre. status 0 is pending, 1 agreed and any
 * other value refused.
 */
public class ApproveExchangeBean {

    private String title;
    private int integral;
    private int status;
    private String device_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
