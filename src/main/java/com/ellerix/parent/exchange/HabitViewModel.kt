/*
 * Keeps one HabitBean in habitData and lets the screen edit it in place before saving it.
 * loadHabit fills habitData; setFrequencyAndWeek and the time-range helpers change the bean or its
 * lists directly and post refreshEvent codes instead of a new value. saveHabit2 sends the whole
 * bean as a JSON body, and toggleHabitStatus either does that full save for a new habit or sends
 * only the open state. deviceId must be set before any request, since every call sends it.
 * Successful saves and toggles post a socket log and a HabitEventBusBean on the default EventBus.
 */
package com.ellerix.parent.exchange

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.HabitBean
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.encourage.data.HabitEventBusBean
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

/**
 * 习惯任务VM
 */
class HabitViewModel : BaseViewModel() {

    /**
     * Set to true by loadHabit for a null or "0" task id and cleared after the first save; it selects the full-save path in
     * toggleHabitStatus and the first-save handling after saving.
     */
    var newHabit = false

    //设备标识
    var deviceId = ""

    /**
     * Edits change fields of this object without calling setValue, so observers hear about them
     * through refreshEvent. Its value is null after a failed load.
     */
    val habitData = BaseViewModel.ForeverMutableLiveData<HabitBean>()

    companion object {
        // 上学日和假日
        const val FREQUENCY_SCHOOL_AND_HOLIDAY = 1

        // 上学日
        const val FREQUENCY_SCHOOL = 2

        // 假日
        const val FREQUENCY_HOLIDAY = 3
        
        // 每周天数
        const val DAYS_PER_WEEK = 7
        
        // 最大小时
        const val MAX_HOUR = 23
    }

    /**
     * Code 2 is posted after a frequency, week or time-range change, and code 3 after an
     * open-state change. Because postValue is used, several posts before dispatch reach observers
     * as only the last value.
     */
    val refreshEvent = MutableLiveData<Int>()
    /**
     * The first value selects the message kind: 1 pairs with the observer's msg, and 2 pairs with
     * the server's toast_title.
     */
    val toastEvent = MutableLiveData<Pair<Int, String?>>()

    /**
     * With no bean loaded, nothing is stored, but code 2 is still posted.
     */
    fun setFrequencyAndWeek(frequency: Int, week: String?) {
        habitData.value?.frequency = frequency
        habitData.value?.week = week
        refreshEvent.postValue(2)
    }

    /**
     * The list passed in is changed in place; the caller decides which of the bean's lists it is.
     */
    fun addTimeRange(addList: MutableList<HabitBean.TimeBean>, startTime: String, endTime: String) {
        addList.add(
            HabitBean.TimeBean(
                startTime,
                endTime
            )
        )
        // Sorting compares start_time values as strings. "08:00" sorts before "09:30", but "9:00"
        // sorts after "10:00" because "9" is greater than "1".
        if (addList.size > 1) {
            addList.sortWith(AddSortComparator())
        }
        refreshEvent.postValue(2)
    }

    fun updateTimeRange(
        updateList: MutableList<HabitBean.TimeBean>,
        index: Int,
        startTime: String,
        endTime: String
    ) {
        // An out-of-range index is ignored here, yet the list is still re-sorted and a refresh is
        // posted.
        updateList.getOrNull(index)?.let {
            it.start_time = startTime
            it.end_time = endTime
        }
        if (updateList.size > 1) {
            updateList.sortWith(UpdateSortComparator())
        }
        refreshEvent.postValue(2)
    }

    /**
     * Both comparators cast each element to TimeBean, so they can only sort lists of TimeBean.
     * They order by start_time alone, and the update comparator does the same.
     */
    class AddSortComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as HabitBean.TimeBean).start_time, (o2 as HabitBean.TimeBean).start_time)
        }

    }

    class UpdateSortComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as HabitBean.TimeBean).start_time, (o2 as HabitBean.TimeBean).start_time)
        }

    }

    fun removeTimeRange(removeList: MutableList<HabitBean.TimeBean>, index: Int) {
        // Unlike updateTimeRange, a bad index is not checked here, and removeAt throws
        // IndexOutOfBoundsException.
        removeList.removeAt(index)
        refreshEvent.postValue(2)
    }

    /**
     * 获取当前的时间范围
     */
    fun getTimeRanges(): MutableList<HabitBean.TimeBean> {
        // Returns a new list holding the same TimeBean objects, so editing an entry changes the
        // bean, while adding to or removing from the list does not.
        val timeRanges = mutableListOf<HabitBean.TimeBean>()
        val habit = habitData.value ?: return timeRanges
        // Frequency 1 gives the school entries followed by the holiday entries, with no sort
        // across both. Any frequency other than 1 to 4 gives an empty list.
        when (habit.frequency) {
            FREQUENCY_SCHOOL -> {
                timeRanges.addAll(habit.schoolList)
            }

            FREQUENCY_SCHOOL_AND_HOLIDAY -> {
                timeRanges.addAll(habit.schoolList)
                timeRanges.addAll(habit.holidayList)
            }

            FREQUENCY_HOLIDAY -> {
                timeRanges.addAll(habit.holidayList)
            }

            // 自定义时间
            4 -> {
                timeRanges.addAll(habit.customList)
            }
        }
        return timeRanges
    }

    /**
     * 加载专注模式任务详情
     */
    fun loadHabit(taskId: String?) {
        showLoading()
        // The flag is only ever set here; a later load with a real id leaves an earlier true value
        // in place.
        if ("0" == taskId || taskId == null) {
            newHabit = true
        }
        var requestTaskId = taskId
        // A null id is sent as "0", so the server gets the same id for every new habit.
        if (requestTaskId == null) {
            requestTaskId = "0"
        }
        RetrofitManager.build<HabitApi>(HabitApi::class.java)
            .getHabitInfo(deviceId, requestTaskId).observeForViewModel(this, object : ApiObserver<HabitBean>() {
                override fun onSuccess(bean: HabitBean?) {
                    hideLoading()
                    habitData.setValue(bean)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    // Clearing the data makes getTimeRanges return an empty list and makes
                    // toggleHabitStatus and saveHabit2 do nothing.
                    habitData.setValue(null)
                    msg?.let { toast(it) }
                }
            })
    }

    /**
     * 保存专注模式数据
     */
    fun saveHabit2() {
        val habitBean = habitData.value ?: return
        var schoolArr: JsonArray? = null
        var holidayArr: JsonArray? = null
        var customArr: JsonArray? = null
        // Frequency 4 sends only customList. Frequencies 1, 2 and 3 all send both schoolList and
        // holidayList, whatever the frequency.
        if (habitBean.frequency == 4) {
            customArr = JsonArray()
            for (customListBean in habitBean.customList) {
                val customListObj = JsonObject()
                customListObj.addProperty("id", customListBean.id)
                customListObj.addProperty("start_time", customListBean.start_time)
                customListObj.addProperty("end_time", customListBean.end_time)
                customArr.add(customListObj)
            }
        } else {
            schoolArr = JsonArray()
            for (schoolListBean in habitBean.schoolList) {
                val schoolListObj = JsonObject()
                schoolListObj.addProperty("id", schoolListBean.id)
                schoolListObj.addProperty("start_time", schoolListBean.start_time)
                schoolListObj.addProperty("end_time", schoolListBean.end_time)
                schoolArr.add(schoolListObj)
            }
            holidayArr = JsonArray()
            for (holidayListBean in habitBean.holidayList) {
                val holidayListObj = JsonObject()
                holidayListObj.addProperty("id", holidayListBean.id)
                holidayListObj.addProperty("start_time", holidayListBean.start_time)
                holidayListObj.addProperty("end_time", holidayListBean.end_time)
                holidayArr.add(holidayListObj)
            }
        }
        val rootObj = JsonObject()
        rootObj.addProperty("device_id", deviceId)
        rootObj.addProperty("id", habitBean.id)
        rootObj.addProperty("frequency", habitBean.frequency)
        rootObj.addProperty("week", habitBean.week)
        // A list that is not built is left out of the JSON altogether, rather than sent as an
        // empty array.
        if (schoolArr != null) rootObj.add("schoolList", schoolArr)
        if (holidayArr != null) rootObj.add("holidayList", holidayArr)
        if (customArr != null) rootObj.add("customList", customArr)
        val body = rootObj.toString().toRequestBody("application/json".toMediaType())
        showLoading()
        RetrofitManager.build<HabitApi>(HabitApi::class.java).saveHabit(body)
            .observeForViewModel(this@HabitViewModel, object : ApiObserver<String>() {
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    hideLoading()
                    error?.let { toast(it) }
                }

                override fun onSuccess(str: String?) {
                    hideLoading()
                    val isFirst = newHabit
                    // An empty response is parsed as an empty object, so optString below returns
                    // "" and the id stays unchanged.
                    val jsonRoot = if (str.isNullOrEmpty()) JSONObject() else JSONObject(str)
                    if (str.isNullOrEmpty()) {
                        // Here msg is the observer's own property, not a parameter of this
                        // callback.
                        toastEvent.setValue(1 to msg)
                    } else {
                        // A non-empty response must contain toast_type, because getString throws
                        // JSONException when the key is missing.
                        val toastType = jsonRoot.getString("toast_type")
                        if ("is_stay_exchange" == toastType) {
                            toastEvent.setValue(2 to jsonRoot.getString("toast_title"))
                        } else {
                            toastEvent.setValue(1 to msg)
                        }
                    }
                    // On the first save, the server's habit_task_id replaces the placeholder id,
                    // and newHabit is cleared so later toggles use the status-only request.
                    // Calling setValue with the same object makes observers run again.
                    if (isFirst) {
                        toast("开启成功")
                        newHabit = false
                        val habitTaskId = jsonRoot.optString("habit_task_id")
                        if (habitTaskId.isNotEmpty()) {
                            habitData.value?.id = habitTaskId
                        }
                        habitData.setValue(habitData.value)
                    }
                    SocketMessageHandler.sendTypedLog("focus_task_change")
                    EventBus.getDefault().post(HabitEventBusBean())
                }
            })
    }

    /**
     * 开关状态变更
     */
    fun toggleHabitStatus(openState: Boolean) {
        val taskId = habitData.value?.id
        // Nothing happens until a habit with an id has been loaded.
        if (taskId == null) {
            return
        }
        if (newHabit) {
            // For a new habit, openState is not used; the full save creates the task instead.
            saveHabit2()
        } else {
            showLoading()
            RetrofitManager.build<HabitApi>(HabitApi::class.java)
                .updateHabitStatus(deviceId, taskId, if (openState) 1 else 0)
                .observeForViewModel(this, object : ApiObserver<String>() {
                    override fun onSuccess(data: String?) {
                        setOpenStatus(if (openState) 1 else 0)
                        hideLoading()
                        msg?.let { toast(it) }
                        SocketMessageHandler.sendTypedLog("focus_task_change")
                        EventBus.getDefault().post(HabitEventBusBean())
                    }

                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        // On failure, the stored state is set to the opposite of the request. For
                        // example, openState true gives is_open 0 and refresh code 3.
                        setOpenStatus(if (!openState) 1 else 0)
                        msg?.let { toast(it) }
                    }
                })
        }
    }

    /**
     * 设置开关状态
     */
    private fun setOpenStatus(i: Int) {
        habitData.value?.is_open = i
        refreshEvent.postValue(3)
    }
}
