/*
 * Describes one app restriction; isSelected defaults to false and fastjson leaves it out when
 * serializing.
 */
package com.ellerix.common.data.bean

import com.alibaba.fastjson.annotation.JSONField

data class LimitAppBean (
    val app_restriction_id:Int,
    val applicationData:List<ApplicationData>?,
    val ruleInfo:RuleInfo?,
    @JSONField(serialize = false) var isSelected:Boolean = false
)
