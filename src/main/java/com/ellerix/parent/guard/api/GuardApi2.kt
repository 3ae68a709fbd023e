/*
 * Declares the Retrofit endpoints for the guard feature: guard info and website-type blocking,
 * habit tasks and their reports, credit points, exchange gifts and their approval, app lists and
 * the school and holiday calendar. Every call is a POST, and all but getDefaultExchange send their
 * arguments as form fields. Each call returns its ApiResponse wrapped in LiveData or
 * ForeverLiveData, so callers observe the result rather than receive it directly. Device IDs are
 * typed Long on some endpoints and String on others, so callers must pass the form that each
 * method declares.
 */
package com.ellerix.parent.guard.api

import androidx.lifecycle.LiveData
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseViewModel.ForeverLiveData
import com.ellerix.common.data.bean.ApproveExchangeBean
import com.ellerix.common.data.bean.CreditDetailBean
import com.ellerix.common.data.bean.DefaultGiftBean
import com.ellerix.common.data.bean.DeviceAppBean
import com.ellerix.common.data.bean.EncourageBean
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.common.data.bean.ExchangeListBean
import com.ellerix.common.data.bean.ExchangeMsgBean
import com.ellerix.common.data.bean.GuardInfoBean
import com.ellerix.common.data.bean.SysExchangeBean
import com.ellerix.common.data.bean.TaskDetailBean
import com.ellerix.common.data.bean.TaskRecordBean
import com.ellerix.common.data.bean.WebsiteTypeBean
import com.ellerix.common.data.bean.parent.ChildIntegralInfo
import com.ellerix.common.data.bean.parent.PageBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 守护相关接口，包含积分奖励页面相关接口
 */
interface GuardApi2 {

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segment of the base URL; paths without the slash, as in loadTaskData, are appended to the
     * base URL's path.
     */
    @POST("/parents/guard/get_info")
    @FormUrlEncoded
    fun getInfo(
        @Field("device_id") deviceId: Long
    ): ForeverLiveData<ApiResponse<GuardInfoBean>>

    /**
     * Only this method and setWebsiteTypeStatus return a plain LiveData rather than
     * ForeverLiveData.
     */
    @POST("/parents/guard/website_type")
    @FormUrlEncoded
    fun getWebsiteType(
        @Field("device_id") deviceId: Long
    ): LiveData<ApiResponse<WebsiteTypeBean>>

    /**
     * blocker_status carries the status the caller wants for the website category that type_id
     * names.
     */
    @POST("/parents/guard/set_website_type_status")
    @FormUrlEncoded
    fun setWebsiteTypeStatus(
        @Field("device_id") deviceId: Long,
        @Field("type_id") typeId: Int,
        @Field("blocker_status") targetStatus: Int
    ): LiveData<ApiResponse<String>>

    /**
     * The field is named modelid, with no underscore; addTaskItem and updateTaskItem use the same
     * name.
     */
    @POST("parents/guard/get_task_data")
    @FormUrlEncoded
    fun loadTaskData(
        @Field("device_id") deviceId: String,
        @Field("modelid") modelId: Int
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean>>>

    @POST("parents/guard/update_apply_exchange")
    @FormUrlEncoded
    fun approveExchange(
        @Field("id") id: String,
        @Field("title") title: String,
        @Field("integral") integral: Int,
        @Field("status") status: Int,
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    @POST("parents/guard/get_apply_exchange")
    @FormUrlEncoded
    fun loadApproveExchange(@Field("id") id: String): ForeverLiveData<ApiResponse<ApproveExchangeBean>>

    /**
     * The day, week and month report calls, and taskSummaryReport, take only device_id and return
     * the body as a raw String, which leaves parsing to the caller.
     */
    @POST("parents/habitReport/get_day_list")
    @FormUrlEncoded
    fun taskDailyReport(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    @POST("parents/habitReport/get_week_list")
    @FormUrlEncoded
    fun taskWeekReport(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    @POST("parents/habitReport/get_month_list")
    @FormUrlEncoded
    fun taskMonthReport(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    /**
     * Kotlin callers that omit the last three arguments send page_size=10 and empty start_date and
     * end_date fields; Retrofit still sends empty strings, since it leaves out only null field
     * values.
     */
    @POST("parents/habitReport/get_integral_list")
    @FormUrlEncoded
    fun loadReportDetail(
        @Field("device_id") deviceId: String,
        @Field("habit_task_id") habitTaskId: Int,
        @Field("page") page: Int,
        @Field("page_size") pageSize: Int = 10,
        @Field("start_date") startDate: String = "",
        @Field("end_date") endDate: String = ""
    ): ForeverLiveData<ApiResponse<PageBean<TaskRecordBean>>>

    @POST("parents/habitReport/get_summary")
    @FormUrlEncoded
    fun taskSummaryReport(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    @POST("parents/guard/addIntegral")
    @FormUrlEncoded
    fun addIntegral(
        @Field("device_id") deviceId: String,
        @Field("integral") integral: Int,
        @Field("title") title: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * insertExchangeGift and insertSystemExchangeGift post to the same path; the system variant
     * adds sys_exchange_id, max_unlock_time and duration to the form.
     */
    @POST("parents/guard/set_exchange")
    @FormUrlEncoded
    fun insertExchangeGift(
        @Field("device_id") deviceId: String,
        @Field("title") title: String,
        @Field("integral") integral: Int
    ): ForeverLiveData<ApiResponse<ExchangeGiftBean>>

    @POST("parents/guard/set_exchange")
    @FormUrlEncoded
    fun insertSystemExchangeGift(
        @Field("device_id") deviceId: String,
        @Field("title") title: String,
        @Field("integral") integral: Int,
        @Field("sys_exchange_id") sysExchangeId: Int,
        @Field("max_unlock_time") maxUnlockTime: Int,
        @Field("duration") duration: Int
    ): ForeverLiveData<ApiResponse<ExchangeGiftBean>>

    /**
     * status defaults to 0 and show_sys_exchange defaults to 1; passing null for showSysExchange
     * makes Retrofit leave that field out of the form.
     */
    @POST("parents/guard/get_exchange_list")
    @FormUrlEncoded
    fun getExchangeList(
        @Field("device_id") deviceId: String,
        @Field("status") status: Int = 0,
        @Field("show_sys_exchange") showSysExchange: Int? = 1
    ): ForeverLiveData<ApiResponse<List<ExchangeGiftBean>>>

    @POST("parents/guard/get_exchange_msg")
    @FormUrlEncoded
    // 获取积分用途信息
    fun getExchangeMsg(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<List<ExchangeMsgBean>>>

    @POST("parents/guard/get_total_score")
    @FormUrlEncoded
    // 获取当前分数
    fun getTotalScore(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    /**
     * The gift's id arrives in a parameter named index and is sent as the id field.
     */
    @POST("parents/guard/del_exchange")
    @FormUrlEncoded
    fun deleteExchangeGift(
        @Field("device_id") deviceId: String,
        @Field("id") index: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Shares its path with updateSystemExchangeGift, which also sends max_unlock_time and
     * duration; neither update sends sys_exchange_id.
     */
    @POST("parents/guard/update_exchange")
    @FormUrlEncoded
    fun updateExchangeGift(
        @Field("id") index: String,
        @Field("device_id") deviceId: String,
        @Field("title") title: String,
        @Field("integral") integral: Int
    ): ForeverLiveData<ApiResponse<ExchangeGiftBean>>

    @POST("parents/guard/update_exchange")
    @FormUrlEncoded
    fun updateSystemExchangeGift(
        @Field("id") index: String,
        @Field("device_id") deviceId: String,
        @Field("title") title: String,
        @Field("integral") integral: Int,
        @Field("max_unlock_time") maxUnlockTime: Int,
        @Field("duration") duration: Int
    ): ForeverLiveData<ApiResponse<ExchangeGiftBean>>

    @POST("parents/guard/getSysExchangeList")
    @FormUrlEncoded
    fun getSystemExchangeGift(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<List<SysExchangeBean>>>

    @POST("parents/guard/get_task_open")
    @FormUrlEncoded
    fun getTaskOpen(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    /**
     * addTaskItem, updateTaskItem and deleteTaskItem each return a list of
     * TaskDetailBean.TaskDetailItem, so a caller can refresh its items from the response of any of
     * them.
     */
    @POST("parents/guard/add_task_item")
    @FormUrlEncoded
    fun addTaskItem(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("open_task_time_start") openTaskTimeStart: String,
        @Field("open_task_time_end") openTaskTimeEnd: String,
        @Field("duration") duration: Long,
        @Field("modelid") modelId: Int
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean.TaskDetailItem>>>

    /**
     * Unlike addTaskItem, this also sends task_item_id to name the entry being changed.
     */
    @POST("parents/guard/up_task_item")
    @FormUrlEncoded
    fun updateTaskItem(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("open_task_time_start") openTaskTimeStart: String,
        @Field("open_task_time_end") openTaskTimeEnd: String,
        @Field("duration") duration: Long,
        @Field("modelid") modelid: Int,
        @Field("task_item_id") taskItemId: String
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean.TaskDetailItem>>>

    @POST("parents/guard/del_task_item")
    @FormUrlEncoded
    fun deleteTaskItem(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("task_item_id") taskItemId: String
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean.TaskDetailItem>>>

    /**
     * is_open is an Int field, so callers must turn an on/off state into a number before the call.
     */
    @POST("parents/guard/up_task_status")
    @FormUrlEncoded
    fun updateTaskStatus(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("is_open") isOpen: Int
    ): ForeverLiveData<ApiResponse<String>>

    @POST("parents/guard/get_task_list")
    @FormUrlEncoded
    @Deprecated("放到HabitApi里了")
    fun getTaskList(
        @Field("device_id") deviceId: String,
        @Field("year") year: Int,
        @Field("month") month: Int
    ): ForeverLiveData<ApiResponse<EncourageBean>>

    /**
     * Kotlin callers that omit pageSize request 15 entries per page, not the 10 that
     * loadReportDetail uses.
     */
    @POST("parents/guard/get_integral_list")
    @FormUrlEncoded
    fun loadCreditDetail(
        @Field("device_id") deviceId: String,
        @Field("page") page: Int,
        @Field("page_size") pageSize: Int = 15
    ): ForeverLiveData<ApiResponse<PageBean<CreditDetailBean>>>

    @POST("parents/guard/get_exchange_num")
    @FormUrlEncoded
    fun getExchangeNum(
        @Field("device_id") deviceId: String,
        @Field("status") status: Int = 0
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Paging here uses per_page and current_page instead of page and page_size, and status is a
     * String rather than an Int.
     */
    @POST("/parents/guard/get_apply_exchange_list")
    @FormUrlEncoded
    fun getApplyExchangeList(
        @Field("device_id") deviceId: Long,
        @Field("status") status: String,
        @Field("per_page") perPage: Int,
        @Field("current_page") currentPage: Int
    ): ForeverLiveData<ApiResponse<ExchangeListBean>>

    /**
     * getTaskIsInProgress and isTaskRunning name the same endpoint; this one has a leading slash
     * and so resolves from the host root, while isTaskRunning resolves against the base URL's
     * path.
     */
    @POST("/parents/guard/task_is_in")
    @FormUrlEncoded
    //任务进行中
    fun getTaskIsInProgress(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    @POST("parents/guard/task_is_in")
    @FormUrlEncoded
    //任务是否进行中
    fun isTaskRunning(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<String>>

    @POST("parents/guard/getChildIntegralMsg")
    @FormUrlEncoded
    //获取孩子个人积分界面信息
    fun getChildIntegralInfo(@Field("device_id") deviceId: String): ForeverLiveData<ApiResponse<ChildIntegralInfo>>

    @POST("parents/guard/get_prize_tag")
    //预置礼品
    fun getDefaultExchange(): ForeverLiveData<ApiResponse<List<DefaultGiftBean>>>

    /**
     * ids goes as a single String field, so any joining of several IDs happens before the call.
     */
    @POST("/parents/guard/application_save")
    @FormUrlEncoded
    fun saveApplication(@Field("device_id") deviceId: Long, @Field("type_id") typeId: Int, @Field("ids") ids: String): ForeverLiveData<ApiResponse<String>>

    @POST("/parents/guard/application_add_page")
    @FormUrlEncoded
    fun getAddPageApplication(@Field("device_id") deviceId: Long, @Field("type_id") typeId: Int): ForeverLiveData<ApiResponse<DeviceAppBean>>

    /**
     * The parameters schoolDate and holidayDate map to the fields school_data and holiday_data;
     * for Kotlin callers guard_type defaults to 1, as it does in getChildCalendar.
     */
    @POST("/parents/guard/set_calendar")
    @FormUrlEncoded
    fun setChildCalendar(@Field("device_id") deviceId: String, @Field("school_data") schoolDate: String, @Field("holiday_data") holidayDate: String, @Field("guard_type") guardType: Int = 1): ForeverLiveData<ApiResponse<String>>

    /**
     * year and year_end are sent as Strings, and the response is a plain list of Strings.
     */
    @POST("/parents/guard/get_calendar")
    @FormUrlEncoded
    fun getChildCalendar(@Field("device_id") deviceId: String, @Field("year") year: String, @Field("year_end") yearEnd: String, @Field("guard_type") guardType: Int = 1): ForeverLiveData<ApiResponse<List<String>>>
}
