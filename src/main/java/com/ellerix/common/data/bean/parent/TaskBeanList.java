/*
 * Carries one page of task entries as a list plus a separate total count. The nested entry type
 * holds each task's dates, icon, reward points, status and way type. The list and total are set
 * independently, so total can differ from list.size(), and getList returns null until setList is
 * called. Each entry also holds a selection flag that lives only in memory.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

public class TaskBeanList {
    /**
     * Null before setList is called, so code that iterates it should check first.
     */
    List<TaskListBean> list;
    /**
     * total is not derived from list, and nothing updates it when the list changes.
     */
    int total;

    public List<TaskListBean> getList() {
        return list;
    }



    public int getTotal() {
        return total;
    }



    public void setList(List<TaskListBean> list) {
        this.list = list;
    }



    public void setTotal(int total) {
        this.total = total;
    }



    public static final class TaskListBean {

        /**
         * Status codes for the status field. TaskDetailsBean uses the same numbers 0 to 4 and adds
         * a code 5.
         */
        public static final int STATUS_TOSTART = 0;
        public static final int STATUS_INPROGRESS = 1;
        public static final int STATUS_TBCONFIRM = 2;
        public static final int STATUS_FAILED = 3;
        public static final int STATUS_SUCCEED = 4;

        String date;
        String date_str;
        String end_time;
        String icon;
        String id;
        int integral;
        String start_time;
        /**
         * start_time_stamp is kept as a String beside start_time, so any numeric use needs parsing
         * first.
         */
        String start_time_stamp;
        int status;
        String title;
        int way_type;

        /**
         * transient keeps isSelected out of Java serialization, so a deserialized or freshly built
         * entry starts unselected (false).
         */
        transient boolean isSelected;

        public String getDate() {
            return date;
        }



        public String getDate_str() {
            return date_str;
        }



        public String getEnd_time() {
            return end_time;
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



        public String getStart_time() {
            return start_time;
        }



        public String getStart_time_stamp() {
            return start_time_stamp;
        }



        public int getStatus() {
            return status;
        }



        public String getTitle() {
            return title;
        }



        public int getWay_type() {
            return way_type;
        }



        public boolean isSelected() {
            return isSelected;
        }



        public void setDate(String date) {
            this.date = date;
        }



        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }



        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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



        public void setSelected(boolean selected) {
            isSelected = selected;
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
    }
}
