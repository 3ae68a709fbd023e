package com.ellerix.common.utils;

import java.util.Calendar;

public class DateUtils {

    /** Today's day of the week, Sunday = 0 to Saturday = 6. */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }
}
