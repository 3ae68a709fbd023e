/*
 * Draws a week row for the haibin CalendarView. Marked days get a filled circle, today gets an
 * outlined circle with "今" in place of its number, and other days show plain numbers.
 * onPreviewHook sets the shared circle radius from the cell size before drawing, and the circle
 * paints are built on first use.
 */
package com.ellerix.parent.views.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.ellerix.common.utils.DensityUtils
import com.ellerix.parent.R

class TaskWeekView(context: Context) : WeekView(context) {
    private val curDayBgPaint: Lazy<Paint> = lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dip2px(context, 1F).toFloat()
            color = ContextCompat.getColor(context, R.color.yellowFFD)
            isFakeBoldText = true
        }
    }
    /**
     * Both paints are built lazily on first draw and share the yellowFFD colour; this one is a 1
     * dp outline, the other a fill.
     */
    private val mCurDayBg by curDayBgPaint

    private val selectDayBgPaint: Lazy<Paint> = lazy {
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.yellowFFD)
            isFakeBoldText = true
        }
    }
    private val mSelectDayBg by selectDayBgPaint

    private var radius = 0

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        // Draws no selection; returning hasScheme lets the library still draw the scheme circle on
        // a selected marked day.
        return hasScheme
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (mItemHeight / 2).toFloat(), radius.toFloat(), mSelectDayBg
        )
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx: Int = (x + mItemWidth / 2)
        val baselineY: Float = mTextBaseLine
        val cy: Int = mItemHeight / 2
        // Checks run in order, so a marked day that is also today shows its number in
        // mSchemeTextPaint, not the "今" label.
        if (!isInRange(calendar)) {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                baselineY,
                mOtherMonthTextPaint
            )
        } else if (hasScheme) {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                baselineY,
                mSchemeTextPaint
            )
        } else if (calendar.isCurrentDay) {
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), mCurDayBg)
            canvas.drawText("今", cx.toFloat(), baselineY, mCurDayTextPaint)
        } else {
            canvas.drawText(
                calendar.day.toString(),
                (cx).toFloat(),
                baselineY,
                mSelectTextPaint
            )
        }
    }

    /**
     * Half the smaller cell side, less 1 dp in pixels: 120 by 90 px cells at 2 px per dp give 45 -
     * 2 = 43.
     */
    override fun onPreviewHook() {
        //高宽取小 - 圆形圆角化
        radius = (Math.min(mItemWidth, mItemHeight) / 2
                - DensityUtils.dip2px(getContext(), 1F)).toFloat()
                .toInt()
    }
}
