package com.ellerix.common.api

import androidx.lifecycle.LiveData
import com.ellerix.common.base.BaseViewModel.ForeverLiveData
import com.ellerix.common.data.bean.DeviceDetail
import com.ellerix.common.data.bean.GeofenceBean
import com.ellerix.common.data.bean.LockScreenTimeBean
import com.ellerix.common.data.bean.ScreenTimeBean
import com.ellerix.common.data.bean.WebsiteExceptionBean
import com.ellerix.common.data.bean.parent.AutoCaptureRecordBean
import com.ellerix.common.data.bean.parent.FamilyPhoneListBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Calls about one child device: binding, smart guard, screen time, website exceptions, family
 * phones, geofences and automatic screenshots. The paths follow the declared twins
 * (DeviceKotlinApi, GuardApi) or the pattern of the interfaces beside them ("<area>/<verb_noun>",
 * form fields in snake_case). A device is sent as device_code where the callers hold its code and
 * as device_id where they hold its id.
 */
interface DeviceApi {

    /**
     * Same endpoint and field as DeviceKotlinApi.getDevice; the result lists the parent's devices.
     */
    @FormUrlEncoded
    @POST("device/find_device")
    fun getDevice(
        @Field("device_code") deviceCode: String?
    ): LiveData<ApiResponse<DeviceDetail>>

    /**
     * code is the text read from the child's QR code. data is the bound device's id; 207 (already
     * bound) also carries it.
     */
    @FormUrlEncoded
    @POST("device/bind_device")
    fun bindDevice(
        @Field("device_code") code: String
    ): LiveData<ApiResponse<String>>

    /**
     * is_delete is 1 to delete the child's data with the binding, 0 to keep it.
     */
    @FormUrlEncoded
    @POST("device/remove_binding")
    fun removeBinding(
        @Field("device_id") deviceId: String,
        @Field("is_delete") isDelete: Int
    ): Call<ApiResponse<String>>

    /**
     * data is a JSON object with last_alive_time in epoch milliseconds.
     */
    @FormUrlEncoded
    @POST("device/get_last_alive_time")
    fun getlastAliveTime(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * data is a JSON object with status, type (1 = smart guard), uptime_model1 and uptime_model2.
     */
    @FormUrlEncoded
    @POST("parents/guard/get_guard_status")
    fun getGuardStatus(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/guard/open_guard")
    fun openGuard(
        @Field("device_id") deviceId: String,
        @Field("type") type: Int
    ): ForeverLiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/guard/close_guard")
    fun closeGuard(
        @Field("device_id") deviceId: String,
        @Field("type") type: Int
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * type is 1 for school days and 2 for holidays; data is a JSON object whose "school" or
     * "holiday" array holds the rules.
     */
    @FormUrlEncoded
    @POST("parents/guard/get_guard_rule")
    fun loadGuardRule(
        @Field("device_id") deviceId: String,
        @Field("type") type: Int
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Restores the default rules of the type and answers them as loadGuardRule does.
     */
    @FormUrlEncoded
    @POST("parents/guard/reset_guard_rule")
    fun resetGuardRule(
        @Field("device_id") deviceId: String,
        @Field("type") type: Int
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * rules is a JSON array of both types' rules (modelid, is_available, rule_id, time,
     * available_duration, application_type); disable is 1 to 4 by which periods were changed.
     */
    @FormUrlEncoded
    @POST("parents/guard/update_guard_time")
    fun updateGuardTime(
        @Field("device_id") deviceId: String,
        @Field("rules") rules: String,
        @Field("disable") disable: Int
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Like the screen lock calls in ChildApi, the screen time calls send the device's code.
     */
    @FormUrlEncoded
    @POST("parents/child/get_screen_time")
    fun getScreenTime(
        @Field("device_code") deviceCode: String
    ): LiveData<ApiResponse<ScreenTimeBean>>

    /**
     * An empty id adds a period; otherwise the period with that id is changed. weeks holds day
     * numbers (Sunday = 0) joined with commas; enable is "1" or "0".
     */
    @FormUrlEncoded
    @POST("parents/child/set_screen_time")
    fun setScreenTime(
        @Field("device_code") deviceCode: String,
        @Field("id") timeId: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String,
        @Field("weeks") weeks: String,
        @Field("enable") enable: String
    ): LiveData<ApiResponse<String>>

    /**
     * ids are the period ids joined with commas.
     */
    @FormUrlEncoded
    @POST("parents/child/del_screen_time")
    fun deleteScreenTime(
        @Field("device_code") deviceCode: String,
        @Field("ids") ids: String
    ): LiveData<ApiResponse<String>>

    /**
     * The callers send type "lockscreen"; data carries the resulting pause state.
     */
    @FormUrlEncoded
    @POST("parents/child/set_pause")
    fun setPause(
        @Field("device_code") deviceCode: String,
        @Field("status") status: String,
        @Field("type") type: String
    ): LiveData<ApiResponse<LockScreenTimeBean>>

    @FormUrlEncoded
    @POST("parents/guard/get_website_exception")
    fun webExceptions(
        @Field("device_code") deviceCode: String
    ): LiveData<ApiResponse<List<WebsiteExceptionBean>>>

    /**
     * flag goes under enable, the field WebsiteExceptionBean reads back.
     */
    @FormUrlEncoded
    @POST("parents/guard/set_website_exception")
    fun setWebException(
        @Field("device_code") deviceCode: String,
        @Field("enable") flag: String,
        @Field("url") url: String
    ): LiveData<ApiResponse<String>>

    /**
     * ids are the exception ids joined with commas.
     */
    @FormUrlEncoded
    @POST("parents/guard/del_website_exception")
    fun deleteWebException(
        @Field("device_code") deviceCode: String,
        @Field("ids") ids: String
    ): LiveData<ApiResponse<String>>

    /**
     * data is a JSON object whose state is "1" when only family phones may call.
     */
    @FormUrlEncoded
    @POST("parents/family_phone/get_state")
    fun getFamilyPhoneState(
        @Field("device_code") deviceCode: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/family_phone/set_state")
    fun setFamilyPhoneState(
        @Field("device_code") deviceCode: String,
        @Field("state") state: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/family_phone/get_list")
    fun getFamilyPhoneList(
        @Field("device_code") deviceCode: String
    ): LiveData<ApiResponse<FamilyPhoneListBean>>

    /**
     * The JSON body holds device_id and the numbers array (id, name, number); data is the JSON
     * list of the added phones.
     */
    @POST("parents/family_phone/add")
    fun addFamilyPhone(
        @Body body: RequestBody
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/family_phone/update")
    fun updateFamilyPhone(
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("number") number: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/family_phone/del")
    fun deleteFamilyPhone(
        @Field("id") id: String
    ): LiveData<ApiResponse<String>>

    /**
     * The fields are those of GeofenceBean. An empty id adds a geofence, otherwise the one with
     * that id is changed. is_sms is "1" on and "2" off (the settings screen reads it back from is_sms).
     */
    @FormUrlEncoded
    @POST("parents/geofence/set_geofence")
    fun setGeofence(
        @Field("id") id: String,
        @Field("device_id") deviceId: String,
        @Field("name") name: String,
        @Field("address") address: String,
        @Field("longitude") longitude: Double,
        @Field("latitude") latitude: Double,
        @Field("radius") radius: Int,
        @Field("is_sms") isEmail: String,
        @Field("weeks") weeks: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("parents/geofence/get_geofence")
    fun getGenfence(
        @Field("device_id") deviceId: String
    ): LiveData<ApiResponse<List<GeofenceBean>>>

    @FormUrlEncoded
    @POST("parents/geofence/del_geofence")
    fun deleteGeofence(
        @Field("device_id") deviceId: String,
        @Field("id") geofenceId: String
    ): LiveData<ApiResponse<String>>

    /**
     * Beside DeviceKotlinApi.getAutoScreenRule (/parents/autoScreenshot/getRuleInfo), with the
     * same Long device_id.
     */
    @FormUrlEncoded
    @POST("/parents/autoScreenshot/getRecord")
    fun getAutoScreenRecord(
        @Field("device_id") deviceId: Long
    ): LiveData<ApiResponse<AutoCaptureRecordBean?>>
}
