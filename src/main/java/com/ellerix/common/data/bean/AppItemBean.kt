/*
 * App entry for a typed list, passing type 1 to TypeItem; parentIndex is left out when fastjson
 * serializes it.
 */
package com.ellerix.common.data.bean

import com.alibaba.fastjson.annotation.JSONField

data class AppItemBean(
    val id: Int,
    val app_name: String,
    val package_name: String,
    val m_icon: String,
    @JSONField(serialize = false)
    var parentIndex: Int = 0
) : TypeItem(
    1
)
