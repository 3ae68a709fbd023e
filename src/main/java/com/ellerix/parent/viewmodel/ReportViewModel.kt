/*
 * Loads either the daily or the weekly usage report for one device and turns it into hellocharts
 * data. pageTag 0 means daily and 1 means weekly, and the request starts in init. Daily results
 * feed dailyChart, dailyAppList and a pie of the top apps. Weekly results feed weeklyChart,
 * weeklyAppList and columnChartData, a column chart paired with its largest minute value. Without
 * a network, or with an empty deviceId, the four report LiveData are set to null so observers can
 * show an empty state. Because the constructor takes extra arguments, instances come from
 * ReportViewModelFactory.
 */
package com.ellerix.parent.viewmodel

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseAndroidViewModel
import com.ellerix.common.data.bean.App
import com.ellerix.common.data.bean.DailyReportBean
import com.ellerix.common.data.bean.WeeklyReportBean
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.home.api.ReportApi
import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.Column
import lecho.lib.hellocharts.model.ColumnChartData
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.model.SubcolumnValue
import kotlin.math.max

class ReportViewModel(
    application: Application,
    private val pageTag: Int,
    val deviceId: String,
    val deviceCode: String
) : BaseAndroidViewModel(application) {

    private val dailyChartData = MutableLiveData<DailyReportBean.Chart>()
    val dailyChart: LiveData<DailyReportBean.Chart> = dailyChartData

    private val dailyAppListData = MutableLiveData<List<App>>()
    val dailyAppList: LiveData<List<App>> = dailyAppListData

    private val pieChartData = MutableLiveData<PieChartData>()
    val pieChart: LiveData<PieChartData> = pieChartData

    private val weeklyChartData = MutableLiveData<WeeklyReportBean.Chart>()
    val weeklyChart: LiveData<WeeklyReportBean.Chart> = weeklyChartData

    private val weeklyAppListData = MutableLiveData<List<App>>()
    val weeklyAppList: LiveData<List<App>> = weeklyAppListData

    /**
     * Holds the weekly column chart paired with the largest daily minute value, truncated to an
     * Int.
     */
    val columnChartData = MutableLiveData<Pair<ColumnChartData, Int>>()

    init {
        // Offline, the report LiveData are nulled and a toast is shown before any request could be
        // made.
        if (!isNetworkAvailable()) {
            dailyChartData.setValue(null)
            dailyAppListData.setValue(null)
            weeklyChartData.setValue(null)
            weeklyAppListData.setValue(null)

            val str = application.resources.getString(R.string.Network_erro)
            toast(str)
        } else if (deviceId.isNotEmpty()) {
            // A pageTag other than 0 or 1 sends no request and leaves every LiveData unset.
            if (pageTag == 0) {
                loadDailyReport(deviceCode, deviceId)
            } else if (pageTag == 1) {
                loadWeeklyReport(deviceCode, deviceId)
            }
        } else {
            dailyChartData.setValue(null)
            dailyAppListData.setValue(null)
            weeklyChartData.setValue(null)
            weeklyAppListData.setValue(null)
        }
    }

    /**
     * Builds one column per week entry. dayCount is how many days the weekly average covers, and
     * it decides which of the two negative markers an empty day gets.
     */
    private fun drawWeeklyColumns(dayCount: Int, list: List<WeeklyReportBean.Chart.WeekData>?) {
        if (list.isNullOrEmpty()) return

        var showAxis = false
        // The largest minute value seen sets the right axis label width and the Int in the
        // published pair.
        var maxValue = 0.0f
        val color = ContextCompat.getColor(getApplication<Application>(), R.color.decoration_first)
        val columns: MutableList<Column> = ArrayList()
        // dayIndex is 1-based once incremented. With dayCount 3, an empty third entry gets -0.02
        // and an empty fifth entry gets -0.01.
        var dayIndex = 0
        for (weekData in list) {
            dayIndex++
            val values: MutableList<SubcolumnValue> = ArrayList()
            // A ClassCastException shows a dialog, and the entry still gets a column, left empty.
            try {
                val duration = weekData.durationTrueMinute.toFloat()
                maxValue = max(duration, maxValue)
                // Durations under one minute truncate to 0. For example, 0.5 counts as no usage
                // and draws as a marker.
                if (duration.toInt() != 0) {
                    values.add(SubcolumnValue(duration, color))
                    showAxis = true
                } else if (dayIndex > dayCount) {
                    // Days without usage get a small negative marker, distinct for days beyond the counted ones
                    values.add(SubcolumnValue(-0.01f, color))
                } else {
                    values.add(SubcolumnValue(-0.02f, color))
                }
            } catch (classCastException: ClassCastException) {
                classCastException.printStackTrace()
                showDialog("返回数据异常！")
            }
            columns.add(Column(values))
        }

        // When every entry had zero usage, no column chart is published and weeklyChart, set just
        // before in loadWeeklyReport, is cleared to null.
        if (!showAxis) {
            weeklyChartData.setValue(null)
            return
        }

        val columnChartData = ColumnChartData(columns)
        columnChartData.setFillRatio(0.25f)
        // The labels read list[0] through list[6], so this step needs at least seven entries.
        // Positions 0 to 6 match the order the columns were added.
        columnChartData.setAxisXBottom(
            Axis.generateAxisFromCollection(
                mutableListOf(0f, 1f, 2f, 3f, 4f, 5f, 6f),
                listOf(
                    list[0].week,
                    list[1].week,
                    list[2].week,
                    list[3].week,
                    list[4].week,
                    list[5].week,
                    list[6].week
                )
            )
                .setHasLines(true)
                .setHasSeparationLine(true)
        )
        // The label width follows the maximum's text, so 125.0 reserves 5 characters.
        columnChartData.setAxisYRight(
            Axis()
                .setHasLines(true)
                .setHasSeparationLine(true)
                .setMaxLabelChars(maxValue.toString().length)
        )
        // The left and top axes carry one blank label at 0, so they draw little more than their
        // separation lines.
        columnChartData.setAxisYLeft(
            Axis.generateAxisFromCollection(
                mutableListOf(0f),
                listOf("")
            )
                .setHasSeparationLine(true)
                .setMaxLabelChars(1)
        )
        columnChartData.setAxisXTop(
            Axis.generateAxisFromCollection(
                mutableListOf(0f),
                listOf("")
            )
                .setHasSeparationLine(true)
        )
        // toInt truncates, so a maximum of 125.7 is sent as 125.
        val chartDataPair = Pair(columnChartData, maxValue.toInt())
        this.columnChartData.setValue(chartDataPair)
    }

    private fun loadDailyReport(deviceCode: String, deviceId: String) {
        RetrofitManager.build(ReportApi::class.java)
            .getDailyReportData(deviceCode, deviceId)
            .observeForViewModel(this, object : ApiObserver<DailyReportBean>() {
                override fun onSuccess(bean: DailyReportBean?) {
                    // The chart is set before the pie is built and the app list comes last. A null
                    // bean sets both LiveData to null.
                    dailyChartData.setValue(bean?.chart)
                    drawPieChart(bean?.chart?.app_list_top)
                    dailyAppListData.setValue(bean?.app_list)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    msg?.let { toast(it) }
                }
            })
    }

    private fun drawPieChart(list: List<DailyReportBean.Chart.AppTop>?) {
        // A null or empty top list leaves the previous pie value in place.
        if (list.isNullOrEmpty()) return

        // The colours are indexed by each app's position, so the top list can hold at most seven
        // entries.
        val colorList: MutableList<Int> = ArrayList()
        colorList.add(ContextCompat.getColor(getApplication<Application>(), R.color.report_1))
        colorList.add(ContextCompat.getColor(getApplication<Application>(), R.color.report_2))
        colorList.add(ContextCompat.getColor(getApplication<Application>(), R.color.report_3))
        colorList.add(ContextCompat.getColor(getApplication<Application>(), R.color.report_4))
        colorList.add(ContextCompat.getColor(getApplication<Application>(), R.color.report_5))
        colorList.add(ContextCompat.getColor(getApplication<Application>(), R.color.report_6))
        colorList.add(ContextCompat.getColor(getApplication<Application>(), R.color.report_7))

        val sliceValues: MutableList<SliceValue> = ArrayList()
        for (i in list.indices) {
            sliceValues.add(SliceValue(list[i].duration.toFloat(), colorList[i]))
        }
        val pieChartData = PieChartData(sliceValues)
        pieChartData.setHasCenterCircle(true)
        pieChartData.setSlicesSpacing(0)
        pieChartData.setCenterCircleScale(0.8f) //圆心大小
        this.pieChartData.setValue(pieChartData)
    }

    private fun loadWeeklyReport(deviceCode: String, deviceId: String) {
        RetrofitManager.build(ReportApi::class.java)
            .getWeeklyReportData(deviceCode, deviceId)
            .observeForViewModel(this, object : ApiObserver<WeeklyReportBean>() {
                override fun onSuccess(bean: WeeklyReportBean?) {
                    // Both strings are converted to seconds by TimeUtils.dHm2s before the
                    // division.
                    val totalSeconds = TimeUtils.dHm2s(bean?.chart?.duration_total_str)
                    val averageSeconds = TimeUtils.dHm2s(bean?.chart?.day_average)

                    // Number of days covered by the total; a full week when the average is zero
                    var day = if (averageSeconds == 0L) 7L else totalSeconds / averageSeconds
                    // This is set before drawWeeklyColumns, which may reset it to null when every
                    // day is empty.
                    weeklyChartData.setValue(bean?.chart)
                    drawWeeklyColumns(day.toInt(), bean?.chart?.week_data)
                    weeklyAppListData.setValue(bean?.app_list)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    msg?.let { toast(it) }
                }
            })
    }

    /**
     * Builds a ReportViewModel whatever modelClass is asked for, and the unchecked cast returns it
     * as T.
     */
    @Suppress("UNCHECKED_CAST")
    class ReportViewModelFactory(
        private val application: Application,
        private val pageTag: Int,
        private val deviceId: String,
        private val deviceCode: String
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReportViewModel(application, pageTag, deviceId, deviceCode) as T
        }
    }

}
