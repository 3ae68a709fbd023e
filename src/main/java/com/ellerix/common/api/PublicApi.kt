/*
 * Retrofit interface for form-encoded POST calls to the parents/public endpoints. The three banner
 * methods share one path and differ only in their default code and limit fields. The banner calls
 * return BaseViewModel.ForeverLiveData, while the protocol-version and customer-service calls
 * return plain LiveData. Every result is wrapped in ApiResponse.
 */
package com.ellerix.common.api

import androidx.lifecycle.LiveData
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.BannerBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PublicApi {
    @POST("parents/public/banner")
    @FormUrlEncoded
    fun loadBannerHomePage(@Field("code") code: String = "parent_index", @Field("limit") limit: Int = 6): BaseViewModel.ForeverLiveData<ApiResponse<MutableList<BannerBean>>>

    @POST("parents/public/banner")
    @FormUrlEncoded
    fun loadBannerMyPage(@Field("code") code: String = "my", @Field("limit") limit: Int = 6): BaseViewModel.ForeverLiveData<ApiResponse<MutableList<BannerBean>>>

    /**
     * This is the same banner endpoint with code "login" and limit 1, but the body is typed as a
     * raw String instead of a list of BannerBean, so the caller parses it.
     */
    @POST("parents/public/banner")
    @FormUrlEncoded
    fun loadBannerLoginPage(@Field("code") code: String = "login", @Field("limit") limit: Int = 1): BaseViewModel.ForeverLiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/public/get_config_info_val")
    fun loadProtocolVersion(
        @Field("key") key: String = "privacy_protocol_control",
        @Field("platform") platform: String = "android"
    ): LiveData<ApiResponse<String>>

    /**
     * The caller supplies the timestamp, and the server's answer comes back as a plain String.
     */
    @FormUrlEncoded
    @POST("parents/public/customer_service_times")
    fun checkCustomWorking(@Field("timestamp") timestamp: Long): LiveData<ApiResponse<String>>
}
