package com.ellerix.parent.chatai.bean

/**
 * AI回答内容
 */
data class AnswerBean(
    val reply_content: String?
)
