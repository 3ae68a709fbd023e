package com.ellerix.common.data.bean

import e.a.a.l.b

data class HabitLib(@b(name = "list") val libs: List<HabitLibItem>,
                    @b(name = "iconList") val iconList: List<HabitIconBean>)
