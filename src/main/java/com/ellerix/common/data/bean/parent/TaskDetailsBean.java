/*
 * Holds the full detail of one task: times, durations, reward points, mode, parent confirm and
 * edit times, and a list of dated record lines kept in the nested RecordBean. Besides plain
 * accessors, it derives display state from the stored fields. Two methods turn the numeric status
 * into a Chinese label, and hasConfirm and hasEdit read the parent time strings as flags. The int
 * constants name the codes stored in status, way_type, mode_id and is_expire.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

public class TaskDetailsBean {


    /**
     * Values expected in is_expire. getIs_expire returns the raw int, so comparisons should use
     * these names rather than a boolean test.
     */
    public static final int IS_EXPIRE_FALSE = 0;
    public static final int IS_EXPIRE_TRUE = 1;

    String actual_duration;
    String background_img;
    String date;
    String duration;
    String end_time;
    String end_time_stamp;
    String habit_task_id;
    String icon;
    String id;
    int integral;
    String introduction;
    int is_show_custom_edit_result;
    /**
     * mode_id is a String while MODE_SCHOOL, MODE_HOLIDAY and MODE_CUSTOM are ints, so matching a
     * mode needs parsing or a comparison against the digit text.
     */
    String mode_id;
    /**
     * Both parent times are strings; hasConfirm and hasEdit treat null, empty and "0" as not set.
     */
    String parent_confirmed_time;
    String parent_edit_time;
    String start_time;
    String start_time_stamp;
    int status;
    String title;
    int way_type;
    int is_expire;

    public static final int WAY_TYPE_FOCUS_HABIT = 1;//1：专注模式  2：自拟习惯
    public static final int WAY_TYPE_CUSTOM_HABIT = 2;//1：专注模式  2：自拟习惯

    /**
     * Mode codes for mode_id.
     */
    public static final int MODE_SCHOOL = 1;
    public static final int MODE_HOLIDAY = 2;
    public static final int MODE_CUSTOM = 3;
    int is_push_remind_child_clock_in;

    /**
     * Record lines for the task, each a time and a text; null until set.
     */
    List<RecordBean> detailed_record;

    long clock_in_time;
    int get_integral;
    int need_to_clock_in;
    String device_id;
    String actual_duration_msg;

    /**
     * Status codes kept in status. getStatusName and getStatusText test the literal numbers rather
     * than these names, so renumbering a constant would not change the labels.
     */
    public static final int STATUS_TO_START = 0;
    public static final int STATUS_IN_PROGRESS = 1;
    public static final int STATUS_TB_CONFIRM = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_SUCCEED = 4;
    public static final int STATUS_TO_BE_COMPLETED = 5;

    public String getActual_duration() {
        return actual_duration;
    }



    public String getActual_duration_msg() {
        return actual_duration_msg;
    }



    public String getBackground_img() {
        return background_img;
    }



    public long getClock_in_time() {
        return clock_in_time;
    }



    public String getDate() {
        return date;
    }



    public List<RecordBean> getDetailed_record() {
        return detailed_record;
    }



    public String getDevice_id() {
        return device_id;
    }



    public String getDuration() {
        return duration;
    }



    public String getEnd_time() {
        return end_time;
    }



    public String getEnd_time_stamp() {
        return end_time_stamp;
    }



    public int getGet_integral() {
        return get_integral;
    }



    public String getHabit_task_id() {
        return habit_task_id;
    }



    public String getIcon() {
        return icon;
    }



    public String getId() {
        return id;
    }



    public int getIntegral() {
        return integral;
    }



    public String getIntroduction() {
        return introduction;
    }



    public int getIs_expire() {
        return is_expire;
    }



    public int getIs_push_remind_child_clock_in() {
        return is_push_remind_child_clock_in;
    }



    public int getIs_show_custom_edit_result() {
        return is_show_custom_edit_result;
    }



    public String getMode_id() {
        return mode_id;
    }



    public int getNeed_to_clock_in() {
        return need_to_clock_in;
    }



    public String getParent_confirmed_time() {
        return parent_confirmed_time;
    }



    public String getParent_edit_time() {
        return parent_edit_time;
    }



    public String getStart_time() {
        return start_time;
    }



    public String getStart_time_stamp() {
        return start_time_stamp;
    }



    public int getStatus() {
        return status;
    }



    /**
     * Maps each status code from 0 to 5 to its label: to start, in progress, to be confirmed, not
     * completed, completed, to be completed. Any other value, such as -1 or 6, gives an empty
     * string.
     */
    public String getStatusName() {
        if (status == 0) return "待开始";
        else if (status == 1) return "进行中";
        else if (status == 2) return "待确认";
        else if (status == 3) return "未完成";
        else if (status == 4) return "已完成";
        else if (status == 5) return "待完成";
        else return "";
    }

    /**
     * Gives the same labels as getStatusName for 0 to 4 but has no case 5. So status 5 yields an
     * empty string here, while getStatusName gives the to-be-completed label. Status 3, by
     * contrast, gives the not-completed label from both methods.
     */
    public String getStatusText() {
        String text = "";
        switch (status){
            case 0:
                text = "待开始";
                break;
            case 1:
                text = "进行中";
                break;
            case 2:
                text = "待确认";
                break;
            case 3:
                text = "未完成";
                break;
            case 4:
                text = "已完成";
                break;
        }
        return text;
    }

    public String getTitle() {
        return title;
    }



    public int getWay_type() {
        return way_type;
    }



    /**
     * True only for a non-null, non-empty value other than the exact string "0". For example,
     * null, "" and "0" give false, while "00" or any timestamp text gives true, since no number
     * parsing is done.
     */
    public boolean hasConfirm() {
        if (parent_confirmed_time == null) return false;
        else return !parent_confirmed_time.isEmpty() && !"0".equals(parent_confirmed_time);
    }

    /**
     * Applies the same rule as hasConfirm to parent_edit_time.
     */
    public boolean hasEdit() {
        if (parent_edit_time == null) return false;
        else return !parent_edit_time.isEmpty() && !"0".equals(parent_edit_time);
    }

    public void setActual_duration(String actual_duration) {
        this.actual_duration = actual_duration;
    }



    public void setActual_duration_msg(String actual_duration_msg) {
        this.actual_duration_msg = actual_duration_msg;
    }



    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }



    public void setClock_in_time(long clock_in_time) {
        this.clock_in_time = clock_in_time;
    }



    public void setDate(String date) {
        this.date = date;
    }



    public void setDetailed_record(List<RecordBean> detailed_record) {
        this.detailed_record = detailed_record;
    }



    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }



    public void setDuration(String duration) {
        this.duration = duration;
    }



    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }



    public void setEnd_time_stamp(String end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }



    public void setGet_integral(int get_integral) {
        this.get_integral = get_integral;
    }



    public void setHabit_task_id(String habit_task_id) {
        this.habit_task_id = habit_task_id;
    }



    public void setIcon(String icon) {
        this.icon = icon;
    }



    public void setId(String id) {
        this.id = id;
    }



    public void setIntegral(int integral) {
        this.integral = integral;
    }



    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }



    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }



    public void setIs_push_remind_child_clock_in(int is_push_remind_child_clock_in) {
        this.is_push_remind_child_clock_in = is_push_remind_child_clock_in;
    }



    public void setIs_show_custom_edit_result(int is_show_custom_edit_result) {
        this.is_show_custom_edit_result = is_show_custom_edit_result;
    }



    public void setMode_id(String mode_id) {
        this.mode_id = mode_id;
    }



    public void setNeed_to_clock_in(int need_to_clock_in) {
        this.need_to_clock_in = need_to_clock_in;
    }



    public void setParent_confirmed_time(String parent_confirmed_time) {
        this.parent_confirmed_time = parent_confirmed_time;
    }



    public void setParent_edit_time(String parent_edit_time) {
        this.parent_edit_time = parent_edit_time;
    }



    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }



    public void setStart_time_stamp(String start_time_stamp) {
        this.start_time_stamp = start_time_stamp;
    }



    public void setStatus(int status) {
        this.status = status;
    }



    public void setTitle(String title) {
        this.title = title;
    }



    public void setWay_type(int way_type) {
        this.way_type = way_type;
    }



    /**
     * One entry of detailed_record, pairing a time string with its text.
     */
    public static final class RecordBean {

        String content;
        String time;

        /**
         * Parameters come time first, then content, the reverse of the field order.
         */
        public RecordBean(String time, String content) {
            this.time = time;
            this.content = content;
        }

        /**
         * Leaves both fields null so they can be filled through the setters.
         */
        public RecordBean() {
        }

        public String getContent() {
            return content;
        }



        public String getTime() {
            return time;
        }



        public void setContent(String content) {
            this.content = content;
        }



        public void setTime(String time) {
            this.time = time;
        }
    }
}
