/*
 * Turns entries from the app, web, geofence and summary history lists into one row type, so a
 * single list can show them together. Each constructor copies only the fields its source kind
 * carries and leaves the rest null. There are no setters, so a row keeps the values it was built
 * with.
 */
package com.ellerix.parent.data.bean;

import com.ellerix.common.data.bean.parent.AppHistoryBean;
import com.ellerix.common.data.bean.parent.GeofenceReportBean;
import com.ellerix.common.data.bean.parent.SummaryHistoryBean;
import com.ellerix.common.data.bean.parent.WebHistoryBean;

/**
 * One row of the activity timeline, made from an entry of one of the history lists. type names
 * the kind ("AppActivity", "WebActivity", "LocationHistory" or "GeofenceReports") and says which
 * of the other fields the row shows. duration is kept as text.
 */
public class ActivitiesBean {

    /**
     * The first three constructors set a fixed string here. The summary constructor copies the
     * summary entry's own type unchecked, so its value is whatever that entry carries.
     */
    private String type;
    private String date;
    private String name;
    private String icon;
    private String duration;
    private String website;
    private String address;
    private String destination;

    public ActivitiesBean(AppHistoryBean.AppActivityBean item) {
        this.type = "AppActivity";
        this.date = item.getDate();
        this.name = item.getName();
        this.icon = item.getIcon();
        // String.valueOf gives the duration's text form with no unit added: a duration of 90
        // becomes "90".
        this.duration = String.valueOf(item.getDuration());
    }

    public ActivitiesBean(WebHistoryBean.WebActivityBean item) {
        this.type = "WebActivity";
        this.date = item.getDate();
        this.website = item.getWebsite();
        this.icon = item.getIcon();
        this.duration = String.valueOf(item.getDuration());
    }

    /**
     * Geofence rows set no name, icon, duration, website or address, so those getters return null
     * for them.
     */
    public ActivitiesBean(GeofenceReportBean.GeofenceReportsBean item) {
        this.type = "GeofenceReports";
        this.date = item.getDate();
        this.destination = item.getDestination();
    }

    /**
     * Copies every field, so a summary row can fill whichever fields its type needs. This is the
     * only constructor that sets address.
     */
    public ActivitiesBean(SummaryHistoryBean.ActivitySummaryBean item) {
        this.type = item.getType();
        this.date = item.getDate();
        this.name = item.getName();
        this.icon = item.getIcon();
        this.duration = String.valueOf(item.getDuration());
        this.website = item.getWebsite();
        this.address = item.getAddress();
        this.destination = item.getDestination();
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDuration() {
        return duration;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getDestination() {
        return destination;
    }
}
