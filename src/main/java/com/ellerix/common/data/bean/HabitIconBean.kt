/*
 * Pairs a numeric icon id with that icon's url string.
 */
package com.ellerix.common.data.bean

data class HabitIconBean(val id: Long, val url: String)
