/*
 * Holds one installed app's record as a Serializable bean: its name, package, icon string,
 * category and status values, ids for the app, device and user, and a check flag. Fields are
 * stored and returned unchanged, with no validation.
 */
package com.ellerix.common.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field makes earlier serialized instances fail to load.
 */
public class InstallAppBlockerBean implements Serializable {

    private String app_name;
    private int category;
    private int category_app_status;
    private int id;

    /**
     * The only boolean field, with accessors named isCheck and setCheck. It is not transient, so
     * it is serialized along with the other fields.
     */
    private boolean isCheck;

    private String device_id;
    private int status;
    private String m_icon;
    private String package_name;
    private int user_id;

    public String getApp_name() {
        return app_name;
    }

    public int getCategory() {
        return category;
    }

    public int getCategory_app_status() {
        return category_app_status;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getId() {
        return id;
    }

    public String getM_icon() {
        return m_icon;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategory_app_status(int category_app_status) {
        this.category_app_status = category_app_status;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setM_icon(String m_icon) {
        this.m_icon = m_icon;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
