/*
 * A list row holding a title flag, text, a time, and an optional CustomHabitBean2.
 */
package com.ellerix.common.data.bean

data class CustomHabitTitleItem (
    val isTitle: Boolean,
    val title: String?,
    val timeLong: Long,
    val habit: CustomHabitBean2? = null,
    val endTime: Long = 0L
)
