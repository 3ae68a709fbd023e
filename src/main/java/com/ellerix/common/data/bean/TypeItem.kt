package com.ellerix.common.data.bean

import e.a.a.l.b

/**
 * 多布局类型，isSelected 记录选中状态
 */

open class TypeItem(@b(serialize = false) val type: Int, @b(serialize = false) var isSelected: Boolean = false) {

    /**
     * Values for type: parent rows use 0 and child rows use 1.
     */
    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
