/*
 * A ViewPager whose swipe paging can be switched off through isSlideable.
 */
package com.ellerix.parent.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SlideableViewPager : ViewPager {
    var isSlideable = true
        set(value) {
            field = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * When disabled, returning false from both overrides means the pager neither intercepts nor
     * consumes touches, so children still receive them and page changes can only come from code.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (isSlideable) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isSlideable) {
            super.onTouchEvent(event)
        } else false
    }
}
