package com.ellerix.common.data.bean

import e.a.a.l.b

data class HabitLibItem(val id: String,
                        val name: String,
                        @b(name = "list") val habits: List<CustomHabitBean>?)
