/*
 * A header row item with a size and a name, using item type 1.
 */
package com.ellerix.parent.adapter.applimit

import com.ellerix.common.data.bean.AppLimitsGroup

class GroupHeaderItem(var size: Int, var name: String) :
    AppLimitsGroup.TypedItem() {
    init {
        itemType = 1
    }
}
