package com.ellerix.parent.views.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * The points icon inside a line of text, sized to the text and kept apart from its neighbours by
 * the text's letter spacing.
 */
class CreditIconSpan(context: Context, resourceId: Int, private val letterSpacing: Float) :
    ImageSpan(context, resourceId, ALIGN_BASELINE) {

    private var icon: Drawable? = null

    override fun getDrawable(): Drawable = icon ?: super.getDrawable().also { icon = it }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val size = paint.textSize.toInt()
        drawable.setBounds(0, 0, size, size)
        return size + (letterSpacing * paint.textSize * 2).toInt()
    }
}
