package com.ellerix.common.data.bean

import e.a.a.l.b

/**
 * Passes 1 to TypeItem where AppLimitGroup passes 0; the mutable parentIndex still counts in
 * equals and hashCode.
 */
data class AppItemBean(
    val id: Int,
    val app_name: String,
    val package_name: String,
    val m_icon: String,
    @b(serialize = false)
    var parentIndex: Int = 0
) : TypeItem(
    1
)
