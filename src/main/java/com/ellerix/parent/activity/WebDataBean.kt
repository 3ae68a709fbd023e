/*
 * Immutable holder for a title, link, image URL and description, with an optional bitmap and a
 * type that defaults to TYPE_LINK.
 */
package com.ellerix.parent.activity

import android.graphics.Bitmap

data class WebDataBean(
    val title: String,
    val link: String,
    val imgUrl: String,
    val description: String,
    val shareBitmap: Bitmap? = null,
    val shareType: Int = TYPE_LINK
) {

    companion object {
        const val TYPE_LINK = 0
        const val TYPE_IMAGE = 1
    }

}
