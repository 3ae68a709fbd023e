/*
 * Base for habit report fragments that pair a month calendar with a task list and summary stats.
 * When the calendar changes month, the fragment updates the arrow buttons and the title and calls
 * the abstract loadMonthData and refreshMonth hooks. Subclasses supply reportBean and call
 * loadCalendarData, updateStats and showTasks when data arrives. Day markers live in
 * schemeCalendars, keyed by each Calendar's string form, and every merge pushes the whole map back
 * to the view. The activity-scoped HabitReportViewModel is shared with sibling fragments, and the
 * reachable range starts at 2022/1 until a report's first_create_day replaces that start.
 */
package com.ellerix.parent.encourage.fragment

import android.util.Pair
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GeneralUtils
import com.ellerix.parent.R
import com.ellerix.parent.activity.habit.HabitTaskDetailActivity
import com.ellerix.parent.binding.CustomHabitReportBinding
import com.ellerix.parent.encourage.data.CustomReportBean
import com.ellerix.parent.encourage.view.CalendarSchemeHelper
import com.ellerix.parent.encourage.viewmodel.HabitReportViewModel
import okhttp3.internal.format
import kotlin.math.roundToInt

abstract class BaseCustomReportFragment : BaseFragment2(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener {

    protected val binding by lazy { CustomHabitReportBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * HabitReportViewModel gets the same instance and the same LiveData.
     */
    protected val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(HabitReportViewModel::class.java)
    }

    /** Year-month context */
    protected var currentMonth: Pair<Int, Int> = Pair(0, 0)
    /**
     * Both pairs use (0, 0) to mean not yet set: onMonthChange skips loadMonthData while lastMonth
     * is (0, 0), and it fills currentMonth with today's year and month on its first call.
     */
    protected var lastMonth: Pair<Int, Int> = Pair(0, 0)

    /** Scheme tracking */
    protected val schemeCalendars: MutableMap<String, Calendar> = mutableMapOf()

    /**
     * Set by the go-today button and read-and-cleared by consumeScrollPending, so a subclass can
     * react once to that jump.
     */
    protected var scrollPending: Boolean = false
    /**
     * First month that can be reached; the left arrow hides when the calendar shows it. Stays 0
     * until onFirstResume (with a connection) or the first loadCalendarData sets it.
     */
    private var rangeStartYear: Int = 0
    private var rangeStartMonth: Int = 0
    /**
     * Lets loadCalendarData set the calendar range only once, from the first report it sees.
     */
    private var firstLoad: Boolean = true
    /**
     * Holds back refreshMonth until the calendar first reports currentMonth, so month changes
     * fired before that only update the title and arrows.
     */
    private var initialMonthPending: Boolean = true

    /**
     * Report behind the calendar and stats; loadCalendarData and updateStats return without doing
     * anything while it is null.
     */
    abstract val reportBean: CustomReportBean?

    abstract fun isReportReady(): Boolean

    override fun onImmersiveStateChanged() {}

    /** Task adapter for detailed list */
    protected val taskAdapter by lazy {
        // Built on first use, and that first use also wires rvTask's layout manager, adapter and
        // divider decoration, so the list is set up only once however many callers touch
        // taskAdapter.
        TaskAdapter(requireContext()).also { adapter ->
            binding.rvTask.layoutManager = LinearLayoutManager(requireContext())
            binding.rvTask.adapter = adapter
            val edge = getDimensionPixelValue(R.dimen.dp_13)
            binding.rvTask.addItemDecoration(
                TaskAdapter.ItemDecoration(
                    edge,
                    edge / 2f,
                    getDimensionPixelValue(R.dimen.dp_28),
                    getDimensionPixelValue(R.dimen.dp_12),
                    getColorValue(R.color.grayf6)
                )
            )
            adapter.setOnTaskClickListener { _, taskBean, _ ->
                val childUserId = viewModel.deviceId
                val habitId = taskBean.id
                // A task with a non-blank id other than "0" opens by that id; otherwise the detail
                // screen is opened from habit_task_id, start_time and date.
                if (!habitId.isNullOrBlank() && "0" != taskBean.id) {
                    HabitTaskDetailActivity.start(requireContext(), childUserId, habitId!!)
                } else {
                    HabitTaskDetailActivity.startWithHabit(
                        requireActivity(),
                        childUserId,
                        taskBean.habit_task_id,
                        "",
                        taskBean.start_time,
                        "",
                        taskBean.date
                    )
                }
                EventHelper.Holder.getInstance().onEvent(requireContext(), 195, "月报或周报")
            }
            // Picking a date in the list asks the shared view model to remind the child to clock
            // in for that date key.
            adapter.setOnDateSelectListener { dateKey ->
                viewModel.remindChildClockIn(dateKey)
                EventHelper.Holder.getInstance().onEvent(requireContext(), 191, "月报或周报")
            }
        }
    }

    override fun inflateView(): NestedScrollView = binding.root

    override fun initView() {
        binding.ivCalendarLeft.setOnClickListener { binding.calendarView.scrollToPre(true) }
        binding.ivCalendarRight.setOnClickListener { binding.calendarView.scrollToNext(true) }
        // The flag is set before scrolling, so it is already true when the calendar reports the
        // resulting month change.
        binding.tvGoToday.setOnClickListener {
            scrollPending = true
            binding.calendarView.scrollToCurrent(true)
        }
        binding.calendarView.setOnMonthChangeListener(this)
        // Reading taskAdapter here may create it and wire the list; each removedTaskId value is
        // passed to setSelectedDate.
        viewModel.removedTaskId.observe(this) { taskAdapter.setSelectedDate(it) }
    }

    override fun createViewModel(): HabitReportViewModel = viewModel

    override fun onFirstResume() {
        super.onFirstResume()
        val now = java.util.Calendar.getInstance()
        val year = now.get(java.util.Calendar.YEAR)
        val month = now.get(java.util.Calendar.MONTH) + 1
        binding.calendarView.scrollToCurrent()

        // Pads the month to two digits, e.g. month 3 becomes "03", so the title reads year/03.
        val monthValue = String.format("%02d", month)
        binding.tvCalendar.text = "$year/$monthValue"

        // Only with a connection does this set the range from 2022/1/1 through the current month
        // and hide the right arrow, since the calendar already sits on the newest month.
        if (GeneralUtils.checkConnect(requireContext())) {
            rangeStartYear = 2022
            rangeStartMonth = 1
            // getActualMaximum gives the day count of the current month, e.g. 30 for a 30-day
            // month, so the range ends on its last day.
            val maxDay = java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DATE)
            binding.calendarView.setRange(2022, 1, 1, year, month, maxDay)
            binding.ivCalendarRight.visibility = View.GONE
        }
    }

    override fun onMonthChange(year: Int, month: Int) {
        val now = java.util.Calendar.getInstance()
        val todayYear = now.get(java.util.Calendar.YEAR)
        val todayMonth = now.get(java.util.Calendar.MONTH) + 1

        // Arrows hide at the range ends: the left one at rangeStartYear/rangeStartMonth, the right
        // one at today's month, which is also the range's last month.
        binding.ivCalendarLeft.visibility =
            if (rangeStartYear == year && rangeStartMonth == month) View.GONE else View.VISIBLE
        binding.ivCalendarRight.visibility =
            if (todayYear == year && todayMonth == month) View.GONE else View.VISIBLE

        // The first callback only records lastMonth; loading month data starts with the second
        // month change.
        if (lastMonth.first != 0 && lastMonth.second != 0) {
            loadMonthData(year, month)
        }

        lastMonth = Pair(year, month)
        if (currentMonth.first == 0 && currentMonth.second == 0) {
            currentMonth = Pair(todayYear, todayMonth)
        }
        isSameRange()

        binding.tvCalendar.text = "$year/${format("%02d", month)}"

        // Until the calendar first lands on currentMonth, changes only update the title and
        // arrows; from then on each change also calls refreshMonth.
        if (initialMonthPending) {
            if (year == currentMonth.first && month == currentMonth.second) {
                initialMonthPending = false
            }
        } else {
            refreshMonth(year, month)
        }
    }

    abstract fun loadMonthData(year: Int, month: Int)

    abstract fun refreshMonth(year: Int, month: Int)

    /**
     * Sets the calendar range once from the first available report, then merges that report's day
     * markers into schemeCalendars.
     */
    protected open fun loadCalendarData() {
        val data = reportBean ?: return
        if (firstLoad) {
            firstLoad = false
            // first_create_day is split on '-' and its first two numbers are taken as year and
            // month, e.g. "2023-05-10" starts the range at 2023/5/1. A null or blank value falls
            // back to 2022/1, and a non-numeric part makes toInt throw.
            val parts = data.first_create_day?.takeIf { it.isNotBlank() }
                ?.split("-")?.map { it.toInt() } ?: listOf(2022, 1)
            val (startYear, startMonth) = parts
            rangeStartYear = startYear
            rangeStartMonth = startMonth
            val now = java.util.Calendar.getInstance()
            val maxDay = java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DATE)
            binding.calendarView.setRange(startYear, startMonth, 1, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, maxDay)
        }
        // Returns with no scheme change when the report has no dayList.
        val schemes = buildSchemeMap(data) ?: return
        addSchemes(schemes)
    }

    /**
     * A null or empty list shows tvNoData and hides rvTask; otherwise the adapter gets the new
     * list.
     */
    protected open fun showTasks(dayList: List<CustomReportBean.DayBean.TaskBean>?) {
        if (dayList.isNullOrEmpty()) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvTask.visibility = View.GONE
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.rvTask.visibility = View.VISIBLE
            taskAdapter.setListData(dayList)
        }
    }

    protected open fun updateStats() {
        val bean = reportBean ?: return
        binding.tvCompletionRate.text = "${bean.successRate.roundToInt()}%"
        binding.tvTask.text = "${bean.totalTaskNum}次"
        binding.tvFinish.text = "${bean.totalSuccessNum}次"

        // delta.toInt() truncates toward zero, so any change strictly between -1 and 1, e.g. 0.7
        // or -0.4, shows no arrow; 1.5 shows the green up arrow and -2 the red down arrow.
        val delta = bean.successRate - bean.lastSuccessRate
        binding.ivRateArrow.setImageResource(
            when {
                delta.toInt() == 0 -> R.color.transparent
                delta > 0 -> R.drawable.ic_arrow_green_up
                else -> R.drawable.ic_arrow_red_down
            }
        )
    }

    /**
     * True when the month last reported by the calendar equals currentMonth; subclasses can
     * override this.
     */
    open fun isSameRange(): Boolean {
        return currentMonth.first == lastMonth.first && currentMonth.second == lastMonth.second
    }

    /**
     * Returns the flag and clears it, so one go-today press is seen at most once.
     */
    protected fun consumeScrollPending(): Boolean {
        val pending = scrollPending
        scrollPending = false
        return pending
    }

    /**
     * Turns each day of dayList into a Calendar carrying one status scheme chosen by type, and
     * unknown types fall back to SCHEME_BEFORE_NO_TASK. day.date needs at least three
     * '-'-separated numbers. Keys are calendar.toString(), so two days with the same date leave
     * only the later one.
     */
    private fun buildSchemeMap(bean: CustomReportBean?): Map<String, Calendar>? {
        bean ?: return null
        val days = bean.dayList ?: return null
        val schemes = mutableMapOf<String, Calendar>()
        days.forEach { day ->
            val parts = day.date.split("-").map { it.toInt() }
            val (year, month, date) = parts
            val scheme = when (day.type) {
                1 -> "SCHEME_BEFORE_NO_TASK"
                2 -> "SCHEME_BEFORE_FAILED"
                3 -> "SCHEME_BEFORE_SUCCEED"
                4 -> "SCHEME_AFTER_HAVE_TASK"
                5 -> "SCHEME_AFTER_NO_TASK"
                else -> "SCHEME_BEFORE_NO_TASK"
            }
            val calendar = createCalendar(year, month, date, isCurrentDay = false, scheme = scheme)
            schemes[calendar.toString()] = calendar
        }
        return schemes
    }

    /**
     * A new date is stored as is. For a date already present, the existing Calendar is kept, and
     * only the select scheme (type 2) and status scheme (type 1) that the incoming Calendar
     * carries replace its own, so a selection mark and a status mark can sit on the same day.
     */
    protected fun addSchemeToMap(calendar: Calendar) {
        val key = calendar.toString()
        if (schemeCalendars.containsKey(key)) {
            val existing = schemeCalendars[key]!!
            CalendarSchemeHelper.getSelectScheme(calendar)?.let {
                CalendarSchemeHelper.clearSelectScheme(existing)
                existing.addScheme(2, 0, it)
            }
            CalendarSchemeHelper.getStatusScheme(calendar)?.let {
                CalendarSchemeHelper.clearStatusScheme(existing)
                existing.addScheme(1, 0, it)
            }
        } else {
            schemeCalendars[key] = calendar
        }
    }

    protected fun addSchemes(schemes: Map<String, Calendar>) {
        schemes.forEach { (_, calendar) -> addSchemeToMap(calendar) }
        // The whole merged map goes to the view each time, not just the new entries.
        binding.calendarView.setSchemeDate(schemeCalendars)
    }

    /**
     * Builds a Calendar for one date holding exactly one scheme; the type split lets
     * addSchemeToMap replace selection and status marks independently.
     */
    fun createCalendar(
        year: Int,
        month: Int,
        day: Int,
        isCurrentDay: Boolean,
        scheme: String
    ): Calendar {
        return com.haibin.calendarview.Calendar().apply {
            setYear(year)
            setMonth(month)
            setDay(day)
            setCurrentDay(isCurrentDay)
            // Selection schemes use type 2, status schemes type 1
            addScheme(
                if (scheme == "SCHEME_SELECTED" || scheme == "SCHEME_UNSELECTED") 2 else 1,
                0,
                scheme
            )
        }
    }

    /**
     * The copy carries only the given scheme; other schemes on the receiver are not carried over.
     */
    fun Calendar.copyWithScheme(scheme: String): Calendar =
        createCalendar(year, month, day, isCurrentDay, scheme)

    override fun onCalendarOutOfRange(calendar: Calendar?) {}

    abstract fun onCalendarClicked(calendar: Calendar)
}
