/*
 * Declares two form-encoded Retrofit POSTs that return Call objects, so each request is sent only
 * when the caller executes or enqueues it.
 */
package com.ellerix.common.api

import com.ellerix.common.data.bean.parent.ChildUpgradeBean

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ParentApi {

    /**
     * 跳转子端导航
     */
    @FormUrlEncoded
    @POST("parents/jump_control")
    fun jumpControl(
        @Field("app_type") type: Int,
        @Field("app_page_id") pageId: Int,
        @Field("device_id") deviceId: Long?,
        @Field("send_time") sendTime: String?,
    ):Call<ApiResponse<String>>

    /**
     * 催孩子升级保护 App
     */
    @FormUrlEncoded
    @POST("/parents/public/remindChildUpgrade")
    fun remindChildUpgrade(
        @Field("device_id") deviceId: Long,
    ):Call<ApiResponse<ChildUpgradeBean>>
}
