/*
 * Holds a custom report as plain data: overall rates and counts, a first creation day, and a list
 * of days, each with a day type and its tasks. Nothing is computed or checked: every getter
 * returns the stored field and every setter overwrites it, so the object reads exactly as it was
 * filled. The data nests from the report through DayBean to TaskBean. The int constants on the
 * nested classes name values for DayBean.type and TaskBean.status.
 */
package com.ellerix.parent.encourage.data;

import java.util.List;

public class CustomReportBean {

    /**
     * Both rates are stored as given, not derived from totalSuccessNum over totalTaskNum, so
     * nothing here keeps the rate and the counts consistent.
     */
    float successRate;
    // 近一期成功率
    float lastSuccessRate;
    int totalSuccessNum;
    int totalTaskNum;
    /**
     * Kept as a String with no parsing, so its format is whatever the filler supplied.
     */
    String first_create_day;
    /**
     * Null until set. getDayList returns the stored list itself, so changes made through it are
     * seen by every holder of this bean.
     */
    List<DayBean> dayList;

    public List<DayBean> getDayList() {
        return dayList;
    }

    public String getFirst_create_day() {
        return first_create_day;
    }

    public float getLastSuccessRate() {
        return lastSuccessRate;
    }

    public float getSuccessRate() {
        return successRate;
    }

    public int getTotalSuccessNum() {
        return totalSuccessNum;
    }

    public int getTotalTaskNum() {
        return totalTaskNum;
    }

    public void setDayList(List<DayBean> dayList) {
        this.dayList = dayList;
    }

    public void setFirst_create_day(String first_create_day) {
        this.first_create_day = first_create_day;
    }

    public void setLastSuccessRate(float lastSuccessRate) {
        this.lastSuccessRate = lastSuccessRate;
    }

    public void setSuccessRate(float successRate) {
        this.successRate = successRate;
    }

    public void setTotalSuccessNum(int totalSuccessNum) {
        this.totalSuccessNum = totalSuccessNum;
    }

    public void setTotalTaskNum(int totalTaskNum) {
        this.totalTaskNum = totalTaskNum;
    }

    /**
     * One entry of dayList. The constants below name type values 1 to 5. An unset type is 0, which
     * matches none of them, so code branching on these constants needs a default case.
     */
    public static class DayBean {

        public static final int TYPE_NO_TASK = 1;
        public static final int TYPE_FAILED = 2;
        public static final int TYPE_SUCCEED = 3;
        public static final int TYPE_PLANNED = 4;
        public static final int TYPE_NO_PLANNED = 5;
        String date;
        int type;
        /**
         * Tasks of this day; null if never set.
         */
        List<TaskBean> taskList;

        public String getDate() {
            return date;
        }

        public List<TaskBean> getTaskList() {
            return taskList;
        }

        public int getType() {
            return type;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTaskList(List<TaskBean> taskList) {
            this.taskList = taskList;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One task within a day. start_time, start_time_stamp, clock_in_time and
         * clock_in_time_date are all Strings, so any arithmetic on them needs parsing first.
         */
        public static final class TaskBean {



            String clock_in_time;
            String clock_in_time_date;
            String date;
            int dateNum;
            String habit_task_id;
            String id;
            int integral;
            int is_push_remind_child_clock_in;
            int need_to_clock_in;
            String start_time;
            String start_time_stamp;
            /**
             * Takes its named values from the STATUS_ constants below. Because STATUS_TBSTART is
             * 0, a task whose status was never set reads as STATUS_TBSTART, not as an unknown
             * state.
             */
            int status;
            String title;

            public String getClock_in_time() {
                return clock_in_time;
            }

            public String getClock_in_time_date() {
                return clock_in_time_date;
            }

            public String getDate() {
                return date;
            }

            public int getDateNum() {
                return dateNum;
            }

            public String getHabit_task_id() {
                return habit_task_id;
            }

            public String getId() {
                return id;
            }

            public int getIntegral() {
                return integral;
            }

            public int getIs_push_remind_child_clock_in() {
                return is_push_remind_child_clock_in;
            }

            public int getNeed_to_clock_in() {
                return need_to_clock_in;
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

            public void setClock_in_time(String clock_in_time) {
                this.clock_in_time = clock_in_time;
            }

            public void setClock_in_time_date(String clock_in_time_date) {
                this.clock_in_time_date = clock_in_time_date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDateNum(int dateNum) {
                this.dateNum = dateNum;
            }

            public void setHabit_task_id(String habit_task_id) {
                this.habit_task_id = habit_task_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setIs_push_remind_child_clock_in(int is_push_remind_child_clock_in) {
                this.is_push_remind_child_clock_in = is_push_remind_child_clock_in;
            }

            public void setNeed_to_clock_in(int need_to_clock_in) {
                this.need_to_clock_in = need_to_clock_in;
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

            /**
             * Six status values run from 0 through 5 with no gap. Unlike DayBean's types, they
             * start at 0, so the default int value coincides with a named status.
             */
            public static final int STATUS_TBSTART = 0;
            public static final int STATUS_STARTING = 1;
            public static final int STATUS_TBCONFIRM = 2;
            public static final int STATUS_FAILED = 3;
            public static final int STATUS_SUCCEED = 4;
            public static final int STATUS_TBFINISH = 5;
        }
    }
}
