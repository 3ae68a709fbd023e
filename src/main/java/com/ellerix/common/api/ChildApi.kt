/*
 * Declares form-encoded POST endpoints, keyed by device_code, for reading a child device's
 * permissions and for locking, unlocking or querying its screen.
 */
package com.ellerix.common.api

import androidx.lifecycle.LiveData
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.LockScreenStateBean
import com.ellerix.common.data.bean.PermissionStatus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChildApi {
    @FormUrlEncoded
    @POST("parents/child/get_power")
    fun getChildPermission(
        @Field("device_code") deviceCode: String
    ): LiveData<ApiResponse<List<PermissionStatus>>>


    /**
     * The three screen-lock calls return ForeverLiveData, while getChildPermission returns plain
     * LiveData. The duration is sent as an Int.
     */
    @FormUrlEncoded
    @POST("parents/child/set_screen_lock")
    fun setScreenLock(
        @Field("device_code") deviceCode: String,
        @Field("duration") duration: Int
    ): BaseViewModel.ForeverLiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/child/un_screen_lock")
    fun setScreenUnLock(
        @Field("device_code") deviceCode: String
    ): BaseViewModel.ForeverLiveData<ApiResponse<String>>

    /**
     * Reads the current lock state into LockScreenStateBean through the same wrapper.
     */
    @FormUrlEncoded
    @POST("parents/child/get_screen_lock")
    fun getScreenLock(
        @Field("device_code") deviceCode: String
    ): BaseViewModel.ForeverLiveData<ApiResponse<LockScreenStateBean>>
}
