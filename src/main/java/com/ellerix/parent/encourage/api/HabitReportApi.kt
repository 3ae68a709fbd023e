package com.ellerix.parent.encourage.api

import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseViewModel
import com.ellerix.parent.encourage.data.CustomReportBean
import com.ellerix.parent.encourage.data.CustomSummaryReportBean
import com.ellerix.parent.encourage.data.HabitCenterBean
import com.ellerix.parent.encourage.data.ReportListBean

import k.z.c
import k.z.e_2
import k.z.o

/**
 * Every call returns a ForeverLiveData wrapping ApiResponse, so callers observe the result instead
 * of receiving it directly.
 */
interface HabitReportApi {

    @e_2
    @o("/parents/habitReport/getHomeData")
    fun getHomeData(@c("device_id") deviceId: String): BaseViewModel.ForeverLiveData<ApiResponse<ReportListBean>>

    @e_2
    @o("/parents/habitReport/getCustomeSummary")
    fun getCustomSummary(
        @c("device_id") deviceId: String,
        @c("habit_task_id") taskId: String,
    ): BaseViewModel.ForeverLiveData<ApiResponse<CustomSummaryReportBean>>

    @e_2
    @o("/parents/habitReport/getCustomDetails")
    fun getCustomDetails(
        @c("device_id") deviceId: String,
        @c("habit_task_id") taskId: String,
        @c("time_type") timeType: Int,
        @c("start_day") startDay: String,
        @c("end_day") endDay: String,
    ): BaseViewModel.ForeverLiveData<ApiResponse<CustomReportBean>>

    @e_2
    @o("/parents/habit/getCenterData")
    fun getCenterData(@c("device_id") deviceId: String): BaseViewModel.ForeverLiveData<ApiResponse<HabitCenterBean>>

    @e_2
    @o("/parents/habit/remindChildClockIn")
    fun remindChildClockIn(@c("id") id: String): BaseViewModel.ForeverLiveData<ApiResponse<String>>

}
