/*
 * Holds one chat message with its text, time and display flags. isReceived is declared in the
 * class body, so equals, copy and toString ignore it.
 */
package com.ellerix.parent.chatai.bean

import com.ellerix.common.utils.TimeUtils
import java.util.Date

/**
 * By default create_datetime is create_time formatted as yyyy-MM-dd HH:mm.
 */
data class ChatBean(
    var id: Int = 0,
    var content: String = "",
    var is_ai_reply: Int = 0,
    var create_time: Long = System.currentTimeMillis(),
    var create_datetime: String = TimeUtils.date2Str(
        Date(create_time),
        "yyyy-MM-dd HH:mm"
    ),
    val isShow: Boolean = false,
    var loadSuc: Boolean = false,
    var sendSuc: Boolean = true,
    var isTip: Boolean = false,
    var canCopy: Boolean = true,
    var canPlay: Int = 0

) {
    /** Whether the server's answer came back (AIChatViewModel.send sets it). */
    var isReceived: Boolean = false
}
