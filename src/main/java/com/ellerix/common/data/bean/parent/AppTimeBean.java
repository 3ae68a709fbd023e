/*
 * Mutable record of one time window. It holds start and end time strings, a duration string, a
 * weeks string, integer status, type, mode and parent-id fields, and two fields kept out of
 * serialization. STATUS_TRUE and STATUS_FALSE name 1 and 0 for status, and IS_MODE names 1 for
 * is_mode; no setter checks values against them.
 */
package com.ellerix.common.data.bean.parent;

public class AppTimeBean {
    public static final transient int IS_MODE = 1;

    public static final transient int STATUS_TRUE = 1;
    public static final transient int STATUS_FALSE = 0;

    private String duration;
    /**
     * duration_cn and isSelect are transient, so Java serialization, and any serializer that
     * honours the modifier, skips them. They therefore come back as null and false after
     * deserialization and must be set again on this side.
     */
    private transient String duration_cn;
    private String end_time;
    /**
     * id is a String while p_id is an int, and each setter accepts only its own type.
     */
    private String id;
    private int is_mode;
    private int p_id;
    private String start_time;
    private int status;
    private int type;
    /**
     * weeks is stored as one string and is not parsed here, so any value passes through setWeeks.
     */
    private String weeks;
    transient boolean isSelect;

    public String getDuration() {
        return duration;
    }

    public String getDuration_cn() {
        return duration_cn;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_mode() {
        return is_mode;
    }

    public int getP_id() {
        return p_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getWeeks() {
        return weeks;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDuration_cn(String duration_cn) {
        this.duration_cn = duration_cn;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_mode(int is_mode) {
        this.is_mode = is_mode;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }


    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
