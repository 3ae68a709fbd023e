/*
 * Caps a ScrollView's height at maxHeight, so content taller than the cap scrolls. The cap comes
 * from the mhsv_max_height attribute at construction, and setMaxHeight can change it at run time.
 */
package com.ellerix.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.annotation.MainThread
import com.ellerix.common.R

class MaxHeightScrollView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    maxHeight: Int = 0
) :
    ScrollView(context, attrs, defStyle) {
    private var maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Ignores the parent's height spec and passes maxHeight as an AT_MOST limit. With a 400px cap
     * and 1000px of content, the view measures 400px and scrolls.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )
    }

    /**
     * Sets the maximum height, refreshes the drawable state and requests a layout.
     *
     * @param maxHeight set max height
     */
    @MainThread
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        refreshDrawableState()
        // A new cap only takes effect when onMeasure runs again, so a layout pass is requested.
        requestLayout()
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        this.maxHeight = if (maxHeight != 0) {
            val dm = context.resources.displayMetrics
            dm.heightPixels * 0
        } else {
            maxHeight
        }
        // If the attribute is absent, the cap stays at WRAP_CONTENT.
        this.maxHeight = a.getDimensionPixelSize(
            R.styleable.MaxHeightScrollView_mhsv_max_height, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        a.recycle()
    }
}
