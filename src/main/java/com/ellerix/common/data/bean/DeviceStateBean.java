/*
 * Holds the state of one device as flat fields: ids, names, token and code, pause and expiry
 * status, long counters and version strings. Every accessor only stores or returns its field, with
 * no checks or conversions, so a value such as expired_status is kept exactly as set even outside
 * the commented codes.
 */
package com.ellerix.common.data.bean;

public class DeviceStateBean {
    private int bind_type;
    private int device_status;
    private int user_id;
    private int id;
    private String device_token;
    private String device_name;
    private String device_code;

    //暂停设备
    private int pause;

    /**
     * appblocker, screentime and geofence are long while the status fields around them are int, so
     * copying any of these three into an int would truncate large values.
     */
    private long appblocker;

    private long screentime;

    //电量
    private int device_storage;

    private long geofence;

    //到期状态
    //0:正常
    //1:警告
    //3:到期
    private int expired_status;
    /**
     * Kept apart from expired_status; nothing here ties the two, so setting one leaves the other
     * unchanged and each caller must choose which to read.
     */
    private int expiredStatusTrue;

    /**
     * Stored as a plain string; no parsing or format check is done here.
     */
    private String expired_time;

    private String monitor_name;
    private String monitor_age;

    private int device_type;

    private String web_version;
    private String app_version;

    /**
     * Held as an int, not a long like the counters above, so its range is that of int.
     */
    private int add_time;

    private int transaction_id;

    public int getAdd_time() {
        return add_time;
    }

    public String getApp_version() {
        return app_version;
    }

    public long getAppblocker() {
        return appblocker;
    }

    public int getBind_type() {
        return bind_type;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getDevice_name() {
        return device_name;
    }

    public int getDevice_status() {
        return device_status;
    }

    public int getDevice_storage() {
        return device_storage;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getDevice_type() {
        return device_type;
    }

    public int getExpiredStatusTrue() {
        return expiredStatusTrue;
    }

    /**
     * Returns the raw stored code; the field's comment names only 0, 1 and 3, and any other value
     * passes through unchanged.
     */
    public int getExpired_status() {
        return expired_status;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public long getGeofence() {
        return geofence;
    }

    public int getId() {
        return id;
    }

    public String getMonitor_age() {
        return monitor_age;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public int getPause() {
        return pause;
    }

    public long getScreentime() {
        return screentime;
    }

    public int getTransaction_id() {
        return transaction_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getWeb_version() {
        return web_version;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setAppblocker(long appblocker) {
        this.appblocker = appblocker;
    }

    public void setBind_type(int bind_type) {
        this.bind_type = bind_type;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

    public void setDevice_storage(int device_storage) {
        this.device_storage = device_storage;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setExpiredStatusTrue(int expiredStatusTrue) {
        this.expiredStatusTrue = expiredStatusTrue;
    }

    public void setExpired_status(int expired_status) {
        this.expired_status = expired_status;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setGeofence(long geofence) {
        this.geofence = geofence;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonitor_age(String monitor_age) {
        this.monitor_age = monitor_age;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public void setScreentime(long screentime) {
        this.screentime = screentime;
    }

    public void setTransaction_id(int transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWeb_version(String web_version) {
        this.web_version = web_version;
    }
}
