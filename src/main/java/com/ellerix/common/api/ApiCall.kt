/*
 * Wraps a Retrofit call so that every outcome, including exceptions and network failures, reaches
 * the caller as a successful Response carrying an Api body. Failures become code -1 through toApi.
 * Asynchronous replies also pass their code through dealErrorCode before the callback runs.
 */
package com.ellerix.common.api

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ApiCall(val proxy: Call<Api<*>>) : Call<Api<*>> {
    override fun clone(): Call<Api<*>> {
        return ApiCall(
            proxy.clone()
        )
    }

    override fun execute(): Response<Api<*>> {
        return try {
            // Only the body is kept, so the HTTP status and headers of the real response are
            // dropped. No error-code handling runs on this path.
            val body = proxy.execute().body()
            Response.success(body)

        } catch (e: Exception) {
            Response.success(e.toApi())
        }
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }

    override fun cancel() {
        proxy.cancel()

    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }

    override fun request(): Request {
        return proxy.request()
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    override fun enqueue(callback: Callback<Api<*>>) {
        proxy.enqueue(object : Callback<Api<*>> {
            override fun onResponse(call: Call<Api<*>>, response: Response<Api<*>>) {
                try {
                    val body = response.body()
                    // A missing body counts as 200, so nothing is dispatched. If dealErrorCode
                    // throws, the catch below replaces the body with an error Api.
                    dealErrorCode(body?.code ?: 200, body?.msg)
                    callback.onResponse(this@ApiCall, Response.success(response.body()))
                } catch (e: Exception) {
                    callback.onResponse(this@ApiCall, Response.success(e.toApi()))
                }
            }

            override fun onFailure(call: Call<Api<*>>, t: Throwable) {
                callback.onResponse(this@ApiCall, Response.success(t.toApi()))
            }
        })
    }

}
