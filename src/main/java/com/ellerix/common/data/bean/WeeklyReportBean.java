/*
 * Holds a weekly report made of a list of App entries and a Chart. The Chart carries a total
 * duration in milliseconds, a preformatted total string, a day-average string and per-day WeekData
 * entries. Chart and WeekData add derived getters that turn millisecond counts into hours and
 * minutes, so display code reads whole units instead of raw durations. Each class has a
 * no-argument constructor and a full constructor; otherwise fields are filled through setters.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class WeeklyReportBean {
    List<App> app_list;
    Chart chart;

    public WeeklyReportBean() {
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

    public WeeklyReportBean(List<App> app_list, Chart chart) {
        this.app_list = app_list;
        this.chart = chart;
    }

    public static class Chart {
        long duration_total;
        String duration_total_str;


        List<WeekData> week_data;
        String day_average;

        public Chart() {
        }

        public String getDay_average() {
            return day_average;
        }

        /**
         * Gives whole hours in duration_total. For example, 5,400,000 ms / 1000 / 60 / 60 = 1.5,
         * which the cast truncates to 1. The division runs in double, and the cast then drops the
         * fraction toward zero.
         */
        public int getDurationTotalHour() {
            // 毫秒转小时
            return (int) ((double) duration_total / 1000 / 60 / 60);
        }

        /**
         * Gives the minutes left after removing whole hours. For example, 5,400,000 ms becomes
         * 90.0 minutes, and 90.0 % 60 = 30.0, cast to 30. Together with getDurationTotalHour this
         * gives an hours-and-minutes split.
         */
        public int getDurationTotalMinute() {
            // 毫秒转分钟
            return (int) (((double) duration_total / 1000 / 60) % 60);
        }

        /**
         * Gives total minutes without the hour split, using long integer division. For example,
         * 5,400,000 ms gives 90.
         */
        public int getDurationTrueMinute() {
            return (int) (duration_total / 1000 / 60);
        }

        public long getDuration_total() {
            return duration_total;
        }

        public String getDuration_total_str() {
            return duration_total_str;
        }

        public List<WeekData> getWeek_data() {
            return week_data;
        }

        public void setDay_average(String day_average) {
            this.day_average = day_average;
        }

        public void setDuration_total(long duration_total) {
            this.duration_total = duration_total;
        }

        public void setDuration_total_str(String duration_total_str) {
            this.duration_total_str = duration_total_str;
        }

        public void setWeek_data(List<WeekData> week_data) {
            this.week_data = week_data;
        }

        public Chart(long duration_total, String duration_total_str, List<WeekData> week_data, String day_average) {
            this.duration_total = duration_total;
            this.duration_total_str = duration_total_str;
            this.week_data = week_data;
            this.day_average = day_average;
        }

        public static class WeekData {
            String date;
            int duration;
            String week;

            public WeekData() {
            }

            public String getDate() {
                return date;
            }

            public int getDuration() {
                return duration;
            }


            /**
             * Gives the minute part within the hour for one day, using int division. For example,
             * 4,500,000 / 1000 / 60 = 75, and 75 % 60 = 15.
             */
            public int getDurationMinute() {
                return (duration / 1000 / 60) % 60;
            }

            public int getDurationTrueMinute() {
                return (duration / 1000 / 60);
            }

            public String getWeek() {
                return week;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public WeekData(String date, int duration, String week) {
                this.date = date;
                this.duration = duration;
                this.week = week;
            }
        }
    }
}
