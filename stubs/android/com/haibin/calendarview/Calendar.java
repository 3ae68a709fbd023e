// Stand-in for CalendarView's Calendar (com.haibin:calendarview), which Maven Central does not serve: one day (month 1 to 12)
// and the marks (schemes) on it. Called members only.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    /** A mark on a day; type tells marks apart, scheme names the mark. */
    public static class Scheme {
        private int type;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int type, int color, String scheme) {
            this.type = type;
            this.scheme = scheme;
        }

        public String getScheme() {
            return scheme;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private int year, month, day;
    private boolean currentDay, currentMonth;
    private final List<Scheme> schemes = new ArrayList<>();

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /** Whether the day belongs to the month the view shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** The day of the week, 0 (Sunday) to 6 (Saturday). */
    public int getWeek() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * The day's date in the Chinese lunar calendar: the month's name on its first day ("正月",
     * "闰四月", "冬月", "腊月"), else the day's ("初五", "十二", "廿三").
     */
    public String getLunar() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day, 12, 0);
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        lunar.setTimeInMillis(date.getTimeInMillis());
        int d = lunar.get(android.icu.util.Calendar.DAY_OF_MONTH), m = lunar.get(android.icu.util.Calendar.MONTH) + 1;
        if (d == 1) {
            String name = m == 1 ? "正" : m == 11 ? "冬" : m == 12 ? "腊" : DIGITS[m - 1];
            return (lunar.get(android.icu.util.Calendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + name + "月";
        }
        return d <= 10 ? "初" + DIGITS[d - 1] : d < 20 ? "十" + DIGITS[d - 11] : d == 20 ? "二十" : d < 30 ? "廿" + DIGITS[d - 21] : "三十";
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int type, int color, String scheme) {
        schemes.add(new Scheme(type, color, scheme));
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    /** Days are equal when their dates are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** "yyyyMMdd", the key the library's scheme maps use. */
    @Override
    public String toString() {
        return String.format("%04d%02d%02d", year, month, day);
    }
}
