/*
 * Chat modes with their server codes and display names. The codes do not follow declaration order,
 * so ordinal cannot replace toInt; intToType maps them back.
 */
package com.ellerix.parent.chatai.viewmodel

import android.content.Context
import com.ellerix.parent.R

enum class ChatType {
    CONVERSATION, STURDY_CONSULTER, KNOWLEDGE_CONSOLIDATION, KNOWLEDGE_EXPLORATION;


    fun toInt(): Int {
        return when (this) {
            CONVERSATION -> 1
            STURDY_CONSULTER -> 3
            KNOWLEDGE_CONSOLIDATION -> 4
            KNOWLEDGE_EXPLORATION -> 2
        }
    }

    /**
     * An overload taking a Context that returns the localized name; it does not replace
     * Any.toString.
     */
    fun toString(context: Context): String {
        return when (this) {
            CONVERSATION -> context.getString(R.string.conservation)
            STURDY_CONSULTER -> context.getString(R.string.study_consulter)
            KNOWLEDGE_CONSOLIDATION -> context.getString(R.string.knowledge_consolidation)
            KNOWLEDGE_EXPLORATION -> context.getString(R.string.knowledge_exploration)
        }
    }

}
