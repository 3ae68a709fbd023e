package com.ellerix.common.data.bean

import e.a.a.l.b

/**
 * isSelected is mutable and marked serialize = false. Being a constructor property, it still takes
 * part in equals and hashCode.
 */
data class LimitAppBean (
    val app_restriction_id:Int,
    val applicationData:List<ApplicationData>?,
    val ruleInfo:RuleInfo?,
    @b(serialize = false) var isSelected:Boolean = false
)
