/*
 * Wraps a list of LoginBean.DevicesBean entries behind one getter and setter, with no copying or
 * null handling.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class DeviceDetail {
    private List<LoginBean.DevicesBean> devices;

    public List<LoginBean.DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<LoginBean.DevicesBean> devices) {
        this.devices = devices;
    }

}
