/*
 * Shows a habit report for one device in one of four modes chosen by the type argument: daily (0),
 * weekly (1), monthly (2) or cumulative total (3). loadData chains the network calls in order:
 * task-open state, then the mode's report list, then page 1 of task records. Only after that page
 * arrives does it store the list in dataList and draw the chart and summary. Tapping a column
 * highlights it, shows that period's summary and reloads page 1 of records for its date range;
 * load-more fetches later pages. startDate, endDate, habitTaskId, selectedIndex and pageCount are
 * shared state that later requests and callbacks read.
 */
package com.ellerix.parent.fragment.encourage

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.reflect.TypeToken
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.EncourageReportBean
import com.ellerix.common.data.bean.TaskRecordBean
import com.ellerix.common.data.bean.parent.PageBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GsonUtils
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.adapter.reward.EncourageReportAdapter
import com.ellerix.parent.binding.EncourageReportFragmentBinding
import com.ellerix.parent.encourage.activity.HabitCenterActivity

import org.json.JSONObject

import java.util.ArrayList
import java.util.Calendar

import kotlin.math.pow

import lecho.lib.hellocharts.gesture.ContainerScrollType
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener
import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.Column
import lecho.lib.hellocharts.model.ColumnChartData
import lecho.lib.hellocharts.model.SubcolumnValue
import lecho.lib.hellocharts.model.Viewport

class HabitReportFragment : BaseFragment2() {

    /**
     * Set from "is_create_habit" in loadTaskOpenState; showEmptyTip gives values 0 and 1 a
     * clickable hint and any other value plain text.
     */
    private var emptyType = 0
    /**
     * Total record count taken only from a page-1 response; updateTaskList compares the adapter's
     * row count against it to decide whether load-more stays on.
     */
    private var pageCount = 0
    /**
     * Sent with every record request; replaced by the first report bean's habit_task_id whenever a
     * report list comes back non-empty.
     */
    private var habitTaskId = "0"
    /**
     * 0 day, 1 week, 2 month, 3 total; overwritten from the arguments in createViewModel before
     * any view work.
     */
    private var reportType = 0
    /**
     * Assigned only in createViewModel when arguments exist; a missing key yields an empty string
     * through orEmpty.
     */
    private lateinit var deviceId: String
    /**
     * Last record page that loaded successfully; it changes only in onSuccess, so a failed
     * load-more retries the same next page.
     */
    private var pageIndex = 0

    companion object {
        @JvmStatic
        fun newInstance(type: Int, deviceId: String) = HabitReportFragment().apply {
            arguments = Bundle().apply {
                putInt(typeKey, type)
                putString(deviceIdKey, deviceId)
            }
        }
    }

    /**
     * Used only to read the arguments into fields; returning null means this fragment creates no
     * ViewModel.
     */
    override fun createViewModel(): ViewModel? {
        arguments?.let {
            reportType = it.getInt(typeKey, reportType)
            deviceId = it.getString(deviceIdKey).orEmpty()
        }
        return null
    }

    override fun onImmersiveStateChanged() {
    }

    private val binding by lazy {
        EncourageReportFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Creating the adapter also attaches it to rvReport, so the first access (in updateTaskList)
     * wires up the RecyclerView.
     */
    private val adapter: EncourageReportAdapter by lazy {
        EncourageReportAdapter(reportType).also {
            binding.rvReport.adapter = it
        }
    }
    /**
     * Date range sent with each record request; loadReport sets the current day, week or month,
     * and selectColumn sets the tapped bean's range, or empty strings when there is no bean.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Index of the highlighted column; buildChartData points it at the last bar, and it is -1
     * before any chart exists.
     */
    private var selectedIndex = -1
    /**
     * Index 0 colors ordinary bars and index 1 the highlighted bar.
     */
    private val colors by lazy {
        listOf(
            ContextCompat.getColor(requireContext(), R.color.decoration_second),
            ContextCompat.getColor(requireContext(), R.color.decoration_first),
        )
    }
    /**
     * Assigned in loadData's final callback; selectColumn reads it, which is why value touch is
     * turned on only after this assignment.
     */
    private lateinit var dataList: List<EncourageReportBean>
    override fun inflateView(): CoordinatorLayout = binding.root

    override fun initView() {
        binding.chart.apply {
            isZoomEnabled = false
            // Kept off until loadData has stored dataList, because a tap calls selectColumn, which
            // reads it.
            isValueTouchEnabled = false
            isScrollEnabled = true
            // Lets the chart pan sideways inside its scrolling parent, since only the last few
            // columns fit in the initial viewport.
            setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL)
            onValueTouchListener = object : ColumnChartOnValueSelectListener {
                override fun onValueSelected(
                    columnIndex: Int,
                    subcolumnIndex: Int,
                    value: SubcolumnValue?
                ) {
                    selectColumn(columnIndex)
                }

                override fun onValueDeselected() {
                }
            }
        }
        binding.smartRefresh.apply {
            // Pull-to-refresh is never used; updateTaskList turns load-more on once it knows more
            // records exist.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnLoadMoreListener {
                // Asks for the page after the last one that succeeded.
                loadDetail(pageIndex + 1)
            }
        }
        binding.rvReport.layoutManager = LinearLayoutManager(requireContext())
        loadData()
    }

    /**
     * Moves the highlight and reloads records for the tapped period. Example: selectedIndex 5, tap
     * column 2; column 2 gets colors[1], column 5 gets colors[0], and selectedIndex becomes 2.
     * getOrNull makes an out-of-range index a no-op. Tapping the already selected column skips
     * recoloring but still reloads.
     */
    private fun selectColumn(index: Int) {
        // 从已选择的item切换其他item时，将当前item颜色重置
        if (selectedIndex != index) {
            binding.chart.chartData?.columns
                ?.getOrNull(index)?.values
                ?.getOrNull(0)?.setColor(colors[1])
            binding.chart.chartData?.columns
                ?.getOrNull(selectedIndex)?.values
                ?.getOrNull(0)?.setColor(colors[0])
            selectedIndex = index
        }

        // Any index outside dataList gives null, which shows the empty "--" summary and clears the
        // date range.
        val bean =
            if (index in 0..dataList.size - 1) dataList[index] else null
        showBean(bean)

        // Passing null empties the list first: it shows the empty tip, clears the adapter and sets
        // pageCount to 0, so load-more is off until the new page arrives.
        updateTaskList(1, null)

        if (bean == null) {
            startDate = ""
            endDate = ""
        } else {
            // A daily bean covers a single date; every other mode, including 3, uses the bean's
            // start_date and end_date.
            if (reportType == 0) {
                startDate = bean.date
                endDate = bean.date
            } else {
                startDate = bean.start_date
                endDate = bean.end_date
            }
        }
        // No callback here, so loading is not shown or hidden for taps.
        loadDetail(1)
    }

    private fun setSummaryTexts(credit: String, finish: String, fail: String) {
        binding.tvCredit.text = credit
        binding.tvFinish.text = finish
        binding.tvFail.text = fail
    }

    private fun bindList(list: List<EncourageReportBean>) {
        if (list.isEmpty()) showEmptyChart() else showChart(list)
    }

    private fun showEmptyChart() {
        // With an empty list, buildChartData adds no columns and no padding, leaving only the
        // axes.
        binding.chart.setColumnChartData(buildChartData(arrayListOf(), 0))
    }

    /**
     * Fetches one page of task records for habitTaskId and the current startDate/endDate. On
     * success the optional callback runs first, then the list is updated and pageIndex is stored.
     * On failure page 1 shows the server message, while later pages end the load-more state as
     * failed. The loading dialog is hidden here only on error; on success loadData's callback
     * hides it.
     */
    private fun loadDetail(pageIndex: Int, callback: (() -> Unit)? = null) {
        RetrofitManager.build(GuardApi::class.java)
            .loadReportDetail(deviceId, habitTaskId, pageIndex, startDate = startDate, endDate = endDate)
            .observe(
                this, object : ApiObserver<PageBean<TaskRecordBean>>() {
                    override fun onSuccess(data: PageBean<TaskRecordBean>?) {
                        callback?.invoke()
                        updateTaskList(pageIndex, data)
                        this@HabitReportFragment.pageIndex = pageIndex
                        // Also called for page 1, where it has no pending load-more to end.
                        binding.smartRefresh.finishLoadMore()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        if (pageIndex == 1) {
                            msg?.let { toast(it) }
                        } else {
                            binding.smartRefresh.finishLoadMore(false)
                        }
                    }
                }
            )
    }

    /**
     * Rounds the largest focusTime up to a round axis top. The step is 10^(digits−1), at least 10.
     * Example: max 347 gives step 100 and height (3+1)*100 = 400; max 7 gives step 10 and height
     * 10; max 50 gives 60; max 0 gives 100.
     */
    private fun showChart(list: List<EncourageReportBean>) {
        val maxValue = list.fold(0) { max, bean -> Math.max(max, bean.focusTime) }
        val pow =
            if (maxValue != 0) Math.max(
                10.0.pow((maxValue.toString().length - 1).toDouble()).toInt(),
                10
            ) else 1
        val axisHeight =
            if (maxValue != 0) (maxValue / pow + 1) * pow else 100
        val data = buildChartData(list, axisHeight)
        binding.chart.apply {
            setColumnChartData(data)
            visibility = View.VISIBLE
            // Raises the maximum viewport's top to the rounded height so bars scale against it.
            maximumViewport = maximumViewport.also {
                it.top = axisHeight.toFloat()
            }
            // Starts scrolled to the right end, showing about 4.5 column widths for weekly and 7.5
            // otherwise. Example: 5 daily beans pad to 8 columns, so the viewport runs from 0.5 to
            // 8.
            setCurrentViewportWithAnimation(Viewport(maximumViewport).apply {
                left =
                    data.columns.size.toFloat() - if (reportType == 1) 4.5f else 7.5f
                right = data.columns.size.toFloat()
            })
        }
    }

    /**
     * Used for modes 0 to 2: draws the chart and shows the newest (last) bean, which
     * buildChartData also highlights.
     */
    private fun showLatestReport() {
        binding.tvTaskSum.visibility = View.GONE
        bindList(dataList)
        val bean = dataList.lastOrNull()
        showBean(bean)
    }

    /**
     * Hides the record list and shows the empty view. For types 0 and 1 the span from character 7
     * to the end is clickable; a click closes the host activity and opens HabitCenterActivity for
     * the same device. Type 0 also logs an event first.
     */
    private fun showEmptyTip() {
        binding.smartRefresh.visibility = View.GONE
        binding.includeEmpty.visibility = View.VISIBLE
        binding.includeEmptyContent.tvEmpty.apply {
            text = if (emptyType == 0) {
                val hint = "暂无任务数据，请先建立习惯"
                SpannableString(hint).apply {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                EventHelper.Holder.getInstance().onEvent(
                                    requireContext(),
                                    142,
                                    "习惯养成报告"
                                )
                                val activity = requireActivity()
                                activity.finish()
                                HabitCenterActivity.start(activity, deviceId)
                            }
                        }, 7, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (emptyType == 1) {
                val hint = "暂无任务数据，请先开启习惯"
                SpannableString(hint).apply {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                requireActivity().finish()
                                HabitCenterActivity.start(requireActivity(), deviceId)
                            }
                        }, 7, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }
            } else {
                "暂无任务数据哦~"
            }
            // Without this movement method the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Also hides tvTaskSum, which only the total mode (3) uses in place of clReport.
     */
    private fun showBean(bean: EncourageReportBean?) {
        binding.clReport.visibility = View.VISIBLE
        binding.tvTaskSum.visibility = View.GONE
        if (bean == null) {
            showEmptySummary()
        } else {
            showReportDetail(bean)
        }
    }

    private fun showEmptySummary() {
        binding.tvDate.text = ""
        binding.tvTime.text = "--"
        binding.tvCompareLast.visibility = View.GONE
        binding.ivTend.visibility = View.GONE
        setSummaryTexts("--", "--", "--")
    }

    /**
     * Formats the period per mode. Daily dates are "yyyy-MM-dd", and month and day go through
     * toInt, so "07" shows as 7. Weekly dates are "M/d-M/d" ranges split on "-" and then "/".
     * Other modes treat date as a month number. Any parse or index failure leaves the date text
     * empty.
     */
    private fun showReportDetail(bean: EncourageReportBean) {
        binding.apply {
            tvDate.text = try {
                when (reportType) {
                    0 -> {
                        val split = bean.date.split("-")
                        "${split[1].toInt()}月${split[2].toInt()}日"
                    }

                    1 -> {
                        val split = bean.date.split("-")
                        val startSplit = split[0].split("/")
                        val endSplit = split[1].split("/")
                        "${startSplit[0].toInt()}月${startSplit[1].toInt()}日" + "-${endSplit[0].toInt()}月${endSplit[1].toInt()}日"
                    }

                    else -> "${bean.date.toInt()}月"
                }

            } catch (e: Exception) {
                ""
            }

            tvTime.text = bean.focusTime.toString()
            // Holds the change value for the current mode, using yesterday, last week or last
            // month.
            val compareLastMonth: String?
            val textBefore: String
            when (reportType) {
                0 -> {
                    textBefore = "较昨日"
                    compareLastMonth = bean.compareYesterday
                }

                1 -> {
                    textBefore = "较上周"
                    compareLastMonth = bean.compareLastWeek
                }

                else -> {
                    textBefore = "较上月"
                    compareLastMonth = bean.compareLastMonth
                }
            }
            // Null or "0" hides both the text and the trend icon.
            if (compareLastMonth == null || compareLastMonth == "0") {
                tvCompareLast.visibility = View.GONE
                ivTend.visibility = View.GONE
            } else {
                tvCompareLast.visibility = View.VISIBLE
                ivTend.visibility = View.VISIBLE
                // A value containing "-" gets the decline icon and is shown as is; otherwise it
                // gets the rise icon and a "+" prefix, e.g. "12" becomes "+12".
                tvCompareLast.text = if (compareLastMonth.contains("-")) {
                    ivTend.setImageResource(R.drawable.ic_decline)
                    "${textBefore}${compareLastMonth}"
                } else {
                    ivTend.setImageResource(R.drawable.ic_rise)
                    "${textBefore}+${compareLastMonth}"
                }
            }
            setSummaryTexts(
                bean.getPoint.toString(),
                bean.finishTask.toString(),
                bean.noFinishTask.toString()
            )
        }
    }

    /**
     * Total mode: summarises the last bean only when its isOpened is 1, otherwise shows "--". It
     * swaps clReport for tvTaskSum.
     */
    private fun showTotalFocus() {
        val time: String
        val reportBean = dataList.lastOrNull()
        if (reportBean?.isOpened == 1) {
            time = reportBean.focusTime.toString()
            setSummaryTexts(
                reportBean.getPoint.toString(),
                reportBean.finishTask.toString(),
                reportBean.noFinishTask.toString()
            )
        } else {
            time = "--"
            setSummaryTexts("--", "--", "--")
        }
        binding.apply {
            clReport.visibility = View.GONE
            tvTaskSum.visibility = View.VISIBLE
            val before = "累计专注时长: "
            val content = "$before$time"

            val after = " (分钟)"
            // The value between before.length and content.length gets a large size and its own
            // color; the unit suffix after it gets a small size and a different color.
            tvTaskSum.text = SpannableString(content + after).apply {
                setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp_38)),
                    before.length,
                    content.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(-0xff2551),
                    before.length,
                    content.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp_11)),
                    content.length,
                    content.length + after.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(-0x666667),
                    content.length,
                    content.length + after.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * 刷新任务列表并设置空页面
     */
    private fun updateTaskList(pageIndex: Int, pageBean: PageBean<TaskRecordBean>?) {
        // 获取列表数据
        val list = pageBean?.list ?: arrayListOf()
        // 刷新数据列表
        if (pageIndex == 1) {
            // An empty first page shows the empty tip instead of the list.
            if (list.size == 0) {
                showEmptyTip()
                adapter.replaceData(list)
            } else {
                binding.includeEmpty.visibility = View.GONE
                binding.smartRefresh.visibility = View.VISIBLE
                adapter.replaceData(list)
            }
            // Only a page-1 response sets pageCount; a null bean makes it 0.
            this.pageCount = pageBean?.count ?: 0
        } else {
            // 上拉加载更多保存数据
            if (list.size != 0) adapter.addData(list)
        }
        // Load-more stays on while fewer rows are shown than pageCount. Example: pageCount 25 with
        // 20 rows keeps it on; after 5 more rows arrive, 25 >= 25 turns it off and adds the
        // footer. A count of 0 turns it off at once.
        if (adapter.getContentCount() >= pageCount) {
            binding.smartRefresh.setEnableLoadMore(false)
            adapter.setFooterView(
                LayoutInflater.from(activity)
                    .inflate(R.layout.view_foot, binding.rvReport, false)
            )
        } else {
            binding.smartRefresh.setEnableLoadMore(true)
        }
    }

    /**
     * Builds one column per bean, highlighting the last bar and pointing selectedIndex at it. It
     * then appends empty columns so the count matches the x-axis labels. Weekly pads to 3 plus 1
     * (1 bean gives 4 columns); other modes pad to 4 plus 3 (2 beans give 7). An empty list gets
     * no padding.
     */
    private fun buildChartData(
        list: List<EncourageReportBean>,
        max: Int,
    ): ColumnChartData {
        val columns = arrayListOf<Column>()
        list.forEachIndexed { index, bean ->
            if (index + 1 == list.size) {
                selectedIndex = index
                columns.add(Column(mutableListOf(SubcolumnValue(bean.focusTime.toFloat(), colors[1]))))
            } else {
                columns.add(Column(mutableListOf(SubcolumnValue(bean.focusTime.toFloat(), colors[0]))))
            }
        }
        if (list.isNotEmpty()) {
            if (reportType == 1) {
                if (list.size < 3) {
                    val diff = 3 - list.size
                    if (diff > 0) repeat(diff) { columns.add(Column()) }
                }
                columns.add(Column())
            } else {
                if (list.size < 4) {
                    val diff = 4 - list.size
                    if (diff > 0) repeat(diff) { columns.add(Column()) }
                }
                columns.add(Column())
                columns.add(Column())
                columns.add(Column())
            }
        }

        return ColumnChartData(columns).apply {
            // Weekly bars are drawn narrower than the other modes.
            setFillRatio(if (reportType == 1) 0.12f else 0.2f)
            // The single blank label means this axis draws only its separation line, and only when
            // there is data.
            axisXTop = Axis.generateAxisFromCollection(mutableListOf(0f), listOf(""))
                .setHasSeparationLine(list.isNotEmpty())
            axisXBottom = buildXAxis(reportType, list.map { it.date })
            axisYLeft = Axis.generateAxisFromCollection(listOf(0f), listOf(""))
                .setHasLines(list.isNotEmpty())
                .setMaxLabelChars(2)
                .setAutoGenerated(false)
                .setHasSeparationLine(list.isNotEmpty())
            // The label width is the digit count of the axis height, e.g. 400 gives 3 characters.
            axisYRight = Axis()
                .setMaxLabelChars(max.toString().length)
                .setHasLines(true)
                .setHasSeparationLine(true)
        }
    }

    /**
     * Places label i at x = i so each label sits under column i; mode 3 uses the month labels.
     */
    private fun buildXAxis(type: Int, dates: List<String>): Axis {
        val list = when (type) {
            0 -> buildDayLabels(dates)
            1 -> buildWeekLabels(dates)
            else -> buildMonthLabels(dates)
        }
        // Only the index is used; each label's text is ignored for its position.
        val labelList = list.mapIndexed { index, s -> index.toFloat() }
        return Axis.generateAxisFromCollection(labelList, list)
            .setHasLines(true)
            .setHasSeparationLine(true)
    }

    /**
     * The last date becomes the "today" label; the others become "MM/dd" from "yyyy-MM-dd",
     * keeping leading zeros. A date with too few parts keeps its raw text. Three blanks are added
     * and then padding to 7; e.g. 2 dates give 5 entries, padded to 7.
     */
    private fun buildDayLabels(list: List<String>): ArrayList<String> {
        val tempList = arrayListOf<String>()
        list.forEachIndexed { index, it ->
            if (index == list.size - 1) {
                tempList.add("今天")
            } else {
                try {
                    val split = it.split("-")
                    tempList.add("${split[1]}/${split[2]}")
                } catch (e: Exception) {
                    tempList.add(it)
                }
            }
        }
        tempList.add("")
        tempList.add("")
        tempList.add("")
        val diff = 7 - tempList.size
        if (diff > 0) repeat(diff) { tempList.add("") }
        return tempList
    }

    /**
     * The last entry gets the current-month label; others go through toInt, so leading zeros drop,
     * and non-numeric text stays raw. Padding matches buildDayLabels.
     */
    private fun buildMonthLabels(list: List<String>): ArrayList<String> {
        val tempList = arrayListOf<String>()
        list.forEachIndexed { index, it ->
            if (index == list.size - 1) {
                tempList.add("本月")
            } else {
                try {
                    tempList.add("${it.toInt()}月")
                } catch (e: Exception) {
                    tempList.add(it)
                }
            }
        }
        tempList.add("")
        tempList.add("")
        tempList.add("")
        val diff = 7 - tempList.size
        if (diff > 0) repeat(diff) { tempList.add("") }
        return tempList
    }

    /**
     * Turns each "M/d-M/d" range into numbers without leading zeros; the last gets the
     * current-week label. Two blanks are added, then padding to 4, matching the weekly column
     * count.
     */
    private fun buildWeekLabels(list: List<String>): ArrayList<String> {
        val tempList = arrayListOf<String>()
        list.forEachIndexed { index, it ->
            if (index == list.size - 1) {
                tempList.add("本周")
            } else {
                try {
                    val s = it.split("-")
                    val s0 = s[0].split("/")
                    val s1 = s[1].split("/")
                    tempList.add("${s0[0].toInt()}/${s0[1].toInt()}-${s1[0].toInt()}/${s1[1].toInt()}")
                } catch (e: Exception) {
                    tempList.add(it)
                }
            }
        }
        tempList.add("")
        tempList.add("")
        val diff = 4 - tempList.size
        if (diff > 0) repeat(diff) { tempList.add("") }
        return tempList
    }

    /**
     * Runs the initial load; each step starts only from the previous step's success callback.
     */
    private fun loadData() {
        if (isNetworkConnected()) {
            toast(R.string.network)
            return
        }
        // The loading dialog stays up until page 1 of records arrives or a step reports an error.
        showLoading()
        loadTaskOpenState {
            loadReport { list ->
                loadDetail(1) {
                    hideLoading()
                    dataList = list
                    // Mode 3 shows the total summary; the other modes show the newest period.
                    if (reportType == 3) {
                        showTotalFocus()
                    } else {
                        showLatestReport()
                    }
                    binding.chart.isValueTouchEnabled = true
                    binding.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reads the "day_list" field of the JSON text into report beans. A null body or any parse
     * failure leaves the list empty, and the callback still runs with it. onError hides loading
     * and shows the message without calling the callback, so the loadData chain stops.
     */
    private fun loadDailyReport(callback: (List<EncourageReportBean>) -> Unit) {
        RetrofitManager.build(GuardApi::class.java).taskDailyReport(deviceId)
            .observe(
                this, object : ApiObserver<String>() {
                    override fun onSuccess(data: String?) {
                        var reportList: List<EncourageReportBean> = emptyList()
                        data?.let {
                            try {
                                val day_list = JSONObject(it).optString("day_list")
                                val test =
                                    object : TypeToken<List<EncourageReportBean>>() {}.type
                                reportList =
                                    GsonUtils.getGson().fromJson(day_list, test)
                                        ?: reportList
                            } catch (e: Exception) {
                            }
                        }
                        if (reportList.isNotEmpty()) habitTaskId = reportList[0].habit_task_id
                        callback.invoke(reportList)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        msg?.let { toast(it) }
                    }
                })
    }

    /**
     * Same flow as the daily loader but reads "week_list".
     */
    private fun loadWeekReport(callback: (List<EncourageReportBean>) -> Unit) {
        RetrofitManager.build(GuardApi::class.java).taskWeekReport(deviceId)
            .observe(
                this, object : ApiObserver<String>() {
                    override fun onSuccess(data: String?) {
                        var reportList: List<EncourageReportBean> = emptyList()
                        data?.let {
                            try {
                                val day_list = JSONObject(it).optString("week_list")
                                val test =
                                    object : TypeToken<List<EncourageReportBean>>() {}.type
                                reportList =
                                    GsonUtils.getGson().fromJson(day_list, test)
                                        ?: reportList
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (reportList.isNotEmpty()) habitTaskId = reportList[0].habit_task_id
                        callback.invoke(reportList)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        msg?.let { toast(it) }
                    }
                })
    }

    /**
     * Same flow as the daily loader but reads "month_list".
     */
    private fun loadMonthReport(callback: (List<EncourageReportBean>) -> Unit) {
        RetrofitManager.build(GuardApi::class.java).taskMonthReport(deviceId)
            .observe(
                this, object : ApiObserver<String>() {
                    override fun onSuccess(data: String?) {
                        var reportList: List<EncourageReportBean> = emptyList()
                        data?.let {
                            try {
                                val day_list = JSONObject(it).optString("month_list")
                                val test =
                                    object : TypeToken<List<EncourageReportBean>>() {}.type
                                reportList =
                                    GsonUtils.getGson().fromJson(day_list, test)
                                        ?: reportList
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (reportList.isNotEmpty()) habitTaskId = reportList[0].habit_task_id
                        callback.invoke(reportList)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        msg?.let { toast(it) }
                    }
                })
    }

    /**
     * "total_list" holds a single object, which is wrapped in a one-element list so the chart and
     * summary code can treat it like the other modes.
     */
    private fun loadTaskSummary(callback: (List<EncourageReportBean>) -> Unit) {
        RetrofitManager.build(GuardApi::class.java).taskSummaryReport(deviceId)
            .observe(
                this, object : ApiObserver<String>() {
                    override fun onSuccess(data: String?) {
                        var reportList = arrayListOf<EncourageReportBean>()
                        data?.let {
                            try {
                                val day_list = JSONObject(it).optString("total_list")
                                GsonUtils.getGson().fromJson(
                                    day_list,
                                    EncourageReportBean::class.java
                                )?.let { item ->
                                    reportList.add(item)
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (reportList.isNotEmpty()) habitTaskId = reportList[0].habit_task_id
                        callback.invoke(reportList)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        msg?.let { toast(it) }
                    }
                })
    }

    /**
     * Runs the callback on any successful response, whether or not the body parses. optInt keeps
     * the current emptyType when the key is missing. Unlike the other observers, onError here does
     * not call super.
     */
    private fun loadTaskOpenState(success: () -> Unit) {
        RetrofitManager.build(GuardApi::class.java)
            .getTaskOpen(deviceId)
            .observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    success.invoke()
                    data?.let {
                        try {
                            val reader = JSONObject(it)
                            emptyType = reader.optInt("is_create_habit", emptyType)
                        } catch (_: Exception) {
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    /**
     * Sets the initial date range for the current period before requesting the mode's report. Mode
     * 3 leaves the dates as they are. For any other value no request is made, so the callback
     * never runs.
     */
    private fun loadReport(callback: (List<EncourageReportBean>) -> Unit) {
        when (reportType) {
            0 -> {
                val str1 = TimeUtils.long2Str("yyyy-MM-dd")
                startDate = str1
                endDate = str1
                loadDailyReport(callback)
            }

            1 -> {
                var currentTime = TimeUtils.getTimeNow()
                currentTime = TimeUtils.getStartMonTimeOfWeek(currentTime)
                startDate = TimeUtils.long2Str(currentTime, "yyyy-MM-dd")
                // 7*24*3600*1000 = 604,800,000 fits in an Int. Adding it minus 1 ms to the week's
                // Monday start gives the last day of the same week.
                endDate =
                    TimeUtils.long2Str(currentTime + 7 * 24 * 3600 * 1000 - 1, "yyyy-MM-dd")
                loadWeekReport(callback)
            }

            2 -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = TimeUtils.getTimeNow()
                calendar[Calendar.DAY_OF_MONTH] = 1
                startDate = TimeUtils.long2Str(calendar.timeInMillis, "yyyy-MM-dd")
                // getActualMaximum gives that month's length (28 to 31), so endDate is the month's
                // last day.
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                endDate = TimeUtils.long2Str(calendar.timeInMillis, "yyyy-MM-dd")
                loadMonthReport(callback)
            }

            3 -> {
                loadTaskSummary(callback)
            }
        }
    }
}
