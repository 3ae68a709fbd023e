/*
 * A mutable holder for a view's texts, icons, colors and sizes. It defaults to black 13f text on a
 * white background with zero corner radius.
 */
package com.ellerix.common.views

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

data class ViewSettings(
    var titleText: CharSequence = "",
    var contentText: CharSequence = "",
    var smallIcon: Drawable? = null,
    var bigIcon: Drawable? = null,

    @ColorInt var titleTextColor: Int = Color.BLACK,
    @ColorInt var contentTextColor: Int = Color.BLACK,

    var titleTextSize: Float = 13f,
    var contentTextSize: Float = 13f,

    @ColorInt var backgroundColor: Int = Color.WHITE,
    var backgroundCornerRadius: Float = 0f
)
