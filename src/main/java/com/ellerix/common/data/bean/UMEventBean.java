/*
 * Describes one event definition: an int id, an event id and name, a post type and the attribute
 * keys it carries. It is Parcelable, with writeToParcel and the Parcel constructor moving the five
 * fields in the same order.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UMEventBean implements Parcelable {

    private int id;
    private String event_id;
    private String event_name;
    private int event_post_type;
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through a Parcel as
     * null, and a non-null list comes back as a new ArrayList.
     */
    private List<String> event_attribute_keys;

    public UMEventBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: int, string, string, int, string list;
     * changing either side alone misaligns every later read.
     */
    protected UMEventBean(Parcel in) {
        id = in.readInt();
        event_id = in.readString();
        event_name = in.readString();
        event_post_type = in.readInt();
        event_attribute_keys = in.createStringArrayList();
    }

    public static final Creator<UMEventBean> CREATOR = new Creator<UMEventBean>() {
        @Override
        public UMEventBean createFromParcel(Parcel in) {
            return new UMEventBean(in);
        }

        @Override
        public UMEventBean[] newArray(int size) {
            return new UMEventBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public int getEvent_post_type() {
        return event_post_type;
    }

    public void setEvent_post_type(int event_post_type) {
        this.event_post_type = event_post_type;
    }

    public List<String> getEvent_attribute_keys() {
        return event_attribute_keys;
    }

    public void setEvent_attribute_keys(List<String> event_attribute_keys) {
        this.event_attribute_keys = event_attribute_keys;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.event_id);
        parcel.writeString(this.event_name);
        parcel.writeInt(this.event_post_type);
        parcel.writeStringList(this.event_attribute_keys);
    }
}
