/*
 * Form-POST endpoints behind the parent home screen and the usage reports for one child device.
 * Daily, weekly and monthly reports share one path and differ only in the type field, which each
 * method fills by default, and each method decodes the answer into its own bean. Every call
 * returns ForeverLiveData wrapping ApiResponse, so results arrive by observing rather than as
 * return values.
 */
package com.ellerix.parent.home.api

import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.DailyReportBean
import com.ellerix.common.data.bean.MonthlyReportBean
import com.ellerix.common.data.bean.RealTimeTrackBean
import com.ellerix.common.data.bean.WeeklyReportBean
import com.ellerix.common.data.bean.parent.UsageDetailsBean
import com.ellerix.parent.homepage.data.HomePageBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReportApi {

    /**
     * Kotlin default arguments are evaluated at the call site and still sent, so a caller can
     * override type, but the answer is still decoded as WeeklyReportBean.
     */
    @POST("parents/home/report_new")
    @FormUrlEncoded
    fun getWeeklyReportData(
        @Field("device_code") deviceCode: String,
        @Field("device_id") deviceId: String,
        @Field("type") type: String = "weekly",
    ): BaseViewModel.ForeverLiveData<ApiResponse<WeeklyReportBean>>

    /**
     * Unlike the weekly and daily calls, this one also sends current_time, as a String, while the
     * track call sends it as a Long.
     */
    @POST("parents/home/report_new")
    @FormUrlEncoded
    fun getMonthlyReportData(
        @Field("device_code") deviceCode: String,
        @Field("current_time") currentTime: String,
        @Field("device_id") deviceId: String,
        @Field("type") type: String = "monthly",
    ): BaseViewModel.ForeverLiveData<ApiResponse<MonthlyReportBean>>

    @POST("parents/home/report_new")
    @FormUrlEncoded
    fun getDailyReportData(
        @Field("device_code") deviceCode: String,
        @Field("device_id") deviceId: String,
        @Field("type") type: String = "daily",
    ): BaseViewModel.ForeverLiveData<ApiResponse<DailyReportBean>>

    @POST("parents/home/track")
    @FormUrlEncoded
    fun getRealTimeTrackData(@Field("device_code") deviceCode: String, @Field("current_time") currentTime: Long): BaseViewModel.ForeverLiveData<ApiResponse<RealTimeTrackBean>>

    /**
     * @param applicationDetailsType 时间类型，默认 today=今日
     */
    @POST("parents/home/report_application_details")
    @FormUrlEncoded
    fun getAppDetailsData(
        @Field("device_id") id: String,
        @Field("device_code") deviceCode: String,
        @Field("application_details_type") applicationDetailsType: String = "today",
        @Field("name") name: String = "",
        @Field("page") page: Int = 1,
        @Field("page_size") pageSize: Int = 10,
    ): BaseViewModel.ForeverLiveData<ApiResponse<UsageDetailsBean>>

    /**
     * device_id is a Long here but a String in the other calls. noticePowerOpen has no default and
     * comes after the defaulted limit, so callers must pass it by name.
     */
    @POST("parents/home/get_data")
    @FormUrlEncoded
    fun getHomePageData(
        @Field("device_code") deviceCode: String,
        @Field("device_id") deviceId: Long,
        @Field("limit") limit: Int = 30,
        @Field("noticePowerOpen") noticePowerOpen: Int,
    ): BaseViewModel.ForeverLiveData<ApiResponse<HomePageBean>>

    /**
     * Takes the same device pair as the details call and returns only a list of names.
     */
    @POST("parents/home/report_application_names")
    @FormUrlEncoded
    fun getApplicationNames(
        @Field("device_id") id: String,
        @Field("device_code") deviceCode: String,
    ): BaseViewModel.ForeverLiveData<ApiResponse<List<String>>>
}
