/*
 * Rule type whose mutable duration can be copied independently and formatted by guardMillis2Str.
 */
package com.ellerix.parent.bean

/**
 * 规则类型
 */
data class RuleType(
    val id: Int,
    val name: String,
    var availableDuration: Long
) {

    fun duplicate(): RuleType {
        return RuleType(id, name, availableDuration)
    }

    val durationStr: String
        get() = guardMillis2Str(availableDuration)

}
