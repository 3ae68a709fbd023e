package com.ellerix.parent.chatai.bean

/**
 * 热点问题列表
 */
data class QuestionBean(val list: MutableList<String>?)
