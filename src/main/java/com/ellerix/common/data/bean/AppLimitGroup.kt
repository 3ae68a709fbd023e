/*
 * Header row for a list of apps, with type 0 and a nullable app list.
 */
package com.ellerix.common.data.bean

data class AppLimitGroup(
    val type_id: Int,
    val type_name: String,
    val list: List<AppItemBean>?
) : TypeItem(0)
