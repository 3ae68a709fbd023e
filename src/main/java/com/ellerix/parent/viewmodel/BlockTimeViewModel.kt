/*
 * Wraps the blocker calls for one app or category on one device. The ids and app type given at
 * construction are filled into each request. Every method builds a BlockerApi client and returns
 * its response as LiveData for the caller to observe. appName, appStatus and isCategory are only
 * stored for callers to read. timeList starts empty and no method here fills it; getTimeItems
 * returns that same list, so changes made to timeList show through it.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.BlockerApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.bean.parent.AppTimeBean
import com.ellerix.common.utils.StringUtils

class BlockTimeViewModel(val deviceId: String, private val categoryId: String, private val appType: Int, val appName: String, val appStatus: Int, val isCategory : Boolean) : ViewModel() {
    val timeList: MutableList<AppTimeBean> = mutableListOf()
    fun getTimeItems(): List<AppTimeBean> {
        return timeList
    }

    /**
     * The entry id comes from the caller here instead of the stored categoryId.
     */
    fun setBlockTimeStatus2(appId: String, status: Int): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(BlockerApi::class.java).setBlockTimeStatus(appId, status, deviceId)
    }

    fun setBlockerStatus2(status: Int): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(BlockerApi::class.java).setBlockerStatus(deviceId, categoryId, status)
    }

    fun setCategoryStatus2(status: Int): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(BlockerApi::class.java).setCategoryStatus(deviceId, categoryId, status)
    }

    fun addBlockTime2(weeks: String, startTime: String, endTime: String, duration: String): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(BlockerApi::class.java).addBlockTime(categoryId, weeks, startTime, endTime, duration, appType, deviceId)
    }

    fun deleteBlockTimes(map: List<String>): LiveData<ApiResponse<String>> {
        // The ids are joined with commas, so ["4", "9"] is sent as "4,9".
        return RetrofitManager.build(BlockerApi::class.java).deleteBlockTime(StringUtils.join(map, ","), deviceId)
    }

    fun loadTimeList2() = RetrofitManager.build(BlockerApi::class.java).loadTimeList(categoryId, deviceId)


    fun updateBlockTime2(timeId: String, weeks: String, startTime: String, endTime: String, duration: String): LiveData<ApiResponse<String>> {
        // The entry is identified by timeId, and categoryId is not sent on update.
        return RetrofitManager.build(BlockerApi::class.java).updateBlockTime(timeId, weeks, startTime, endTime, duration, appType, deviceId)
    }

    class Factory(private val deviceId: String, private val categoryId: String, private val appType: Int, private val appName: String, private val appStatus: Int, private val isCategory: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BlockTimeViewModel(deviceId, categoryId, appType, appName, appStatus, isCategory) as T
    }
}
