/*
 * Wraps a CustomHabitBean with a specific date and a mutable state code.
 */
package com.ellerix.common.data.bean

/**
 * 对{@see CustomHabitBean}的各种状态描述及包装
 */
data class CustomHabitTaskBean (
    var state: Int,

    val specificDate: Long,

    val habit: CustomHabitBean
){

    /**
     * State codes run from 0 to 4; 4 is the final, completed state.
     */
    companion object {

        const val STATE_BEFORE_START = 0 //未开始

        const val STATE_GOING = 1  // 进行中

        const val STATE_TO_CONFIRMED = 2 //等待确认的

        const val STATE_RES_UNCOMPLETED = 3 //待结算，家长确认为未完成

        const val STATE_RES_COMPLETED = 4 //已完成，最终状态，终点
    }
}
