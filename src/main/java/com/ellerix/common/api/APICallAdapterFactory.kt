/*
 * Retrofit call-adapter factory that claims only service methods returning Call<Api<X>> and hands
 * them to ApiCallAdapter. Any other return type gets null, so Retrofit asks the next registered
 * factory.
 */
package com.ellerix.common.api

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class APICallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call::class.java == getRawType(returnType)) {
            if (returnType is ParameterizedType) {
                val callInnerType = getParameterUpperBound(0, returnType)
                // The inner type must itself be parameterized, so a raw Api with no type argument
                // is declined.
                if (Api::class.java == getRawType(callInnerType)) {
                    if (callInnerType is ParameterizedType) {
                        return ApiCallAdapter(
                            callInnerType
                        )
                    }
                }
            }
        }
        return null
    }
}
