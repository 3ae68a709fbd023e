package com.ellerix.common.data.bean;

/**
 * A message from the child device relayed by the web socket. The device may be named by deviceId
 * or by deviceCode; type names what changed, code and content carry a result, versionName the
 * child app's version.
 */
public class WebSocketResultBean {

    private String deviceId;
    private String deviceCode;
    private String type;
    private String versionName;
    private int code;
    private String content;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
