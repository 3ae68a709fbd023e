/*
 * Keeps smart guard state for one device and calls the device API for it. fetchGuardStatus,
 * openGuard2 and closeGuard2 each send deviceId, show loading, and write guardEnabled from the
 * reply, which the screen observes. Start and end times live in plain fields, filled from the
 * status reply or by the update and clear methods. Only those four update and clear methods
 * publish the times, as a pair, through timeRange.
 */
package com.ellerix.parent.guard

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseAndroidViewModel
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.analytics.SocketMessageHandler
import org.json.JSONObject

class SmartGuardViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val mutableTimeRange = MutableLiveData<Pair<Long, Long>>()

    val timeRange = mutableTimeRange as LiveData<Pair<Long, Long>>

    val guardEnabled = MutableLiveData<Boolean>()

    companion object {
        const val STATE_INIT = -1
        const val STATE_ERROR = -2
    }

    /**
     * Builds a SmartGuardViewModel whatever modelClass is asked for, through an unchecked cast.
     */
    class SmartGuardViewModelFactory(val application: Application) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SmartGuardViewModel(application) as T
        }

    }

    /**
     * Sent with each guard request below, so it must be set before any of them runs.
     */
    var deviceId = "0"

    private var startTime = 0L

    private var endTime = 0L

    fun getStartTime() = startTime

    fun getEndTime() = endTime

    /**
     * Ends the loading state and shows the server message if one came back; the code is not used.
     */
    fun handleError(code: Int, message: String?) {
        hideLoading()
        if (message != null) {
            toast(message)
        }
    }

    fun fetchGuardStatus() {
        showLoading()
        RetrofitManager.build(DeviceApi::class.java).getGuardStatus(deviceId)
            .observeForViewModel(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    handleError(code, msg)
                    guardEnabled.setValue(false)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    try {
                        // Any parse failure, including a missing uptime field since getLong
                        // throws, lands in the catch and reports the guard as off; startTime may
                        // already be overwritten when endTime fails.
                        val jsonReader = JSONObject(data)
                        val status = jsonReader.optInt("status", 0)
                        //智能守护是1
                        val type = jsonReader.optInt("type", 0)
                        // The times are stored without publishing timeRange; callers read them
                        // through getStartTime and getEndTime.
                        startTime = jsonReader.getLong("uptime_model1")
                        endTime = jsonReader.getLong("uptime_model2")
                        // Active only for type 1 with status 1:
                        // {"status":1,"type":1,"uptime_model1":5,"uptime_model2":9} gives true
                        // with times 5 and 9, while type 2 gives false.
                        val isActivate = type == 1 && status == 1
                        guardEnabled.setValue(isActivate)
                    } catch (e: Exception) {
                        guardEnabled.setValue(false)
                    }
                }

            })
    }

    fun closeGuard2() {
        showLoading()
        RetrofitManager.build(DeviceApi::class.java)
            .closeGuard(deviceId, 1)
            .observeForViewModel(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    // The close failed, so the guard is reported as still on, which puts the
                    // switch back to checked.
                    guardEnabled.setValue(true)
                    handleError(code, msg)
                    EventHelper.getInstance().onEvent(getApplication(), 73, "关闭失败")
                }

                override fun onSuccess(data: String?) {
                    EventHelper.getInstance().onEvent(getApplication(), 73, "关闭成功")
                    toast("智能守护已关闭")
                    hideLoading()
                    guardEnabled.setValue(false)
                    SocketMessageHandler.sendLog("app_category_control")
                }

            })
    }

    fun openGuard2() {
        showLoading()
        RetrofitManager.build(DeviceApi::class.java)
            .openGuard(deviceId, 1)
            .observeForViewModel(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    guardEnabled.setValue(false)
                    handleError(code, msg)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    toast("智能守护已开启")
                    guardEnabled.setValue(true)
                    SocketMessageHandler.sendLog("app_category_control")
                }

            })
    }

    //设置启动时间
    fun updateStartTime() {
        // Stamps the current time as start and publishes it together with the current end time.
        startTime = TimeUtils.getTimeNow()
        mutableTimeRange.setValue(Pair(startTime, endTime))
    }

    //设置停用时间
    fun updateEndTime() {
        endTime = TimeUtils.getTimeNow()
        mutableTimeRange.setValue(Pair(startTime, endTime))
    }

    fun clearEndTime() {
        // Zero marks an unset end time; the pair is republished so observers see the cleared
        // value.
        endTime = 0
        mutableTimeRange.setValue(Pair(startTime, endTime))
    }

    fun clearStartTime() {
        startTime = 0
        mutableTimeRange.setValue(Pair(startTime, endTime))
    }
}
