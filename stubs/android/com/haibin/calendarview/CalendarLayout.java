// Stand-in for CalendarView's (com.haibin:calendarview, not served) container that holds the calendar above a list;
// a plain vertical LinearLayout here, without the folding of the month into a week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
