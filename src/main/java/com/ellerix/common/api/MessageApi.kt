/*
 * Declares the Retrofit endpoints for the parent's messages: a paged list by type, red-dot status,
 * and marking messages as seen. Paths have no leading slash, so they resolve under the base URL's
 * path. The observable calls return LiveData, while syncMessageSee returns a Call.
 */
package com.ellerix.common.api

import androidx.lifecycle.LiveData

import com.ellerix.common.data.bean.parent.MessageRedDot
import com.ellerix.common.data.bean.parent.NewsBean
import com.ellerix.common.data.bean.parent.PageBean

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageApi {
    @POST("parents/message/get_list")
    @FormUrlEncoded
    fun messageList(
        @Field("type") type: Int,
        @Field("page") page: Int,
        @Field("page_size") size: Int
    ): LiveData<ApiResponse<PageBean<NewsBean>>>

    @POST("parents/message/red_dot")
    fun redRedDot(): LiveData<ApiResponse<MessageRedDot>>

    @POST("parents/message/see")
    @FormUrlEncoded
    fun seeMessage(
        @Field("type") type: Int,
        @Field("ids") ids: String,
    ): LiveData<ApiResponse<String>>

    /**
     * Uses the same path as seeMessage, with type defaulting to 1. Because it returns a Call,
     * nothing is sent until the caller runs execute() or enqueue().
     */
    @POST("parents/message/see")
    @FormUrlEncoded
    fun syncMessageSee(
        @Field("ids") ids: String,
        @Field("type") type:Int = 1,
    ): Call<ApiResponse<String>>

}
