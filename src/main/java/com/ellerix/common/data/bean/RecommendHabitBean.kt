/*
 * Pairs a mutable list of CustomHabitBean with a mutable list of HabitIconBean.
 */
package com.ellerix.common.data.bean

data class RecommendHabitBean(
    val list: MutableList<CustomHabitBean>,
    val iconList: MutableList<HabitIconBean>
)
