// Stand-in for CalendarView's MonthView (com.haibin:calendarview), which Maven Central does not serve: the base of a
// custom month page. It lays the days of the current month out in a grid of seven columns and, for each
// day, has the subclass draw its marks (when it has any) and its text. Called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {

    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final List<Calendar> mItems = new ArrayList<>();
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    private int leadingBlanks;

    public MonthView(Context context) {
        super(context);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar first = (java.util.Calendar) now.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        leadingBlanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        for (int d = 1; d <= now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            Calendar c = new Calendar();
            c.setYear(now.get(java.util.Calendar.YEAR));
            c.setMonth(now.get(java.util.Calendar.MONTH) + 1);
            c.setDay(d);
            c.setCurrentDay(d == now.get(java.util.Calendar.DAY_OF_MONTH));
            mItems.add(c);
        }
    }

    protected abstract void onPreviewHook();

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mSelectTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library's month page, this one never calls onDrawSelected and always passes
        // isSelected as false. It draws only the days of the month that was current when the view
        // was built, with no days from the months around it.
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = (leadingBlanks + i) % 7 * mItemWidth, y = (leadingBlanks + i) / 7 * mItemHeight;
            boolean hasScheme = !c.getSchemes().isEmpty();
            if (hasScheme) onDrawScheme(canvas, c, x, y);
            onDrawText(canvas, c, x, y, hasScheme, false);
        }
    }
}
