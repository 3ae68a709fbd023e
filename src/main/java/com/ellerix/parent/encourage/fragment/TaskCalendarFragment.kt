/*
 * Shows task report data for one week. Tapping a day selects that day's Monday-to-Sunday run
 * within the month, and the first and last day numbers of that selection set the date range sent
 * to loadTimeTypeTwoReport. The report comes back through timeTypeTwoReport, whose observer
 * refreshes stats, calendar data and the task list for the same range.
 */
package com.ellerix.parent.encourage.fragment

import androidx.core.view.isVisible
import com.haibin.calendarview.Calendar
import com.ellerix.parent.encourage.data.CustomReportBean
import okhttp3.internal.format
import java.util.concurrent.ConcurrentHashMap

class TaskCalendarFragment : BaseCustomReportFragment() {
    private val selectedDays = ArrayList<Calendar>(7)

    /**
     * An empty selection gives 1..1. Otherwise min starts at 32, above any day, and max starts at
     * 1, so selected days 13 to 19 give [13, 19].
     */
    private fun getDayRange(): IntArray {
        if (selectedDays.isEmpty()) {
            return intArrayOf(1, 1)
        }
        var min = 32
        var max = 1
        selectedDays.forEach {
            min = min.coerceAtMost(it.day)
            max = max.coerceAtLeast(it.day)
        }
        return intArrayOf(min, max)
    }

    private fun onReportLoaded(report: CustomReportBean?) {
        if (report != null) {
            updateStats()
            loadCalendarData()
            val (start, end) = getDayRange()
            refreshTaskList(start, end)
        }
    }

    private fun refreshTaskList(start: Int, end: Int) {
        val tasks = ArrayList<CustomReportBean.DayBean.TaskBean>()
        // Treats start and end as 1-based positions in dayList, so a range of 13..19 takes
        // subList(12, 19).
        viewModel.timeTypeTwoReport.value?.dayList?.subList(start - 1, end)?.map {
            tasks.addAll(it.taskList)
        }
        showTasks(tasks)
        binding.tvNoData.text = "该周无${viewModel.selectedItemId}任务"
    }

    override fun onCalendarClicked(calendar: Calendar) {
        val calendarList = binding.calendarView.currentMonthCalendars ?: return
        val calendarMaps = ArrayList<String>(7)
        val schemeMaps = ConcurrentHashMap<String, Calendar>(32)
        val index = calendarList.indexOf(calendar)
        val currentWeek = calendar.week

        selectedDays.forEach {
            val toor = it.copyWithScheme("SCHEME_UNSELECTED")
            schemeMaps[it.toString()] = toor
        }

        selectedDays.clear()
        val defaultCalendar = calendar.copyWithScheme("SCHEME_SELECTED")
        schemeMaps[defaultCalendar.toString()] = defaultCalendar
        calendarMaps.add(defaultCalendar.toString())

        // A week value of 1 starts a run and 0 ends it, so clicking a week-1 day skips the
        // backward walk and clicking a week-0 day skips the forward walk.
        var isBackSet = calendar.week == 1
        var isFrontSet = calendar.week == 0

        // 向本周扩散选中
        for (i in 1..6) {
            // Each direction stops at the first cell that lies outside the month, falls off the
            // list or crosses the week edge. For example, clicking the 15th with week 3 adds the
            // 14th and 13th going backward and stops at the 12th, whose week is 0. Going forward
            // it adds the 16th through the 19th and stops at the 20th, whose week is 1.
            if (isBackSet && isFrontSet) break

            // 本周最前面
            if (!isBackSet) {
                val tempCal = calendarList.getOrNull(index - i)
                if (tempCal != null && tempCal.isCurrentMonth && (currentWeek == 0 || (tempCal.week < currentWeek && tempCal.week != 0))) {
                    val openCal = tempCal.copyWithScheme("SCHEME_SELECTED")
                    schemeMaps[openCal.toString()] = openCal
                    calendarMaps.add(openCal.toString())
                } else {
                    isBackSet = true
                }
            }
            // 本周最后面
            if (!isFrontSet) {
                val tempCal = calendarList.getOrNull(index + i)
                if (tempCal != null && tempCal.isCurrentMonth && (tempCal.week > currentWeek || tempCal.week == 0)) {
                    val openCal = tempCal.copyWithScheme("SCHEME_SELECTED")
                    schemeMaps[openCal.toString()] = openCal
                    calendarMaps.add(openCal.toString())
                } else {
                    isFrontSet = true
                }
            }
        }

        // Every other current-month day is marked unselected. Previously selected days were put
        // into the map first, so any that are selected again are overwritten by their selected
        // copy.
        calendarList.forEach { cal ->
            if (cal.isCurrentMonth && !schemeMaps.containsKey(cal.toString())) {
                val newCal = cal.copyWithScheme("SCHEME_UNSELECTED")
                schemeMaps[cal.toString()] = newCal
            }
        }
        // 更新日历选中状态
        addSchemes(schemeMaps)
        // Looks up the stored instances in schemeCalendars by the same toString keys; the !!
        // requires each key to be present after addSchemes.
        calendarMaps.forEach {
            selectedDays.add(schemeCalendars[it]!!)
        }
    }

    override fun initView() {
        super.initView()
        binding.tvTaskTitle.text = "当周任务"
        binding.tvFinishTitle.text = "当周完成"
        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.monthViewPager.setDisallowParentIntercept(true)
        viewModel.timeTypeTwoReport.observe(this) {
            onReportLoaded(it)
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
    }

    override fun onResume() {
        super.onResume()
        lastMonth.run { loadMonthData(first, second) }
    }


    override fun isSameRange(): Boolean {
        // Shows the go-to-today button unless the base range check passes and today is in the
        // selection; the method returns false in every case.
        binding.tvGoToday.isVisible = !(super.isSameRange() && selectedDays.any {
            it.isCurrentDay()
        })
        return false
    }

    override val reportBean: CustomReportBean?
        get() = viewModel.timeTypeTwoReport.value

    override fun isReportReady(): Boolean {
        return selectedDays.contains(binding.calendarView.selectedCalendar)
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar ?: return
        // Days already in the selection, compared by toString, are ignored. onCalendarClicked runs
        // before loadMonthData so that getDayRange sees the new week.
        if (selectedDays.firstOrNull { it.toString() == calendar.toString() } != null) return

        onCalendarClicked(calendar)
        isSameRange()
        loadMonthData(calendar.year, calendar.month)
    }

    override fun loadMonthData(year: Int, month: Int) {
        val (start, end) = getDayRange()
        // Only the day is zero-padded, so month 3 with a range of 9..15 sends dates ending in
        // -3-09 and -3-15.
        viewModel.loadTimeTypeTwoReport(
            "$year-$month-${format("%02d", start)}",
            "$year-$month-${format("%02d", end)}"
        )
    }

    override fun refreshMonth(year: Int, month: Int) {
        // Scrolls to day 1 of the month unless consumeScrollPending returns true.
        if (!consumeScrollPending()) {
            binding.calendarView.scrollToCalendar(year, month, 1)
        }
    }

    override fun onImmersiveStateChanged() {
    }
}
