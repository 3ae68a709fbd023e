/*
 * Groups apps under a limit type with an id and a name, each app being an AppInfo. AppInfo extends
 * TypedItem, which adds a row-type tag and a checked flag, and it implements Parcelable by writing
 * only its own four fields. Reading back follows the same order as writing, so the Parcel
 * constructor and writeToParcel must change together.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppLimitsGroup {
    private Integer type_id;
    private String type_name;
    private List<AppInfo> list;

    public List<AppInfo> getList() {
        return list;
    }

    public Integer getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * The list prints each AppInfo with Object's default toString, since neither AppInfo nor
     * TypedItem overrides it.
     */
    @Override
    public String toString() {
        return "AppLimitsGroup{" +
                "type_id=" + type_id +
                ", type_name='" + type_name + '\'' +
                ", list=" + list +
                '}';
    }

    public static class AppInfo extends TypedItem implements Parcelable {
        private Integer id;
        private String app_name;
        private String package_name;
        private String m_icon;

        public AppInfo() {
        }

        public String getApp_name() {
            return app_name;
        }

        public Integer getId() {
            return id;
        }

        public String getM_icon() {
            return m_icon;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setM_icon(String m_icon) {
            this.m_icon = m_icon;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }


        /**
         * Reads in the order writeToParcel writes: a presence byte, the id int only if that byte
         * is nonzero, then app_name, package_name and m_icon.
         */
        protected AppInfo(Parcel in) {
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            app_name = in.readString();
            package_name = in.readString();
            m_icon = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * itemType and isChecked are not written, so an unparcelled AppInfo has TYPE_ITEM and
         * false whatever the sent object held.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null id is written as byte 0 with no int after it, while id 7 becomes byte 1
            // followed by int 7.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeString(app_name);
            dest.writeString(package_name);
            dest.writeString(m_icon);
        }

        public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
            @Override
            public AppInfo createFromParcel(Parcel in) {
                return new AppInfo(in);
            }

            @Override
            public AppInfo[] newArray(int size) {
                return new AppInfo[size];
            }
        };
    }


    public static class TypedItem {
        public static final int TYPE_ITEM = 0x00;
        public static final int TYPE_TITLE = 0x01;
        public static final int TYPE_ADD = 0x02;
        /**
         * New items start as TYPE_ITEM and unchecked; the three constants are the only values
         * defined for itemType here.
         */
        public int itemType = TYPE_ITEM;

        public boolean isChecked = false;
    }
}
