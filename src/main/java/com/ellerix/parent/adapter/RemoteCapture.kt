/*
 * Stores one remote capture entry or a date title row for a list. Its date and time strings are
 * formatted once from timeMillis when the object is built. isSelected is the only mutable field.
 */
package com.ellerix.parent.adapter

import com.ellerix.common.utils.TimeUtils

data class RemoteCapture(
    var isSelected: Boolean = false,
    val isTitle: Boolean,
    val timeMillis: Long,
    val url: String,
    val id: String,

    // cached fields
    val date: String = TimeUtils.getScreenshotDate(timeMillis),
    val time: String? = TimeUtils.long2Str(timeMillis, "HH:mm:ss")
) {
    companion object RemoteCaptureFactory {
        fun create(timeMillis: Long, url: String, id: String): RemoteCapture {
            return RemoteCapture(isTitle = false, timeMillis = timeMillis, url = url, id = id)
        }


        fun createTitle(timeMillis: Long): RemoteCapture {
            // Title rows carry only a time, with an empty url and id.
            return RemoteCapture(isTitle = true, timeMillis = timeMillis, url = "", id = "")
        }
    }
}
