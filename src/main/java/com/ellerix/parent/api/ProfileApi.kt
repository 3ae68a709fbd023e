/*
 * Retrofit endpoints for the parent's own account: profile field edits, personal and region data,
 * profile or avatar upload, and push settings. The push-setting pair are suspend functions
 * returning Api, so they must be called from a coroutine; the rest return LiveData wrappers around
 * ApiResponse.
 */
package com.ellerix.parent.api

import androidx.lifecycle.LiveData
import com.ellerix.common.api.Api
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseViewModel
import com.ellerix.parent.data.bean.PushSettingBean
import com.ellerix.parent.mine.data.PersonalDataBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface ProfileApi {
    /**
     * Sends field and field_value as a form body, so each call changes one named profile
     * attribute.
     */
    @FormUrlEncoded
    @POST("/parents/user/update")
    fun updateUserField(
        @Field("field") field: String, @Field("field_value") value: String,
    ): BaseViewModel.ForeverLiveData<ApiResponse<String>>

    /**
     * With no leading slash, this path is resolved against the base URL's path, while the slashed
     * paths here resolve from the host root.
     */
    @POST("parents/user/personal_data")
    fun getPersonalData(): BaseViewModel.ForeverLiveData<ApiResponse<PersonalDataBean>>

    @POST("/parents/region/getData")
    fun getRegionData(): BaseViewModel.ForeverLiveData<ApiResponse<PersonalDataBean.RegionBean>>

    @POST("/parents/user/upload_profile")
    fun uploadProfile(@Body bodyJsonString: RequestBody, @Header("Content-Type") header: String): BaseViewModel.ForeverLiveData<ApiResponse<String>>

    /**
     * Same endpoint as uploadProfile: body is the hand-built multipart form and header its
     * Content-Type with the boundary; data is the new avatar's URL.
     */
    @POST("/parents/user/upload_profile")
    fun uploadAvatar(@Body body: RequestBody, @Header("Content-Type") header: String): LiveData<ApiResponse<String?>>

    @POST("/parents/user/getPushSetting")
    suspend fun getPushSetting(): Api<PushSettingBean.PushSettingItem>

    /**
     * Both values go as form fields: type picks the setting and is_open is an integer flag.
     */
    @POST("/parents/user/updatePushSetting")
    @FormUrlEncoded
    suspend fun updatePushSetting(@Field("type") type: Int, @Field("is_open") isOpen: Int): Api<String>
}
