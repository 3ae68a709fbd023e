package com.ellerix.parent.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar in a dialog for choosing a day up to today. Days are "yyyy-MM-dd" text; a day
 * picked in the calendar, or the day before or after a given one, goes to the listener.
 */
public class CalendarDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final CalendarView calendarView;
    private OnDateSelectedListener listener;

    public CalendarDialog(Context context) {
        super(context);
        calendarView = new CalendarView(context);
        calendarView.setMaxDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.set(year, month, dayOfMonth);
            dismiss();
            select(day);
        });
        setContentView(calendarView);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the day in the calendar without telling the listener.
     */
    public void setSelectedDate(String date) {
        Calendar day = parse(date);
        if (day != null) {
            calendarView.setDate(day.getTimeInMillis(), false, true);
        }
    }

    public void selectPreviousDay(String date) {
        selectNear(date, -1);
    }

    public void selectNextDay(String date) {
        selectNear(date, 1);
    }

    private void selectNear(String date, int days) {
        Calendar day = parse(date);
        if (day != null) {
            day.add(Calendar.DAY_OF_MONTH, days);
            if (day.getTimeInMillis() <= System.currentTimeMillis()) {
                select(day);
            }
        }
    }

    private void select(Calendar day) {
        if (listener != null) {
            listener.onDateSelected(format.format(day.getTime()));
        }
    }

    private Calendar parse(String date) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(date));
            return day;
        } catch (ParseException e) {
            return null;
        }
    }
}
