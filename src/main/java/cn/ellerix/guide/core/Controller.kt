/*
 * Shows a guide built by Builder, which creates the controller and calls showPage(0). Each page is
 * one full-size overlay added to the activity's content frame. Showing a page removes the previous
 * overlay first. Inside the overlay, the dimmed background is drawn with the highlight shapes cut
 * out, the page's tips layout is drawn on top, and each highlight's relative tips are placed once
 * the overlay has been laid out. Tapping the overlay moves to the next page, and moving past the
 * last page leaves nothing shown.
 */
package cn.ellerix.guide.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.ellerix.guide.model.GuidePage
import cn.ellerix.guide.model.HighLight

/** The shown guide: one overlay on the activity's content, page by page. */
class Controller internal constructor(private val builder: Builder) {
    /**
     * The overlay is added as the last child of this frame, so it draws over the screen; the !!
     * throws if the activity has no content frame.
     */
    private val content: ViewGroup = builder.activity.findViewById<ViewGroup>(android.R.id.content)!!
    private var overlay: FrameLayout? = null
    /**
     * -1 means no page is shown. showPage sets it, and remove resets it.
     */
    var current = -1
        private set

    /** Replaces the overlay with page [index]; an index past the last page closes the guide. */
    fun showPage(index: Int) {
        // Removing first means an index past the end shows nothing. That is how a tap on the last
        // page closes the guide, though current keeps the last index.
        removeOverlay()
        if (index !in builder.pages.indices) return
        current = index
        val page = builder.pages[index]
        val layer = Overlay(builder.activity, page)
        // With three pages, a tap on page 2 calls showPage(3), which only removes the overlay.
        // With autoDismiss off, taps do nothing, and the page changes only through the controller
        // passed to the callbacks.
        layer.setOnClickListener { if (builder.autoDismiss) showPage(current + 1) }
        content.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay = layer
        val inflater = LayoutInflater.from(builder.activity)
        if (page.layoutRes != 0) {
            val tips = inflater.inflate(page.layoutRes, layer, false)
            layer.addView(tips)
            page.onLayoutInflated?.invoke(tips, this)
        }
        // Posted so that it runs after layout, because addRelativeGuide reads the layer's size and
        // the window positions, which are still zero before the first layout pass.
        layer.post { page.highLights.forEach { addRelativeGuide(layer, it, inflater) } }
    }

    private fun addRelativeGuide(layer: FrameLayout, light: HighLight, inflater: LayoutInflater) {
        val guide = light.relativeGuide ?: return
        val view = inflater.inflate(guide.layout, layer, false)
        val rect = light.rectIn(layer)
        val margin = guide.MarginInfo()
        when (guide.gravity) {
            // The tips are anchored to the layer's right edge. With a width of 1080, rect.left 300
            // and padding 20, rightMargin is 800, so the tips end at x = 280, 20 px left of the
            // highlight.
            Gravity.LEFT -> { margin.rightMargin = (layer.width - rect.left + guide.padding).toInt(); margin.topMargin = rect.top.toInt(); margin.gravity = Gravity.END }
            // Anchored to the bottom edge in the same way: bottomMargin is the distance from the
            // highlight's top to the layer's bottom, plus padding.
            Gravity.TOP -> { margin.bottomMargin = (layer.height - rect.top + guide.padding).toInt(); margin.leftMargin = rect.left.toInt(); margin.gravity = Gravity.BOTTOM }
            Gravity.RIGHT -> { margin.leftMargin = (rect.right + guide.padding).toInt(); margin.topMargin = rect.top.toInt() }
            else -> { margin.topMargin = (rect.bottom + guide.padding).toInt(); margin.leftMargin = rect.left.toInt() }
        }
        // Subclasses may change the computed margins and gravity here, before the layout params
        // are built from them.
        guide.offsetMargin(margin, layer, view)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin.gravity)
        params.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin, margin.bottomMargin)
        layer.addView(view, params)
        guide.onLayoutInflated(view, this)
    }

    /** Closes the guide. */
    fun remove() {
        removeOverlay()
        current = -1
    }

    private fun removeOverlay() {
        overlay?.let { content.removeView(it) }
        overlay = null
    }

    /** The dimmed background with the highlighted views cut out. */
    @SuppressLint("ViewConstructor")
    private class Overlay(context: Context, private val page: GuidePage) : FrameLayout(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        override fun dispatchDraw(canvas: Canvas) {
            // Draws into an offscreen layer, so CLEAR erases holes only in this layer's dim fill;
            // restoreToCount then composites the holed layer over the screen.
            val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(page.backgroundColor)
            for (light in page.highLights) {
                val r: RectF = light.rectIn(this)
                when (light.shape) {
                    // The radius is half the longer side: a 100×60 rect gives radius 50, so the
                    // circle reaches past its short sides.
                    HighLight.Shape.CIRCLE -> canvas.drawCircle(r.centerX(), r.centerY(), maxOf(r.width(), r.height()) / 2, clear)
                    HighLight.Shape.OVAL -> canvas.drawOval(r, clear)
                    HighLight.Shape.RECTANGLE -> canvas.drawRect(r, clear)
                    HighLight.Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(r, light.round.toFloat(), light.round.toFloat(), clear)
                }
            }
            canvas.restoreToCount(save)
            // Children are drawn after the restore, so the tips are neither dimmed nor cut.
            super.dispatchDraw(canvas)
        }
    }
}
