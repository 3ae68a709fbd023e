/*
 * Draws each day cell of a month calendar from two scheme names carried on every Calendar: a
 * selection scheme and a task scheme. In onDrawScheme, selected days get a background that joins
 * selected neighbours in mItems into a band, or a circle for a lone day; a task icon or dot is
 * then added. In onDrawText, the day number (or "今" for today) is coloured by the task scheme, and
 * a translucent white wash covers unselected days. Both hooks reuse the inherited mSelectedPaint,
 * so each branch sets its colour first. onPreviewHook must run before drawing, since it sets the
 * radii.
 */
package com.ellerix.parent.encourage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.Px
import androidx.core.content.ContextCompat

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.ellerix.parent.R

import kotlin.math.min

class ReportMonthView(context: Context) : MonthView(context) {
    private var selectedRadius = 0f
    private var cornerRadius = 0f

    /**
     * Decoded once on first use. It stays null if the drawable can't be loaded, and then
     * onDrawScheme skips the icon.
     */
    private val completeIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_complete)?.toBitmap()
    }
    private val beforeNoTaskTextColor by lazy { Color.parseColor("#999999") }
    private val beforeSucceedTextColor by lazy { Color.parseColor("#333333") }
    private val beforeSucceedColor by lazy { Color.parseColor("#00DAAF") }
    private val beforeFailedDecorationColor by lazy { Color.parseColor("#999999") }
    private val todaySelectedBgColor by lazy { Color.parseColor("#FFD05A") }
    private val afterHaveTaskDecorationColor by lazy { Color.parseColor("#FFD05A") }
    private val afterNoTaskTextColor by lazy { Color.parseColor("#999999") }
    private val selectedBgColor by lazy { Color.parseColor("#F3F3F3") }
    private val otherTextColor by lazy { Color.parseColor("#333333") }

    /**
     * Radius of the small dot drawn near the bottom of a cell for the failed and has-task schemes.
     */
    private val decorationRadius by lazy { resources.getDimension(R.dimen.dp_2_5) }

    // 将Drawable转换为指定尺寸的Bitmap，BitmapDrawable尽量复用原图
    fun Drawable.toBitmap(
        @Px width: Int = intrinsicWidth,
        @Px height: Int = intrinsicHeight,
        config: Bitmap.Config? = null
    ): Bitmap {
        // A BitmapDrawable with a matching or unspecified config returns its own bitmap at
        // intrinsic size, not a copy. Any other size is scaled from it.
        if (this is BitmapDrawable) {
            if (config == null || bitmap.config == config) {
                if (width == intrinsicWidth && height == intrinsicHeight) {
                    return bitmap
                }
                return Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
        }
        // Drawing into the new canvas needs bounds of 0,0,width,height. The old bounds are saved
        // and restored afterwards so the drawable's placement elsewhere is unchanged.
        val oldLeft = bounds.left
        val oldTop = bounds.top
        val oldRight = bounds.right
        val oldBottom = bounds.bottom
        val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
        setBounds(0, 0, width, height)
        draw(Canvas(bitmap))
        setBounds(oldLeft, oldTop, oldRight, oldBottom)
        return bitmap
    }

    override fun onPreviewHook() {
        // 通过mItemHeight、mItemWidth算出
        // 内切圆的半径
        selectedRadius = min(mItemWidth / 2, mItemHeight / 2).toFloat() - 6
        // Corner radius for the rounded ends of a selected band.
        cornerRadius = context.resources.getDimension(R.dimen.dp_8)
    }

    /**
     * Draws nothing here. Every selection background comes from onDrawScheme's scheme-based
     * branches.
     */
    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        return true
    }

    // 绘制calendar
    override fun onDrawScheme(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int
    ) {
        val cx = (x + mItemWidth / 2).toFloat()
        val cy = (y + mItemHeight / 2).toFloat()

        // The neighbours are the previous and next entries in mItems, so a run of selected days
        // reads as one band. At a row end, the neighbour sits in another row and the band runs to
        // the cell edge.
        if (selectionScheme(calendar) == SELECTED_SCHEME) {
            mSelectedPaint.color = selectedBgColor
            val index = mItems.indexOf(calendar)
            val preOfCurrent = mItems.getOrNull(index - 1)
            val nextOfCurrent = mItems.getOrNull(index + 1)
            val hasPre = preOfCurrent?.run { selectionScheme(this) } == SELECTED_SCHEME
            val hasNext = nextOfCurrent?.run { selectionScheme(this) } == SELECTED_SCHEME
            when {
                hasPre && hasNext -> {
                    canvas.drawRect(x.toFloat(), y.toFloat(), x.toFloat() + mItemWidth, y.toFloat() + mItemHeight, mSelectedPaint)
                }
                // A square left half joins the previous cell, and the rounded rect gives this cell
                // a rounded right end. For example, with a selected cell before it and none after,
                // the cell closes the band on the right.
                hasPre -> {
                    canvas.drawRect(x.toFloat(), y.toFloat(), cx, y.toFloat() + mItemHeight, mSelectedPaint)
                    canvas.drawRoundRect(x.toFloat(), y.toFloat(), x.toFloat() + mItemWidth, y.toFloat() + mItemHeight, cornerRadius, cornerRadius, mSelectedPaint)
                }
                // The mirror case: a square right half joins the next cell, leaving the left end
                // rounded.
                hasNext -> {
                    canvas.drawRect(cx, y.toFloat(), x.toFloat() + mItemWidth, y.toFloat() + mItemHeight, mSelectedPaint)
                    canvas.drawRoundRect(x.toFloat(), y.toFloat(), x.toFloat() + mItemWidth, y.toFloat() + mItemHeight, cornerRadius, cornerRadius, mSelectedPaint)
                }
                else -> {
                    // An isolated selected day is a circle. Today uses its own fill colour.
                    when {
                        calendar.isCurrentDay -> {
                            mSelectedPaint.color = todaySelectedBgColor
                            canvas.drawCircle(cx, cy, selectedRadius, mSelectedPaint)
                        }
                        else -> {
                            mSelectedPaint.color = selectedBgColor
                            canvas.drawCircle(cx, cy, selectedRadius, mSelectedPaint)
                        }
                    }
                }
            }
        }

        // The task marker is drawn after the selection background, so it sits on top of it.
        when (taskScheme(calendar)) {
            BEFORE_NO_TASK_SCHEME -> {
                mSelectedPaint.color = Color.TRANSPARENT
                canvas.drawRect(x.toFloat(), y.toFloat(), x.toFloat() + mItemWidth, y.toFloat() + mItemHeight, mSelectedPaint)
            }
            BEFORE_SUCCEED_SCHEME -> {
                mSelectedPaint.color = beforeSucceedColor
                // Returns from the whole method if the icon failed to load. This is safe only
                // because this is the last step.
                completeIcon ?: return
                // The bitmap's top-left corner sits at (cx - r/3, cy + r/2). With r = 34, that is
                // about 11.3 px left of centre and 17 px below it.
                canvas.drawBitmap(completeIcon!!, cx - selectedRadius / 3, cy + selectedRadius / 2, mSelectedPaint)
            }
            BEFORE_FAILED_SCHEME -> {
                mSelectedPaint.color = beforeFailedDecorationColor
                // The dot's centre sits two radii above the cell bottom, leaving one radius of gap
                // below it.
                canvas.drawCircle(cx, y + mItemHeight - decorationRadius * 2, decorationRadius, mSelectedPaint)
            }
            AFTER_NO_TASK_SCHEME -> {
                mSelectedPaint.color = Color.TRANSPARENT
                canvas.drawRect(x.toFloat(), y.toFloat(), x.toFloat() + mItemWidth, y.toFloat() + mItemHeight, mSelectedPaint)
            }
            AFTER_HAVE_TASK_SCHEME -> {
                mSelectedPaint.color = afterHaveTaskDecorationColor
                canvas.drawCircle(cx, y + mItemHeight - decorationRadius * 2, decorationRadius, mSelectedPaint)
            }
        }
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // 在x轴方向的上的中心点
        val cx = (x + mItemWidth / 2).toFloat()

        // BEFORE_FAILED and AFTER_HAVE_TASK fall through to otherTextColor.
        when (taskScheme(calendar)) {
            BEFORE_SUCCEED_SCHEME -> mSelectTextPaint.color = beforeSucceedTextColor
            BEFORE_NO_TASK_SCHEME -> mSelectTextPaint.color = beforeNoTaskTextColor
            AFTER_NO_TASK_SCHEME -> mSelectTextPaint.color = afterNoTaskTextColor
            else -> mSelectTextPaint.color = otherTextColor
        }

        when {
            calendar.isCurrentDay -> canvas.drawText("今", cx, mTextBaseLine + y, mSelectTextPaint)
            else -> canvas.drawText(calendar.day.toString(), cx, mTextBaseLine + y, mSelectTextPaint)
        }

        // The wash is drawn after the text, so it fades both the number and any marker drawn in
        // onDrawScheme.
        if (selectionScheme(calendar) == UNSELECTED_SCHEME) {
            mSelectedPaint.color = Color.WHITE
            // setColor(WHITE) gives full alpha, so alpha is lowered to 144 out of 255 afterwards.
            mSelectedPaint.alpha = 144
            canvas.drawRect(x.toFloat(), y.toFloat(), x.toFloat() + mItemWidth, y.toFloat() + mItemHeight, mSelectedPaint)
            // The alpha is restored because mSelectedPaint is shared with the other drawing hooks.
            mSelectedPaint.alpha = 255
        }
    }

    fun reset() {
    }

    /**
     * The selection state is read from getTypeTwoSchemeName, and compared against SELECTED_SCHEME
     * and UNSELECTED_SCHEME.
     */
    private fun selectionScheme(calendar: Calendar) = calendar.getTypeTwoSchemeName()

    /**
     * The task state is read from getTypeOneSchemeName, and compared against the BEFORE_ and
     * AFTER_ constants.
     */
    private fun taskScheme(calendar: Calendar) = calendar.getTypeOneSchemeName()

    companion object {
        const val BEFORE_SUCCEED_SCHEME = "SCHEME_BEFORE_SUCCEED"
        const val BEFORE_FAILED_SCHEME = "SCHEME_BEFORE_FAILED"
        const val AFTER_HAVE_TASK_SCHEME = "SCHEME_AFTER_HAVE_TASK"
        const val AFTER_NO_TASK_SCHEME = "SCHEME_AFTER_NO_TASK"
        const val BEFORE_NO_TASK_SCHEME = "SCHEME_BEFORE_NO_TASK"
        const val SELECTED_SCHEME = "SCHEME_SELECTED"
        const val UNSELECTED_SCHEME = "SCHEME_UNSELECTED"

        const val STYLE_ONE = 1
        const val STYLE_TWO = 2
    }

}
