/*
 * Describes a group title by its name, the index of its first child and its child count.
 */
package com.ellerix.common.data.bean

data class HabitLibTitleItem(val name: String, val firstChildIndex: Int, val childCount: Int)
