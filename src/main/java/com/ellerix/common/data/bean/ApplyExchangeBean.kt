package com.ellerix.common.data.bean

import e.a.a.l.b

/**
 * integral is the only mutable field, and it still counts in equals and hashCode.
 */
data class ApplyExchangeBean(
    val id: String,

    @b(
        name = "device_id"
    )
    val deviceId: Long,

    val title: String,

    var integral: Int,

    val status: Int,

    @b(
        name = "create_time"
    )
    val createTime: Long,

    @b(
        name = "update_time"
    )
    val updateTime: Long,

    @b(
        name = "is_del"
    )
    val isDel: Boolean

)
