/*
 * Groups the holiday and school lists carried as a GuardBean payload.
 */
package com.ellerix.parent.bean

data class Data(
    val holiday: List<Holiday>,
    val school: List<School>
)
