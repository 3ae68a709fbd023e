/*
 * Loads one day of a device's activity report in pages and hands each page to a
 * TrialReportFragment. mType picks one of four endpoints, and any other value sends no request.
 * The page counter is shared state: reloadForDate resets it to 1, loadNextPage advances it, and
 * each ResponseObserver records the page it was made for, so a failed request can step the counter
 * back. Each observer turns the response bean into a list of ActivitiesBean. It holds the fragment
 * only weakly, so a closed screen is skipped.
 */
package com.ellerix.parent.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.AppHistoryBean
import com.ellerix.common.data.bean.parent.GeofenceReportBean
import com.ellerix.common.data.bean.parent.SummaryHistoryBean
import com.ellerix.common.data.bean.parent.WebHistoryBean
import com.ellerix.parent.data.bean.ActivitiesBean
import com.ellerix.parent.fragment.TrialReportFragment
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class TrialReportViewModel(
    private var mType: String,
    private var mDeviceID: String,
    private var mGeofenceName: String,
    private var mGeofenceId: String
) : BaseViewModel() {

    /**
     * pageSize also decides when the list ends: a page with fewer items than this marks no more
     * data.
     */
    private var page = 1
    private var pageSize = 10
    private var date = ""

    var currentDay = ""
    var toDay = ""

    init {
        // Both days start as today's date in yyyy-MM-dd form, using the default time zone and
        // locale.
        SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())).run {
            currentDay = this
            toDay = this
        }

    }

    /**
     * Starts over at page 1 for the new date. firstLoad decides whether the loading indicator is
     * shown.
     */
    fun reloadForDate(fragment: TrialReportFragment, mDate: String, firstLoad: Boolean) {
        page = 1
        this.date = mDate
        loadPage(fragment, firstLoad)
    }

    /**
     * The page is incremented before the request and rolled back if that request fails. For
     * example, after page 1 this requests page 2 with 10 items per page.
     */
    fun loadNextPage(fragment: TrialReportFragment) {
        page++
        loadPage(fragment, false)
    }

    private fun loadPage(fragment: TrialReportFragment, firstLoad: Boolean) {
        // Only a first load shows the loading indicator, but every response hides it, whether it
        // succeeds or fails.
        if (firstLoad) {
            fragment.showLoading()
        }
        when (mType) {
            "AppActivity" -> {
                // The same date is passed as both start and end, so each request covers that
                // single day at the current page and pageSize.
                RetrofitManager.build(ConsoleApi::class.java)
                    .getAppHistory(mDeviceID, page, pageSize, "Other", date, date)
                    .observeForViewModel(
                        this,
                        ResponseObserver<AppHistoryBean, AppHistoryBean.AppActivityBean>(
                            fragment,
                            AppActivityList@{
                                // The labelled lambdas become the two Function steps. The first
                                // picks the item list out of the bean, and the second wraps each
                                // item in an ActivitiesBean.
                                return@AppActivityList appHistoryToList(it)
                            },
                            ToAppActivity@{
                                return@ToAppActivity appItemToActivity(it)
                            })

                    )
            }

            "WebActivity" -> {
                RetrofitManager.build(ConsoleApi::class.java)
                    .getWebHistory(mDeviceID, page, pageSize, "Other", date, date)
                    .observeForViewModel(
                        this,
                        ResponseObserver<WebHistoryBean, WebHistoryBean.WebActivityBean>(
                            fragment,
                            WebActivityList@{
                                return@WebActivityList webHistoryToList(it)
                            },
                            ToWebActivity@{
                                return@ToWebActivity webItemToActivity(it)
                            })

                    )
            }

            "GeofenceReports" -> {
                // Geofence reports also send the geofence name and id that were given to the
                // constructor.
                RetrofitManager.build(ConsoleApi::class.java)
                    .getGeoReportHistory(
                        mDeviceID,
                        page,
                        pageSize,
                        "Other",
                        date,
                        date,
                        mGeofenceName,
                        mGeofenceId
                    )
                    .observeForViewModel(
                        this,
                        ResponseObserver<GeofenceReportBean, GeofenceReportBean.GeofenceReportsBean>(
                            fragment,
                            GeofenceList@{
                                return@GeofenceList geofenceToList(it)
                            },
                            GeofenceItem@{
                                return@GeofenceItem geofenceItemToActivity(it)
                            })
                    )
            }

            "TAG_ACTIVITIES_PAGE_ALL" -> {
                RetrofitManager.build(ConsoleApi::class.java)
                    .getSummary(mDeviceID, page, pageSize, "Other", date, date)
                    .observeForViewModel(
                        this, ResponseObserver<SummaryHistoryBean, SummaryHistoryBean.ActivitySummaryBean>(
                            fragment,
                            SummaryList@{
                                return@SummaryList summaryToList(it)
                            },
                            SummaryItem@{
                                return@SummaryItem summaryItemToActivity(it)
                            })
                    )
            }
        }
    }

    /**
     * Each list helper returns null when the bean is null, and onSuccess then treats the page as
     * empty.
     */
    private fun appHistoryToList(bean: AppHistoryBean?): List<AppHistoryBean.AppActivityBean>? {
        return bean?.appActivity
    }

    private fun appItemToActivity(item: AppHistoryBean.AppActivityBean): ActivitiesBean {
        return ActivitiesBean(item)
    }

    private fun webItemToActivity(item: WebHistoryBean.WebActivityBean): ActivitiesBean {
        return ActivitiesBean(item)
    }

    private fun webHistoryToList(bean: WebHistoryBean?): List<WebHistoryBean.WebActivityBean>? {
        return bean?.webActivity
    }

    private fun geofenceToList(bean: GeofenceReportBean?): List<GeofenceReportBean.GeofenceReportsBean>? {
        return bean?.geofenceReports
    }

    private fun geofenceItemToActivity(item: GeofenceReportBean.GeofenceReportsBean): ActivitiesBean {
        return ActivitiesBean(item)
    }

    private fun summaryToList(bean: SummaryHistoryBean?): List<SummaryHistoryBean.ActivitySummaryBean>? {
        return bean?.activitySummary
    }

    private fun summaryItemToActivity(item: SummaryHistoryBean.ActivitySummaryBean): ActivitiesBean {
        return ActivitiesBean(item)
    }


    /**
     * An inner class, so it reads and changes the outer page counter directly. It captures
     * requestedPage when built, which for loadNextPage is after the increment.
     */
    inner class ResponseObserver<T, L>(
        fragment: TrialReportFragment,
        var toList: Function<T, List<L>>,
        var convert: Function<L, ActivitiesBean>
    ) :
        ApiObserver<T>() {
        /**
         * Held weakly, so a pending response does not keep a closed fragment alive. A cleared
         * reference simply skips the UI update.
         */
        private val fragmentRef = WeakReference(fragment)

        // The page this request was made for.
        private val requestedPage = page


        /**
         * Errors hide the loading indicator and leave the list as it is. A failed next page steps
         * the page counter back, so the same page is requested again.
         */
        override fun onError(code: Int, msg: String) {
            super.onError(code, msg)
            // Steps back only when no other load has moved page since this request. If page 3
            // fails while page is still 3, it becomes 2. If reloadForDate has already reset page
            // to 1, nothing changes. A failed page 1 is never stepped back.
            if (requestedPage > 1 && page == requestedPage) {
                page--
            }
            fragmentRef.get()?.hideLoading()
        }

        override fun onSuccess(data: T) {
            // A null list from toList counts as an empty page.
            val itemList = toList.apply(data) ?: ArrayList()
            val activityList = ArrayList<ActivitiesBean>()
            itemList.forEach {
                val activity = convert.apply(it)
                activityList.add(activity)
            }
            fragmentRef.get()?.run {
                hideLoading()
                showActivities(activityList)
                // a page shorter than pageSize is the last one
                if (activityList.size < pageSize) {
                    // For example, 7 items against a pageSize of 10 ends the list. Exactly 10
                    // items leave it open, and the list then ends when the next page comes back
                    // with fewer items.
                    setNoMoreData()
                }
            }
        }

    }


    /**
     * Lets ViewModelProvider build the view model with its four constructor values. The geofence
     * id has a default, so callers may leave it out.
     */
    class Factory(
        private var mType: String,
        private var mDeviceID: String,
        private var mGeofenceName: String,
        private var mGeofenceId: String = ""
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This always builds a TrialReportViewModel, whatever modelClass is requested,
            // through an unchecked cast.
            return TrialReportViewModel(mType, mDeviceID, mGeofenceName, mGeofenceId) as T
        }
    }
}
