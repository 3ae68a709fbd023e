// Stand-in for CalendarView's (com.haibin:calendarview, not served) date helper. Called members only.
package com.haibin.calendarview;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** The number of days in the month (1-12) of the year. */
    public static int getMonthDaysCount(int year, int month) {
        return java.time.YearMonth.of(year, month).lengthOfMonth();
    }
}
