/*
 * Pairs a list of ChatAiBean messages with a total count.
 */
package com.ellerix.parent.chatai.bean

data class ChatAiListBean(
    val list: MutableList<ChatAiBean>,
    val total: Int
)
