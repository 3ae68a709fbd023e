/*
 * Shows a paged, date-based list of activity records for one device, which can be narrowed to a
 * geofence. The companion factories put the arguments into a Bundle. createViewModel reads them,
 * builds TrialReportViewModel and picks a row adapter, and initView then wires up date navigation,
 * pull-to-refresh and load-more before starting the first load. The view model sends results back
 * through showActivities, showError and setNoMoreData, which append rows and settle the refresh
 * layout. Because createViewModel already uses binding, inflateView must run before it.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ellerix.common.base.BaseFragment2
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ActivitiesAdapter
import com.ellerix.parent.adapter.ActivitiesTextAdapter
import com.ellerix.parent.binding.TrialReportListBinding
import com.ellerix.parent.data.bean.ActivitiesBean
import com.ellerix.parent.viewmodel.TrialReportViewModel
import com.ellerix.parent.views.widget.CalendarDialog

class TrialReportFragment : BaseFragment2() {

    private lateinit var trialReportViewModel: TrialReportViewModel
    /**
     * Typed as the base adapter so the text adapter and ActivitiesAdapter can be swapped by page
     * tag; every list reset and append goes through this field.
     */
    private lateinit var activitiesListAdapter: BaseQuickAdapter<ActivitiesBean, *>
    private lateinit var binding: TrialReportListBinding
    /**
     * All date changes, whether picked in the dialog or stepped with the arrows, pass through this
     * dialog's date-selected listener, which owns the reload.
     */
    private lateinit var calendarDialog: CalendarDialog

    override fun onImmersiveStateChanged() {

    }

    override fun createViewModel(): ViewModel {

        // A missing argument is read as empty; the geofence keys are set only by
        // newInstanceWithGeofence.
        val mTagActivityPage = arguments?.getString("TAG_ACTIVITIES_PAGE").orEmpty()
        val currentDeviceId = arguments?.getString("CURRENT_DEVICE_ID").orEmpty()
        val currentGeofenceName = arguments?.getString("CURRENT_GEOFENCE_NAME").orEmpty()
        val currentGeofenceId = arguments?.getString("CURRENT_GEOFENCE_ID").orEmpty()

        trialReportViewModel = ViewModelProvider(this,
            TrialReportViewModel.Factory(mTagActivityPage,currentDeviceId,currentGeofenceName,currentGeofenceId)
        )[TrialReportViewModel::class.java]



        // The page tag picks the row adapter. Every tag except GeofenceReports also greys the date
        // bar, and any other tag, including a null page, throws here.
        activitiesListAdapter = when (mTagActivityPage) {
            "TAG_ACTIVITIES_PAGE_ALL" -> {

                binding.rlTimeSelectTitle.setBackgroundColor(
                    requireContext().resources.getColor(
                        R.color.grayBg
                    )
                )
                ActivitiesTextAdapter()
            }
            "WebActivity" -> {

                binding.rlTimeSelectTitle.setBackgroundColor(
                    requireContext().resources.getColor(
                        R.color.grayBg
                    )
                )
                ActivitiesAdapter()
            }
            "GeofenceReports" -> {
                ActivitiesAdapter()
            }

            "AppActivity" ->{

                binding.rlTimeSelectTitle.setBackgroundColor(
                    requireContext().resources.getColor(
                        R.color.grayBg
                    )
                )
                ActivitiesAdapter()
            }
            else -> throw RuntimeException("mTagActivityPage未匹配上")
        }
        // The adapter is bound to rvList before any data arrives, so later addData and
        // setEmptyView calls render straight into the list.
        activitiesListAdapter.bindToRecyclerView(binding.rvList)

        return trialReportViewModel
    }

    override fun initView() {

        calendarDialog = CalendarDialog(context)
        // Clears the rows, reloads for the new date, hides the back-to-top button and records the
        // date as currentDay; the forward arrow is hidden once the chosen date equals today.
        calendarDialog.setOnDateSelectedListener {

            binding.tvDate.text = it

            activitiesListAdapter.data.clear()
            activitiesListAdapter.notifyDataSetChanged()
            // A bare View replaces any earlier no-activities layout so it does not show during the
            // reload; showActivities sets it again if the new date turns out empty.
            activitiesListAdapter.emptyView = View(context)

            trialReportViewModel.reloadForDate(this, it,true)

            //回到顶部按钮消失
            binding.ivTwoTop.visibility = View.GONE
            trialReportViewModel.currentDay = it
            val today = trialReportViewModel.toDay
            if (today == binding.tvDate.text) {
                binding.ivCalendarRight.visibility = View.GONE
            } else {
                binding.ivCalendarRight.visibility = View.VISIBLE
            }
        }
        // The forward arrow starts hidden; only the back arrow or picking a date other than today
        // shows it again.
        binding.ivCalendarRight.visibility = View.GONE
        binding.tvDate.text = trialReportViewModel.currentDay

        // Rows are cleared first because showActivities appends rather than replaces; this reload
        // passes false, while date changes and the first load pass true.
        binding.smartRefresh.setOnRefreshListener {
            activitiesListAdapter.data.clear()
            activitiesListAdapter.notifyDataSetChanged()
            trialReportViewModel.reloadForDate(this, trialReportViewModel.currentDay,false)
        }

        binding.smartRefresh.setOnLoadMoreListener {
            // The load-more indicator closes after a 2000 ms delay whether or not loadNextPage
            // returns data.
            binding.smartRefresh.finishLoadMore(2000)
            trialReportViewModel.loadNextPage(this)
        }
        binding.ivTwoTop.visibility = View.GONE
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only once scrolling settles: if the first attached child is past adapter
                // position 7 (for example 8), the back-to-top button shows; at 7 or below it
                // hides. A failed layout-params cast is caught and logged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (binding.rvList.childCount > 0) {
                        try {
                            val layoutParams =
                                binding.rvList.getChildAt(0).layoutParams as RecyclerView.LayoutParams
                            if (layoutParams.viewAdapterPosition > 7) {
                                binding.ivTwoTop.visibility = View.VISIBLE

                            } else {
                                binding.ivTwoTop.visibility = View.GONE
                            }
                        }catch (e:java.lang.Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        binding.tvDate.setOnClickListener {

            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                calendarDialog.show()
                calendarDialog.setSelectedDate(binding.tvDate.text.toString())
            }
        }

        binding.ivCalendarLeft.setOnClickListener {
            // The forward-arrow check reads tvDate after selectPreviousDay returns, so it sees
            // whatever text the date listener has set by then.
            calendarDialog.selectPreviousDay(binding.tvDate.text.toString())
            calendarDialog.setSelectedDate(binding.tvDate.text.toString())
            val today = trialReportViewModel.toDay
            if (today != binding.tvDate.text.toString()) {
                binding.ivCalendarRight.visibility = View.VISIBLE
            }
        }

        binding.ivCalendarRight.setOnClickListener {
            calendarDialog.selectNextDay(binding.tvDate.text.toString())
            calendarDialog.setSelectedDate(binding.tvDate.text.toString())

            val today = trialReportViewModel.toDay
            if (today == binding.tvDate.text.toString()) {
                binding.ivCalendarRight.visibility = View.GONE
            }
        }

        binding.ivTwoTop.setOnClickListener {

            binding.rvList.smoothScrollToPosition(0)
        }
        trialReportViewModel.reloadForDate(this, trialReportViewModel.currentDay,true)

    }

    override fun inflateView(): View {
        binding = TrialReportListBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Finishes both refresh and load-more so neither spinner keeps running after a failure; a null
     * error is shown as the text null.
     */
    fun showError(e: Throwable?) {
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        toast(e.toString())
    }

    /**
     * showActivities resets this flag, so it only takes effect if it is called after that page's
     * showActivities.
     */
    fun setNoMoreData() {
        binding.smartRefresh.setNoMoreData(true)
    }

    fun showActivities(retrieve: List<ActivitiesBean>) {
        // The empty layout appears only when the list was already empty and the new page is empty
        // too; an empty page after existing rows goes to the append branch and leaves load-more
        // on.
        if (activitiesListAdapter.data.size == 0 && retrieve.size == 0) {

            activitiesListAdapter.setEmptyView(R.layout.layout_activities_empty)
            binding.smartRefresh.setEnableLoadMore(false)
        }else{
            activitiesListAdapter.addData(retrieve)
            binding.smartRefresh.setEnableLoadMore(true)
        }
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.setNoMoreData(false)
    }


    companion object Factory {

        /**
         * Leaves the geofence keys unset, so createViewModel reads them as empty.
         */
        fun newInstance(page: String?,currentDeviceId:String?) = TrialReportFragment().apply {
            arguments = Bundle().apply {
                putString("TAG_ACTIVITIES_PAGE", page)
                putString("CURRENT_DEVICE_ID", currentDeviceId)
            }
        }
        fun newInstanceWithGeofence(page: String?,currentDeviceId:String?,currentGeofenceName: String?,currentGeofenceId:String?) = TrialReportFragment().apply {
            arguments = Bundle().apply {
                putString("TAG_ACTIVITIES_PAGE", page)
                putString("CURRENT_DEVICE_ID", currentDeviceId)
                putString("CURRENT_GEOFENCE_NAME",currentGeofenceName)
                putString("CURRENT_GEOFENCE_ID",currentGeofenceId)
            }
        }
    }
}
