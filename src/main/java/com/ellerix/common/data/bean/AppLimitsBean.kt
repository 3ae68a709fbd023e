/*
 * Holds three nullable LimitAppBean lists and an is_can_add integer.
 */
package com.ellerix.common.data.bean

data class AppLimitsBean(
    val alwaysUnavailableData: List<LimitAppBean>?,
    val partTimeAvailableData: List<LimitAppBean>?,
    val partTimeUnavailableData: List<LimitAppBean>?,
    val is_can_add: Int
) {
    /**
     * The constants number the three categories 1 to 3, in the order the lists are declared.
     */
    companion object {
        const val TYPE_ALWAYS_UNAVAILABLE = 1
        const val TYPE_PART_TIME_AVAILABLE = 2
        const val TYPE_PART_TIME_UNAVAILABLE = 3
    }
}
