/*
 * Carries visitor details as text for the chat page. There are only setters, and Gson reads the
 * private fields directly, so each field's spelling, u_cust_id and custom_info included, is the
 * JSON key that is sent.
 */
package com.example.weblibrary.Bean;

/**
 * Visitor details that VisitorConfigBuilder fills and sends to the page as JSON (Gson, so the
 * field names are the JSON keys and fields left null are omitted).
 */
public class VisitorConfig {
    /**
     * Each setter stores its argument as given: calling it again replaces the earlier value, and
     * passing null drops the key from the JSON.
     */
    private String arg;
    private String visitorId;
    private String address;
    private String company;
    private String u_cust_id;
    private String custom_info;
    private String name;
    private String email;
    private String notes;
    private String phone;
    private String qq;
    private String wechat;

    public void setArg(String arg) {
        this.arg = arg;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setU_cust_id(String u_cust_id) {
        this.u_cust_id = u_cust_id;
    }

    public void setCustom_info(String custom_info) {
        this.custom_info = custom_info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
