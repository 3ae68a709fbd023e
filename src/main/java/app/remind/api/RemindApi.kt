/*
 * Declares Retrofit form-encoded POST calls for a device's reminder settings and reminder log
 * pages; each returns an unexecuted Call wrapping ApiResponse, which the caller must execute or
 * enqueue.
 */
package app.remind.api

import app.remind.model.RemindInfo
import app.remind.model.RemindLogList
import com.ellerix.common.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RemindApi {

    @FormUrlEncoded
    @POST("/parents/deviceRemind/getInfo")
    fun getInfo(@Field("device_id") deviceId: Long): Call<ApiResponse<RemindInfo>>

    @FormUrlEncoded
    @POST("/parents/deviceRemind/edit")
    fun editRemind(
        @Field("device_id") deviceId: Long,
        @Field("field_name") fieldName: String,
        @Field("field_value") value: Int
    ): Call<ApiResponse<String>>

    /**
     * pageSize falls back to 10 only for Kotlin callers that omit it; Java callers must pass it.
     */
    @FormUrlEncoded
    @POST("/parents/deviceRemind/getRemindLogList")
    fun getRemindLogList(
            @Field("device_id") device_id: Long,
            @Field("type") type: Int,
            @Field("page") page: Int,
            @Field("pageSize") pageSize: Int = 10
    ): Call<ApiResponse<RemindLogList>>
}
