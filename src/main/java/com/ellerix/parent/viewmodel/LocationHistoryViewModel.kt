/*
 * Loads one device's location history for a single date, page by page, and exposes the records and
 * the paging state as LiveData. load stores the device and date, then calls reload, which fetches
 * page 1 and replaces the list; loadNextPage fetches the page after currentPage and appends to the
 * list. Every request's observer is attached with observeForever, and a matching removal lambda is
 * queued so that onCleared can detach them all. load should run before the paging calls so that
 * requests carry the chosen device and date.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.bean.Page
import com.ellerix.common.data.bean.parent.LocationHistoryBean

class LocationHistoryViewModel : ViewModel() {

    private var deviceId = ""
    private var date = ""
    /**
     * The last page that loaded successfully. Only the success callbacks change it, so a failed
     * request leaves it as it was and the next call asks for the same page again.
     */
    var currentPage = 0
        private set
    private var pageSize = 10
    private val observerRemovals = mutableListOf<() -> Unit>()

    private val locationHistorySource = MutableLiveData<List<LocationHistoryBean.LocationHistoryData>>()
    val locationHistoryLiveData: LiveData<List<LocationHistoryBean.LocationHistoryData>> = locationHistorySource

    private val locationPageSource = MutableLiveData<Page<LocationHistoryBean>>()
    val locationPageLiveData: MutableLiveData<Page<LocationHistoryBean>> = locationPageSource

    private fun requestLocationHistory(
        page: Int
    ): LiveData<ApiResponse<LocationHistoryBean>> {
        // The query receives the same date value as both of its last two arguments, so it covers a
        // single date.
        return RetrofitManager.build(ConsoleApi::class.java)
            .getLocationHistory(deviceId, page, pageSize, "Other", date, date)
    }

    fun loadNextPage() {
        // For example, once page 2 has loaded this requests page 3.
        val page = currentPage + 1
        locationPageSource.value = Page.getFetchPage(page)
        val source = requestLocationHistory(page)
        val observer = object : ApiObserver<LocationHistoryBean>() {
            override fun onSuccess(locationHistoryBean: LocationHistoryBean?) {
                currentPage = page
                // A missing or empty history leaves the list as it is, but the page state below is
                // still set to success.
                locationHistoryBean?.let {
                    if (it.locationHistory != null && it.locationHistory.size != 0) {
                        // appends to the list already held by the LiveData
                        val list = (locationHistorySource.value ?: arrayListOf()) as MutableList<LocationHistoryBean.LocationHistoryData>
                        list.addAll(it.locationHistory)
                        // The same list instance is set again so that observers are notified of
                        // the appended items.
                        locationHistorySource.value = list
                    }
                }
                locationPageSource.value = Page.getSuccessPage(currentPage, pageSize, locationHistoryBean)
            }

            override fun onError(msgId: Int, msg: String?) {
                super.onError(msgId, msg)
                locationPageSource.value = Page.getErrorPage(msg)
            }
        }
        // observeForever has no lifecycle owner, so the removal lambda queued on the next line is
        // the only thing that detaches this observer, in onCleared.
        source.observeForever(observer)
        observerRemovals.add { source.removeObserver(observer) }
    }

    fun reload() {
        locationPageSource.value = Page.getFetchPage(1)
        val source = requestLocationHistory(1)
        val observer = object : ApiObserver<LocationHistoryBean>() {
            override fun onSuccess(locationHistoryBean: LocationHistoryBean?) {
                currentPage = 1
                locationHistoryBean?.let {
                    // Replaces the whole list, discarding any pages that were loaded earlier.
                    locationHistorySource.value = locationHistoryBean.locationHistory
                }
                locationPageSource.value = Page.getSuccessPage(currentPage, pageSize, locationHistoryBean)
            }

            override fun onError(msgId: Int, msg: String?) {
                super.onError(msgId, msg)
                locationPageSource.value = Page.getErrorPage(msg)
            }
        }
        source.observeForever(observer)
        observerRemovals.add { source.removeObserver(observer) }
    }

    override fun onCleared() {
        super.onCleared()
        observerRemovals.forEach { it() }
        observerRemovals.clear()
    }

    /**
     * Entry point for a new device or date: it stores both and then restarts from page 1.
     */
    fun load(deviceId: String, date: String) {
        this.deviceId = deviceId
        this.date = date
        reload()
    }
}
