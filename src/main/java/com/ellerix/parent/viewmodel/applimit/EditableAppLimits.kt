/*
 * Immutable pairing of a limit type with optional app ids and app beans.
 */
package com.ellerix.parent.viewmodel.applimit

import com.ellerix.common.data.bean.LimitAppBean

data class EditableAppLimits(
    val limitType: Int,

    val ids: List<Int>?,

    val apps: List<LimitAppBean>?
)
