/*
 * Keeps a month calendar of habit tasks for the device that DeviceManager reports as current, and
 * exposes the result through LiveData. When the current device changes, it asks the pending-number
 * endpoint whether to show the newcomer guide. loadPendingNumber without that flag fetches the
 * pending count and then today's month of tasks. Month arrows and loadTasks all go through
 * loadTaskList, which picks the day to select from the reply, the arrow direction and the open
 * time, then publishes the task list paired with that day. Spinners and toasts go to a bound
 * HomeViewModel2, and the object stays registered on the default EventBus until onCleared.
 */
package com.ellerix.parent.encourage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.EncourageBean
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.bean.MonthTaskBean
import com.ellerix.common.data.bean.parent.TaskPendingNumberBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MessageEvent
import com.ellerix.parent.encourage.api.HabitReportApi
import com.ellerix.parent.viewmodel.HomeViewModel2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class HabitCalendarViewModel : BaseViewModel() {

    /**
     * Receives the loading and toast calls; until bindActivityViewModel runs it is null, and those
     * calls do nothing.
     */
    private var activityViewModel: HomeViewModel2? = null

    var selectedDevice: LoginBean.DevicesBean? = null
        private set

    /**
     * Today's date with a 1-based month; init does not fill these, so they stay 0 until setToday
     * runs, and parseOpenTime falls back to them.
     */
    var todayYear = 0
    var todayMonth = 0
    var todayDay = 0

    /**
     * Selected date with a 1-based month; each setSelectedDate also republishes the year and month
     * through yearMonth.
     */
    var selectedYear = 0
        private set
    var selectedMonth = 0
        private set
    var selectedDay = 0

    /**
     * Open date from the last task list reply, which parseOpenTime reads as year-month-day
     * separated by hyphens.
     */
    private var openTime: String? = null

    /**
     * Taken from the last non-null task list reply, where 1 means true; a reply without a body
     * leaves both as they were.
     */
    var isOpen: Boolean = false
        private set
    var isOpenTask: Boolean = false
        private set

    /**
     * Holds GUIDE_NEWCOMER, GUIDE_NOT_NEWCOMER or STATE_NO_DEVICE.
     */
    var guideState = MutableLiveData<Int>()
    var secondaryState = MutableLiveData<Int>()

    private val _yearMonth = MutableLiveData<Pair<Int, Int>>()
    val yearMonth: LiveData<Pair<Int, Int>> = _yearMonth
    val taskPendingNumber = MutableLiveData<TaskPendingNumberBean>()
    val taskId = MutableLiveData<String>()

    /**
     * Month tasks paired with the selected day; first is null when the reply had no body and an
     * empty list when the body had no tasks.
     */
    private val _monthTasksData = MutableLiveData<Pair<List<MonthTaskBean>?, Int>>()
    val monthTasksData: LiveData<Pair<List<MonthTaskBean>?, Int>> = _monthTasksData

    init {
        EventBus.getDefault().register(this)
        // Calendar months are zero-based, hence the +1 below.
        val instance = Calendar.getInstance()
        instance.timeInMillis = System.currentTimeMillis()
        setSelectedDate(
            instance.get(Calendar.YEAR),
            instance.get(Calendar.MONTH) + 1,
            instance.get(Calendar.DAY_OF_MONTH)
        )
        DeviceManager.getInstance().getCurrentDevice().observeForViewModel(this) { bean ->
            onCurrentDeviceChanged(bean)
        }
    }

    fun resetToToday() {
        setToday()
        if (isSelectedToday()) {
        }
    }

    fun isSameYearAndMonth(): Boolean {
        return todayYear == selectedYear && todayMonth == selectedMonth
    }

    fun isSelectedToday(): Boolean {
        return todayYear == selectedYear && todayMonth == selectedMonth && todayDay == selectedDay
    }

    /**
     * Without a device it publishes STATE_NO_DEVICE and returns before any spinner shows. The
     * newcomer path only fetches the guide flag; the other path fetches the pending count and then
     * today's tasks.
     */
    fun loadPendingNumber(isNewcomer: Boolean = false) {
        val devicesBean = selectedDevice
        if (devicesBean == null) {
            guideState.setValue(STATE_NO_DEVICE)
            return
        }
        showLoading()
        if (isNewcomer) {
            loadNewcomerGuide(devicesBean.id.toString())
        } else {
            loadPendingThenTasks(devicesBean.id.toString())
        }
    }

    /**
     * Wraps January to December of the year before, e.g. 2024-01 becomes 2023-12. The selected
     * month moves before the request, and Pair(true, false) makes loadTaskList select the last
     * listed day.
     */
    fun goToPreviousMonth() {
        val device = selectedDevice ?: return
        showLoading()
        if (selectedMonth == 1) {
            selectedMonth = 12
            selectedYear--
        } else {
            selectedMonth--
        }
        loadTaskList(
            device.id.toString(),
            selectedYear,
            selectedMonth, selectedDay, Pair(true, false)
        ) {

        }
    }

    /**
     * Wraps December to January of the next year, e.g. 2023-12 becomes 2024-01; Pair(true, true)
     * selects the first listed day.
     */
    fun goToNextMonth() {
        val device = selectedDevice ?: return
        showLoading()
        if (selectedMonth == 12) {
            selectedMonth = 1
            selectedYear++
        } else {
            selectedMonth++
        }
        loadTaskList(
            device.id.toString(),
            selectedYear,
            selectedMonth, selectedDay, Pair(true, true)
        ) {

        }
    }

    // pair.first: the month was switched with the arrows; pair.second: forward
    // (select the first listed day) or backward (select the last listed day).
    private fun loadTaskList(
        deviceId: String,
        year: Int,
        month: Int,
        day: Int,
        pair: Pair<Boolean, Boolean>?,
        function: () -> Unit
    ) {
        api(HabitApi::class.java).getTaskList(deviceId, year, month)
            .observeForViewModel(this, object : ApiObserver<EncourageBean>() {
                override fun onSuccess(bean: EncourageBean?) {
                    // The caller's callback runs first; loadPendingThenTasks uses it to publish
                    // the pending count just before the tasks.
                    function.invoke()
                    // Updated before parseOpenTime reads it below, so the boundary comes from this
                    // month's reply.
                    openTime = bean?.open_time
                    var targetDay = selectedDay
                    if (pair != null && pair.first) {
                        if (pair.second) {
                            // With an empty or null list targetDay stays at the current
                            // selectedDay.
                            bean?.task_list?.firstOrNull()?.date_str?.let {
                                targetDay = it.toInt()
                            }
                        } else {
                            bean?.task_list?.lastOrNull()?.date_str?.let {
                                targetDay = it.toInt()
                            }
                        }
                    } else {
                        targetDay = day
                        // Clamps to the month, e.g. day 31 in April (range 1..30) becomes 1.
                        val dayRange = getDayRange(year, month)
                        if (targetDay !in dayRange) {
                            targetDay = 1
                        }
                        // Moves a day before the open date up to the open day, e.g. open time
                        // 2024-03-15 and a request for 2024-03-10 selects 15.
                        val parseOpenTime = parseOpenTime()
                        if (isDateBeforeBoundary(parseOpenTime, year, month, targetDay)) {
                            targetDay = parseOpenTime()[2]
                        }
                    }
                    selectedDay = targetDay
                    // Also republishes yearMonth, so the header follows the loaded month.
                    setSelectedDate(year, month, targetDay)
                    if (bean == null) {
                        _monthTasksData.setValue(Pair(null, targetDay))
                    } else {
                        isOpen = bean.isOpen == 1
                        isOpenTask = bean.is_open_task == 1
                        _monthTasksData.setValue(Pair(bean.task_list ?: ArrayList(), targetDay))
                    }
                    hideLoading()
                }

                // On failure the selected date keeps any change the arrows made before the
                // request.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    fun finishTask(taskId: String) {
        showLoading()
        // Sends a reminder for the task; onFinishTaskResponse handles the reply.
        RetrofitManager.build(HabitReportApi::class.java)
            .remindChildClockIn(taskId)
            .observeForViewModel(this) { response ->
                onFinishTaskResponse(taskId, response)
            }
    }

    private fun onFinishTaskResponse(
        taskId: String,
        response: ApiResponse<String>
    ) {
        // Only code 200 publishes the id so observers can update that task; the message is shown
        // either way.
        if (response.code == 200) {
            this.taskId.setValue(taskId)
        }
        hideLoading()
        response.msg?.let { toast(it) }
    }

    fun setToday() {
        val instance = Calendar.getInstance()
        instance.timeInMillis = System.currentTimeMillis()
        todayYear = instance.get(Calendar.YEAR)
        todayMonth = instance.get(Calendar.MONTH) + 1
        todayDay = instance.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Passes no arrow pair, so the day is clamped to the month and kept on or after the open date.
     */
    fun loadTasks(year: Int, month: Int, day: Int = selectedDay) {
        val device = selectedDevice ?: return
        showLoading()
        loadTaskList(device.id.toString(), year, month, day, null) {

        }
    }

    fun setSelectedDate(year: Int, month: Int, day: Int) {
        selectedYear = year
        selectedMonth = month
        selectedDay = day
        _yearMonth.setValue(Pair(year, month))
    }

    /**
     * Selecting the same day does nothing; otherwise the cached month list is republished with the
     * new day and no request is made.
     */
    fun changeSelectedDay(day: Int) {
        if (selectedDay == day) {
            return
        }
        selectedDay = day
        val monthTasks = _monthTasksData.value
        _monthTasksData.setValue(Pair(monthTasks?.first, day))
        setSelectedDate(selectedYear, selectedMonth, day)
    }

    private fun onCurrentDeviceChanged(bean: LoginBean.DevicesBean?) {
        // A null device clears the selection; a device with the same device_code is ignored, so
        // repeated emissions cause no refetch, while a new one runs the newcomer check.
        if (bean == null) {
            selectedDevice = null
            guideState.setValue(STATE_NO_DEVICE)
        } else if (bean.device_code != selectedDevice?.device_code) {
            selectedDevice = bean
            loadPendingNumber(isNewcomer = true)
        }
    }

    /**
     * Gregorian leap rule for February: 2024 and 2000 get 29 days, 1900 and 2023 get 28.
     */
    private fun getDayRange(year: Int, month: Int): IntRange {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 1..31
            4, 6, 9, 11 -> 1..30
            else -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                1..29
            } else {
                1..28
            }
        }
    }

    private fun loadPendingThenTasks(deviceId: String) {
        // Loads the task list for today's stored date, so setToday must run first. The pending
        // count is published only through the callback once the task list succeeds, and
        // loadTaskList hides the spinner.
        api(HabitApi::class.java).taskPendingNumber(deviceId).observeForViewModel(
            this,
            object : ApiObserver<TaskPendingNumberBean>() {
                override fun onSuccess(bean: TaskPendingNumberBean?) {
                    loadTaskList(
                        deviceId,
                        todayYear,
                        todayMonth,
                        todayDay,
                        null
                    ) {
                        taskPendingNumber.setValue(bean)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    private fun loadNewcomerGuide(deviceId: String) {
        api(HabitApi::class.java).taskPendingNumber(deviceId).observeForViewModel(
            this,
            object : ApiObserver<TaskPendingNumberBean>() {
                // need_newcomer_guide 1 gives GUIDE_NEWCOMER; any other value, or a null bean,
                // gives GUIDE_NOT_NEWCOMER. No task list is loaded on this path.
                override fun onSuccess(bean: TaskPendingNumberBean?) {
                    hideLoading()
                    if (bean?.need_newcomer_guide == 1) {
                        guideState.setValue(GUIDE_NEWCOMER)
                    } else {
                        guideState.setValue(GUIDE_NOT_NEWCOMER)
                    }
                    taskPendingNumber.setValue(bean)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    // True when year-month-day lies before the boundary date given as [year, month, day].
    private fun isDateBeforeBoundary(
        boundary: IntArray,
        year: Int,
        month: Int,
        day: Int
    ): Boolean {
        // With boundary [2024, 3, 15]: 2025-01-01 and 2024-04-01 give false, 2024-03-15 gives
        // false, 2024-03-10 and 2023-12-31 give true.
        if (year > boundary[0]) {
            return false
        }
        if (year == boundary[0] && month > boundary[1]) {
            return false
        }
        return year != boundary[0] || month != boundary[1] || day < boundary[2]
    }

    // Open time as [year, month, day]; falls back to today when missing or malformed.
    fun parseOpenTime(): IntArray {
        return try {
            // "2024-03-15" gives [2024, 3, 15]; a null openTime, fewer than three parts or a
            // non-numeric part throws and lands in the catch.
            val split = openTime!!.split("-")
            intArrayOf(split[0].toInt(), split[1].toInt(), split[2].toInt())
        } catch (e: Exception) {
            intArrayOf(todayYear, todayMonth, todayDay)
        }
    }

    /** Whether the habit welcome page is showing, and the step its guide reached. */
    private val welcomeShowing = MutableLiveData(false)
    /**
     * Starts at step 0.
     */
    private val welcomeStep = WelcomeStep()

    fun setWelcomeShowing(showing: Boolean) {
        welcomeShowing.value = showing
    }

    fun getWelcomeStep(): WelcomeStep = welcomeStep

    /**
     * update sets the value through setValue, so it must run on the main thread.
     */
    class WelcomeStep : MutableLiveData<Int>(0) {
        fun update(step: Int) {
            value = step
        }
    }

    fun bindActivityViewModel(activityViewModel: HomeViewModel2) {
        this.activityViewModel = activityViewModel
    }

    /**
     * All three overrides go to the bound HomeViewModel2 instead of this view model's own
     * handling.
     */
    override fun hideLoading() {
        activityViewModel?.hideLoading()
    }

    override fun showLoading() {
        activityViewModel?.showLoading()
    }

    override fun toast(msg: String) {
        activityViewModel?.toast(msg)
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the register call in init; without it the bus would keep delivering to a cleared
        // view model.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles the event on the main thread only when its code equals this class's hashCode. It
     * reports bean.data to EventHelper with an id chosen by guideState, and sends nothing for any
     * other state, including unset or STATE_NO_DEVICE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventPageSource(bean: MessageEvent<String?>) {
        if (bean.code == HabitCalendarViewModel::class.java.hashCode()) {
            when (guideState.value) {
                GUIDE_NEWCOMER -> {
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        174,
                        bean.data
                    )
                }
                GUIDE_NOT_NEWCOMER -> {
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        189,
                        bean.data
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Values published through guideState.
         */
        const val GUIDE_NEWCOMER = 1
        const val GUIDE_NOT_NEWCOMER = 2

        const val STATE_NO_DEVICE = -1
        const val STATE_BEFORE_RANGE = -2
        const val TASK_TYPE_DEFAULT = 1
    }
}
