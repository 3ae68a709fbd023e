/*
 * Lets a row slide its content left to reveal a trailing view with id iv_delete, by scrolling the
 * layout horizontally between 0 and that view's width. dispatchTouchEvent watches each gesture
 * from DOWN. Once horizontal travel passes the threshold, it claims the gesture and feeds the
 * remaining MOVE events straight to onTouchEvent; onInterceptTouchEvent applies the same test.
 * onTouchEvent scrolls with the finger, samples velocity, and on UP or CANCEL snaps fully open or
 * closed. lastX and swiped are shared by these handlers, and onLayout sets both the travel limit
 * and the threshold from the delete view's width.
 */
package com.ellerix.parent.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.LinearLayout
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import kotlin.math.abs

class SwipeLayout(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    /**
     * Fling speed in pixels per 100 ms, matching computeCurrentVelocity(100), that decides
     * snapping on release.
     */
    private val minVelocity = 40
    private var maxDistance: Int = 0
    /**
     * At 1, only a drag that reaches the full width opens the row without a fling.
     */
    private val switchPercent = 1f
    private var xVelocity = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Stays 100 until onLayout finds iv_delete and replaces it with that view's width.
     */
    private var mSwipeThreshold = 100
    private var swiped = true

    private var mVelocityTracker: VelocityTracker? = null

    private fun resetScroll() {
        scrollTo(0, 0)
    }

    /**
     * Resets first and then scrolls by maxDistance, so the row always ends at scrollX equal to
     * maxDistance.
     */
    private fun openMenu() {
        scrollTo(0, 0)
        scrollBy(maxDistance, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val curX = ev.x
        val curY = ev.y
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = curX
                lastY = curY
                swiped = false
            }

            MotionEvent.ACTION_MOVE -> {
                // A positive deltaX means the finger moved left since lastX.
                val deltaX = (lastX - curX)
                val deltaY = (lastY - curY)
                // Once a swipe is detected, the remaining MOVE events of the gesture are consumed
                // here and passed straight to onTouchEvent instead of children.
                if (swiped) {
                    onTouchEvent(ev)
                    return true
                }
                // A closed row reacts only to a leftward drag past the threshold; an opened row
                // (scrollX above 0) also reacts to a rightward one.
                if (deltaX > mSwipeThreshold || (scrollX > 0) && abs(deltaX) > mSwipeThreshold) {
                    // Stop the parent from intercepting the rest of this gesture
                    parent.requestDisallowInterceptTouchEvent(true)
                    // Resetting lastX here makes the first scroll step measure from this point, so
                    // the content does not jump by the threshold distance.
                    lastX = curX
                    swiped = true
                    return true
                } else if (abs(deltaY) > mSwipeThreshold) {
                    return false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val curX = ev.x
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val deltaX = (lastX - curX)
                // Uses the same test as dispatchTouchEvent, so children lose the gesture at the
                // same point the swipe is claimed.
                if (deltaX > mSwipeThreshold || (scrollX > 0) && abs(deltaX) > mSwipeThreshold) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // If the child is absent, maxDistance stays 0 and the threshold keeps its last value.
        findViewById<View>(R.id.iv_delete)?.let {
            maxDistance = it.width
            mSwipeThreshold = it.width
        }
    }

    @SuppressLint("Recycle")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        MyLog.e("x=${x}")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mVelocityTracker?.recycle()
                mVelocityTracker = VelocityTracker.obtain()
                lastX = x
            }

            MotionEvent.ACTION_MOVE -> {
                //计算自己的 xVelocity  必须在move
                val delta = (lastX - x).toInt()
                mVelocityTracker?.computeCurrentVelocity(100)
                mVelocityTracker?.addMovement(event)
                xVelocity = mVelocityTracker?.xVelocity ?: 0f
                MyLog.e("mVelocityTracker?.xVelocity=" + mVelocityTracker?.xVelocity)
                // Clamps scrolling to 0..maxDistance. Example: scrollX 30 and delta -50 sum to
                // -20, so newScrollX becomes -30 and the row lands at 0; with maxDistance 80,
                // scrollX 60 and delta 40, the sum 100 is cut to a step of 20, landing at 80.
                var newScrollX = if (scrollX + delta <= 0) {
                    -scrollX
                } else {
                    delta
                }
                if (newScrollX + scrollX > maxDistance) newScrollX = maxDistance - scrollX
                scrollBy(newScrollX, 0)

                lastX = x
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                MyLog.e("scrollX=" + scrollX)
                MyLog.e("xVelocity=" + xVelocity)
                MyLog.e("mMaxDistance * mSwitchPercent=" + maxDistance * switchPercent)
                // Snap open or closed by scroll position and fling velocity
                if (scrollX > 0 && (scrollX >= maxDistance * switchPercent)
                    || scrollX > 0 && (xVelocity < -minVelocity)
                ) {
                    openMenu()
                } else if (scrollX > 0 && xVelocity > minVelocity
                    || scrollX > 0 && (scrollX < maxDistance * switchPercent)
                ) {
                    resetScroll()
                }
                // Ends a claimed gesture: the tracker is released and velocity zeroed so the next
                // gesture starts fresh, and the event is consumed instead of reaching
                // LinearLayout.
                if (swiped) {
                    //当我们主动去滚动 view 时
                    mVelocityTracker?.clear()
                    mVelocityTracker?.recycle()
                    mVelocityTracker = null
                    xVelocity = 0f
                    return true
                }
            }
        }
        MyLog.e(if (event.action == MotionEvent.ACTION_UP) "ACTION_UP" else "ACTION_CANCEL")
        return super.onTouchEvent(event)
    }
}
