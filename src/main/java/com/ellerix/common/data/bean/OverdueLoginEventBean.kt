/*
 * Immutable carrier of an Int code, a String msg and a ban flag.
 */
package com.ellerix.common.data.bean

data class OverdueLoginEventBean(
    val code: Int,
    val msg: String,
    val isBan: Boolean
)
