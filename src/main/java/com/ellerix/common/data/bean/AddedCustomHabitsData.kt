/*
 * Wraps a list of CustomHabitBean2 entries into one value.
 */
package com.ellerix.common.data.bean

data class AddedCustomHabitsData(
    val list: List<CustomHabitBean2>
)
