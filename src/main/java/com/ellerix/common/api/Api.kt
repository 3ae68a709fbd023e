/*
 * Wraps each server reply as a code, payload, message and time, where code 200 alone means
 * success. It offers chainable callbacks for both outcomes.
 */
package com.ellerix.common.api

import com.ellerix.common.utils.TimeUtils

/**
 * 统一请求返回结果封装类
 */
class Api<out T>(val code: Int, val data: T?, val msg: String?, val time: Long) {

    companion object {

        fun <T> buildErrorApi(code: Int = -1, msg: String? = "网络异常", time: Long = TimeUtils.getTimeNow()): Api<T> {
            return Api(code, null, msg, time)
        }

        fun <T> buildSuccessApi(data: T): Api<T> {
            return Api(200, data, null, TimeUtils.getTimeNow())
        }

        /**
         * Re-types a failed result for another payload type, keeping its code, message and time
         * but dropping the data.
         */
        fun <T> buildErrorApi(api: Api<*>): Api<T> {
            return Api(api.code, null, api.msg, api.time)
        }
    }

    fun getDataOrNull(): T? {
        if (code == 200) {
            return data
        }
        return null
    }

    fun isSuccess() = code == 200

    fun isError() = !isSuccess()

    fun onSuccess(block: Api<T>.(T?) -> Unit): Api<T> {
        if (isSuccess()) {
            block(this, data)
        }
        return this
    }

    /**
     * A null msg is replaced by the same default text that buildErrorApi uses.
     */
    fun onError(error: Api<T>.(String) -> Unit): Api<T> {
        if (code != 200) {
            error(this, msg ?: "网络异常")
        }
        return this
    }
}
