/*
 * Describes one named habit library group, whose optional habits come from the JSON key list.
 */
package com.ellerix.common.data.bean

import com.alibaba.fastjson.annotation.JSONField

data class HabitLibItem(val id: String,
                        val name: String,
                        @JSONField(name = "list") val habits: List<CustomHabitBean>?)
