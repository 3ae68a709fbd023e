package com.ellerix.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.smarx.notchlib.utils.ScreenUtil

class HalfScrollView : NestedScrollView {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {}

    // limits the height to a quarter of the screen height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            // Any failure of getScreenSize leaves the parent's height spec unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                ScreenUtil.getScreenSize(context)[1] / 4,
                MeasureSpec.AT_MOST
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
