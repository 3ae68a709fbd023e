/*
 * Holds one rule or mode: names in two forms, a screen-time window, game and social settings, a
 * web-filter setting and two int flags. It implements Parcelable by hand, with writeToParcel
 * emitting eleven strings followed by two ints and the protected Parcel constructor reading them
 * back in that same order. CREATOR is the hook Android uses to rebuild instances from a Parcel.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SetRuleBean implements Parcelable {

    /**
     * All string fields start null and are written to the Parcel as they are; writeString accepts
     * null and readString returns it, so absent values survive the round trip.
     */
    private String id;
    private String mode_name;
    private String mode_name_zh;
    private String screen_start_time;
    private String screen_end_time;
    private String game_name_cn;
    private String social_name_cn;
    /**
     * game_time and social_time are strings with no format enforced here; the reader must parse
     * them.
     */
    private String game_time;
    private String social_time;
    private String web_filter;
    private String web_filter_desc_cn;
    /**
     * Both int flags default to 0 when never set.
     */
    private int mode_status;
    private int partly_enabled;

    /**
     * Empty constructor for building a bean field by field; the Parcel constructor below is the
     * only other way in.
     */
    public SetRuleBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMode_name() {
        return mode_name;
    }

    public void setMode_name(String mode_name) {
        this.mode_name = mode_name;
    }

    public String getMode_name_zh() {
        return mode_name_zh;
    }

    public void setMode_name_zh(String mode_name_zh) {
        this.mode_name_zh = mode_name_zh;
    }

    public String getScreen_start_time() {
        return screen_start_time;
    }

    public void setScreen_start_time(String screen_start_time) {
        this.screen_start_time = screen_start_time;
    }

    public String getScreen_end_time() {
        return screen_end_time;
    }

    public void setScreen_end_time(String screen_end_time) {
        this.screen_end_time = screen_end_time;
    }

    public String getGame_name_cn() {
        return game_name_cn;
    }

    public void setGame_name_cn(String game_name_cn) {
        this.game_name_cn = game_name_cn;
    }

    public String getSocial_name_cn() {
        return social_name_cn;
    }

    public void setSocial_name_cn(String social_name_cn) {
        this.social_name_cn = social_name_cn;
    }

    public String getGame_time() {
        return game_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public String getSocial_time() {
        return social_time;
    }

    public void setSocial_time(String social_time) {
        this.social_time = social_time;
    }

    public String getWeb_filter() {
        return web_filter;
    }

    public void setWeb_filter(String web_filter) {
        this.web_filter = web_filter;
    }

    public String getWeb_filter_desc_cn() {
        return web_filter_desc_cn;
    }

    public void setWeb_filter_desc_cn(String web_filter_desc_cn) {
        this.web_filter_desc_cn = web_filter_desc_cn;
    }

    public int getMode_status() {
        return mode_status;
    }

    public void setMode_status(int mode_status) {
        this.mode_status = mode_status;
    }

    public int getPartly_enabled() {
        return partly_enabled;
    }

    public void setPartly_enabled(int partly_enabled) {
        this.partly_enabled = partly_enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format: it must match the reads in
        // SetRuleBean(Parcel) one for one, since a Parcel carries no field names.
        parcel.writeString(this.id);
        parcel.writeString(this.mode_name);
        parcel.writeString(this.mode_name_zh);
        parcel.writeString(this.screen_start_time);
        parcel.writeString(this.screen_end_time);
        parcel.writeString(this.game_name_cn);
        parcel.writeString(this.social_name_cn);
        parcel.writeString(this.game_time);
        parcel.writeString(this.social_time);
        parcel.writeString(this.web_filter);
        parcel.writeString(this.web_filter_desc_cn);
        // The ints come last, after all eleven strings; swapping one with a string would make the
        // reader misinterpret every value that follows.
        parcel.writeInt(this.mode_status);
        parcel.writeInt(this.partly_enabled);
    }

    /**
     * Protected and reached through CREATOR; each read consumes the next value in the Parcel, so
     * this sequence is tied to the order in writeToParcel.
     */
    protected SetRuleBean(Parcel in) {
        this.id = in.readString();
        this.mode_name = in.readString();
        this.mode_name_zh = in.readString();
        this.screen_start_time = in.readString();
        this.screen_end_time = in.readString();
        this.game_name_cn = in.readString();
        this.social_name_cn = in.readString();
        this.game_time = in.readString();
        this.social_time = in.readString();
        this.web_filter = in.readString();
        this.web_filter_desc_cn = in.readString();
        this.mode_status = in.readInt();
        this.partly_enabled = in.readInt();
    }

    public static final Creator<SetRuleBean> CREATOR = new Creator<SetRuleBean>() {
        @Override
        public SetRuleBean createFromParcel(Parcel source) {
            return new SetRuleBean(source);
        }

        @Override
        public SetRuleBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel helpers that read arrays.
            return new SetRuleBean[size];
        }
    };
}
