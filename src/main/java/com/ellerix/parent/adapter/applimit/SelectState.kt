/*
 * Selection levels that AppLimitAdapter reports: none, some or every item.
 */
package com.ellerix.parent.adapter.applimit

enum class SelectState {
    STATE_NO_SELECT,        //未选中任何应用
    STATE_PART_SELECT,      //选中部分应用
    STATE_ALL_SELECT,       //全部选中
}
