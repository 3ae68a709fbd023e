// Stand-in for CalendarView's WeekView (com.haibin:calendarview), which Maven Central does not serve: this
// week's days, Sunday to Saturday, in one row of seven cells, today selected. For each day the subclass draws
// the selection (today's), then the marks, then the text. Called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends BaseView {

    private final List<Calendar> items = new ArrayList<>();

    public WeekView(Context context) {
        super(context, 1);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.add(java.util.Calendar.DAY_OF_MONTH, 1 - date.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            items.add(day(date));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** Draws the selection of the selected day; returns whether its marks are drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            boolean hasScheme = !c.getSchemes().isEmpty(), isSelected = c.isCurrentDay();
            boolean drawScheme = !isSelected || onDrawSelected(canvas, c, i * mItemWidth, hasScheme);
            if (hasScheme && drawScheme) onDrawScheme(canvas, c, i * mItemWidth);
            onDrawText(canvas, c, i * mItemWidth, hasScheme, isSelected);
        }
    }
}
