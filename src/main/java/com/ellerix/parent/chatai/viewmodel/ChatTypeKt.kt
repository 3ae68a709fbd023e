/*
 * Maps a server chat type code back to ChatType, the reverse of toInt; unknown codes such as 0 or
 * 5 fall back to CONVERSATION.
 */
@file:JvmName("ChatTypeKt")

package com.ellerix.parent.chatai.viewmodel

fun intToType(type: Int): ChatType {
    return when (type) {
        1 -> ChatType.CONVERSATION
        2 -> ChatType.KNOWLEDGE_EXPLORATION
        3 -> ChatType.STURDY_CONSULTER
        4 -> ChatType.KNOWLEDGE_CONSOLIDATION
        else -> ChatType.CONVERSATION

    }
}
