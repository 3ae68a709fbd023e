/*
 * Open base class for list items; fastjson leaves both constructor properties out when
 * serializing, and subclasses inherit them.
 */
package com.ellerix.common.data.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 多布局类型，isSelected 记录选中状态
 */

open class TypeItem(@JSONField(serialize = false) val type: Int, @JSONField(serialize = false) var isSelected: Boolean = false) {

    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
