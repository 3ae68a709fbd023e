/*
 * Immutable pair of an Int get_days and a String pic_url.
 */
package com.ellerix.common.data.bean

data class UserWelfareData(
    val get_days: Int,
    val pic_url: String
)
