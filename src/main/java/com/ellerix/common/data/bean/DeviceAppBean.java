/*
 * Represents a list of device apps by extending ArrayList, so the bean itself is the list and each
 * element is a DeviceAppBeanItem holding name, category, id, icon, package name and type id. Items
 * have a no-arg constructor and one that sets all six stored fields at once.
 */
package com.ellerix.common.data.bean;

import java.util.ArrayList;

public class DeviceAppBean extends ArrayList<DeviceAppBean.DeviceAppBeanItem> {
    public static class DeviceAppBeanItem {
        String app_name;
        String category;
        int id;
        String m_icon;
        String package_name;
        int type_id;
        //状态信息 0未变化 1新添加 2已存在被2替换 3已存在target 4：0变来
        public transient int state;

        public DeviceAppBeanItem() {
        }

        public String getApp_name() {
            return app_name;
        }

        public String getCategory() {
            return category;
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

        public int getType_id() {
            return type_id;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public DeviceAppBeanItem(String app_name, String category, int id, String m_icon, String package_name, int type_id) {
            this.app_name = app_name;
            this.category = category;
            this.id = id;
            this.m_icon = m_icon;
            this.package_name = package_name;
            this.type_id = type_id;
        }
    }
}
