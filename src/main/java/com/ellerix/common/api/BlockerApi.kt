/*
 * Declares form-encoded POST endpoints for app blocking: listing apps and blockers, managing
 * blocker categories and their status, and adding, editing, deleting and toggling blocking time
 * slots. Every method is synchronous and returns LiveData or ForeverLiveData wrapping ApiResponse.
 * APICallAdapterFactory only claims Call return types, so it declines all of them. Most calls
 * carry device_id as a String.
 */
package com.ellerix.common.api

import androidx.lifecycle.LiveData
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.AppBlockerBean
import com.ellerix.common.data.bean.InstallAppBlockerBean
import com.ellerix.common.data.bean.ReadCategoryAppBean
import com.ellerix.common.data.bean.parent.AppTimeBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BlockerApi {

    @FormUrlEncoded
    @POST("blocker/list_app")
    fun loadAppList(
        @Field("device_id") deviceId: String,
        @Field("category_id") categoryId: String
    ): LiveData<ApiResponse<List<InstallAppBlockerBean>>>

    /**
     * Returns ForeverLiveData instead of plain LiveData. The category id is an Int here, while the
     * other methods send ids as Strings.
     */
    @FormUrlEncoded
    @POST("blocker/get_blocker_category")
    fun loadBlockerCategoryDetail(
        @Field("device_id") deviceId: String,
        @Field("id") id: Int
    ): BaseViewModel.ForeverLiveData<ApiResponse<ReadCategoryAppBean>>

    /**
     * setCategoryStatus and setBlockerStatus post the same shape, but they name the status field
     * category_status and status respectively.
     */
    @FormUrlEncoded
    @POST("blocker/set_category_status")
    fun setCategoryStatus(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
        @Field("category_status") status: Int
    ): LiveData<ApiResponse<String>>


    @FormUrlEncoded
    @POST("blocker/set_blocker_status")
    fun setBlockerStatus(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
        @Field("status") status: Int
    ): LiveData<ApiResponse<String>>


    @FormUrlEncoded
    @POST("blocker/delete_blocker_category")
    fun removeBlockerCategory(
        @Field("device_id") deviceId: String,
        @Field("id") categoryId: String
    ): LiveData<ApiResponse<String>>

    /**
     * device_id is a Long here, unlike the String used by every other method in this interface. No
     * schedule fields are sent.
     */
    @FormUrlEncoded
    @POST("blocker/update_blocker_category")
    fun updateBlockerCategory(
        @Field("device_id") deviceId: Long,
        @Field("id") categoryId: String,
        @Field("category_name") categoryName: String,
        @Field("app_list") appListId: String
    ): LiveData<ApiResponse<String>>

    /**
     * Creates a category together with its schedule. app_list, start_time, end_time, duration and
     * weeks are passed through unchanged as strings.
     */
    @FormUrlEncoded
    @POST("blocker/add_blocker_category")
    fun addBlockerCategory(
        @Field("device_id") deviceId: String,
        @Field("category_name") categoryName: String,
        @Field("app_list") appListId: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String,
        @Field("duration") duration: String,
        @Field("weeks") weeks: String
    ): LiveData<ApiResponse<String>>

    /**
     * addBlockTime and updateBlockTime send the same fields. They differ only in whether id names
     * the app or the existing time slot.
     */
    @FormUrlEncoded
    @POST("blocker/add_blocker_time")
    fun addBlockTime(
        @Field("id") appId: String,
        @Field("weeks") weeks: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String,
        @Field("duration") duration: String,
        @Field("type") type: Int,
        @Field("device_id") deviceId: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("blocker/update_blocker_time")
    fun updateBlockTime(
        @Field("id") timeId: String,
        @Field("weeks") weeks: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String,
        @Field("duration") duration: String,
        @Field("type") type: Int,
        @Field("device_id") deviceId: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("blocker/delete_blocker_time")
    fun deleteBlockTime(
        @Field("id") timeId: String,
        @Field("device_id") deviceId: String
    ): LiveData<ApiResponse<String>>


    @FormUrlEncoded
    @POST("blocker/set_blocker_time_status")
    fun setBlockTimeStatus(
        @Field("id") appId: String,
        @Field("status") status: Int,
        @Field("device_id") deviceId: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("blocker/list_app_blocker")
    fun appBlocker(
        @Field("device_id") deviceId: String
    ): LiveData<ApiResponse<AppBlockerBean>>

    /**
     * Lists the time slots for one app, keyed by the same id that addBlockTime sends.
     */
    @FormUrlEncoded
    @POST("blocker/list_blocker_time")
    fun loadTimeList(
        @Field("id") appId: String,
        @Field("device_id") deviceId: String
    ): LiveData<ApiResponse<List<AppTimeBean>>>

}
