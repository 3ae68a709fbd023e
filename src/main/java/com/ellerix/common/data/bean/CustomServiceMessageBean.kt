package com.ellerix.common.data.bean

/**
 * 客服消息
 */
data class CustomServiceMessageBean(

    val msgList: List<Msg>,

    val unreadTotalNum: Int
)
