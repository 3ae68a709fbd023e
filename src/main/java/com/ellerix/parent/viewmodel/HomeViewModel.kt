/*
 * Backs a parent's home screen for the currently selected child device: it loads banners and home
 * page sections over the network and publishes them as a HomePageData snapshot through LiveData.
 * DeviceManager's current-device stream feeds onDeviceChanged, which recomputes a bit-flag lock
 * state and then reloads, first showing a placeholder when the device or its flag group changed. A
 * reload chains user info, pending task count, home page data and screen lock status, and each
 * step re-checks that currentDevice still has the id captured when the chain started. A
 * main-looper Handler drives a one-second screen-lock countdown (what 1) and a five-minute banner
 * reload (what 2). EventBus handlers, registered in init and removed in onCleared, react to
 * websocket messages, device sync and habit changes.
 */
package com.ellerix.parent.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.ChildApi
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.PublicApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseAndroidViewModel
import com.ellerix.common.data.bean.DeviceSyncEventBean
import com.ellerix.common.data.bean.LockScreenStateBean
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.bean.WebSocketResultBean
import com.ellerix.common.data.bean.parent.BannerBean
import com.ellerix.common.data.bean.parent.LatLng
import com.ellerix.common.data.bean.parent.TaskPendingNumberBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.NotificationUtils
import com.ellerix.parent.R
import com.ellerix.parent.application.ParentApplication
import com.ellerix.parent.bean.HomePageLocationBean
import com.ellerix.parent.encourage.data.HabitEventBusBean
import com.ellerix.parent.homepage.data.HomePageBean
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.guard.api.GuardApi2
import com.ellerix.parent.home.api.HomeApi
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

/**
 * ViewModel whose state is shared by its nested HomePageData, LockStateHolder and LockHintHolder.
 * Those inner classes read currentDevice, the shared lock hint and homePageLiveData directly.
 */
class HomeViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Stays null until setActivityViewModel is called. Every write through it uses ?., so rect,
     * tokenData and taskPendingData updates are silently skipped until then.
     */
    private var activityViewModel: HomeViewModel2? = null
    /**
     * Bound to the main looper, so LiveData can be set directly inside handleMessage. Message 1 is
     * a countdown tick and message 2 is the periodic banner reload.
     */
    private val timerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            MyLog.i("msg=$msg")
            when (msg.what) {
                1 -> {
                    // A tick belongs to the device named by currentDeviceId. If the user switched
                    // from device 7 to device 9, "9" differs from "7", so the tick is dropped and
                    // the chain stops because no further message is sent.
                    val baseDeviceId = currentDevice?.id?.toString()
                    if (currentDeviceId != baseDeviceId) {
                        return
                    }
                    // obj is the (now, end) pair, with now already advanced by one second by
                    // startCountdown. Any other payload ends the countdown.
                    val lockTime = msg.obj as? Pair<Long, Long> ?: return
                    // The countdown finishes once now passes end. With (100, 102) the ticks carry
                    // (101,102) and (102,102), which both reschedule, then (103,102), which is
                    // published as the final value and not rescheduled.
                    if (lockTime.first > lockTime.second) {
                        getLockTimeRangeValue().value = lockTime
                    } else {
                        startCountdown(lockTime)
                    }
                }
                2 -> {
                    // loadBanners calls scheduleRefresh, so this message keeps the reload
                    // repeating every five minutes.
                    loadBanners()
                }
            }
        }
    }

    /**
     * The device whose data is shown. Every asynchronous callback compares its id with the id
     * captured when the request was made, and discards the result if they differ.
     */
    private var currentDevice: LoginBean.DevicesBean? = null

    /**
     * 是否更换过习惯，读取后即重置，用以判断是否需要刷新数据
     */
    var habitChanged: Boolean = false
        get() {
            // Read-and-clear: the first read after onHabitChange returns true, and later reads
            // return false until the next habit event.
            val changed = field
            field = false
            return changed
        }
        private set

    private fun onDeviceChanged(device: LoginBean.DevicesBean?) {
        // Counts as a switch only when both the old and new device exist and their ids differ.
        // Getting a first device, or losing the device, is not a switch.
        val switched = currentDevice != null && device != null && currentDevice?.id != device.id
        // The device is stored first because computeLockState and refreshHomeData both read
        // currentDevice.
        setCurrentDevice(device)
        // A switch forces a placeholder reload even when the computed lock state is unchanged.
        refreshLockState(switched)
    }

    private val lockStateHolder: LockStateHolder = LockStateHolder()

    /**
     * state starts at -1, which computeLockState never returns, so the first refreshLockState
     * always sees a change.
     */
    private inner class LockStateHolder {
        @Volatile
        var state: Int = -1

        // Builds the state from bit flags. App type 1 for a not-expired child user gives 16|1|256
        // = 273. Expired gives 16|4 = 20. A non-child user gives 16|2 = 18, or 32|2 = 34 when
        // app_type is 2.
        fun computeLockState(): Int {
            val device = currentDevice
            val noHomeData = homePageLiveData.value?.hasNoData()

            // Returns 0 both when nothing has been published yet (null) and when the published
            // data is the resetData placeholder. Only real or all-null data goes on to the device
            // checks.
            if (noHomeData != false) {
                return 0
            }

            var lockState = 0

            if (device == null) {
                val loggedAsChild = UserManager.getInstance()?.userInfo?.userType == 2
                // Without a device, a child-type user gets FLAG_UNBOUND (8) and anyone else gets
                // 10 (8|2).
                return if (loggedAsChild) FLAG_UNBOUND else 10
            }

            // The app type occupies bits 16 and 32. refreshLockState watches these bits together
            // with 8 to decide whether to show a placeholder.
            lockState = if (device.app_type == 2) {
                FLAG_32
            } else {
                FLAG_16
            }

            val loggedAsChild = UserManager.getInstance()?.userInfo?.userType == 2
            if (loggedAsChild) {
                lockState = if (!UserManager.getInstance().isExpired) {
                    lockState or STATE_1 or FLAG_256
                } else {
                    lockState or FLAG_EXPIRED
                }
            } else {
                lockState = lockState or STATE_2
            }

            return lockState

        }
    }

    /**
     * Placeholder holding resetData values, which hasNoData recognizes. It also sets the shared
     * lock hint to timeoutHint, so any HomePageData that later calls refreshHintState picks that
     * hint up.
     */
    private fun buildLockHomeData(context: Context): HomePageData {
        return HomePageData(context).apply {
            resetData()
            lockHintHolder.lockHint = timeoutHint
        }
    }

    /**
     * Used when no device is selected. Every section is null and the shared hint is cleared, which
     * hasNoData does not count as empty.
     */
    private fun buildTimeoutHomeData(context: Context): HomePageData {
        return HomePageData(context).apply {
            clearData()
            lockHintHolder.lockHint = null
        }
    }

    /**
     * Continues the chain whatever the user-info response was, but only while the captured device
     * id is still current.
     */
    private fun onTaskPendingResponse(id: Long, getTaskPendingNumber: () -> Unit, response: ApiResponse<*>) {
        val device = currentDevice
        if (device != null && id == device.id) {
            getTaskPendingNumber()
        }
    }

    fun setActivityViewModel(vm: HomeViewModel2) {
        activityViewModel = vm
    }

    /**
     * Only stores the device. Reloading happens through onDeviceChanged.
     */
    fun setCurrentDevice(device: LoginBean.DevicesBean?) {
        currentDevice = device
    }

    /**
     * String id of the device whose countdown is running. startCountdown updates it only when
     * given an id, and timer ticks for any other device are dropped.
     */
    var currentDeviceId: String = ""

    fun setRect(rect: Rect) {
        activityViewModel?.rect = rect
    }

    fun getCurrentDevice(): LoginBean.DevicesBean? {
        return currentDevice
    }

    
    /**
     * Stores the recomputed state without triggering a reload, unlike refreshLockState.
     */
    fun resetLockState() {
        lockStateHolder.state = lockStateHolder.computeLockState()
    }

    val bannerLiveData = MutableLiveData<List<BannerBean>>()

    private val homePageMutableLiveData: MutableLiveData<HomePageData> by lazy {
        MutableLiveData()
    }

    val homePageLiveData: LiveData<HomePageData> = homePageMutableLiveData

    /**
     * One hint shared by every HomePageData instance. It is written by buildLockHomeData,
     * buildTimeoutHomeData and the websocket handler.
     */
    private val lockHintHolder: LockHintHolder by lazy {
        LockHintHolder()
    }

    /**
     * Used both as the placeholder hint and as the value hasNoData compares against.
     */
    val timeoutHint: String by lazy {
        getApplication<ParentApplication>().getString(R.string.no_data_hint)
    }

    /**
     * Holds the server's notification list. It is set to null with no device, or to a single local
     * entry of type 6 when notifications are not at their highest level.
     */
    val messageNotificationLiveData: MutableLiveData<List<HomePageBean.MessageNotification>> = MutableLiveData()

    /**
     * 在子线程不能直接setValue，改用postValue
     */
    fun MutableLiveData<HomePageData>.postHomeData(data: HomePageData?) {
        // setValue may only be called on the main thread. From another thread the value arrives
        // later, so reading value right after this call still returns the old data.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            postValue(data)
        } else {
            value = data
        }
    }

    /**
     * Each call restarts the five-minute reload timer, whether it was triggered by refreshHomeData
     * or by the timer itself.
     */
    fun loadBanners() {
        RetrofitManager.build(PublicApi::class.java).loadBannerHomePage()
            .observeForViewModel(this, object : ApiObserver<MutableList<BannerBean>>() {
                override fun onSuccess(data: MutableList<BannerBean>?) {
                    bannerLiveData.value = data
                }
            })
        scheduleRefresh()
    }

    /**
     * Returns a HomeViewModel whatever modelClass is requested.
     */
    class ViewModelFactory(private val application: Application) :
            ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(application) as T
        }
    }


    private fun scheduleRefresh() {
        // Clearing the pending message first keeps at most one reload queued. 300000 ms is five
        // minutes.
        timerHandler.removeMessages(2)
        timerHandler.sendEmptyMessageDelayed(2, 300000L)
    }

    /**
     * Reloads all sections of the current device. With forced true, a placeholder is posted at
     * once so the previous device's data is not shown while the requests run.
     */
    fun refreshHomeData(forced: Boolean = false) {
        showLoading()
        loadBanners()
        val targetDevice = currentDevice
        val targelived = homePageMutableLiveData
        // No device: post all-null data, clear notifications, and stop without network requests.
        if (null == targetDevice) {
            messageNotificationLiveData.value = null
            targelived.postHomeData(buildTimeoutHomeData(getApplication()))
            hideLoading()

            // Shows the notification prompt only when NotificationUtils says notifications for the
            // listed ids are not at their highest level.
            if (!NotificationUtils.isNotificationsHighest(
                            getApplication(),
                            listOf(
                                    "",
                                    "normal"
                            )
                    )
            ) {
                val messages = mutableListOf<HomePageBean.MessageNotification>()
                messages.add(
                        HomePageBean.MessageNotification(
                                6,
                                "点击开启通知，不错过孩子的任何动态>"
                        )
                )
                messageNotificationLiveData.value = messages

            }
            return
        }
        val targetDeviceDeviceCode = targetDevice.device_code
        val targetDeviceId = targetDevice.id

        if (forced) {
            targelived.postHomeData(buildLockHomeData(getApplication()))
        }

        val app = getApplication<ParentApplication>()

        // The network check comes after the forced placeholder, so the placeholder stays on screen
        // when offline.
        if (!isNetworkAvailable()) {
            toast(app.getString(R.string.please_check_network))

            hideLoading()
            return
        }
        // One instance collects every section of this reload. It starts as the placeholder and is
        // posted once getHomeData finishes.
        val targetData = buildLockHomeData(getApplication())

        // Runs only after a successful home page load. It starts the countdown from the server's
        // time and end_time for the captured device.
        fun getLockState() {
            if (currentDevice?.id == targetDeviceId) {
                RetrofitManager.build(ChildApi::class.java)
                        .getScreenLock(targetDeviceDeviceCode)
                        .observeForViewModel(this) {
                            if (currentDevice?.id == targetDeviceId) {
                                if (it.code == 200) {
                                    startCountdown(
                                            Pair(it.time, it.data.end_time.toLong()),
                                            targetDeviceId.toString()
                                    )
                                } else {
                                    toast("获取锁屏状态失败")
                                }
                            }
                        }
            }
        }

        fun getHomeData() {
            if (currentDevice?.id == targetDeviceId) {
                // Asks for notification messages of type 2 when notifications are not at their
                // highest level, otherwise type 1.
                val phase: Int = if (!NotificationUtils.isNotificationsHighest(
                                getApplication(),
                                listOf("", "normal")
                        )) 2 else 1

                RetrofitManager.build(HomeApi::class.java).getHomePageData(
                        targetDeviceDeviceCode,
                        targetDeviceId,
                        getMessageNotificationType = phase
                ).observeForViewModel(this) {
                    if (currentDevice?.id == targetDeviceId) {
                        if (it.code == 200) {
                            val data = it.data
                            this.activityViewModel?.tokenData?.value = data.app_reg_version
                            SocketMessageHandler.remove("using_app")
                            // Lock status is requested before the sections are filled in, and its
                            // countdown runs independently of the post below.
                            getLockState()

                            // Statistics may be null. In that case updateAppUsage(null) also
                            // clears the app texts.
                            val todayStatisticsLayout = data.todayStatisticsLayout.today_statistics
                            targetData.updateStatistics(todayStatisticsLayout)
                            targetData.updateAppUsage(todayStatisticsLayout?.app_list)
                            targetData.updateRoutes(data.todayRouteLayout.today_route)
                            targetData.updateTaskProgress(data.taskProgressLayout.task_progress)
                            messageNotificationLiveData.value =
                                    data.messageNotificationLayout.message_notification

                            targetData.setSelectedIndex(data.is_create_habit)
                        } else {
                            toast(it.msg)
                            targetData.updateStatistics(null)
                            targetData.updateAppUsage(null)
                            targetData.updateRoutes(null)
                            targetData.updateTaskProgress(null)
                        }
                        // Copies the shared hint, which is timeoutHint unless a websocket message
                        // replaced it meanwhile.
                        targetData.refreshHintState()
                        targelived.postHomeData(targetData)
                        hideLoading()
                    }
                }
            }
        }

        // The home page is requested whatever the pending-count result was. The count is stored
        // only on code 200.
        fun getTaskPendingNumber() {
            if (currentDevice?.id == targetDeviceId) {
                RetrofitManager.build(HabitApi::class.java)
                        .taskPendingNumber(targetDeviceId.toString())
                        .observeForViewModel(this) {
                            if (currentDevice?.id == targetDeviceId) {
                                if (it.code == 200) {
                                    activityViewModel?.taskPendingData?.value = it.data
                                }
                                getHomeData()
                            }
                        }
            }
        }

        // Starts the chain: user info, then pending tasks, then home page, then lock status. A
        // device switch at any step stops the remaining steps.
        UserManager.getInstance().refreshUserInfo().observeForViewModel(this) {
            onTaskPendingResponse(
                    targetDeviceId,
                    ::getTaskPendingNumber,
                    it
            )
        }
    }

    /**
     * Duration is sent in seconds, so 1 hour 30 minutes gives 5400. Each countdown tick adds one
     * per second to the same scale. Requires a current device, because !! throws otherwise.
     */
    fun lockScreen(hours: Int, minutes: Int) {
        showLoading()
        val lockTime = hours * 3600 + minutes * 60
        RetrofitManager.build(ChildApi::class.java)
                .setScreenLock(currentDevice!!.device_code, lockTime).observeForViewModel(
                        this,
                        object : ApiObserver<String>() {
                            override fun onError(code: Int, msg: String?) {
                                hideLoading()
                                if (msg != null) {
                                    toast(msg)
                                }
                                // Ending at 0 makes the first tick's now+1 exceed the end, so the
                                // countdown stops after one second.
                                startCountdown(
                                        Pair(getTime(), 0L),
                                        currentDevice!!.id.toString()
                                )
                            }

                            override fun onSuccess(data: String?) {
                                SocketMessageHandler.remove("screen_lock_time")
                                hideLoading()
                                // Zero parts are omitted, so 0 hours 45 minutes shows only the
                                // minutes.
                                val h = if (0 != hours) "${hours}小时" else ""
                                val m = if (0 != minutes) "${minutes}分钟" else ""
                                toast("锁屏成功！\n孩子设备处于锁屏状态，${h} ${m} 后自动解锁。")
                                startCountdown(
                                        Pair(getTime(), getTime() + lockTime),
                                        currentDevice!!.id.toString()
                                )
                            }
                        })
    }

    /**
     * Requires a current device. On error the running countdown is left untouched.
     */
    fun unlockScreen() {
        showLoading()
        RetrofitManager.build(ChildApi::class.java)
                .setScreenUnLock(currentDevice!!.device_code).observeForViewModel(
                        this,
                        object : ApiObserver<String>() {
                            override fun onError(code: Int, msg: String?) {
                                hideLoading()
                                if (msg != null) {
                                    toast(msg)
                                }
                            }

                            override fun onSuccess(data: String?) {
                                SocketMessageHandler.remove("screen_lock_time")
                                hideLoading()
                                toast("解锁成功！\n孩子设备可以继续使用了！")
                                // End 0 stops the countdown on its next tick.
                                startCountdown(Pair(getTime(), 0L), currentDevice!!.id.toString())
                            }
                        })
    }


    /**
     * Publishes the pair at once, replaces any pending tick, and schedules the next tick one
     * second later with now advanced by one. A null deviceId keeps the previous currentDeviceId.
     */
    private fun startCountdown(lockTime: Pair<Long, Long>, deviceId: String? = null) {
        currentDeviceId = deviceId ?: currentDeviceId
        getLockTimeRangeValue().value = lockTime
        timerHandler.removeMessages(1)
        timerHandler.sendMessageDelayed(
                Message.obtain().apply {
                    what = 1
                    obj = (lockTime.first + 1) to lockTime.second
                }, 1000
        )
    }

    /**
     * An unchanged state reloads only when forced, which happens on a device switch. A changed
     * state is stored before reloading.
     */
    private fun refreshLockState(forced: Boolean = false) {
        val newState = lockStateHolder.computeLockState()
        val oldState = lockStateHolder.state

        if (newState == oldState) {
            if (forced) {
                refreshHomeData(true)
            }
            return
        }
        lockStateHolder.state = newState
        // Infix and binds tighter than !=, so bits 8, 16 and 32 are compared. Going from 273 to 34
        // compares 16 with 32 and shows a placeholder. Going from 273 to 20 compares 16 with 16
        // and reloads without one. The first call compares -1's 56 with the new value.
        val appTypeChanged = newState and 0x38 != oldState and 0x38
        if (appTypeChanged) {
            refreshHomeData(true)
        } else {
            refreshHomeData(false)
        }
    }

    /**
     * Snapshot of one device's home sections. Each update method compares the new value with the
     * one it holds and records the difference in changeFlags before replacing it.
     */
    inner class HomePageData(context: Context) {
        private var locations: List<HomePageLocationBean?>? = null
        private var latLngs: MutableList<LatLng>? = null
        private var pieData: PieChartData? = null
        private var appDurationTexts: Array<String?>? = null
        private var hint: String? = null
        private var taskProgress: HomePageBean.TaskProgress? = null
        /**
         * Slices take their colours by position, so updateStatistics expects at most three apps.
         */
        private val sliceColors = listOf(
                ContextCompat.getColor(context, R.color.report_1),
                ContextCompat.getColor(context, R.color.report_3),
                ContextCompat.getColor(context, R.color.report_6)
        )
        private val changeFlags = ChangeFlags()
        private var selectedIndex: Int = -1

        val pieChartData: PieChartData?
            get() = pieData

        /**
         * 前几项为 应用名:使用时长，第四项为总使用时长
         */
        val appDurationTextsValue: Array<String?>?
            get() = appDurationTexts

        val sliceColorsValue: List<Int>
            get() = sliceColors

        val hintValue: String?
            get() = hint

        val locationsValue: List<HomePageLocationBean?>?
            get() = locations

        val changeFlagsValue: ChangeFlags
            get() = changeFlags

        val latLngsValue: MutableList<LatLng>?
            get() = latLngs

        val taskProgressValue: HomePageBean.TaskProgress?
            get() = taskProgress

        /**
         * A null new value counts as the same. Otherwise only the counts and list sizes are
         * compared, not the list entries.
         */
        private fun isTaskProgressSame(
                old: HomePageBean.TaskProgress,
                new: HomePageBean.TaskProgress?
        ): Boolean {
            if (null == new) return true
            if (new.task_count != old.task_count) return false
            if (new.task_complete_num != old.task_complete_num) return false
            var sameOfProgressList = true
            if (null != new.list && null != old.list) {
                sameOfProgressList = new.list.size == old.list.size
            } else {
                if (null != new.list || null != old.list) {
                    sameOfProgressList = false
                }
            }
            return sameOfProgressList
        }

        private fun isStatisticsSame(
                old: HomePageBean.TodayStatistics,
                new: HomePageBean.TodayStatistics?
        ): Boolean {
            if (null == new) return true
            if (new.duration_total != old.duration_total) return false
            var sameOfAppList = true
            if (null != new.app_list && null != old.app_list) {
                sameOfAppList = new.app_list.size == old.app_list.size
            } else {
                if (null != new.app_list || null != old.app_list) {
                    sameOfAppList = false
                }
            }
            return sameOfAppList
        }

        /**
         * new is indexed at old's positions, so it must be at least as long as old. Null entries
         * on either side match, and only time is compared.
         */
        private fun isLocationListSame(
                old: List<HomePageLocationBean?>,
                new: List<HomePageLocationBean?>
        ): Boolean {
            val all = old.withIndex().all {
                val oldBean = it.value
                val newBean = new[it.index]
                oldBean == null || newBean == null || oldBean.time == newBean.time
            }
            return all
        }

        /**
         * Slices count as equal when their values differ by less than 1000. So 5000 and 5900 are
         * the same, but 5000 and 6000 are not.
         */
        private fun isPieDataSame(old: PieChartData, new: PieChartData): Boolean {
            if (new.values.size != old.values.size) return false
            return old.values.withIndex().all {
                abs(new.values[it.index].value - it.value.value) < 1000.0
            }
        }

        private fun isStringArraySame(old: Array<String?>, new: Array<String?>): Boolean {
            // Only old's positions are checked, so an empty old matches anything and extra
            // trailing entries in new are ignored.
            return old.withIndex().all { it.index < new.size && it.value == new[it.index] }
        }

        /**
         * True only when every section holds the resetData placeholder. After clearData the nulls
         * make it false.
         */
        fun hasNoData(): Boolean {
            return (pieData?.let { isPieDataSame(it, PieChartData()) } ?: false) &&
                    (appDurationTexts?.let { isStringArraySame(it, emptyArray()) } ?: false) &&
                    (hint?.let { it == timeoutHint } ?: false) &&
                    (locations?.let { isLocationListSame(it, mutableListOf()) } ?: false) &&
                    (taskProgress?.let { isTaskProgressSame(it, HomePageBean.TaskProgress()) } ?: false)
        }

        /**
         * Drops the null separators that updateRoutes inserts.
         */
        private fun toLatLngList(locations: List<HomePageLocationBean?>): MutableList<LatLng> {
            val result = mutableListOf<LatLng>()
            for (location in locations) {
                if (location != null) {
                    result.add(
                            LatLng(
                                    location.latitude,
                                    location.longitude
                            )
                    )
                }
            }
            return result
        }

        fun getSelectedIndex(): Int {
            return selectedIndex
        }

        /**
         * Re-posts this same instance after refreshing the hint and the stored lock state, so
         * observers redraw without a reload.
         */
        fun publish() {
            refreshHintState()
            resetLockState()
            homePageMutableLiveData.postHomeData(this)
        }

        /**
         * Every flag starts true, so the first render draws all sections.
         */
        inner class ChangeFlags {
            private var textChanged = true
            private var routeChanged = true
            private var taskChanged = true
            fun isTextChanged(): Boolean {
                return textChanged
            }

            fun isRouteChanged(): Boolean {
                return routeChanged
            }

            fun isTaskChanged(): Boolean {
                return taskChanged
            }

            fun setTextChanged(needs: Boolean) {
                textChanged = needs
            }

            fun setRouteChanged(needs: Boolean) {
                routeChanged = needs
            }

            fun setTaskChanged(needs: Boolean) {
                taskChanged = needs
            }
        }

        fun updateStatistics(todayData: HomePageBean.TodayStatistics?) {
            if (todayData == null) {
                // When statistics disappear, this recomputes the text flag from whether a chart
                // existed, and does so only while the flag is set.
                if (changeFlags.isTextChanged()) {
                    changeFlags.setTextChanged(pieData != null)
                }
                pieData = null
                return
            }
            val xy = todayData.app_list
            val seriesDatas: MutableList<SliceValue> = mutableListOf()
            var i = 0
            for (xy1 in xy) {
                val sliceValue = SliceValue(xy1.duration.toFloat(), sliceColors[i])
                seriesDatas += sliceValue
                i += 1

            }
            val pieData2 = PieChartData(seriesDatas)
            pieData2.setSlicesSpacing(0)
            pieData2.setCenterText1FontSize(13)
            pieData2.setCenterText2FontSize(13)
            pieData2.setHasCenterCircle(true)
            pieData2.setHasLabelsOnlyForSelected(false)
            pieData2.setCenterCircleScale(0.8f)
            // With no previous chart the comparison yields false, so the text counts as changed.
            val isPieDataSame = pieData?.let {
                pieData2.let { it1 ->
                    isPieDataSame(
                            it,
                            it1
                    )
                }
            } ?: false
            // The flag is only raised here, never lowered.
            if (!changeFlags.isTextChanged()) changeFlags.setTextChanged(!isPieDataSame)
            this.pieData = pieData2
        }

        /**
         * 前几项为 应用名:使用时长，第四项为总使用时长
         */
        fun updateAppUsage(appList: List<HomePageBean.App>?) {
            if (appList == null) {
                if (!changeFlags.isTextChanged()) {
                    changeFlags.setTextChanged(this.appDurationTexts != null)
                }
                this.appDurationTexts = null
                return
            }

            // Positions 0 to 2 hold "name:time" for up to three apps, and index 3 holds the total.
            val size = 4
            val texts = arrayOfNulls<String>(size)
            var todayTotalDuration: Long = 0
            var appListSize = appList.size
            var i = 0

            while (i < appListSize) {
                todayTotalDuration += appList[i].duration
                val h = appList[i].hour
                val m = appList[i].minute
                // Hours are written only when non-zero and minutes always. An app with hour 0 and
                // minute 5 gives "name:5分钟".
                val text = StringBuilder(appList[i].name)
                        .append(":")
                if (h != 0) {
                    text.append(h).append("小时")
                }
                texts[i] = text.append(m).append("分钟")
                        .toString()
                i++
            }

            // Hours come from integer division by 1000, 60 and 60. Minutes are the remainder
            // modulo 60. For 5,400,000 this gives 1 and 30. A zero total leaves an empty string.
            val totalHour =
                    (todayTotalDuration / 1000 / 60 / 60).toInt()
            val totalMinutes = (todayTotalDuration / 1000f / 60 % 60).toInt()
            val text = StringBuilder()
            if (totalHour != 0) {
                text.append(totalHour).append("小时")
            }
            if (totalMinutes != 0) {
                text.append(totalMinutes).append("分钟")
            }
            texts[3] = text.toString()
            if (!changeFlags.isTextChanged()) changeFlags.setTextChanged(
                    !(this.appDurationTexts?.let { isStringArraySame(it, texts) } ?: false)
            )
            this.appDurationTexts = texts

        }

        fun refreshHintState() {
            // The text flag is raised when the shared hint differs from the one shown.
            if (!changeFlags.isTextChanged()) changeFlags.setTextChanged(hint != lockHintHolder.lockHint)
            hint = lockHintHolder.lockHint
        }

        /**
         * These exact values make hasNoData return true.
         */
        fun resetData() {
            pieData = PieChartData()
            this.appDurationTexts = arrayOf<String?>()
            this.hint = timeoutHint
            this.locations = mutableListOf()
            this.taskProgress = HomePageBean.TaskProgress()
            this.selectedIndex = -1
        }

        fun updateRoutes(locationList: List<HomePageBean.TodayRoute>?) {
            if (locationList == null) {
                if (!changeFlags.isRouteChanged()) changeFlags.setRouteChanged(locations != null)
                this.locations = null
                return
            }
            val array: MutableList<HomePageLocationBean?> = mutableListOf()
            for (allBean in locationList) {
                // Codes 1002 and 1001 select the leave and enter labels. Any other code uses the
                // "at" label.
                var state = when (allBean.state) {
                    "1002" -> "离开:"
                    "1001" -> "进入:"
                    else -> "在"
                }
                state += allBean.address
                // Each route becomes a null separator followed by its entry.
                array.add(null)

                // Keeps the part of date after the first space, so date must contain one.
                val time = allBean.date.split(" ").toTypedArray()[1]
                array.add(HomePageLocationBean(time, state, allBean.latitude.toDouble(), allBean.longitude.toDouble()))
            }
            // Three routes give 6 entries plus this padding null, 7 in all. Five routes give 10
            // entries with no padding.
            if (array.size < 4 + 5) {
                array.add(null)
            }
            // Only raised when a previous route list exists.
            if (!changeFlags.isRouteChanged()) {
                changeFlags.setRouteChanged(
                        this.locations?.let { isLocationListSame(it, array) } != null
                )
            }
            // At most 8 entries are displayed, but latLngs keeps every point. Five routes show 4
            // of them while the map gets all 5.
            this.locations = if (array.size > 4 + 5 - 1) array.subList(0, 4 + 5 - 1) else array
            this.latLngs = toLatLngList(array)
            MyLog.infoDefaultTag( "locationList:${this.locations}")
        }

        fun clearData() {
            pieData = null
            appDurationTexts = null
            hint = null
            locations = null
            taskProgress = null
            selectedIndex = -1
        }

        fun updateTaskProgress(progress: HomePageBean.TaskProgress?) {
            // Unlike the text flag, this flag is overwritten on every call. It is true when there
            // was no previous progress.
            changeFlags.setTaskChanged(!(taskProgress?.let { isTaskProgressSame(it, progress) } ?: false))
            taskProgress = progress
        }

        fun setSelectedIndex(selectedIndex: Int) {
            this.selectedIndex = selectedIndex
        }
    }

    private inner class LockHintHolder {
        @Volatile
        var lockHint: String? = null
    }

    /**
     * Without a device the literal "null" is sent. The callback receives true only when the body
     * parses to 1, and false on error.
     */
    fun checkTaskInProgress(invokeFun: (Boolean) -> Unit) {
        showLoading()
        RetrofitManager.build(GuardApi2::class.java)
                .getTaskIsInProgress(currentDevice?.id?.toString() ?: "null").observeForViewModel(
                        this,
                        object : ApiObserver<String>() {
                            override fun onError(code: Int, msg: String?) {
                                hideLoading()
                                msg?.let { toast(it) }
                                invokeFun.invoke(false)
                            }

                            override fun onSuccess(data: String?) {
                                hideLoading()
                                invokeFun.invoke(data != null && data.toInt() == 1)
                            }

                        })
    }

    fun getTaskPendingNumberBean(): TaskPendingNumberBean? {
        return activityViewModel?.taskPendingData?.value
    }

    fun getLockTimeRangeValue(): MutableLiveData<Pair<Long, Long>> {
        return lockTimeRange
    }

    /**
     * Holds (current time, end). A first value above the second means the countdown has finished.
     */
    private val lockTimeRange: MutableLiveData<Pair<Long, Long>> = MutableLiveData()

    /**
     * The callback gets the state and the current time before the countdown starts. A null state
     * starts no countdown, and on error the callback is not called.
     */
    fun fetchLockState(invokeFun: (LockScreenStateBean?, Long) -> Unit) {
        showLoading()
        RetrofitManager.build(ChildApi::class.java).getScreenLock(currentDevice!!.device_code)
                .observeForViewModel(this, object : ApiObserver<LockScreenStateBean>() {
                    override fun onSuccess(data: LockScreenStateBean?) {
                        hideLoading()
                        invokeFun(data, getTime())
                        if (data == null) return

                        currentDevice?.let {
                            startCountdown(
                                    Pair(getTime(), data.end_time.toLong()),
                                    it.id.toString()
                            )
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        msg?.let { toast(it) }
                    }

                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBind(bean: MessageEvent<WebSocketResultBean>) {
        MyLog.infoDefaultTag("onWebSocket:$bean")
        // Websocket code 108 refreshes the parent's user info and then reloads without a
        // placeholder.
        if (bean.code == 108) {
            //刷新下家长端用户信息
            UserManager.getInstance().refreshUserInfo()
                    .observeForViewModel(this, object : ApiObserver<UserApi.ParentInfo>() {
                        override fun onSuccess(data: UserApi.ParentInfo?) {
                            refreshHomeData(false)
                        }

                    })
        }

    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Drops pending countdown ticks and banner reloads so the handler stops calling into the
        // cleared ViewModel.
        timerHandler.removeCallbacksAndMessages(null)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceBindSyncResult(eventBean: DeviceSyncEventBean) {
        //刷新数据
        refreshHomeData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitChange(bean: HabitEventBusBean) {
        habitChanged = true
    }

    /**
     * Reads -1 until the first computation.
     */
    val lockState: Int
        get() = lockStateHolder.state

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleUsingApp(bean: MessageEvent<WebSocketResultBean>) {
        // Websocket code 105 carries an app-usage status for a device. It matches the current
        // device when either deviceCode or deviceId equals device_code.
        if (bean.code == 105) {
            val wsBean = bean.data
            if (wsBean != null
                    && (wsBean.deviceCode == currentDevice?.device_code || wsBean.deviceId == currentDevice?.device_code)) {
                // Codes 401 and 402 map to a fixed unknown text, 400 to a locked text, and every
                // other code to the message content.
                val errorMsg = when (wsBean.code) {
                    402, 401 -> "未知"
                    400 -> "设备锁屏中"
                    200 -> wsBean.content
                    else -> {
                        wsBean.content
                    }
                }
                lockHintHolder.lockHint = errorMsg
                // Does nothing until some home data has been published.
                homePageLiveData.value?.publish()
            }

        }
    }

    /**
     * Placed after all property initializers, so the fields already exist when events or the
     * device stream arrive.
     */
    init {
        EventBus.getDefault().register(this)
        DeviceManager.getInstance().getCurrentDevice().observeForViewModel(this) { device ->
            onDeviceChanged(device)
        }
    }

    /**
     * Composite states are sums of flags: 273 = 256|16|1, 529 = 512|16|1, 1041 = 1024|16|1, 36 =
     * 32|4, 34 = 32|2, 33 = 32|1, 17 = 16|1. computeLockState produces 0, 8, 10, 18, 20, 34, 36,
     * 273 and 289.
     */
    companion object {
        const val FLAG_NONE: Int = 0
        const val FLAG_USER_TYPE: Int = 1
        const val FLAG_NOT_PARENT: Int = 2
        const val FLAG_EXPIRED: Int = 4
        const val FLAG_UNBOUND: Int = 8
        const val STATE_17 = 17
        const val STATE_18 = 18
        const val STATE_20 = 20
        const val FLAG_16 = 16
        const val FLAG_32 = 32
        const val FLAG_256 = 256
        const val FLAG_512 = 512
        const val FLAG_1024 = 1024
        const val STATE_273 = 273
        const val STATE_529 = 529
        const val STATE_1041 = 1041
        const val STATE_36 = 36
        const val STATE_34 = 34
        const val STATE_33 = 33
        const val STATE_NONE = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val LOCK_ACTION = "lock"
        const val UNLOCK_ACTION = "unlock"
        const val TIMEOUT_ACTION = "timeout"

    }
}
