/*
 * Pages through per-app usage details for one device, filtered by a period code and an app name.
 * updateFilter stores the filter, resets page to 1 and requests the first page, and
 * loadUsageDetails requests the next page with the stored filter. Every request post-increments
 * page, so page always names the next page to ask for. Each successful response replaces appList
 * with only that page's list, so observers must add pages together themselves.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.App
import com.ellerix.common.data.bean.parent.UsageDetailsBean
import com.ellerix.parent.home.api.ReportApi

class UsageDetailsViewModel(val deviceId: String, deviceCode: String?) : BaseViewModel() {
    /**
     * A null deviceCode becomes empty, which makes updateFilter skip its request.
     */
    val deviceCode = deviceCode ?: ""

    companion object {
        /**
         * Period codes map to the request strings below, and any unknown code falls back to today.
         */
        const val TYPE_TODAY = 0
        const val TYPE_THIS_WEEK = 1
        const val TYPE_LAST_WEEK = 2
        const val TYPE_THIS_MONTH = 3

        const val PAGE_SIZE = 10

        private const val TODAY_VALUE = "today"
        private const val THIS_WEEK_VALUE = "this_week"
        private const val LAST_WEEK_VALUE = "last_week"
        private const val THIS_MONTH_VALUE = "this_month"
    }

    private var period = 0
    private var appName = ""
    /**
     * page is the next page number to request and starts at 1.
     */
    private var page = 1

    private val appListData = MutableLiveData<List<App>>()
    val appList: LiveData<List<App>> = appListData

    fun getPeriod() = period

    fun getAppName() = appName

    /**
     * Keeps the current period and restarts from page 1 with the new name.
     */
    fun setAppName(appName: String) = updateFilter(period, appName)

    /**
     * Unlike updateFilter, this does not check for an empty deviceId or deviceCode before
     * requesting.
     */
    fun loadUsageDetails() {
        val periodValue = when (period) {
            TYPE_THIS_WEEK -> {
                THIS_WEEK_VALUE
            }
            TYPE_LAST_WEEK -> {
                LAST_WEEK_VALUE
            }
            TYPE_THIS_MONTH -> {
                THIS_MONTH_VALUE
            }
            else -> {
                TODAY_VALUE
            }
        }
        // page++ sends the current number and then advances it. For example, page 2 is sent and
        // page becomes 3.
        RetrofitManager.build(ReportApi::class.java)
            .getAppDetailsData(deviceId, deviceCode, periodValue, appName, page++, PAGE_SIZE)
            .observeForViewModel(this, object : ApiObserver<UsageDetailsBean>() {
                override fun onSuccess(bean: UsageDetailsBean?) {
                    appListData.setValue(bean?.list)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Steps page back so a retry asks for the same page. The check stops it from
                    // going below 1.
                    if (page > 1) page--
                    msg?.let { toast(it) }
                }
            })
    }

    fun updateFilter(period: Int, appName: String) {
        this.period = period
        this.appName = appName
        // After this reset, page++ sends page 1 and leaves 2 for the next loadUsageDetails call.
        page = 1

        // With an empty id or code, the filter is still stored but no request is sent.
        if (deviceId.isNotEmpty() && deviceCode.isNotEmpty()) {
            val periodValue = when (this.period) {
                TYPE_THIS_WEEK -> {
                    THIS_WEEK_VALUE
                }
                TYPE_LAST_WEEK -> {
                    LAST_WEEK_VALUE
                }
                TYPE_THIS_MONTH -> {
                    THIS_MONTH_VALUE
                }
                else -> {
                    TODAY_VALUE
                }
            }
            RetrofitManager.build(ReportApi::class.java)
                .getAppDetailsData(deviceId, deviceCode, periodValue, this.appName, page++, PAGE_SIZE)
                .observeForViewModel(this, object : ApiObserver<UsageDetailsBean>() {
                    override fun onSuccess(bean: UsageDetailsBean?) {
                        appListData.setValue(bean?.list)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // page is not stepped back here, so after a failed first page the next
                        // loadUsageDetails requests page 2.
                        msg?.let { toast(it) }
                    }
                })
        }
    }

    @Suppress("UNCHECKED_CAST")
    class UsageDetailsViewModelFactory(
        private val deviceId: String,
        private val deviceCode: String?
    ) : ViewModelProvider.Factory {

        /**
         * Builds a UsageDetailsViewModel whatever modelClass is asked for, passing deviceCode on
         * so the view model can turn a null into empty.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UsageDetailsViewModel(deviceId, deviceCode) as T
        }
    }
}
