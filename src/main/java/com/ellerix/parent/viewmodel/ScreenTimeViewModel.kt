/*
 * Manages screen-time windows for the current device, keyed by the device code that is read once
 * at construction. fetchScreenTime returns the server data. The caller passes that data to
 * mergeScreenTime, which fills each entry's stringWeeks and keeps one cached ScreenTimeBean.
 * deleteScreenTimes trims that cache when the delete succeeds. The save, update and lock calls
 * only send requests and return their LiveData.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.bean.LockScreenTimeBean
import com.ellerix.common.data.bean.ScreenTimeBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.StringUtils

class ScreenTimeViewModel : ViewModel() {

    private val screenItems: MutableList<ScreenTimeBean.ScreenTimeListBean> = mutableListOf()

    fun getScreenItems(): List<ScreenTimeBean.ScreenTimeListBean> {
        return screenItems
    }

    val deviceId = DeviceManager.getInstance().realCurrentDevice.device_code

    /**
     * Matches whole comma-separated parts: "2" is found in "2,12" but not in "12".
     */
    private fun containsId(targetId: String, ids: String): Boolean = ids.split(",").contains(targetId)

    fun saveScreenTime(startTime: String, endTime: String, weeks: String): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(DeviceApi::class.java)
                .setScreenTime(deviceId, "", startTime, endTime, weeks, "1")
    }

    fun checkChildVersion(): LiveData<ApiResponse<Boolean>> {
        return DeviceManager.checkChildDeviceVersion(deviceId, "2.0.0")
    }

    fun deleteScreenTimes(map: List<String>): LiveData<ApiResponse<String>> {
        val timeIdString = StringUtils.join(map, ",")
        val liveData = RetrofitManager.build(DeviceApi::class.java).deleteScreenTime(deviceId, timeIdString)
        liveData.observeForever(object : ApiObserver<String>() {
            override fun onSuccess(result: String) {
                screenTimeBean?.let {
                    // Every entry whose id is among the deleted ids is removed from the cached
                    // list.
                    it.screenList = it.screenList?.filter { item ->
                        !containsId(item.id, timeIdString)
                    }
                    screenTimeBean = it
                }
            }
        })
        return liveData
    }

    var screenTimeBean: ScreenTimeBean? = null
        private set

    fun mergeScreenTime(data: ScreenTimeBean): ScreenTimeBean {
        // A null or empty list skips the conversion but still goes through the caching step below.
        data.screenList?.takeIf { it.isNotEmpty() }?.let { screenList ->
            data.screenList = screenList.map {
                // Weekday names become the numeric form the server expects (Sunday = 0)
                val sb = StringBuilder()
                it.weeks.forEach { weekEn ->
                    when (weekEn) {
                        "Mon" -> sb.append("1,")
                        "Tue" -> sb.append("2,")
                        "Wed" -> sb.append("3,")
                        "Thu" -> sb.append("4,")
                        "Fri" -> sb.append("5,")
                        "Sat" -> sb.append("6,")
                        "Sun" -> sb.append("0,")
                    }
                }
                // Removes the trailing comma: weeks ["Mon", "Sun"] build "1,0," and end as "1,0";
                // if no day is recognised, the result is an empty string.
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.toString().length - 1)
                }
                it.stringWeeks = sb.toString()
                it
            }
        }

        // The first merge caches data itself. Later merges keep that same object and only replace
        // the contents of its list. Anyone holding the earlier bean therefore sees the new
        // entries, while the other fields of data are not copied.
        if (screenTimeBean == null) {
            screenTimeBean = data
        } else {
            screenTimeBean?.let {
                if (it.screenList == null) {
                    it.screenList = mutableListOf()
                }
                it.screenList.clear()
                data.screenList?.let { list -> it.screenList.addAll(list) }
            }
        }
        return screenTimeBean!!
    }

    fun fetchScreenTime(): LiveData<ApiResponse<ScreenTimeBean>> = RetrofitManager.build(DeviceApi::class.java).getScreenTime(deviceId)

    fun setLockScreen(status: Int): LiveData<ApiResponse<LockScreenTimeBean>> = RetrofitManager.build(DeviceApi::class.java).setPause(deviceId, status.toString(), "lockscreen")

    fun updateScreenTime(timeId: String, startTime: String, endTime: String, weeks: String, enable: Int): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(DeviceApi::class.java).setScreenTime(deviceId, timeId, startTime, endTime, weeks, enable.toString())
    }

    fun updateScreenTimeItem(item: ScreenTimeBean.ScreenTimeListBean, enable: Int): LiveData<ApiResponse<String>> {
        // Sends stringWeeks, which only mergeScreenTime fills, so the item has to have gone
        // through mergeScreenTime first.
        return RetrofitManager.build(DeviceApi::class.java).setScreenTime(deviceId, item.id, item.start_time, item.end_time, item.stringWeeks, enable.toString())
    }
}
