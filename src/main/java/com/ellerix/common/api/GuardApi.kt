/*
 * Declares the Retrofit endpoints a parent client uses to manage one child device's guard
 * settings: the school and holiday calendar, allowed applications, website categories, credit
 * (integral) totals and grants, exchange gifts and their approval, task items and habit reports.
 * Nearly every call is a form-encoded POST keyed by a device_id field, which some methods send as
 * a String and others as a Long. Most methods return ForeverLiveData wrapping ApiResponse, so
 * callers observe the result instead of blocking. Exceptions: the website calls return plain
 * LiveData, and getExchangeList2 suspends and returns Api; paths with a leading slash resolve from
 * the server root, the rest under the base URL's path.
 */
package com.ellerix.common.api

import androidx.lifecycle.LiveData

import com.ellerix.common.base.BaseViewModel.ForeverLiveData
import com.ellerix.common.data.bean.AppTypeBean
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

interface GuardApi {

    /**
     * year and year_end go out as strings, and the result is a list of strings. When guard_type is
     * omitted, Kotlin fills in 1 before the call reaches the Retrofit proxy.
     */
    @POST("/parents/guard/get_calendar")
    @FormUrlEncoded
    fun getChildCalendar(
        @Field("device_id") deviceId: String,
        @Field("year") year: String,
        @Field("year_end") yearEnd: String,
        @Field("guard_type") guardType: Int = 1,
    ): ForeverLiveData<ApiResponse<List<String>>>

    /**
     * school_data and holiday_data are passed through as already serialized strings; nothing here
     * formats them, so the caller must build them in the shape the server reads.
     */
    @POST("/parents/guard/set_calendar")
    @FormUrlEncoded
    fun setChildCalendar(
        @Field("device_id") deviceId: String,
        @Field("school_data") schoolData: String,
        @Field("holiday_data") holidayData: String,
        @Field("guard_type") guardType: Int = 1,
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Same endpoint and fields as getChildCalendar: the smart guard's holiday calendar, guard_type
     * 1 unless the caller passes another.
     */
    @POST("/parents/guard/get_calendar")
    @FormUrlEncoded
    fun getChildCalendar2(
        @Field("device_id") deviceId: String,
        @Field("year") year: String,
        @Field("year_end") yearEnd: String,
        @Field("guard_type") guardType: Int = 1,
    ): ForeverLiveData<ApiResponse<List<String>>>

    /**
     * Same endpoint and fields as setChildCalendar.
     */
    @POST("/parents/guard/set_calendar")
    @FormUrlEncoded
    fun setChildCalendar2(
        @Field("device_id") deviceId: String,
        @Field("school_data") schoolData: String,
        @Field("holiday_data") holidayData: String,
        @Field("guard_type") guardType: Int = 1,
    ): ForeverLiveData<ApiResponse<String>>

    @POST("/parents/guard/device_application")
    @FormUrlEncoded
    fun getApplication(
        @Field("device_id") deviceId: Long,
        @Field("type_id") typeId: Int,
    ): ForeverLiveData<ApiResponse<DeviceAppBean>>

    /**
     * Takes the same fields as getApplication but posts to a different path; both parse into
     * DeviceAppBean.
     */
    @POST("/parents/guard/application_add_page")
    @FormUrlEncoded
    fun getAddPageApplication(
        @Field("device_id") deviceId: Long,
        @Field("type_id") typeId: Int,
    ): ForeverLiveData<ApiResponse<DeviceAppBean>>

    /**
     * ids is a single form field, so several application ids must already be joined into one
     * string by the caller.
     */
    @POST("/parents/guard/application_save")
    @FormUrlEncoded
    fun saveApplication(
        @Field("device_id") deviceId: Long,
        @Field("type_id") typeId: Int,
        @Field("ids") ids: String,
    ): ForeverLiveData<ApiResponse<String>>

    @POST("/parents/guard/application_type")
    fun getApplicationType(): ForeverLiveData<ApiResponse<AppTypeBean>>

    @POST("/parents/guard/get_info")
    @FormUrlEncoded
    fun getInfo(
        @Field("device_id") deviceId: Long,
    ): ForeverLiveData<ApiResponse<GuardInfoBean>>

    /**
     * targetStatus goes out under the field name blocker_status. This method and getWebsiteType
     * return plain LiveData rather than ForeverLiveData.
     */
    @POST("/parents/guard/set_website_type_status")
    @FormUrlEncoded
    fun setWebsiteTypeStatus(
        @Field("device_id") deviceId: Long,
        @Field("type_id") typeId: Int,
        @Field("blocker_status") targetStatus: Int,
    ): LiveData<ApiResponse<String>>

    @POST("/parents/guard/website_type")
    @FormUrlEncoded
    fun getWebsiteType(
        @Field("device_id") deviceId: Long,
    ): LiveData<ApiResponse<WebsiteTypeBean>>

    /**
     * The leading slash makes this path resolve from the host root.
     */
    @POST("/parents/guard/task_is_in")
    @FormUrlEncoded
    fun getTaskIsInProgress(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Same path as getTaskIsInProgress but without the leading slash, so Retrofit resolves it
     * under the base URL's path; the two reach the same URL only when the base URL has no path.
     */
    @POST("parents/guard/task_is_in")
    @FormUrlEncoded
    fun isTaskRunning(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Both this call and getTaskOpen return the value as a raw string inside ApiResponse; any
     * numeric or flag parsing is left to the caller.
     */
    @POST("parents/guard/get_total_score")
    @FormUrlEncoded
    fun getTotalScore(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    @POST("parents/guard/get_task_open")
    @FormUrlEncoded
    fun getTaskOpen(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * givenCredit is sent as integral and creditDetailsTitle as title; nothing in this declaration
     * checks the sign or range of the amount.
     */
    @POST("parents/guard/addIntegral")
    @FormUrlEncoded
    fun addIntegral(
        @Field("device_id") deviceId: String,
        @Field("integral") givenCredit: Int,
        @Field("title") creditDetailsTitle: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * If status is omitted, the request carries status=0.
     */
    @POST("parents/guard/get_exchange_num")
    @FormUrlEncoded
    fun getExchangeNum(
        @Field("device_id") deviceId: String,
        @Field("status") status: Int = 0
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * status is a String here, while the other exchange calls take an Int. per_page and
     * current_page carry paging, so walking the list means advancing current_page while keeping
     * per_page fixed.
     */
    @POST("/parents/guard/get_apply_exchange_list")
    @FormUrlEncoded
    fun getApplyExchangeList(
        @Field("device_id") deviceId: Long,
        @Field("status") status: String,
        @Field("per_page") pageSize: Int,
        @Field("current_page") currentPage: Int,
    ): ForeverLiveData<ApiResponse<ExchangeListBean>>
    
    @POST("parents/guard/get_exchange_msg")
    @FormUrlEncoded
    fun getExchangeMsg(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<List<ExchangeMsgBean>>>

    @Deprecated("")
    @POST("parents/guard/get_exchange_list")
    @FormUrlEncoded
    fun getExchangeList(
        @Field("device_id") deviceId: String,
        @Field("status") status: Int = 0,
        @Field("show_sys_exchange") isShowSysExchange: Int? = 1,
    ): ForeverLiveData<ApiResponse<List<ExchangeGiftBean>>>

    /**
     * Because it is a suspend function, it must run in a coroutine. It returns the parsed Api
     * value directly once the response arrives, and a failed request surfaces as an exception
     * thrown from the call.
     */
    @POST("parents/guard/get_exchange_list")
    @FormUrlEncoded
    suspend fun getExchangeList2(
        @Field("device_id") deviceId: String,
        @Field("status") status: Int = 0,
        @Field("show_sys_exchange") isShowSysExchange: Int? = 1,
    ): Api<List<ExchangeGiftBean>>

    /**
     * A parameterless POST with an empty body, so the returned DefaultGiftBean list is not
     * requested for any particular device.
     */
    @POST("parents/guard/get_prize_tag")
    fun getDefaultExchange(
    ): ForeverLiveData<ApiResponse<List<DefaultGiftBean>>>

    @POST("parents/guard/getSysExchangeList")
    @FormUrlEncoded
    fun getSystemExchangeGift(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<List<SysExchangeBean>>>

    /**
     * Sends only title and integral. insertSystemExchangeGift posts to the same set_exchange path
     * and adds sys_exchange_id, max_unlock_time and duration; on the wire, those extra fields are
     * the only difference between the two calls.
     */
    @POST("parents/guard/set_exchange")
    @FormUrlEncoded
    fun insertExchangeGift(
        @Field("device_id") deviceId: String,
        @Field("title") title: String,
        @Field("integral") integral: Int
    ): ForeverLiveData<ApiResponse<ExchangeGiftBean>>

    /**
     * id names the gift to change, and the response carries the resulting ExchangeGiftBean.
     * updateSystemExchangeGift uses the same path, adding max_unlock_time and duration but no
     * sys_exchange_id.
     */
    @POST("parents/guard/update_exchange")
    @FormUrlEncoded
    fun updateExchangeGift(
        @Field("id") id: String,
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


    @POST("parents/guard/update_exchange")
    @FormUrlEncoded
    fun updateSystemExchangeGift(
        @Field("id") id: String,
        @Field("device_id") deviceId: String,
        @Field("title") title: String,
        @Field("integral") integral: Int,
        @Field("max_unlock_time") maxUnlockTime: Int,
        @Field("duration") duration: Int
    ): ForeverLiveData<ApiResponse<ExchangeGiftBean>>

    /**
     * Both the gift id and device_id are required; the response is a plain string.
     */
    @POST("parents/guard/del_exchange")
    @FormUrlEncoded
    fun deleteExchangeGift(
        @Field("device_id") deviceId: String,
        @Field("id") id: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * HabitApi.getTaskList posts the same device_id, year and month to /parents/habit/getTaskList
     * and parses the same EncourageBean.
     */
    @POST("parents/guard/get_task_list")
    @FormUrlEncoded
    @Deprecated(message = "放到HabitApi里了")
    fun getTaskList(
        @Field("device_id") deviceId: String,
        @Field("year") year: Int,
        @Field("month") month: Int
    ): ForeverLiveData<ApiResponse<EncourageBean>>

    /**
     * typeId goes out as modelid. The three item calls below all answer with a list of
     * TaskDetailBean.TaskDetailItem, so the caller can refresh its item list from the response
     * instead of calling this again.
     */
    @POST("parents/guard/get_task_data")
    @FormUrlEncoded
    fun loadTaskData(
        @Field("device_id") deviceId: String,
        @Field("modelid") typeId: Int
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean>>>

    /**
     * Start and end times are passed as preformatted strings, and duration as a Long.
     * updateTaskItem takes the same fields plus task_item_id to identify an existing item.
     */
    @POST("parents/guard/add_task_item")
    @FormUrlEncoded
    fun addTaskItem(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("open_task_time_start") startTime: String,
        @Field("open_task_time_end") endTime: String,
        @Field("duration") duration: Long,
        @Field("modelid") typeId: Int
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean.TaskDetailItem>>>

    /**
     * To delete an item, the request needs both the parent task_id and the task_item_id.
     */
    @POST("parents/guard/del_task_item")
    @FormUrlEncoded
    fun deleteTaskItem(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("task_item_id") taskItemId: String
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean.TaskDetailItem>>>

    @POST("parents/guard/up_task_item")
    @FormUrlEncoded
    fun updateTaskItem(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("open_task_time_start") startTime: String,
        @Field("open_task_time_end") endTime: String,
        @Field("duration") duration: Long,
        @Field("modelid") typeId: Int,
        @Field("task_item_id") taskItemId: String
    ): ForeverLiveData<ApiResponse<List<TaskDetailBean.TaskDetailItem>>>

    /**
     * taskStatus goes out as is_open, the same field name that the habit switches in HabitApi use.
     */
    @POST("parents/guard/up_task_status")
    @FormUrlEncoded
    fun updateTaskStatus(
        @Field("device_id") deviceId: String,
        @Field("task_id") taskId: String,
        @Field("is_open") taskStatus: Int
    ): ForeverLiveData<ApiResponse<String>>

    @POST("parents/guard/getChildIntegralMsg")
    @FormUrlEncoded
    fun getChildIntegralInfo(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<ChildIntegralInfo>>

    /**
     * device_id and page share one line; page_size defaults to 15, so pages from different callers
     * line up only if every call uses the same size.
     */
    @POST("parents/guard/get_integral_list")
    @FormUrlEncoded
    fun loadCreditDetail(
        @Field("device_id") deviceId: String, @Field("page") page: Int,
        @Field("page_size") pageSize: Int = 15
    ): ForeverLiveData<ApiResponse<PageBean<CreditDetailBean>>>

    /**
     * Posts under parents/habitReport rather than parents/guard. page_size defaults to 10, and
     * start_date and end_date default to empty strings; since those are non-null, they are still
     * sent as empty form fields.
     */
    @POST("parents/habitReport/get_integral_list")
    @FormUrlEncoded
    fun loadReportDetail(
        @Field("device_id") deviceId: String,
        @Field("habit_task_id") habitTaskId: String,
        @Field("page") page: Int,
        @Field("page_size") pageSize: Int = 10,
        @Field("start_date") startDate: String = "",
        @Field("end_date") endDate: String = ""
    ): ForeverLiveData<ApiResponse<PageBean<TaskRecordBean>>>

    /**
     * The day, week, month and summary report calls all share this shape: device_id in, and a raw
     * String payload out for the caller to parse.
     */
    @POST("parents/habitReport/get_day_list")
    @FormUrlEncoded
    fun taskDailyReport(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    @POST("parents/habitReport/get_week_list")
    @FormUrlEncoded
    fun taskWeekReport(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    @POST("parents/habitReport/get_month_list")
    @FormUrlEncoded
    fun taskMonthReport(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    @POST("parents/habitReport/get_summary")
    @FormUrlEncoded
    fun taskSummaryReport(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Looks up the request by exchange id alone, with no device_id.
     */
    @FormUrlEncoded
    @POST("parents/guard/get_apply_exchange")
    fun loadApproveExchange(
        @Field("id") exchangeId: String
    ): ForeverLiveData<ApiResponse<ApproveExchangeBean>>

    /**
     * Besides the id and the decision status, the caller must resend the gift's title and
     * integral.
     */
    @FormUrlEncoded
    @POST("parents/guard/update_apply_exchange")
    fun approveExchange(
        @Field("id") exchangeId: String,
        @Field("title") giftName: String,
        @Field("integral") giftIntegral: Int,
        @Field("status") status: Int,
        @Field("device_id") deviceId: String,
    ): ForeverLiveData<ApiResponse<String>>
}
