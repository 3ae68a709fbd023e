/*
 * Keeps a list of image source strings and an index that a java.util.Timer advances every 3
 * seconds on its own thread, asking for a redraw after each step. startAutoScroll starts the
 * timer, and stop or detaching from the window cancels it. A cancelled Timer cannot schedule
 * again, so starting must come before stopping and happen only once per view. onSizeChanged
 * records the last laid-out size, and onMeasure uses it to cap AT_MOST passes.
 */
package com.ellerix.common.views

import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.ellerix.common.R
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

class BannerView : View {
    constructor(context: Context) : super(context) {
    }

    /**
     * Copies srcList into imageSources and sets itemCount to its size, so an empty list gives 0,
     * while the one-argument constructor leaves itemCount at 1.
     */
    constructor(
        context: Context,
        srcList: List<String>,
    ) : this(context) {
        imageSources.addAll(srcList)
        itemCount = imageSources.size
    }

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Atomic because the timer thread changes it while the UI thread may read it; it starts at 1.
     */
    private val currentIndex = AtomicInteger(1)
    private val spacingSmall = R.dimen.dp_5
    private val spacingLarge = R.dimen.dp_10
    private var itemCount = 1
    private val imageSources = mutableListOf<String>()

    /**
     * Runs scrollTask on the Timer's own background thread, not the UI thread.
     */
    private val timer = Timer()
    private val scrollTask = object : TimerTask() {
        override fun run() {
            // Cycle the index through 1..4
            if (currentIndex.incrementAndGet() == 5) currentIndex.set(1)
            // run executes on the timer thread, so postInvalidate queues the redraw onto the UI
            // thread; a plain invalidate is only allowed from the UI thread.
            postInvalidate()
        }
    }


    override fun onDraw(canvas: Canvas) {
    }

    fun startAutoScroll() {
        // No first delay, then a run every 3000 ms. Scheduling the same TimerTask twice, or
        // calling this after stop, throws IllegalStateException.
        timer.scheduleAtFixedRate(scrollTask, 0, 3000)
    }

    fun stop() {
        timer.cancel()
    }

    /**
     * Cancels the timer so its thread stops redrawing once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var measuredWidth = widthSize
        var measuredHeight = heightSize

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                // viewWidth stays 0 until onSizeChanged has run, so an AT_MOST pass before that
                // takes the full available width.
                measuredWidth = if (viewWidth > 0) widthSize.coerceAtMost(viewWidth) else widthSize
            }

            // EXACTLY keeps the given size unchanged.
            MeasureSpec.EXACTLY -> {

            }

            MeasureSpec.UNSPECIFIED -> {
                // UNSPECIFIED ignores the given size and takes the suggested minimum, the larger
                // of minWidth and the background's width.
                measuredWidth = suggestedMinimumWidth
            }
        }

        when (heightMode) {
            MeasureSpec.UNSPECIFIED -> {
                measuredHeight = suggestedMinimumHeight
            }

            MeasureSpec.EXACTLY -> {
            }

            MeasureSpec.AT_MOST -> {
                // Example: AT_MOST 800 after an earlier size of 600 measures 600; before any size
                // change it measures 800.
                measuredHeight = if (viewHeight > 0) heightSize.coerceAtMost(viewHeight) else heightSize
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cached size feeds the AT_MOST caps in onMeasure on later passes.
        viewWidth = w
        viewHeight = h
    }
}
