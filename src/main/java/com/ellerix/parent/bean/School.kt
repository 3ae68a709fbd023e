/*
 * Plain data record of a school's id, name, availability, duration and time range fields.
 */
package com.ellerix.parent.bean

data class School(
    val application_type: Any,
    val available_duration: Int,
    val id: Int,
    val is_available: Int,
    val modelid: Int,
    val name: String,
    val time_end_h: String,
    val time_end_i: String,
    val time_start_h: String,
    val time_start_i: String
)
