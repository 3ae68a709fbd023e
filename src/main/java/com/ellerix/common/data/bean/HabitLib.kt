/*
 * Maps the JSON keys list and iconList onto habit library groups and icons.
 */
package com.ellerix.common.data.bean

import com.alibaba.fastjson.annotation.JSONField

data class HabitLib(@JSONField(name = "list") val libs: List<HabitLibItem>,
                    @JSONField(name = "iconList") val iconList: List<HabitIconBean>)
