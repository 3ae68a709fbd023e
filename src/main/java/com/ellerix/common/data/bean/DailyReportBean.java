/*
 * Holds a daily report: a list of App entries and a Chart with top apps and a total duration.
 * Chart and AppTop derive hours and minutes from their durations instead of storing them, so
 * setting a duration changes what getHour and getMinute return.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public final class DailyReportBean {
    List<App> app_list;
    Chart chart;

    public DailyReportBean() {
    }

    public List<App> getApp_list() {
        return app_list;
    }

    public Chart getChart() {
        return chart;
    }

    public void setApp_list(List<App> app_list) {
        this.app_list = app_list;
    }

    public void setChart(Chart chart) {
        this.chart = chart;
    }

    public DailyReportBean(List<App> app_list, Chart chart) {
        this.app_list = app_list;
        this.chart = chart;
    }

    public static final class Chart {
        List<AppTop> app_list_top;
        long duration_total;
        String duration_total_str;

        public Chart() {
        }

        public List<AppTop> getApp_list_top() {
            return app_list_top;
        }

        public long getDuration_total() {
            return duration_total;
        }

        public String getDuration_total_str() {
            return duration_total_str;
        }

        /**
         * Treats duration_total as milliseconds and truncates at each step: 5,430,000 gives 5430
         * s, then 90 min, so 1 here and 30 from getMinute; leftover seconds are dropped.
         */
        public int getHour() {
            return (int) ((duration_total / 1000 / 60) / 60);
        }

        /**
         * Minutes left over after whole hours, 0 to 59 for a non-negative duration; a negative
         * duration yields a negative remainder.
         */
        public int getMinute() {
            return (int) ((duration_total / 1000 / 60) % 60);
        }

        public void setApp_list_top(List<AppTop> app_list_top) {
            this.app_list_top = app_list_top;
        }

        public void setDuration_total(long duration_total) {
            this.duration_total = duration_total;
        }

        public void setDuration_total_str(String duration_total_str) {
            this.duration_total_str = duration_total_str;
        }

        public Chart(List<AppTop> app_list_top, long duration_total, String duration_total_str) {
            this.app_list_top = app_list_top;
            this.duration_total = duration_total;
            this.duration_total_str = duration_total_str;
        }

        /**
         * One entry of the top list; its getHour and getMinute apply the same truncating
         * millisecond arithmetic as Chart to its own duration.
         */
        public static final class AppTop {
            long duration;
            String name;

            public AppTop() {
            }

            public long getDuration() {
                return duration;
            }

            public int getHour() {
                return (int) ((duration / 1000 / 60) / 60);
            }

            public int getMinute() {
                return (int) ((duration / 1000 / 60) % 60);
            }

            public String getName() {
                return name;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public void setName(String name) {
                this.name = name;
            }

            public AppTop(long duration, String name) {
                this.duration = duration;
                this.name = name;
            }
        }
    }
}
