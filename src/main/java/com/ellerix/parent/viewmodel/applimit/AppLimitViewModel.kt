/*
 * Holds app-limit state for the current device as LiveData and talks to ConsoleApi through
 * RetrofitManager. loadAppLimits fetches the limit list into appLimits. postAppLimits pushes in a
 * list supplied by the caller after a short pause. updateAppGroups3 sends a group's apps and time
 * rule, then publishes either the chosen group id or a refresh request. Requests wrap their calls
 * in showLoading and hideLoading from BaseViewModel, and the mutable backing fields stay private
 * behind read-only LiveData, except selectedGroup, which callers can write directly.
 */
package com.ellerix.parent.viewmodel.applimit

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.analytics.SocketMessageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("")
class AppLimitViewModel : BaseViewModel() {

    private val _groupId = MutableLiveData<Int>()
    val groupId: LiveData<Int> = _groupId

    private val _appLimits = MutableLiveData<AppLimitsList>()
    val appLimits: LiveData<AppLimitsList> = _appLimits

    private val _refreshFlag by lazy { MutableLiveData<Boolean>() }
    val refreshFlag: LiveData<Boolean> = _refreshFlag

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    val selectedGroup = MutableLiveData<Int>()

    /**
     * Read once on first access and then cached, so a later change of realCurrentDevice does not
     * reach updateAppGroups3.
     */
    val deviceId: Long by lazy {
        DeviceManager.getInstance().realCurrentDevice.id
    }

    fun loadAppLimits() {
        showLoading()
        val mCurrentDevice = DeviceManager.getInstance().currentDevice
        // Requires currentDevice to hold a value; the !! throws if no device has been set yet.
        RetrofitManager.build(ConsoleApi::class.java)
            .getAppLimitsList(mCurrentDevice.value!!.id.toString())
            .observeForViewModel(this, object : ApiObserver<AppLimitsList>() {
                override fun onSuccess(t: AppLimitsList?) {
                    _loading.setValue(false)
                    hideLoading()
                    _appLimits.postValue(t)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    _loading.setValue(true)
                }
            })
        RetrofitManager.build(ConsoleApi::class.java)
            .getAppLimitsList(mCurrentDevice.value!!.id.toString())
            .observeForViewModel(this) {
                MyLog.infoDefaultTag("HM TEST: ${it}")
            }
    }

    /**
     * Waits 200 ms on the IO dispatcher, then sets the value back on MainScope's main dispatcher,
     * so a caller on any thread gets a main-thread update.
     */
    fun postAppLimits(data: AppLimitsList) {
        MainScope().launch {
            withContext(Dispatchers.IO) {
                delay(200)
            }
            _appLimits.setValue(data)
        }
    }

    /**
     * Can be called from background threads; postValue queues the update for the main thread, and
     * if several posts arrive before it runs, only the latest is delivered.
     */
    fun postGroupId(value: Int) {
        _groupId.postValue(value)
    }

    @MainThread
    fun setGroupId(value: Int) {
        _groupId.setValue(value)
    }


    override fun onCleared() {
        super.onCleared()
        MyLog.infoDefaultTag("---onCleared: ${javaClass.name}---")
    }

    companion object {
        const val MODE_NONE = 0

        const val MODE_ONE = 1

        const val MODE_TWO = 2
    }

    fun updateAppGroups3(
        applicationIds: List<Int>,
        id: Int,
        rule: AppLimitsList.RuleInfo
    ) {
        // Serializes the id list to a JSON array string, e.g. listOf(3, 7) becomes [3,7], which is
        // sent as one request field.
        val appIdArray = com.alibaba.fastjson.JSON.toJSONString(applicationIds)
        MyLog.infoDefaultTag("---appIds: $appIdArray")
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .updateAppGroups(
                deviceId.toString(), id.toString(), appIdArray,
                rule.week, rule.start_period, rule.end_period
            )
            .observeForViewModel(this, object : ApiObserver<String>() {
                // On failure only refreshFlag changes; selectedGroup keeps its previous value.
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    _refreshFlag.setValue(true)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    SocketMessageHandler.sendLog("restrict_group_change");
                    selectedGroup.setValue(id)
                }
            })
    }

}
