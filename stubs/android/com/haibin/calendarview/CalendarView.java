// Stand-in for CalendarView (com.haibin:calendarview), which Maven Central does not serve: one month as a grid of day
// cells (each tagged "yyyy-MM-dd"), marked days highlighted; a tap on a day in range is offered to
// the intercept listener, then reported to the multi-select listener. Called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends GridLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthListener;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarSelectListener selectListener;
    private Calendar selected;
    /**
     * Without a setRange call, every date counts as in range here, while the library's default
     * range is 1971-01-01 to 2055-12-31.
     */
    private String min = "00000000", max = "99999999";
    private int year, month;
    private final MonthViewPager monthViewPager = new MonthViewPager();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        selected = day(year, month, now.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(minYear, minMonth, minDay).toString();
        max = day(maxYear, maxMonth, maxDay).toString();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void clearSchemeDate() {
        schemes.clear();
        showMonth();
    }

    /** Shows the given day's month, selects that day and reports it as not clicked. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        scrollToCalendar(year, month, day);
        selected = day(year, month, day);
        if (selectListener != null) selectListener.onCalendarSelect(selected, false);
    }

    /** Redraws the shown month. */
    public void updateCurrentDate() {
        showMonth();
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (monthViewPager.disallowParentIntercept && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The days of the shown month, first to last. */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        for (int d = 1; d <= CalendarUtil.getMonthDaysCount(year, month); d++) days.add(day(year, month, d));
        return days;
    }

    /** Shows the month before the shown one. */
    public void scrollToPre(boolean smoothScroll) {
        // The smoothScroll flag is ignored, so the month changes at once with no animation.
        if (month == 1) scrollToCalendar(year - 1, 12, 1);
        else scrollToCalendar(year, month - 1, 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        if (month == 12) scrollToCalendar(year + 1, 1, 1);
        else scrollToCalendar(year, month + 1, 1);
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /** Shows today's month and selects today, reported as not clicked. */
    public void scrollToCurrent(boolean smoothScroll) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH), smoothScroll);
    }

    public void setSchemeDate(Map<String, Calendar> dates) {
        schemes.clear();
        schemes.putAll(dates);
        showMonth();
    }

    public void addSchemeDate(Calendar calendar) {
        schemes.put(calendar.toString(), calendar);
        showMonth();
    }

    public void removeSchemeDate(Calendar calendar) {
        schemes.remove(calendar.toString());
        showMonth();
    }

    /**
     * The day argument is ignored here. The month is shown and reported, but no day is selected
     * and the select listener is not called, whereas the library selects the day.
     */
    public void scrollToCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        showMonth();
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentMonth(true);
        c.setCurrentDay(y == now.get(java.util.Calendar.YEAR) && m == now.get(java.util.Calendar.MONTH) + 1 && d == now.get(java.util.Calendar.DAY_OF_MONTH));
        return c;
    }

    private void showMonth() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(year, month - 1, 1);
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 1; i < first.get(java.util.Calendar.DAY_OF_WEEK); i++) addView(new TextView(getContext()));
        for (int d = 1; d <= days; d++) {
            Calendar c = day(year, month, d);
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(d));
            cell.setGravity(Gravity.CENTER);
            cell.setTag(String.format("%04d-%02d-%02d", year, month, d));
            boolean marked = schemes.containsKey(c.toString());
            cell.setBackgroundColor(marked ? Color.rgb(0x2F, 0x7B, 0xFF) : Color.TRANSPARENT);
            cell.setTextColor(marked ? Color.WHITE : Color.DKGRAY);
            cell.setOnClickListener(v -> onDayClicked(c));
            addView(cell);
        }
    }

    private void onDayClicked(Calendar c) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        String key = c.toString();
        // Here a tap on a day in range reaches both the single-select and the multi-select
        // listener, whichever are set, while the library reports to the one that matches its
        // current select mode.
        if (selectListener != null) {
            if (key.compareTo(min) < 0 || key.compareTo(max) > 0) selectListener.onCalendarOutOfRange(c);
            else {
                selected = c;
                selectListener.onCalendarSelect(c, true);
            }
        }
        if (multiSelectListener == null) return;
        // Unlike the library, this passes the number of marked dates as the current size rather
        // than the number of selected ones. The maximum is always Integer.MAX_VALUE, so
        // onMultiSelectOutOfSize is never called.
        if (key.compareTo(min) < 0 || key.compareTo(max) > 0) multiSelectListener.onCalendarMultiSelectOutOfRange(c);
        else multiSelectListener.onCalendarMultiSelect(c, schemes.size(), Integer.MAX_VALUE);
    }
}
