package com.ellerix.parent.chatai.bean

/**
 * Ai聊天内容
 */
data class ChatAiBean(
    val content: String,
    val is_ai_reply: Int,
    val create_time: Long,
    val create_datetime: String
)
