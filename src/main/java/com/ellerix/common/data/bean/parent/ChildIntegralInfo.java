/*
 * Holds one monitor_name plus three Long counters: use, get and existing integral. The accessors
 * use camel-case names over snake_case fields.
 */
package com.ellerix.common.data.bean.parent;

public class ChildIntegralInfo {

    private String monitor_name;
    /**
     * The counters are boxed Long rather than long, so an unset value is null, and unboxing a null
     * getter result into a long throws NullPointerException.
     */
    private Long use_integral;
    private Long get_integral;
    private Long existing_integral;

    public Long getExistingIntegral() {
        return existing_integral;
    }

    public Long getGetIntegral() {
        return get_integral;
    }

    public String getMonitorName() {
        return monitor_name;
    }

    public Long getUseIntegral() {
        return use_integral;
    }

    public void setExistingIntegral(Long existing_integral) {
        this.existing_integral = existing_integral;
    }

    public void setGetIntegral(Long get_integral) {
        this.get_integral = get_integral;
    }

    public void setMonitorName(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public void setUseIntegral(Long use_integral) {
        this.use_integral = use_integral;
    }
}
