/*
 * Holds version-check data: a version string, download links, package size and checksum strings, a
 * must-update flag, an untyped last_updates value and a web link. Fields are stored and returned
 * as set, with no parsing or checks.
 */
package com.ellerix.common.data.bean;

public class VersionBean {

    private String appVersion;
    private String downUrl;
    private String downloadApk;
    /**
     * Size and checksum are plain strings; nothing here parses the size or compares the checksum
     * with a file.
     */
    private String downloadApkSize;
    private String fileMd5;
    private String ios_child_down_url;
    /**
     * Primitive int, so an absent value reads 0.
     */
    private int is_must_update;
    /**
     * Typed as Object, so its runtime type depends on whoever sets it and readers must check it
     * before casting.
     */
    private Object last_updates;
    private String webUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getDownloadApk() {
        return downloadApk;
    }

    public void setDownloadApk(String downloadApk) {
        this.downloadApk = downloadApk;
    }

    public String getDownloadApkSize() {
        return downloadApkSize;
    }

    public void setDownloadApkSize(String downloadApkSize) {
        this.downloadApkSize = downloadApkSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getIos_child_down_url() {
        return ios_child_down_url;
    }

    public void setIos_child_down_url(String ios_child_down_url) {
        this.ios_child_down_url = ios_child_down_url;
    }

    public int getIs_must_update() {
        return is_must_update;
    }

    public void setIs_must_update(int is_must_update) {
        this.is_must_update = is_must_update;
    }

    public Object getLast_updates() {
        return last_updates;
    }

    public void setLast_updates(Object last_updates) {
        this.last_updates = last_updates;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
