// Stand-in for CalendarView's BaseView (com.haibin:calendarview), which Maven Central does not serve: what the
// multi-select month page and the week row share: the paints a subclass draws with, the cell size and text
// baseline (worked out from the view's size over the given rows), and the library's default date range,
// 1971-01-01 to 2055-12-31. Called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {

    protected final Paint mCurMonthTextPaint = text(0xFF333333, 14);
    protected final Paint mOtherMonthTextPaint = text(0xFFBBBBBB, 14);
    protected final Paint mCurMonthLunarTextPaint = text(0xFF777777, 10);
    protected final Paint mOtherMonthLunarTextPaint = text(0xFFCCCCCC, 10);
    protected final Paint mSchemeTextPaint = text(0xFF1E88E5, 14);
    protected final Paint mSchemeLunarTextPaint = text(0xFF1E88E5, 10);
    protected final Paint mCurDayTextPaint = text(0xFFE53935, 14);
    protected final Paint mSelectTextPaint = text(0xFF222222, 14);
    protected final Paint mSchemePaint = fill(0xFF90CAF9);
    protected final Paint mSelectedPaint = fill(0xFFBBDEFB);
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    private final int rows;

    BaseView(Context context, int rows) {
        super(context);
        this.rows = rows;
    }

    private Paint text(int color, int sp) {
        Paint paint = fill(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    private static Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return paint;
    }

    /** Called once the cell size is known, before the first draw. */
    protected abstract void onPreviewHook();

    protected final boolean isInRange(Calendar calendar) {
        String day = calendar.toString();
        return day.compareTo("19710101") >= 0 && day.compareTo("20551231") <= 0;
    }

    /** The library's day for a date, marked when it is today and when it is in this month. */
    static Calendar day(java.util.Calendar date) {
        Calendar c = new Calendar();
        c.setYear(date.get(java.util.Calendar.YEAR));
        c.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        c.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentDay(date.get(java.util.Calendar.DAY_OF_YEAR) == now.get(java.util.Calendar.DAY_OF_YEAR)
                && date.get(java.util.Calendar.YEAR) == now.get(java.util.Calendar.YEAR));
        c.setCurrentMonth(date.get(java.util.Calendar.MONTH) == now.get(java.util.Calendar.MONTH));
        return c;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
    }
}
