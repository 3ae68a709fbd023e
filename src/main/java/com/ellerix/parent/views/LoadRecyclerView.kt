/*
 * Stacks a header container, a RecyclerView and a footer container vertically, and the
 * RecyclerView takes the remaining height through a layout weight of 1. The init block installs
 * default header and footer TextViews, which setHeader and setFooter replace. On every measure
 * pass a TextView header is overwritten with the list's and the layout's measured heights. Each
 * measure pass also sets the list's requested height to the layout's own measured height.
 */
package com.ellerix.parent.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LoadRecyclerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Each container holds at most one child, at index 0, which header and footer return; they
     * return null when the container is empty.
     */
    private var headerContainer: FrameLayout = FrameLayout(context)
    private var footerContainer: FrameLayout = FrameLayout(context)
    private val recyclerView: RecyclerView = RecyclerView(context)

    val mRecyclerView: RecyclerView
        get() = recyclerView

    val header: View?
        get() = headerContainer.getChildAt(0)

    val footer: View?
        get() = footerContainer.getChildAt(0)

    init {
        orientation = VERTICAL
        addView(headerContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 makes the list fill whatever space the header and footer
        // leave.
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
        addView(footerContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        setHeader(TextView(context).apply {
            text = "我是头部"
            textSize = 30f
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, Gravity.CENTER))

        setFooter(TextView(context).apply {
            text = "我是底部"
            textSize = 30f
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, Gravity.CENTER))
    }

    /**
     * With isHeader set, the whole layout scrolls by its full measured height. Otherwise it
     * scrolls by the header height, which moves the header out of view. The list then jumps to its
     * last item.
     */
    private fun scrollToBottom(isHeader: Boolean = false) {
        val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        if (isHeader)
            scrollY = measuredHeight
        else
            scrollY = headerContainer.measuredHeight
        if (adapter != null) {
            val position = adapter.itemCount - 1
            mRecyclerView.scrollToPosition(position)
        }
    }

    /**
     * With isHeader set, the layout scroll is reset to show the header. Otherwise the header is
     * scrolled out of view, and the list returns to its first item.
     */
    private fun scrollToTop(isHeader: Boolean = false) {
        val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        if (isHeader)
            scrollY = 0
        else
            scrollY = headerContainer.measuredHeight
        if (adapter != null) {
            val position = adapter.itemCount
            mRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * The previous header is removed first, so the container never holds more than one view.
     */
    fun setHeader(header: View, params: FrameLayout.LayoutParams) {
        headerContainer.removeAllViews()
        headerContainer.addView(header, params)
    }

    fun setFooter(header: View, params: FrameLayout.LayoutParams) {
        footerContainer.removeAllViews()
        footerContainer.addView(header, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val r = recyclerView.measuredHeight
        val l = measuredHeight

        // Debug output: shows the measured heights in the header text
        val t = header as? TextView
        // The cast above yields null if the current header is not a TextView.
        t?.text = "${r}    ${l}"
        // This runs after super.onMeasure, so the new height only takes effect on the next measure
        // pass. A 1200 px tall layout, for example, then asks its list for 1200 px even with a
        // header above it.
        recyclerView.layoutParams.height = l
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)


    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

    }

    fun doNothing() {}
}
