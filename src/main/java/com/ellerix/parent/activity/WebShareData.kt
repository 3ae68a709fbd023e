package com.ellerix.parent.activity

import android.graphics.Bitmap

/**
 * What a web page hands over to share: a link card (title, link, picture URL, description), and
 * a poster bitmap, which is shared as an image when shareTypeCode is 1.
 */
class WebShareData(
    val titleText: String?,
    val linkUrl: String?,
    val imageUrl: String?,
    val descriptionText: String?,
    val bitmap: Bitmap? = null,
    val shareTypeCode: Int = 0
)
