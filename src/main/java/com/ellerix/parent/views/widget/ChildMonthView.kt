/*
 * Draws a multi-select month grid for the haibin CalendarView: selected days appear as bars that
 * join across neighbouring cells, and each day's number sits above its lunar text. onPreviewHook
 * runs before drawing and derives radius from the cell size and cornerRadius, which onDrawSelected
 * then uses to size its shapes. onDrawText picks paints by whether the day is in range and by the
 * type of its first scheme, using a highlight paint it builds on first use. Scheme marks
 * themselves are not drawn.
 */
package com.ellerix.parent.views.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MultiMonthView
import com.ellerix.parent.R

class ChildMonthView(context: Context) : MultiMonthView(context) {
    private var highlightPaint: Paint? = null

    // 圆角半径带间隙的渲染
    private var cornerRadius = context.resources.getDimension(R.dimen.dp_4)
    /**
     * Half-height of the selection shapes, set in onPreviewHook; it stays 0 until that runs.
     */
    private var radius: Int = 0

    /**
     * 绘制选中的日子
     * @param canvas         canvas
     * @param calendar       日历日历calendar
     * @param x              日历Card x起点坐标
     * @param y              日历Card y起点坐标
     * @param hasScheme      是否是标记的日期
     * @param isSelectedPre  前一个是否选中
     * @param isSelectedNext 后一个是否选中
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean,
    ): Boolean {
        // Centre of the cell, shifted right and down by half the corner radius; every shape below
        // spans vertically from cy - radius - cornerRadius to cy + radius.
        val cx: Float = (x + mItemWidth / 2 + cornerRadius / 2)
        val cy: Float = (y + mItemHeight / 2 + cornerRadius / 2)
        // Adjacent selected days are joined: a rectangle reaches to the cell edge on each selected
        // side, and a rounded square ends the run on an unselected side.
        if (isSelectedPre) {
            if (isSelectedNext) {
                // Both neighbours are selected, so one flat bar covers the whole cell, starting
                // cornerRadius left of x so it overlaps the previous cell's bar.
                canvas.drawRect(
                    (x - cornerRadius), cy - radius - cornerRadius,
                    (x + mItemWidth).toFloat(), cy + radius,
                    mSelectedPaint
                )
            } else {
                canvas.drawRect(
                    (x - cornerRadius), cy - radius - cornerRadius, cx,
                    cy + radius,
                    mSelectedPaint
                )
                canvas.drawRoundRect(
                    cx - radius - cornerRadius, cy - radius - cornerRadius,
                    cx + radius, cy + radius,
                    cornerRadius, cornerRadius, mSelectedPaint
                )
            }
        } else {
            if (isSelectedNext) {
                canvas.drawRect(
                    (cx - cornerRadius), cy - radius - cornerRadius,
                    (x + mItemWidth).toFloat(), cy + radius,
                    mSelectedPaint
                )
            }
            canvas.drawRoundRect(
                cx - radius - cornerRadius, cy - radius - cornerRadius,
                cx + radius, cy + radius,
                cornerRadius, cornerRadius, mSelectedPaint
            )
        }
        // Returning false keeps the library from calling onDrawScheme for this selected day.
        return false
    }

    /**
     * 绘制标记的事件日子
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @param isSelected  是否选中
     */
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, isSelected: Boolean) {
        //Do nothing
    }

    /**
     * 绘制文本
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        if (highlightPaint == null) {
            // Built once, on the first text draw, as a copy of the current-day paint; later
            // changes to mCurDayTextPaint do not reach it.
            highlightPaint = Paint(mCurDayTextPaint)
            highlightPaint!!.color = 0x4A00DAAF
        }
        val cx = x + mItemWidth / 2
        // The day number sits a sixth of the cell height above the baseline offset and the lunar
        // text a tenth below; for a 60 px tall cell that is 10 px up and 6 px down.
        val cy = y - mItemHeight / 6

        if (!isInRange(calendar)) {
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), mTextBaseLine + cy, if (hasScheme) highlightPaint!! else mOtherMonthTextPaint
            )
            canvas.drawText(
                calendar.lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 10, mOtherMonthLunarTextPaint
            )
            return
        }

        // A null scheme list counts as empty, and only the first scheme's type chooses the paints.
        // Type 0 is drawn like an unmarked day, 1 draws the number with highlightPaint, and any
        // other type uses the greyed other-month paints.
        if (calendar.schemes?.size ?: 0 > 0) {
            when (calendar.schemes[0].type) {
                0 -> {
                    canvas.drawText(
                        calendar.day.toString(), cx.toFloat(), mTextBaseLine + cy, if (hasScheme) mSchemeTextPaint else mCurMonthTextPaint
                    )
                    canvas.drawText(
                        calendar.lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 10, if (hasScheme) mSchemeLunarTextPaint else mCurMonthLunarTextPaint
                    )
                }
                1 -> {
                    canvas.drawText(
                        calendar.day.toString(), cx.toFloat(), mTextBaseLine + cy, highlightPaint!!
                    )
                    canvas.drawText(
                        calendar.lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 10, mOtherMonthLunarTextPaint
                    )
                }
                else -> {
                    canvas.drawText(
                        calendar.day.toString(), cx.toFloat(), mTextBaseLine + cy, mOtherMonthTextPaint
                    )
                    canvas.drawText(
                        calendar.lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 10, mOtherMonthLunarTextPaint
                    )
                }
            }
        } else {
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), mTextBaseLine + cy, if (hasScheme) mSchemeTextPaint else mCurMonthTextPaint
            )
            canvas.drawText(
                calendar.lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 10, if (hasScheme) mSchemeLunarTextPaint else mCurMonthLunarTextPaint
            )
        }
    }

    override fun onPreviewHook() {
        // 取高宽中较小值的2/5，再加上圆角半径
        radius = (Math.min(mItemWidth, mItemHeight) / 5 * 2 + cornerRadius).toInt()
        mSchemePaint.style = Paint.Style.STROKE
    }
}
