/*
 * Tells Retrofit to decode the body as the given Api type and wraps each call in ApiCall.
 */
package com.ellerix.common.api

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class ApiCallAdapter(val apiType: Type) :
    CallAdapter<Api<*>, Call<Api<*>>> {

    override fun responseType(): Type {
        return apiType
    }

    override fun adapt(call: Call<Api<*>>): Call<Api<*>> {
        return ApiCall(call)
    }
}
