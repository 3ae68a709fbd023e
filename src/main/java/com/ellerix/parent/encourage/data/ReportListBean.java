/*
 * Holds a report list with two headline habits, overall success and task totals, and a per-habit
 * list. Each headline habit comes as a String plus a HeaderHabitData carrying an id, a title and a
 * way_type. Data nests from ReportListBean through HabitReportBean to ReportDataBean, and every
 * class only stores and returns fields. TYPE_FOCUS and TYPE_CUSTOM in HabitReportBean name
 * way_type values.
 */
package com.ellerix.parent.encourage.data;

import java.util.List;

public class ReportListBean {
    /**
     * Each headline appears twice, as a String and as a HeaderHabitData. Nothing here keeps the
     * two in agreement, and either may be null when unset.
     */
    String highestCompletionRate;
    HeaderHabitData highestCompletionRateData;
    String insistLongestHabit;
    HeaderHabitData insistLongestHabitData;
    List<HabitReportBean> list;
    /**
     * The totals are independent ints that no code here derives from list.
     */
    int totalSuccessTaskNum;
    int totalTaskNum;

    public String getHighestCompletionRate() {
        return highestCompletionRate;
    }

    public HeaderHabitData getHighestCompletionRateData() {
        return highestCompletionRateData;
    }

    public String getInsistLongestHabit() {
        return insistLongestHabit;
    }

    public HeaderHabitData getInsistLongestHabitData() {
        return insistLongestHabitData;
    }

    public List<HabitReportBean> getList() {
        return list;
    }

    public int getTotalSuccessTaskNum() {
        return totalSuccessTaskNum;
    }

    public int getTotalTaskNum() {
        return totalTaskNum;
    }

    public void setHighestCompletionRate(String highestCompletionRate) {
        this.highestCompletionRate = highestCompletionRate;
    }

    public void setHighestCompletionRateData(HeaderHabitData highestCompletionRateData) {
        this.highestCompletionRateData = highestCompletionRateData;
    }

    public void setInsistLongestHabit(String insistLongestHabit) {
        this.insistLongestHabit = insistLongestHabit;
    }

    public void setInsistLongestHabitData(HeaderHabitData insistLongestHabitData) {
        this.insistLongestHabitData = insistLongestHabitData;
    }

    public void setList(List<HabitReportBean> list) {
        this.list = list;
    }

    public void setTotalSuccessTaskNum(int totalSuccessTaskNum) {
        this.totalSuccessTaskNum = totalSuccessTaskNum;
    }

    public void setTotalTaskNum(int totalTaskNum) {
        this.totalTaskNum = totalTaskNum;
    }

    /**
     * Points to a headline habit. Its way_type is an int like HabitReportBean's, and its default
     * of 0 matches neither TYPE_FOCUS nor TYPE_CUSTOM.
     */
    public static class HeaderHabitData {

        String habit_task_id;
        String title;
        int way_type;

        public String getHabit_task_id() {
            return habit_task_id;
        }

        public String getTitle() {
            return title;
        }

        public int getWay_type() {
            return way_type;
        }

        public void setHabit_task_id(String habit_task_id) {
            this.habit_task_id = habit_task_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWay_type(int way_type) {
            this.way_type = way_type;
        }
    }

    /**
     * Groups entries under one habit name. List order is kept as supplied, with no sorting here.
     */
    public static class HabitReportBean {
        String habit_name;

        List<ReportDataBean> list;
        int way_type;

        public String getHabit_name() {
            return habit_name;
        }

        public List<ReportDataBean> getList() {
            return list;
        }

        public int getWay_type() {
            return way_type;
        }

        public void setHabit_name(String habit_name) {
            this.habit_name = habit_name;
        }

        public void setList(List<ReportDataBean> list) {
            this.list = list;
        }

        public void setWay_type(int way_type) {
            this.way_type = way_type;
        }

        public static class ReportDataBean {
            /**
             * execution_time and weekName are Strings with no enforced format, and
             * highest_continuous_times is the only number in an entry.
             */
            String execution_time;
            String habit_task_id;
            int highest_continuous_times;
            /**
             * Kept as a String, so whatever it refers to is resolved by the caller.
             */
            String icon;
            String title;
            String weekName;

            public String getExecution_time() {
                return execution_time;
            }

            public String getHabit_task_id() {
                return habit_task_id;
            }

            public int getHighest_continuous_times() {
                return highest_continuous_times;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getWeekName() {
                return weekName;
            }

            public void setExecution_time(String execution_time) {
                this.execution_time = execution_time;
            }

            public void setHabit_task_id(String habit_task_id) {
                this.habit_task_id = habit_task_id;
            }

            public void setHighest_continuous_times(int highest_continuous_times) {
                this.highest_continuous_times = highest_continuous_times;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWeekName(String weekName) {
                this.weekName = weekName;
            }
        }

        /**
         * Only two way_type values are named. Any other value, including the default 0, falls
         * outside both constants.
         */
        public static final int TYPE_FOCUS = 1;
        public static final int TYPE_CUSTOM = 2;
    }
}
