/*
 * Declares suspend endpoints that return Api directly. Retrofit treats each one as Call<Api<X>>,
 * so APICallAdapterFactory wraps them in ApiCall, and failures arrive as code -1 instead of as
 * exceptions.
 */
package com.ellerix.common.api

import com.ellerix.common.data.bean.CaptureScreenBeanList
import com.ellerix.common.data.bean.DeviceDetail
import com.ellerix.common.data.bean.parent.AutoCaptureRuleBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceKotlinApi {

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path in the base
     * URL.
     */
    @POST("/parents/autoScreenshot/getRuleInfo")
    @FormUrlEncoded
    suspend fun getAutoScreenRule(
        @Field("device_id") deviceId: Long
    ): Api<AutoCaptureRuleBean>

    @FormUrlEncoded
    @POST("device/find_device")
    suspend fun getDevice(
        @Field("device_code") deviceCode: String?
    ): Api<DeviceDetail>


    @FormUrlEncoded
    @POST("parents/screen_shot/list")
    suspend fun loadScreenShotList2(
        @Field("device_code") deviceCode: String?,
        @Field("page") page: Int,
        @Field("page_size") size: Int
    ): Api<CaptureScreenBeanList>

    /**
     * The leading slash applies here too, and ids is sent as one string.
     */
    @POST("/parents/screen_shot/del")
    @FormUrlEncoded
    suspend fun deleteScreenshot(
        @Field("device_code") deviceCode: String?,
        @Field("id") ids: String?
    ): Api<String>
}
