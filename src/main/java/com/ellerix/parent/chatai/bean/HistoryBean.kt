package com.ellerix.parent.chatai.bean

/**
 * AI聊天列表数据
 */
data class HistoryBean(val list: MutableList<ChatBean>)
