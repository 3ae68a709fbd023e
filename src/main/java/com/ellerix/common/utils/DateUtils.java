package com.ellerix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss") turned into the parts that lists show.
 */
public class DateUtils {

    /**
     * The time of day of a server date, "HH:mm:ss"; text that is not such a date is returned as
     * it is.
     */
    public static String getHHmmss(String date) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Today's day of the week: 0 is Sunday, 1 Monday, up to 6 Saturday.
     */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }
}
