/*
 * Mutable record holding a device id, an enable flag, an id, a URL and a user id, plus an isCheck
 * flag. Each field is read and written directly through its own getter or setter, with no checks.
 */
package com.ellerix.common.data.bean;

public class WebsiteExceptionBean {

    private String device_id;
    private int enable;
    private int id;
    private String url;
    private int user_id;
    /**
     * isCheck is public, so code can flip it without calling setCheck; both paths write the same
     * field, and it starts as false.
     */
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
