/*
 * Helpers shared by ApiCall that convert failures into Api values and dispatch server error codes.
 */
@file:JvmName("ApiKt")

package com.ellerix.common.api

import com.ellerix.common.utils.TimeUtils

internal fun Throwable.toApi() =
    Api<Any>(-1, null, "网络异常", TimeUtils.getTimeNow() / 1000)


/**
 * Only codes 10002 and 10001 trigger RetrofitManager; any other code is ignored.
 */
internal fun dealErrorCode(code: Int, msg: String?) {
    when (code) {
        10002 -> {
            RetrofitManager.actionParentBanAccount(code, msg)
        }
        10001 -> {
            RetrofitManager.overdueLogin(code, msg)
        }
        else -> {
        }
    }
}
