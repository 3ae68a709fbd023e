// Stand-in for CalendarView's MultiMonthView (com.haibin:calendarview), which Maven Central does not serve: a
// month page on which taps select and unselect days. It lays this month's days out in a grid of seven columns
// and six rows and, for each day, has the subclass draw the selection (told whether the days beside it are
// selected too), then its marks, then its text. Called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class MultiMonthView extends BaseView {

    private final List<Calendar> items = new ArrayList<>();
    private final Set<Calendar> selected = new HashSet<>();
    private final int leadingBlanks;

    public MultiMonthView(Context context) {
        super(context, 6);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.set(java.util.Calendar.DAY_OF_MONTH, 1);
        leadingBlanks = date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        for (int d = date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d > 0; d--) {
            items.add(day(date));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** Draws the selection of a selected day; returns whether its marks are drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int i = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth) - leadingBlanks;
            if (i >= 0 && i < items.size() && isInRange(items.get(i)) && !selected.remove(items.get(i))) {
                selected.add(items.get(i));
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            int x = (leadingBlanks + i) % 7 * mItemWidth, y = (leadingBlanks + i) / 7 * mItemHeight;
            boolean hasScheme = !c.getSchemes().isEmpty(), isSelected = selected.contains(c);
            boolean drawScheme = !isSelected || onDrawSelected(canvas, c, x, y, hasScheme,
                    i > 0 && selected.contains(items.get(i - 1)), i + 1 < items.size() && selected.contains(items.get(i + 1)));
            if (hasScheme && drawScheme) onDrawScheme(canvas, c, x, y, isSelected);
            onDrawText(canvas, c, x, y, hasScheme, isSelected);
        }
    }
}
