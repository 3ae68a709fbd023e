/*
 * Parcelable holder for an icon, an int id and a name, so the three values can travel in a Parcel.
 * writeToParcel and the Parcel constructor move the three fields in the same fixed order.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectResultBean implements Parcelable {

    private String icon;
    private int id;
    private String name;

    public SelectResultBean() {
    }

    /**
     * Reads icon, id, name in exactly the order writeToParcel writes them; a field added or moved
     * on one side must be mirrored on the other or later values are read as the wrong type.
     */
    protected SelectResultBean(Parcel in) {
        icon = in.readString();
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<SelectResultBean> CREATOR = new Creator<SelectResultBean>() {
        @Override
        public SelectResultBean createFromParcel(Parcel in) {
            return new SelectResultBean(in);
        }

        @Override
        public SelectResultBean[] newArray(int size) {
            return new SelectResultBean[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.icon);
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
    }

    /**
     * Builds a filled bean in one call; the no-argument constructor leaves id at 0 and both
     * strings null.
     */
    public SelectResultBean(String icon, int id, String name) {
        this.icon = icon;
        this.id = id;
        this.name = name;
    }
}
