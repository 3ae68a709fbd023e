/*
 * Wraps a result code, a typed payload and a message in one value; the companion constants name
 * the code values, such as success (200), failure and usage limits.
 */
package com.ellerix.parent.chatai.viewmodel

data class ViewModelState<T>(
    val code: Int,
    val data: T,
    val msg: String
) {
    companion object {
        const val FAIL = 201 //未确定原因请求失败

        const val NET_ERROR = 400
        const val SUC = 200
        const val ILLEGAL = 10003  // 接口非法
        const val FAIL_INTERFACE = 20007  // 非法

        const val LIMIT = 20005  // 达到最大限制
        const val LIMIT_HOUR = 20004 //小时限制
        const val REPLY_NOW = 20006 //当前有一条没有回复的需要回复
    }
}
