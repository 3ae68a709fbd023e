/*
 * Wraps ViewPager touch handling so exceptions thrown by the base class end the current event
 * instead of propagating.
 */
package com.ellerix.parent.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PhotoViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * An IllegalArgumentException is logged and the event is not intercepted; in onTouchEvent any
     * Exception is dropped silently and the event is reported as unhandled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (ignored: Exception) {
            false
        }
    }

    fun doNothing() {}
}
