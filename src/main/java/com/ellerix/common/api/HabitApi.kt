/*
 * Declares the Retrofit endpoints under /parents/habit for a parent's habit plan: the habit
 * library and custom habits, the habits assigned to a device, and the tasks built from them, with
 * pending counts, credit grants and clock-in reminders. Most calls are form-encoded POSTs keyed by
 * a String device_id and return ForeverLiveData<ApiResponse<...>>. saveHabit and addCustomHabits
 * instead take a prepared RequestBody, so the caller chooses its content type and encoding. Every
 * path starts with a slash and so resolves from the server root.
 */
package com.ellerix.common.api

import com.ellerix.common.base.BaseViewModel.ForeverLiveData
import com.ellerix.common.data.bean.AddedCustomHabitsData
import com.ellerix.common.data.bean.CustomHabitsData
import com.ellerix.common.data.bean.EncourageBean
import com.ellerix.common.data.bean.HabitLib
import com.ellerix.common.data.bean.RecommendHabitBean
import com.ellerix.common.data.bean.parent.HabitBean
import com.ellerix.common.data.bean.parent.HabitBeanList
import com.ellerix.common.data.bean.parent.TaskBeanList
import com.ellerix.common.data.bean.parent.TaskDetailsBean
import com.ellerix.common.data.bean.parent.TaskPendingNumberBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HabitApi {
    @POST("/parents/habit/save")
    fun saveHabit(
        @Body body: RequestBody,
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * A parameterless POST, so Retrofit sends an empty body and the library is not requested per
     * device.
     */
    @POST("/parents/habit/getLibraryData")
    fun getCustomHabitLib(
    ): ForeverLiveData<ApiResponse<HabitLib>>

    /**
     * Like saveHabit, it sends a caller-built RequestBody, but this one parses the reply into
     * AddedCustomHabitsData.
     */
    @POST("/parents/habit/customAdd")
    fun addCustomHabits(
        @Body body: RequestBody,
    ): ForeverLiveData<ApiResponse<AddedCustomHabitsData>>


    @FormUrlEncoded
    @POST("/parents/habit/customList")
    fun getCustomHabitList(
        @Field("device_id") deviceId: String,
    ): ForeverLiveData<ApiResponse<CustomHabitsData>>

    @FormUrlEncoded
    @POST("/parents/habit/getDeviceList")
    fun getDeviceHabitList(
        @Field("device_id") deviceId: String,
    ): ForeverLiveData<ApiResponse<HabitBeanList>>

    /**
     * ids is one form field, so several habit ids must be joined into a single string.
     * deleteCustomHabits sends the same two fields to customDelete.
     */
    @FormUrlEncoded
    @POST("/parents/habit/del")
    fun deleteHabits(
        @Field("device_id") deviceId: String,
        @Field("ids") ids: String,
    ): ForeverLiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("/parents/habit/customDelete")
    fun deleteCustomHabits(
        @Field("device_id") deviceId: String,
        @Field("ids") ids: String,
    ): ForeverLiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("/parents/habit/info")
    fun getHabitInfo(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
    ): ForeverLiveData<ApiResponse<HabitBean>>

    /**
     * Every editable field is a required parameter, so changing one value still means resending
     * the current values of the rest. week and execution_time are preformatted strings, while
     * is_open and need_to_clock_in are Int flags.
     */
    @FormUrlEncoded
    @POST("/parents/habit/customEdit")
    fun editCustomHabit(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
        @Field("title") title: String,
        @Field("icon") icon: String,
        @Field("is_open") isOpen: Int,
        @Field("reward_integral") rewardIntegral: Int,
        @Field("week") week: String,
        @Field("execution_time") executionTime: String,
        @Field("need_to_clock_in") needToCLockIn: Int,
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * Sends the same three fields as updateHabitStatus, but to customSwitch instead of
     * updateStatus.
     */
    @FormUrlEncoded
    @POST("/parents/habit/customSwitch")
    fun changeCustomHabitState(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
        @Field("is_open") isOpen: Int,
    ): ForeverLiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("/parents/habit/updateStatus")
    fun updateHabitStatus(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
        @Field("is_open") isOpen: Int,
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * The system list comes back as a raw String inside ApiResponse, not as a parsed bean.
     */
    @FormUrlEncoded
    @POST("/parents/habit/getSystemList")
    fun getSystemHabitList(
        @Field("device_id") deviceId: String,
    ): ForeverLiveData<ApiResponse<String>>

    /**
     * filter_ids is a single joined string. The paging field here is the camelCase pageSize,
     * unlike the page_size used in GuardApi and MessageApi.
     */
    @FormUrlEncoded
    @POST("/parents/habit/getRecommendList")
    fun getRecommendHabits(
        @Field("device_id") deviceId: String,
        @Field("pageSize") pageSize: Int,
        @Field("filter_ids") filterIds: String,
    ): ForeverLiveData<ApiResponse<RecommendHabitBean>>

    /**
     * Matches the deprecated GuardApi.getTaskList in fields and result type, but posts to
     * /parents/habit/getTaskList.
     */
    @FormUrlEncoded
    @POST("/parents/habit/getTaskList")
    fun getTaskList(
        @Field("device_id") deviceId: String,
        @Field("year") year: Int,
        @Field("month") month: Int,
    ): ForeverLiveData<ApiResponse<EncourageBean>>

    /**
     * type chooses the list, while page and pageSize select one page of TaskBeanList.
     */
    @FormUrlEncoded
    @POST("/parents/habit/getTaskToDoList")
    fun getTaskToDoList(
        @Field("device_id") deviceId: String,
        @Field("type") type: Int,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
    ): ForeverLiveData<ApiResponse<TaskBeanList>>

    /**
     * status and get_integral are Int values sent with the task id; the reply is the updated
     * TaskDetailsBean.
     */
    @FormUrlEncoded
    @POST("/parents/habit/editTask")
    fun editTask(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
        @Field("status") status: Int,
        @Field("get_integral") getIntegral: Int,
    ): ForeverLiveData<ApiResponse<TaskDetailsBean>>

    @FormUrlEncoded
    @POST("/parents/habit/getTaskInfo")
    fun getTaskInfoById(
        @Field("device_id") deviceId: String,
        @Field("id") id: String,
    ): ForeverLiveData<ApiResponse<TaskDetailsBean>>

    /**
     * Posts to the same getTaskInfo path as getTaskInfoById, but id defaults to the string "0".
     * Here the task is described by habit_task_id, mode_id, the time range and date, and any of
     * those passed as null is left out of the form.
     */
    @FormUrlEncoded
    @POST("/parents/habit/getTaskInfo")
    fun getTaskInfoNoId(
        @Field("device_id") deviceId: String,
        @Field("habit_task_id") habitTaskId: String?,
        @Field("mode_id") modeId: String?,
        @Field("start_time") startTime: String?,
        @Field("end_time") endTime: String?,
        @Field("date") date: String?,
        @Field("id") id:String = "0",
    ): ForeverLiveData<ApiResponse<TaskDetailsBean>>


    @FormUrlEncoded
    @POST("/parents/habit/taskPendingNumber")
    fun taskPendingNumber(
        @Field("device_id") deviceId: String
    ): ForeverLiveData<ApiResponse<TaskPendingNumberBean>>

    /**
     * ids is one joined string, so a single request grants credit for several tasks.
     */
    @FormUrlEncoded
    @POST("/parents/habit/batchGrantIntegral")
    fun batchGrantIntegral(
        @Field("device_id") deviceId: String,
        @Field("ids") ids: String
    ): ForeverLiveData<ApiResponse<String>>

    /**
     *提醒打卡
     */
    @FormUrlEncoded
    @POST("/parents/habit/remindChildClockIn")
    fun remindClock(
        @Field("id") id: String
    ):ForeverLiveData<ApiResponse<String>>
}
