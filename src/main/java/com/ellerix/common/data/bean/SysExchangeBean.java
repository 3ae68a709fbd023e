/*
 * Holds one exchange record: ids, timestamps, a duration, an integral amount, status and delete
 * flags, a title and an icon. Every numeric field is a boxed Long, so each may be null, and
 * accessors pass values through without checks.
 */
package com.ellerix.common.data.bean;

public class SysExchangeBean {
    /**
     * Boxed Long fields stay null until set; unboxing a getter's result into a long, as in long d
     * = getDuration(), throws NullPointerException for an unset value.
     */
    private Long create_time;
    private Long device_id;
    private Long duration;
    private Long exchange_time;
    private String icon;
    private Long id;
    private Long integral;
    private Long is_del;
    private Long max_unlock_time;
    private Long status;
    private Long sys_exchange_id;
    private Long tag_id;
    private String title;
    private Long update_time;

    /**
     * Accessor names are camelCase while the fields are snake_case, so anything that maps by field
     * name sees create_time and anything that maps by getter name sees createTime.
     */
    public Long getCreateTime() {
        return this.create_time;
    }

    public void setCreateTime(Long create_time) {
        this.create_time = create_time;
    }

    public Long getDeviceId() {
        return this.device_id;
    }

    public void setDeviceId(Long device_id) {
        this.device_id = device_id;
    }

    public Long getDuration() {
        return this.duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getExchangeTime() {
        return this.exchange_time;
    }

    public void setExchangeTime(Long exchange_time) {
        this.exchange_time = exchange_time;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIntegral() {
        return this.integral;
    }

    public void setIntegral(Long integral) {
        this.integral = integral;
    }

    /**
     * is_del is a Long rather than a boolean; compare it with equals or after a null check, since
     * == on two Long objects compares references outside the small cached range.
     */
    public Long getIsDel() {
        return this.is_del;
    }

    public void setIsDel(Long is_del) {
        this.is_del = is_del;
    }

    public Long getMaxUnlockTime() {
        return this.max_unlock_time;
    }

    public void setMaxUnlockTime(Long max_unlock_time) {
        this.max_unlock_time = max_unlock_time;
    }

    public Long getStatus() {
        return this.status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getSysExchangeId() {
        return this.sys_exchange_id;
    }

    public void setSysExchangeId(Long sys_exchange_id) {
        this.sys_exchange_id = sys_exchange_id;
    }

    public Long getTagId() {
        return this.tag_id;
    }

    public void setTagId(Long tag_id) {
        this.tag_id = tag_id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUpdateTime() {
        return this.update_time;
    }

    public void setUpdateTime(Long update_time) {
        this.update_time = update_time;
    }

}
