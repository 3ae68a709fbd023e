/*
 * Pager title view that reports its content box, which the indicator reads to place itself, as
 * centred in the view. The box is one font line high and exactly as wide as a single reference
 * glyph, whatever the title text.
 */
package com.ellerix.parent.encourage.activity

import android.content.Context
import android.graphics.Rect
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

internal class MinePagerTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun getContentBottom(): Int {
        val bounds = paint.fontMetrics
        val fontHeight = bounds.bottom - bounds.top
        // Half the view height plus half the font height; for example, height 100 and font height
        // 40 give 70, and getContentTop gives 30.
        return (height / 2 + fontHeight / 2).toInt()
    }

    override fun getContentLeft(): Int {
        val bounds = Rect()
        paint.getTextBounds("总", 0, 1, bounds)
        val contentWidth = bounds.width()
        // left is the view's offset in its parent, so the box is returned in parent coordinates,
        // centred on the view.
        return (left + width / 2 - contentWidth / 2)
    }

    override fun getContentRight(): Int {
        val bounds = Rect()
        paint.getTextBounds("总", 0, 1, bounds)
        val contentWidth = bounds.width()
        return (left + width / 2 + contentWidth / 2)
    }

    override fun getContentTop(): Int {
        val bounds = paint.fontMetrics
        val fontHeight = bounds.bottom - bounds.top
        return (height / 2 - fontHeight / 2).toInt()
    }
}
