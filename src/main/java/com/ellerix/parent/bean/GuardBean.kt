/*
 * Wraps a response code, a message and its Data payload.
 */
package com.ellerix.parent.bean

data class GuardBean(
    val code: Int,
    val data: Data,
    val msg: String
)
