package com.ellerix.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.smarx.notchlib.e.b

class HalfScrollView : NestedScrollView {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {}

    // limits the height to a quarter of the screen height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            // Any failure of b.g leaves the parent's height spec unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                b.g(context)[1] / 4,
                MeasureSpec.AT_MOST
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
