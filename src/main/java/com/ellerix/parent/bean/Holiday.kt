/*
 * Holds one holiday entry with its application types, availability flag and duration, and start
 * and end times each split into two strings.
 */
package com.ellerix.parent.bean

data class Holiday(
    val application_type: MutableList<ApplicationType>,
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
