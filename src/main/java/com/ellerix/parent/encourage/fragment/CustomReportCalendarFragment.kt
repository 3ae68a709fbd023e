/*
 * Shows one month of a custom report as a calendar plus a task list. Each new timeTypeOneReport
 * value refreshes the stats, the calendar marks and the task list. Tapping a day toggles a
 * selected mark and narrows the list to that day; tapping it again brings back the whole month.
 * The current month is requested on first resume, and lastMonth is requested on later resumes.
 */
package com.ellerix.parent.encourage.fragment

import android.view.View
import com.haibin.calendarview.Calendar
import com.ellerix.parent.encourage.data.CustomReportBean
import com.ellerix.parent.encourage.view.CalendarSchemeHelper
import okhttp3.internal.format

class CustomReportCalendarFragment : BaseCustomReportFragment() {

    private var selectedCalendar: Calendar? = null

    private fun onReportLoaded(bean: CustomReportBean?) {
        if (bean == null) return
        updateStats()
        loadCalendarData()
        updateTaskList()
    }

    /**
     * Gives true only when the date's scheme type is one of the two no-task types. A date missing
     * from schemeCalendars yields a null type and so gives false.
     */
    private fun isNoTaskScheme(dateStr: String): Boolean {
        val scheme = schemeCalendars[dateStr]
        val type = scheme?.let { CalendarSchemeHelper.getSchemeType(it) }
        return type == "SCHEME_BEFORE_NO_TASK"
                || type == "SCHEME_AFTER_NO_TASK"
    }

    // Scrolls to the first task of the given day, or past the end when there is none
    private fun scrollToDay(day: Int) {
        // For example, with dateNum values [1, 1, 2, 3] and day 2, the first two items raise
        // targetPos to 2 and the third item breaks the loop, so it scrolls to 2. With no match,
        // targetPos ends equal to the list size.
        var targetPos = 0
        var list = taskAdapter.getListData()
        if (list.size > 0) {
            var i = 0
            do {
                if (list.get(i++).dateNum == day) {
                    break
                } else {
                    targetPos++
                }
            } while (i < list.size)
        }
        binding.rvTask.scrollToPosition(targetPos)
    }

    /**
     * With no selection, it gathers the tasks of every day and uses the month message. With a
     * selection, it reads dayList at index day - 1, which takes dayList to start at day 1. Tapping
     * the 5th reads index 4, and an index out of range gives an empty list.
     */
    private fun updateTaskList() {
        val taskList = mutableListOf<CustomReportBean.DayBean.TaskBean>()
        val clicked = selectedCalendar
        if (clicked == null) {
            viewModel.timeTypeOneReport.value?.dayList?.forEach { taskList.addAll(it.taskList) }
            binding.tvNoData.text = "该月无${viewModel.selectedItemId}任务"
        } else {
            viewModel.timeTypeOneReport.value?.dayList
                ?.getOrNull(clicked.day - 1)
                ?.let { taskList.addAll(it.taskList) }
            binding.tvNoData.text = "该日无${viewModel.selectedItemId}任务"
        }
        showTasks(taskList)
    }

    override fun onCalendarClicked(calendar: Calendar) {
        // Dates are compared by toString, so tapping the already selected date clears the
        // selection instead of reselecting it.
        if (calendar.toString() == selectedCalendar?.toString()) {
            //取消选择
            selectedCalendar?.let(CalendarSchemeHelper::removeScheme)
            selectedCalendar = null
        } else {
            val clicked = calendar
                .copyWithScheme("SCHEME_SELECTED")
            selectedCalendar?.let(CalendarSchemeHelper::removeScheme)
            addSchemeToMap(clicked)
            // The selection is read back from schemeCalendars by the same key, so it refers to the
            // entry stored there.
            selectedCalendar = schemeCalendars[clicked.toString()]
        }
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar ?: return

        // The selection is toggled first so that updateTaskList and isSameRange both see the new
        // selectedCalendar.
        onCalendarClicked(calendar)
        updateTaskList()
        isSameRange()
    }

    override fun initView() {
        super.initView()
        binding.tvTaskTitle.text = "当月任务"
        binding.tvFinishTitle.text = "当月完成"

        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.monthViewPager.setDisallowParentIntercept(true)

        viewModel.timeTypeOneReport.observe(this, this::onReportLoaded)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        val today = java.util.Calendar.getInstance()
        loadMonthData(today[java.util.Calendar.YEAR], today[java.util.Calendar.MONTH] + 1)
    }

    override fun onResumeAgain() {
        super.onResumeAgain()
        loadMonthData(lastMonth.first, lastMonth.second)
    }

    override fun onImmersiveStateChanged() {}

    override fun isSameRange(): Boolean {
        // The go-today button is hidden only when the base range check passes and the selected day
        // is today. The method returns false whatever the base result is.
        binding.tvGoToday.visibility = if (super.isSameRange()
            && selectedCalendar?.isCurrentDay == true
        ) View.GONE else View.VISIBLE
        return false
    }

    override val reportBean: CustomReportBean? get() = viewModel.timeTypeOneReport.value

    override fun loadMonthData(year: Int, month: Int) {
        // Java months are zero-based, hence month - 1. The day is set to 1 before asking for the
        // month's length.
        val calendar = java.util.Calendar.getInstance().also { it.set(year, month - 1, 1) }
        val maxDay = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        // For month 2 in a leap year, maxDay is 29, so the range runs from yyyy-02-01 to
        // yyyy-02-29. maxDay is at least 28, so it always has two digits without padding.
        val yearStr = format("%04d", year)
        val monthStr = format("%02d", month)
        viewModel.loadTimeTypeOneReport(
            "$yearStr-$monthStr-01",
            "$yearStr-$monthStr-$maxDay",
        )
    }

    override fun isReportReady(): Boolean {
        // Only the day-of-month numbers are compared; month and year are not checked.
        return binding.calendarView.selectedCalendar.day == binding.calendarView.curDay
    }

    override fun refreshMonth(year: Int, month: Int) {
        // Passing the current selection back into onCalendarClicked matches it with itself, which
        // clears the selection. Nothing happens when no day is selected.
        selectedCalendar?.let(::onCalendarClicked)
    }
}
