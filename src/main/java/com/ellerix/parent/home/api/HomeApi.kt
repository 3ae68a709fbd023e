package com.ellerix.parent.home.api

import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.MonthlyReportBean
import com.ellerix.parent.homepage.data.HomePageBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The home tab and its monthly report. The paths and fields follow the declared twins in
 * ReportApi (getHomePageData, getMonthlyReportData).
 */
interface HomeApi {

    /**
     * getMessageNotificationType goes under noticePowerOpen: 2 when the app's notifications are
     * not at the highest level, otherwise 1.
     */
    @POST("parents/home/get_data")
    @FormUrlEncoded
    fun getHomePageData(
        @Field("device_code") deviceCode: String,
        @Field("device_id") deviceId: Long,
        @Field("limit") limit: Int = 30,
        @Field("noticePowerOpen") getMessageNotificationType: Int,
    ): BaseViewModel.ForeverLiveData<ApiResponse<HomePageBean>>

    @POST("parents/home/report_new")
    @FormUrlEncoded
    fun getMonthlyReportData(
        @Field("device_code") deviceCode: String,
        @Field("current_time") currentTime: String,
        @Field("device_id") deviceId: String,
        @Field("type") type: String = "monthly",
    ): BaseViewModel.ForeverLiveData<ApiResponse<MonthlyReportBean>>
}
