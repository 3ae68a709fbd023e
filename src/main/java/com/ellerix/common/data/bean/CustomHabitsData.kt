/*
 * Pairs an optional list of custom habits with a list of habit icons.
 */
package com.ellerix.common.data.bean

data class CustomHabitsData(val list: List<CustomHabitBean2>?, val iconList: List<HabitIconBean>)
