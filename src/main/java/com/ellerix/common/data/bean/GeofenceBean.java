/*
 * Describes one geofence and makes it Parcelable for passing between Android components. A
 * geofence here is a named address with a center point, a radius, email and SMS flags, a weeks
 * value and a start/end time. Every field is a String, including coordinates, radius and flags, so
 * no parsing or range check happens here and any numeric use must convert first. Serialization
 * writes the eleven fields in declaration order, and the Parcel constructor reads them back in
 * that same order through CREATOR.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GeofenceBean implements Parcelable {


    private String id;
    private String name;
    private String address;
    /**
     * Latitude, longitude and radius are text; a malformed or null value is stored as is and only
     * fails where some caller parses it.
     */
    private String latitude;
    private String longitude;
    private String radius;
    /**
     * Flags are held as strings rather than booleans, and the class compares or interprets none of
     * them.
     */
    private String is_email;
    private String is_sms;
    private String weeks;
    private String start_time;
    private String end_time;


    public String getAddress() {
        return address;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_email() {
        return is_email;
    }

    public String getIs_sms() {
        return is_sms;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getRadius() {
        return radius;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_email(String is_email) {
        this.is_email = is_email;
    }

    public void setIs_sms(String is_sms) {
        this.is_sms = is_sms;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public GeofenceBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in this object needs special marshalling such as a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.radius);
        dest.writeString(this.is_email);
        dest.writeString(this.is_sms);
        dest.writeString(this.weeks);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
    }

    /**
     * Must mirror writeToParcel exactly. Since every field is a String, a swapped pair would not
     * fail; it would, for example, put the longitude into latitude.
     */
    protected GeofenceBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.radius = in.readString();
        this.is_email = in.readString();
        this.is_sms = in.readString();
        this.weeks = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
    }

    public static final Creator<GeofenceBean> CREATOR = new Creator<GeofenceBean>() {
        @Override
        public GeofenceBean createFromParcel(Parcel source) {
            return new GeofenceBean(source);
        }

        @Override
        public GeofenceBean[] newArray(int size) {
            // Allocates an array of nulls, which the framework fills through createFromParcel.
            return new GeofenceBean[size];
        }
    };
}
