/*
 * Holds the display form of a custom habit, which CustomHabitBean2 and CustomHabitBean convert to
 * each other. It carries a precomputed week label and a selection flag. isOpen mirrors the Int
 * is_open.
 */
package com.ellerix.common.data.bean

data class CustomHabitBean2(

    val id: String,

    var title: String,

    var icon: String,

    var is_open: Int,

    var reward_integral: Int,

    var week:String,

    var execution_time: String,

    var need_to_clock_in: Int,

    var weekName: String,

    ) {

    // 是否添加状态
    var isSelected: Boolean = false

    // 是否打开提醒
    var isOpen: Boolean = is_open == 1
        set(value) {
            field = value
            // The Int follows the flag, so a write through isOpen, including in copy(src), updates
            // both.
            is_open = if (field) 1 else 0
        }

    /**
     * icon goes back to url and is_open becomes isEnabled. weekName is dropped because the other
     * bean works it out from week.
     */
    fun convertToCustomHabit(): CustomHabitBean {
        return CustomHabitBean(
            id,
            title,
            execution_time,
            week,
            icon,
            reward_integral,
            need_to_clock_in,
            is_open == 1
        )
    }

    /**
     * Keeps this id, and the assignment through isOpen also updates is_open.
     */
    fun copy(src: CustomHabitBean2) {
        title = src.title
        icon = src.icon
        reward_integral = src.reward_integral
        week = src.week
        need_to_clock_in = src.need_to_clock_in
        isOpen = src.isOpen
        isSelected = src.isSelected
        execution_time = src.execution_time
        weekName = src.weekName
    }

    /**
     * is_open, isSelected and weekName are not compared, and id is compared only when ignoreId is
     * false.
     */
    fun equal(bean: CustomHabitBean2, ignoreId: Boolean = true): Boolean {
        return bean.title == title
                && bean.execution_time == execution_time
                && bean.week == week
                && bean.reward_integral == reward_integral
                && bean.icon == icon
                && bean.need_to_clock_in == need_to_clock_in
                && (ignoreId || bean.id == id)
    }


}
