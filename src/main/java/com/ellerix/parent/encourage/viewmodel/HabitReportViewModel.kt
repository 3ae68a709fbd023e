/*
 * Loads one habit task's summary and two detail reports, and sends clock-in reminders, publishing
 * each result through LiveData for the screen to observe. Callers must set deviceId and
 * habitTaskId before loading, because every request reads them when it is made. Each request shows
 * the loading state first and hides it once the response arrives.
 */
package com.ellerix.parent.encourage.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.parent.encourage.api.HabitReportApi
import com.ellerix.parent.encourage.data.CustomReportBean
import com.ellerix.parent.encourage.data.CustomSummaryReportBean

class HabitReportViewModel : BaseViewModel() {

    /**
     * If no caller overrides these "0" defaults before a load, they are sent to the server
     * unchanged.
     */
    var deviceId: String = "0"
    var habitTaskId: String = "0"
    var selectedItemId: String = ""
    val summaryData = MutableLiveData<CustomSummaryReportBean>()
    val timeTypeOneReport = MutableLiveData<CustomReportBean>()
    val timeTypeTwoReport = MutableLiveData<CustomReportBean>()

    /**
     * Receives the id given to remindChildClockIn only when the server replies with code 200.
     */
    val removedTaskId = MutableLiveData<String>()

    val timeType = MutableLiveData<Int>()

    fun loadSummary() {
        showLoading()
        RetrofitManager.build(HabitReportApi::class.java).getCustomSummary(
            deviceId, habitTaskId
        ).observeForViewModel(this, object : ApiObserver<CustomSummaryReportBean>() {
            override fun onSuccess(bean: CustomSummaryReportBean?) {
                summaryData.setValue(bean)
                hideLoading()
            }

            override fun onError(code: Int, msg: String?) {
                // Posting null on error replaces any earlier summary, so observers must handle a
                // null value.
                summaryData.setValue(null)
                hideLoading()
                msg?.let { toast(it) }
            }

        })
    }

    /**
     * Requests time_type 1 for the given day range. Type 1 and type 2 results go to separate
     * LiveData, so both can be loaded without overwriting each other.
     */
    fun loadTimeTypeOneReport(startDay: String, endDay: String) {
        showLoading()
        RetrofitManager.build(HabitReportApi::class.java).getCustomDetails(
            deviceId, habitTaskId, 1, startDay, endDay
        ).observeForViewModel(this, object : ApiObserver<CustomReportBean>() {
            override fun onSuccess(bean: CustomReportBean?) {
                timeTypeOneReport.setValue(bean)
                hideLoading()
            }

            override fun onError(code: Int, msg: String?) {
                timeTypeOneReport.setValue(null)
                hideLoading()
                msg?.let { toast(it) }
            }

        })
    }

    fun loadTimeTypeTwoReport(startDay: String, endDay: String) {
        showLoading()
        RetrofitManager.build(HabitReportApi::class.java).getCustomDetails(
            deviceId, habitTaskId, 2, startDay, endDay
        ).observeForViewModel(this, object : ApiObserver<CustomReportBean>() {
            override fun onSuccess(bean: CustomReportBean?) {
                timeTypeTwoReport.setValue(bean)
                hideLoading()
            }

            override fun onError(code: Int, msg: String?) {
                timeTypeTwoReport.setValue(null)
                hideLoading()
                msg?.let { toast(it) }
            }

        })
    }

    fun remindChildClockIn(id: String) {
        showLoading()
        // The lambda receives the whole response, so any message is toasted on success and failure
        // alike, before the code is checked.
        RetrofitManager.build(HabitReportApi::class.java).remindChildClockIn(id).observeForViewModel(this) {
            it.msg?.let { toast(it) }
            hideLoading()
            if (it.code == 200) {
                removedTaskId.setValue(id)
            }
        }
    }

}
