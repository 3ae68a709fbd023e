/*
 * Coordinates the app-limit screens for the current device. It loads the limit settings once,
 * picks the starting page and sends page changes to observers as (flag, bundle) pairs through
 * pageFlagSource. It also holds the limit being edited and a shared count. updateGroupRule sends a
 * group rule change and, on success, reloads the limits, which sends the app back through the same
 * page choice.
 */
package com.ellerix.parent.viewmodel.applimit

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.AppLimitsBean
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.analytics.SocketMessageHandler
import java.util.Stack

class AppLimitMainViewModel : BaseViewModel() {
    /**
     * Written through the synchronized setter and also directly by applyLimitData, which takes no
     * lock; the getter also reads it without a lock.
     */
    private var _limitData: EditableAppLimits? = null

    @Synchronized
    fun setLimitData(data: EditableAppLimits?) {
        _limitData = data
    }

    fun getLimitData(): EditableAppLimits? {
        return _limitData
    }

    /**
     * Becomes true only after a successful load. It gates ensureLoaded and stops later reloads
     * from opening the add page.
     */
    private var loaded = false

    /**
     * Cleared by every navigateTo call.
     */
    var addPageActive = false

    private val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount

    private val mutableLimitBean = MutableLiveData<AppLimitsBean>()
    val limitBean: LiveData<AppLimitsBean> = mutableLimitBean

    private val mutableLoadFailed = MutableLiveData<Boolean>()
    val loadFailed: LiveData<Boolean> = mutableLoadFailed

    val pageStack: Stack<FragmentTagHolder> by lazy {
        Stack()
    }

    /**
     * Starts at -1 and is set to the group id after a successful updateGroupRule.
     */
    val selectedGroupId = MutableLiveData<Int>(-1)
    val appInfoList by lazy {
        MutableLiveData<List<AppLimitsGroup.AppInfo>>()
    }

    /**
     * A failed load leaves loaded false, so the next call retries. Two calls made before the first
     * response arrives both send a request.
     */
    fun ensureLoaded() {
        if (loaded.not()) {
            loadLimits()
        }
    }

    override fun onCleared() {
        super.onCleared()

        MyLog.infoDefaultTag("---onCleared: ${AppLimitMainViewModel::class.java.name}---")
    }

    fun loadLimits() {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .getAppLimits(
                DeviceManager.getInstance().currentDevice.value!!.id.toString()
            ).observeForViewModel(this, object :
                ApiObserver<AppLimitsBean>() {
                override fun onSuccess(bean: AppLimitsBean?) {
                    hideLoading()
                    mutableLoadFailed.postValue(false)
                    // Example: on the first load with is_can_add = 1 and all three lists null or
                    // empty, the add page opens. The same response after loaded is true, or a null
                    // bean, goes to PAGE_MAIN.
                    if (bean != null && bean.is_can_add == 1 && bean.alwaysUnavailableData.isNullOrEmpty() && bean.partTimeAvailableData.isNullOrEmpty() && bean.partTimeUnavailableData.isNullOrEmpty() && !loaded) {//只有当不在main页面的时候我们才告诉其在add页面
                        navigateTo(PAGE_ADD_LIMIT, null)
                    } else {
                        navigateTo(PAGE_MAIN, null)
                    }
                    loaded = true
                    setCount(0)
                    // setValue needs the main thread and notifies observers at once. limitBean
                    // observers therefore see the new bean before the page flag and count that
                    // were posted just above are delivered.
                    mutableLimitBean.setValue(bean)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    mutableLoadFailed.postValue(true)
                }
            })
    }

    /**
     * postValue can be called from any thread. Several posts made before the main thread runs are
     * merged, and only the last value reaches observers.
     */
    fun setCount(count: Int) {
        mutableCount.postValue(count)
    }

    private val pageFlagLive by lazy {
        MutableLiveData<Pair<String, Bundle?>>()
    }

    val pageFlagSource: LiveData<Pair<String, Bundle?>> = pageFlagLive

    /**
     * Quick successive calls can merge, so observers may only receive the last pair.
     */
    fun navigateTo(pageFlag: String, bundle: Bundle?) {
        addPageActive = false
        pageFlagLive.postValue(Pair(pageFlag, bundle))
    }

    /**
     * limitType 1 opens the always-limit page; any other value, including 0, opens the part-time
     * page.
     */
    fun applyLimitData(data: EditableAppLimits) {
        _limitData = data
        if (data.limitType == 1) {
            navigateTo(PAGE_ALWAYS_LIMIT, null)
        } else {
            navigateTo(PAGE_PART_LIMIT, null)
        }
    }

    fun openModifyPage(bean: EditAddAppBean) {
        val bundle = Bundle()
        // The receiving page reads the bean back as a Parcelable under the key "prev".
        bundle.putParcelable("prev", bean)
        navigateTo(PAGE_MODIFY_APPS, bundle)
    }

    @MainThread
    fun setCountImmediately(count: Int) {
        mutableCount.setValue(count)
    }


    /**
     * The ids are sent as a JSON array string, for example [3, 7] becomes "[3,7]". The request
     * uses realDeviceId, not currentDevice. On success it logs, reloads, reports true, then sets
     * selectedGroupId. Once loaded is true, the reload lands on PAGE_MAIN.
     */
    fun updateGroupRule(
        applicationIds: List<Int>,
        groupId: Int,
        rule: AppLimitsList.RuleInfo,
        onResult: (Boolean) -> Unit
    ) {
        val appIds = com.alibaba.fastjson.JSON.toJSONString(applicationIds)

        MyLog.infoDefaultTag("---appIds: ${appIds}")
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .updateAppGroups(
                realDeviceId.toString(),
                groupId.toString(),
                appIds,
                rule.week,
                rule.start_period,
                rule.end_period
            ).observeForViewModel(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    onResult.invoke(false)
                }

                override fun onSuccess(bean: String?) {
                    hideLoading()
                    SocketMessageHandler.sendLog("restrict_group_change")
                    loadLimits()
                    onResult.invoke(true)
                    selectedGroupId.setValue(groupId)
                }
            })

    }

    /**
     * Read once on first access. A later change of the real device does not reach this view model
     * while it lives.
     */
    val realDeviceId by lazy {
        DeviceManager.getInstance().realCurrentDevice.id
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_LOADED = 1


        const val STATUS_DEFAULT = 0

        const val ADD_APP_REQUEST = 16
        const val MODIFY_APP_REQUEST = 17
        const val DELETE_APP_REQUEST = 18
        /**
         * These are the page flags that navigateTo sends in the first element of each pair.
         */
        const val PAGE_UNDEFINED = "undefined"
        const val PAGE_MAIN = "main"
        const val PAGE_ADD_LIMIT = "addLimit"
        const val PAGE_PART_LIMIT = "partLimit"
        const val PAGE_ALWAYS_LIMIT = "alwaysLimit"
        const val PAGE_MODIFY_APPS = "modifyApps"
    }
}
