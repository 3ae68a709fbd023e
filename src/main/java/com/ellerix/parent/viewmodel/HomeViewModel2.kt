/*
 * Keeps the parent home screen's state: the selected bottom tab, whether the sale banner shows,
 * the pending-task count, the child-upgrade reminder and an encrypted-token fetch. It registers
 * itself on the default EventBus when constructed and unregisters in onCleared, so its subscriber
 * methods receive events for the view model's whole life. Payment and VIP events turn the banner
 * on or off, and FeatureFlags events pick a tab. The network loaders read the current device from
 * DeviceManager and publish results through the LiveData fields.
 */
package com.ellerix.parent.viewmodel

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.MineCallBack
import com.ellerix.common.api.ParentApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.ChildUpgradeBean
import com.ellerix.common.data.bean.parent.PayActivityEventBus
import com.ellerix.common.data.bean.parent.SaleActiveBean
import com.ellerix.common.data.bean.parent.TaskPendingNumberBean
import com.ellerix.common.data.bean.parent.VipEventBus
import com.ellerix.common.ui.options.FeatureFlags
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.SPHelper
import com.ellerix.parent.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModel2 : BaseViewModel() {

    /**
     * True shows the sale banner and false hides it. Only the POSTING subscribers write it, and
     * they use postValue because they run on whatever thread posted the event.
     */
    private val saleBannerData = MutableLiveData<Boolean>()
    val saleBanner: LiveData<Boolean> = saleBannerData

    var rect = Rect()
    val selectedTab = MutableLiveData(R.id.navigation_homepage)

    val taskPendingData = MutableLiveData<TaskPendingNumberBean>()

    val childUpgradeData = MutableLiveData<ChildUpgradeBean>()

    val tokenData = MutableLiveData<String>()

    /**
     * Set from the first state-2 event that carries an activity and then kept, because later
     * state-2 events are ignored while this is non-null.
     */
    var saleActive: SaleActiveBean? = null
        private set

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * State 1 hides the banner only when the event's activityId equals the stored activity's id.
     * State 2 stores the event's activity and shows the banner, but only once. Any other state
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun activePaySuccess(bus: PayActivityEventBus) {
        if (bus.state == 1) {
            if (saleActive != null && bus.activityId != null && bus.activityId == saleActive!!.id) {
                saleBannerData.postValue(false)
            }
        } else if (bus.state == 2) {
            if (bus.saleActiveBean != null) {
                if (saleActive == null) {
                    saleActive = bus.saleActiveBean
                    saleBannerData.postValue(true)
                }
            }
        }
    }

    /**
     * The payload is not read: any VIP change hides the banner when a stored activity has a type
     * below 4. For example, type 3 hides it and type 4 keeps it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun vipHasChange(bus: VipEventBus?) {
        if (saleActive != null) {
            if (saleActive!!.type < 4) {
                saleBannerData.postValue(false)
            }
        }
    }

    /**
     * Falls back to device id 0 when there is no current device, and posts whatever bean arrives,
     * null included.
     */
    fun loadChildUpgrade() {
        RetrofitManager.build(ParentApi::class.java)
            .remindChildUpgrade(DeviceManager.getInstance()?.realCurrentDevice?.id ?: 0L)
            .enqueue(object : MineCallBack<ChildUpgradeBean>() {
                override fun onSuccess(bean: ChildUpgradeBean?) {
                    childUpgradeData.postValue(bean)
                }
            })
    }

    /**
     * Runs on the main thread, so setValue is allowed. Flags are tested in the order cache, log,
     * debug and the first true one wins; if none is set, the tab stays unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealDashBoard(bus: FeatureFlags) {
        if (bus.isCacheEnabled) {
            selectedTab.setValue(R.id.navigation_homepage)
        } else if (bus.isLogEnabled) {
            selectedTab.setValue(R.id.navigation_habit)
        } else if (bus.isDebugEnabled) {
            selectedTab.setValue(R.id.navigation_mine)
        }
    }

    fun loadTaskPendingNumber() {
        // Returns without sending a request when no current device exists, unlike
        // loadChildUpgrade, which sends 0.
        val deviceId = DeviceManager.getInstance()?.realCurrentDevice?.id?.toString() ?: return
        RetrofitManager.build(HabitApi::class.java)
            .taskPendingNumber(deviceId)
            .observeForViewModel(this, object : ApiObserver<TaskPendingNumberBean>() {
                override fun onSuccess(bean: TaskPendingNumberBean?) {
                    taskPendingData.setValue(bean)
                }

                override fun onError(code: Int, msg: String?) {
                    // Errors are silently ignored here
                }
            })
    }

    fun fetchEncryptToken() {
        // Requests only while no encrypted token is stored, so once one is saved, later calls make
        // no request.
        if (SPHelper.getEncryptedToken().isEmpty()) {
            val token = SPHelper.getToken()
            RetrofitManager.build(UserApi::class.java)
                .getEncryptToken(token)
                .observeForViewModel(this) { response -> saveToken(response) }
        }
    }

    private fun saveToken(response: ApiResponse<String>) {
        // Any code other than 200 saves nothing, which leaves storage empty so the next
        // fetchEncryptToken call asks again.
        if (response.code == 200) {
            val token = response.data
            SPHelper.saveEncryptedToken(token)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops EventBus from delivering events to a cleared view model and from keeping a
        // reference to it.
        EventBus.getDefault().unregister(this)
    }
}
