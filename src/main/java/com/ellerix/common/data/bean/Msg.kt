/*
 * Immutable record of nine fields, all Strings except the Int unreadNum, compared by value.
 */
package com.ellerix.common.data.bean

data class Msg(
    val arg: String,
    val companyName: String,
    val headUrl: String,
    val msg: String,
    val sendState: String,
    val sender: String,
    val time: String,
    val unreadNum: Int,
    val workerName: String
)
