/*
 * Holds an ask id with its question text; "-1" marks a failed ask.
 */
package com.ellerix.parent.chatai.bean

data class ReplyBean(
    val ask_id: String?,
    val question: String = "",
)
