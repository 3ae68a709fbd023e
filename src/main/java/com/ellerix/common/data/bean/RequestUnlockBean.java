/*
 * Carries one unlock request for an app: the device, the package and app name, a message, a status
 * and when the lock ends. Accessors only store and return fields without checks.
 */
package com.ellerix.common.data.bean;

public class RequestUnlockBean {

    private String app_name;
    /**
     * create_time and lock_end_time are longs whose unit is not fixed by this class, so compare
     * them only with values known to use the same unit.
     */
    private long create_time;
    private int device_id;
    private int id;
    private long lock_end_time;
    private String message;
    private String package_name;
    private int status;
    /**
     * An int here, whereas SysExchangeBean keeps its sys_exchange_id as a Long, so matching the
     * two needs a conversion and a null check on the Long side.
     */
    private int sys_exchange_id;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLock_end_time() {
        return lock_end_time;
    }

    public void setLock_end_time(long lock_end_time) {
        this.lock_end_time = lock_end_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSys_exchange_id() {
        return sys_exchange_id;
    }

    public void setSys_exchange_id(int sys_exchange_id) {
        this.sys_exchange_id = sys_exchange_id;
    }
}
