/*
 * A Scroller that ignores the duration callers request and always animates over 1000 ms.
 * installIntoViewPager puts it into a ViewPager's private mScroller field by reflection, so page
 * changes use this fixed duration. If the field cannot be set, a warning is logged and the pager
 * keeps its own scroller.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.ellerix.common.utils.MyLog

class ViewPageScroller : Scroller {

    private val duration = 1000

    constructor(context: Context) : super(context)

    constructor(context: Context, interpolator: Interpolator?) : super(context, interpolator) {}

    constructor(context: Context, interpolator: Interpolator?, flywheel: Boolean) : super(
        context,
        interpolator,
        flywheel
    )

    fun installIntoViewPager(viewPager: ViewPager?) {
        try {
            // getDeclaredField throws if the field is absent; the catch below handles that.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller.set(viewPager, this)
        } catch (e: Exception) {
            MyLog.w("initViewPagerScroll  error:$e")
        }

    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {

        // The caller's duration argument is discarded in favour of the fixed one.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {

        // The call without a duration is also forced to the fixed duration.
        super.startScroll(startX, startY, dx, dy, duration)
    }


}
