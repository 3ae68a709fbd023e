/*
 * Maps the snake_case JSON keys device_id, create_time, update_time and is_del onto camelCase
 * properties through fastjson name mappings.
 */
package com.ellerix.common.data.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * integral is the only var, so it alone can change after parsing.
 */
data class ApplyExchangeBean(
    val id: String,

    @JSONField(
        name = "device_id"
    )
    val deviceId: Long,

    val title: String,

    var integral: Int,

    val status: Int,

    @JSONField(
        name = "create_time"
    )
    val createTime: Long,

    @JSONField(
        name = "update_time"
    )
    val updateTime: Long,

    @JSONField(
        name = "is_del"
    )
    val isDel: Boolean

)
