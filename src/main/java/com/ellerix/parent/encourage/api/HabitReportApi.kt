/*
 * Declares the form-encoded POST endpoints for habit reports and habit center data. Each one takes
 * the child's device id or a record id as form fields. Every call returns its ApiResponse inside
 * BaseViewModel.ForeverLiveData, so the result arrives once that LiveData is observed, which
 * HabitReportViewModel does through observeForViewModel.
 */
package com.ellerix.parent.encourage.api

import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseViewModel
import com.ellerix.parent.encourage.data.CustomReportBean
import com.ellerix.parent.encourage.data.CustomSummaryReportBean
import com.ellerix.parent.encourage.data.HabitCenterBean
import com.ellerix.parent.encourage.data.ReportListBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
interface HabitReportApi {

    @FormUrlEncoded
    @POST("/parents/habitReport/getHomeData")
    fun getHomeData(@Field("device_id") deviceId: String): BaseViewModel.ForeverLiveData<ApiResponse<ReportListBean>>

    @FormUrlEncoded
    @POST("/parents/habitReport/getCustomeSummary")
    fun getCustomSummary(
        @Field("device_id") deviceId: String,
        @Field("habit_task_id") taskId: String,
    ): BaseViewModel.ForeverLiveData<ApiResponse<CustomSummaryReportBean>>

    /**
     * time_type is sent as a plain integer. HabitReportViewModel passes 1 or 2 and keeps each
     * result in its own LiveData. start_day and end_day are passed through exactly as given.
     */
    @FormUrlEncoded
    @POST("/parents/habitReport/getCustomDetails")
    fun getCustomDetails(
        @Field("device_id") deviceId: String,
        @Field("habit_task_id") taskId: String,
        @Field("time_type") timeType: Int,
        @Field("start_day") startDay: String,
        @Field("end_day") endDay: String,
    ): BaseViewModel.ForeverLiveData<ApiResponse<CustomReportBean>>

    @FormUrlEncoded
    @POST("/parents/habit/getCenterData")
    fun getCenterData(@Field("device_id") deviceId: String): BaseViewModel.ForeverLiveData<ApiResponse<HabitCenterBean>>

    /**
     * Takes a record id rather than a device id.
     */
    @FormUrlEncoded
    @POST("/parents/habit/remindChildClockIn")
    fun remindChildClockIn(@Field("id") id: String): BaseViewModel.ForeverLiveData<ApiResponse<String>>

}
