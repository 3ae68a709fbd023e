/*
 * Describes one application type with its id, name and available duration.
 */
package com.ellerix.parent.bean

data class ApplicationType(
    val available_duration: Int,
    val id: Int,
    val name: String
)
