/*
 * Shows one device usage report, daily when reportType is 0 and weekly when it is 1, using the
 * type that newInstance stores in the arguments. createViewModel shows the loading state, reads
 * the arguments, builds a ReportViewModel through its factory and observes only the LiveData for
 * the chosen type. Each observer either binds the chart, the summary texts and the app list, or
 * switches that area to its empty-state layout. The loading state is cleared when an app-list
 * emission arrives. initView chooses the visible layout from reportType, so it sees the argument
 * value only if the base class runs createViewModel before it.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.App
import com.ellerix.common.data.bean.DailyReportBean
import com.ellerix.common.data.bean.WeeklyReportBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.activity.UsageDetailsActivity
import com.ellerix.parent.adapter.UsageReportListAdapter
import com.ellerix.parent.binding.UsageReportBinding2
import com.ellerix.parent.viewmodel.ReportViewModel
import lecho.lib.hellocharts.model.ColumnChartData
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.Viewport
import kotlin.math.pow

class PagerFragment : BaseFragment2(){
    /**
     * Assigned in createViewModel. The app-list click handler reads deviceId and deviceCode from
     * it.
     */
    private lateinit var mReportChartViewModel: ReportViewModel
    private var reportAdapter: UsageReportListAdapter? = null
    /**
     * 0 means daily and 1 means weekly. It keeps 0 until createViewModel reads the argument, and a
     * missing key inside existing arguments also gives 0, because Bundle.getInt defaults to 0.
     */
    private var reportType = 0

    private val binding by lazy { UsageReportBinding2.inflate(layoutInflater) }

    private fun setupPieChart() {
        binding.pcvUsageReportChartDaily.apply {
            circleFillRatio = 0.9f
            isChartRotationEnabled = false
            isZoomEnabled = false
            isValueTouchEnabled = false
        }
    }

    /**
     * Used for both an empty daily chart and an empty daily app list. It shows both empty
     * placeholders and hides the total-time label and value.
     */
    private fun showEmptyDailyState() {
        binding.includeEmptyDaily.root.visibility = View.VISIBLE
        binding.includeEmptyList.root.visibility = View.VISIBLE

        binding.tvUsageReportChartDailyTimeSum.visibility = View.GONE
        binding.tvUsageReportChartDailyTotalTime.visibility = View.GONE
    }

    /**
     * Used for an empty weekly list. Only the list area switches to its placeholder, and the
     * weekly chart section is left unchanged.
     */
    private fun showEmptyDailyList() {
        binding.includeEmptyList.root.visibility = View.VISIBLE
        binding.rvUsageReportList.visibility = View.GONE

    }

    /**
     * The chart goes GONE, but the average and total texts go INVISIBLE so they keep their place
     * in the layout.
     */
    private fun showEmptyWeeklyState() {
        binding.apply {
            ccvReportChartWeekly.visibility = View.GONE
            includeEmptyWeekly.root.visibility = View.VISIBLE

            tvUsageReportChartWeeklyDailyContent.visibility = View.INVISIBLE
            tvUsageReportChartWeeklyDaily.visibility = View.INVISIBLE

            tvUsageReportChartWeeklyTotalContent.visibility = View.INVISIBLE
            tvUsageReportChartWeeklyTotal.visibility = View.INVISIBLE
        }
    }

    private fun updatePieChart(data: PieChartData) {
        binding.apply {
            pcvUsageReportChartDaily.visibility = View.VISIBLE
            pcvUsageReportChartDaily.pieChartData = data
            pcvUsageReportChartDaily.startDataAnimation()
        }
    }

    /**
     * A chart that is not null but has no top-app entries still counts as empty.
     */
    private fun onDailyChartChanged(dailyChart: DailyReportBean.Chart?) {
        when{
            dailyChart == null || dailyChart.app_list_top.isNullOrEmpty() -> showEmptyDailyState()
            else ->{
                bindDailyChart(dailyChart)
            }
        }
    }

    /**
     * hideLoading runs on every emission, empty or not, and ends the loading state started in
     * createViewModel.
     */
    private fun onDailyListChanged(dailyAppList: List<App>?) {
        when{
            dailyAppList.isNullOrEmpty() -> showEmptyDailyState()
            else ->{
                setupAppList(dailyAppList)
            }
        }
        hideLoading()
    }

    /**
     * The Int of the pair is treated as the largest y value and sets the height of the vertical
     * axis.
     */
    private fun onColumnChartChanged(pair: Pair<ColumnChartData, Int>) {
        binding.ccvReportChartWeekly.apply {
            visibility = View.VISIBLE
            columnChartData = pair.first
        }

        // Round the maximum up to the next multiple of its leading power of ten (at least 10)
        val maxY = pair.second
        // For 347 (three digits) the base is 100, so the gap is (3 + 1) * 100 = 400. For 50 the
        // gap is (5 + 1) * 10 = 60. For 7 the base of 1 is raised to 10, giving 10. A value of 0
        // gives a fixed 100. A value already on a multiple is still lifted one step, which leaves
        // room above the tallest column.
        val gap = if(maxY == 0) 100 else{
            val order = maxY.toString().length - 1
            val base = 10.0.pow(order.toDouble()).toInt()
            (maxY / base.coerceAtLeast(10) + 1) * base.coerceAtLeast(10)
        }
        // The current viewport is animated to a copy of the viewport read here, after the top of
        // maximumViewport has been set to gap.
        val viewport = binding.ccvReportChartWeekly.maximumViewport
        binding.ccvReportChartWeekly.apply {
            this.maximumViewport.top = gap.toFloat()
            setCurrentViewportWithAnimation(Viewport(viewport))
        }

    }

    private fun onWeeklyChartChanged(dailyChart: WeeklyReportBean.Chart?) {
        when{
            dailyChart == null || dailyChart.week_data.isNullOrEmpty() -> showEmptyWeeklyState()
            else ->{
                bindWeeklyChart(dailyChart)

            }
        }
    }

    /**
     * An empty weekly list hides only the list, while the daily empty case also hides the
     * total-time texts. Loading is cleared either way.
     */
    private fun onWeeklyListChanged(weeklyAppList: List<App>?) {
        when{
            weeklyAppList.isNullOrEmpty() -> showEmptyDailyList()
            else ->{
                setupAppList(weeklyAppList)
            }
        }
        hideLoading()
    }

    /**
     * Null emissions are ignored.
     */
    private fun onToast(toastLiveData: String?) {
        toastLiveData ?: return
        toast(toastLiveData)
    }

    private fun setupColumnChart() {
        binding.ccvReportChartWeekly.apply {
            isZoomEnabled = false
            isValueTouchEnabled = false
        }
    }

    private fun bindDailyChart(dailyChart: DailyReportBean.Chart){
        // When chart data arrives, this hides the list's empty placeholder, which
        // showEmptyDailyState may have shown.
        binding.includeEmptyList.root.visibility = View.GONE
        val textViews = listOf(
            binding.viewUsageReportChartDailyTime1,
            binding.viewUsageReportChartDailyTime2,
            binding.viewUsageReportChartDailyTime3,
            binding.viewUsageReportChartDailyTime4,
            binding.viewUsageReportChartDailyTime5,
            binding.viewUsageReportChartDailyTime6,
            binding.viewUsageReportChartDailyTime7,
        )
        // At most seven labels are filled, one per top app. The percent is the app's share of
        // duration_total, cut down to a whole number: 30 of 120 gives 25. The loop stops at the
        // first app whose share comes out as 0, so the apps after it get no label.
        for(i in 0 until minOf(dailyChart.app_list_top.size, textViews.size)){
            val percent = (dailyChart.app_list_top[i].duration.toFloat() / dailyChart.duration_total * 100).toInt()
            if(percent == 0) break
            val text = StringBuilder(dailyChart.app_list_top[i].name).append(":").append(percent).append("%")
            textViews[i].visibility = View.VISIBLE
            textViews[i].setText(text)
        }
        binding.tvUsageReportChartDailyTotalTime.text = dailyChart.duration_total_str
    }

    private fun setupAppList(appList: List<App>) {
        // Each emission attaches a new adapter and layout manager, which replace the previous
        // list.
        reportAdapter = UsageReportListAdapter(requireContext())
        binding.rvUsageReportList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUsageReportList.adapter = reportAdapter
        reportAdapter?.setListData(appList)

        // The details activity gets 0 for the daily report and 1 for any other type, along with
        // the device id, the device code and the tapped app's name.
        val type: Int = if(reportType == 0) 0 else 1
        reportAdapter?.setClickListener { _: View, data: App, _: Int ->
            UsageDetailsActivity.start(
                requireActivity(),
                mReportChartViewModel.deviceId,
                mReportChartViewModel.deviceCode,
                type,
                data.name
            )
        }
    }

    /**
     * Makes visible again the average and total texts that showEmptyWeeklyState may have hidden,
     * then fills them in.
     */
    private fun bindWeeklyChart(dailyChart: WeeklyReportBean.Chart) {
        binding.apply {
            tvUsageReportChartWeeklyDailyContent.visibility = View.VISIBLE
            tvUsageReportChartWeeklyDaily.visibility = View.VISIBLE

            tvUsageReportChartWeeklyTotal.visibility = View.VISIBLE
            tvUsageReportChartWeeklyTotalContent.visibility = View.VISIBLE

            tvUsageReportChartWeeklyTotalContent.text = dailyChart.duration_total_str
            tvUsageReportChartWeeklyDailyContent.text = dailyChart.day_average
        }
    }

    override fun initView() {
        when (reportType) {
            0 -> {
                binding.llUsageReportChartDaily.visibility = View.VISIBLE
                binding.llUsageReportChartWeekly.visibility = View.GONE
                binding.tvUsageReportChartDailyUpto.setText("截止" + TimeUtils.long2Str("HH:mm"))
            }
            1 -> {
                binding.llUsageReportChartWeekly.visibility = View.VISIBLE
                binding.llUsageReportChartDaily.visibility = View.GONE
            }
        }
        EventHelper.Holder.getInstance().onEvent(requireContext(), if(reportType == 0) 24 else 25)
    }

    override fun createViewModel(): ViewModel {
        showLoading()
        // The type is read here, before the factory uses it and before the observers are chosen.
        // If there are no arguments, reportType keeps its current value.
        reportType = arguments?.getInt("TAG_REPORT_CHART") ?: reportType
        mReportChartViewModel =
            ViewModelProvider(
                this,
                ReportViewModel.ReportViewModelFactory(
                    requireActivity().application,
                    reportType,
                    arguments?.getString("KEY_ACTIVITY_DEVICE_ID") ?: "",
                    arguments?.getString("KEY_ACTIVITY_DEVICE_CODE") ?: "",
                )
            ).get(ReportViewModel::class.java)

        // Only the chosen type's LiveData is observed, so the other type's handlers never run in
        // this fragment.
        when (reportType) {
            0 -> {
                mReportChartViewModel.pieChart.observe(this) { data ->
                    updatePieChart(data)
                }
                mReportChartViewModel.dailyChart.observe(this) { data ->
                    onDailyChartChanged(data)
                }
                mReportChartViewModel.dailyAppList.observe(this) { data ->
                    onDailyListChanged(data)
                }
            }
            1 -> {
                mReportChartViewModel.columnChartData.observe(this) { pair ->
                    onColumnChartChanged(pair)
                }
                mReportChartViewModel.weeklyChart.observe(this) { data ->
                    onWeeklyChartChanged(data)
                }
                mReportChartViewModel.weeklyAppList.observe(this) { data ->
                    onWeeklyListChanged(data)
                }
            }
        }
        mReportChartViewModel.toastLiveData.observe(this) { toastLiveData ->
            onToast(toastLiveData)
        }
        // Zoom and value touch are turned off only for the chart this type displays.
        if (reportType == 0) setupPieChart() else setupColumnChart()
        return mReportChartViewModel
    }

    override fun inflateView(): NestedScrollView = binding.root

    override fun onImmersiveStateChanged() {
    }

    /**
     * These argument keys must match the ones read in createViewModel. The values are kept in the
     * fragment's arguments, so a fragment the system recreates reads them again.
     */
    companion object Factory {
        fun newInstance(mType: Int, deviceId: String, deviceCode: String): PagerFragment{
            return PagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("TAG_REPORT_CHART", mType)
                    putString("KEY_ACTIVITY_DEVICE_ID", deviceId)
                    putString("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
                }
            }
        }
    }
}
