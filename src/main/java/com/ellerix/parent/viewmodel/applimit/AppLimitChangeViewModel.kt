/*
 * Sends a new app limit for the current device to the server and reports the outcome through two
 * LiveData: saveResult becomes true on success and result becomes true on failure. Both outcomes
 * hide the loading indicator and log analytics event 110 with the limit kind and either the
 * failure or the success label. Success also sends restrict_group_change through
 * SocketMessageHandler.sendLog.
 */
package com.ellerix.parent.viewmodel.applimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.analytics.SocketMessageHandler

class AppLimitChangeViewModel:BaseViewModel() {

    /**
     * Despite its general name, this is set only in onError, so it works as the failure signal.
     */
    private val resultMutable = MutableLiveData<Boolean>()
    val result: LiveData<Boolean>
        get() = resultMutable

    /**
     * Set to true only in onSuccess.
     */
    private val saveResultMutable = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean>
        get() = saveResultMutable

    fun saveAppLimit(
        type: String,
        appids: List<Int>,
        weeks: String,
        startTime: String,
        endTime: String
    ) {
        showLoading()

        // A current device must already be set, because value!! throws if it is null.
        val current = DeviceManager.getInstance().currentDevice
        val consoleApi = RetrofitManager.build(ConsoleApi::class.java)
        consoleApi
            .addAppLimit(
                current.value!!.id.toString(),
                type,
                appids,
                weeks,
                startTime,
                endTime
            )
            .observeForViewModel(this, object : ApiObserver<String?>() {
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        110,
                        *arrayOf(
                            when (type.toInt()) {
                                1 -> "始终不可用"
                                2 -> "部分时间可用"
                                else -> "部分时间不可用"
                            }, "保存失败"
                        )
                    )
                    resultMutable.setValue(true)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()

                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        110,
                        *arrayOf(
                            when (type.toInt()) {
                                1 -> "始终不可用"
                                2 -> "部分时间可用"
                                else -> "部分时间不可用"
                            }, "保存成功"
                        )
                    )

                    // This log is sent only after a save succeeds, never on failure.
                    SocketMessageHandler.sendLog(EVENT_RESTRICT_GROUP_CHANGE)
                    saveResultMutable.setValue(true)
                }
            })
    }

    companion object{
        /**
         * Event name passed to SocketMessageHandler.sendLog after a successful save.
         */
        const val EVENT_RESTRICT_GROUP_CHANGE = "restrict_group_change"
    }
}
