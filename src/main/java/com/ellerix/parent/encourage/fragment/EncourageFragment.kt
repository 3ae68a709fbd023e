/*
 * Shows a parent's encouragement page: four entry cards, a one-month calendar and the task list
 * for the selected day of the selected device. The view model in the base class holds the selected
 * year, month, day, device and the pending counts, and this fragment only reacts to it. Observers
 * set up in createViewModel pass month changes to showMonth, counts to updateTaskBadges and loaded
 * month data to onMonthTasksLoaded. Calendar taps, the month dialog and the today button call back
 * into the view model, which then posts new values to those observers. The task adapter is built
 * lazily on first use, and that first use also wires the RecyclerView and the refresh layout.
 */
package com.ellerix.parent.encourage.fragment

import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ellerix.guide.Guide as GuideManager
import cn.ellerix.guide.core.Builder as GuideBuilder
import cn.ellerix.guide.model.GuidePage as GuideStepBuilder
import cn.ellerix.guide.model.HighLight.Shape as HighlightShape
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarUtil
import com.haibin.calendarview.CalendarView
import com.ellerix.common.data.bean.MonthTaskBean
import com.ellerix.common.data.bean.parent.TaskPendingNumberBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.parent.R
import com.ellerix.parent.activity.WebActivity
import com.ellerix.parent.activity.encourage.CreditExchangeActivity
import com.ellerix.parent.activity.encourage.TaskDetailsActivity
import com.ellerix.parent.activity.encourage.TaskListActivity
import com.ellerix.parent.activity.habit.HabitTaskDetailActivity
import com.ellerix.parent.binding.FragmentGuardEncourageBinding
import com.ellerix.parent.dialog.MonthDialog
import com.ellerix.parent.encourage.activity.HabitCenterActivity
import com.ellerix.parent.encourage.activity.HabitReportActivity
import com.ellerix.parent.encourage.adapter.TaskAdapter
import com.ellerix.parent.encourage.viewmodel.HabitCalendarViewModel
import com.scwang.smartrefresh.layout.header.FalsifyHeader

class EncourageFragment : BaseEncourageFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): EncourageFragment {
            return EncourageFragment()
        }
    }

    /**
     * Inflated once on first access and returned from inflateView, so every later access works on
     * the same view tree.
     */
    private val binding: FragmentGuardEncourageBinding by lazy {
        FragmentGuardEncourageBinding.inflate(layoutInflater)
    }

    /**
     * The apply block runs only on first access, so the layout manager, divider and listeners are
     * attached exactly once. That first access may come from the taskId observer or from
     * loadTaskList, whichever runs first.
     */
    private val taskAdapter: TaskAdapter by lazy {
        TaskAdapter(requireContext()).apply {
            binding.rvTask.layoutManager = LinearLayoutManager(requireContext())
            binding.rvTask.adapter = this
            // 添加分割线
            val dp13 = getDimensionPixelValue(R.dimen.dp_13)
            val color = getColorValue(R.color.grayf6)
            binding.rvTask.addItemDecoration(TaskAdapter.ItemDecoration(dp13, dp13.toFloat() / 2f, color))
            // Item taps do nothing while no device is selected, because everything below runs
            // inside selectedDevice?.run.
            setOnItemClickListener { _: View, taskBean: MonthTaskBean.TaskBean, position: Int ->
                mEncourageViewModel.selectedDevice?.run {
                    val childId = id.toString()
                    val taskId = taskBean.id
                    // A non-blank id other than "0" means the task already exists and is opened by
                    // id. Any other row is opened from its habit fields, date and time window
                    // instead.
                    if (!taskId.isNullOrBlank() && taskId != "0") {
                        // way_type 1 opens the task detail screen; every other value opens the
                        // habit task detail screen.
                        if (taskBean.way_type == 1) {
                            TaskDetailsActivity.start(requireActivity(), childId, taskId)
                        } else {
                            HabitTaskDetailActivity.start(
                                requireContext(), childId, taskId
                            )
                        }
                        EventHelper.getInstance()
                            .onEvent(requireContext(), 195, "好习惯任务列表")
                    } else {
                        if (taskBean.way_type == 1) {
                            TaskDetailsActivity.startWithTask(
                                requireActivity(),
                                childId,
                                taskBean.habit_task_id,
                                taskBean.mode_id,
                                taskBean.start_time,
                                taskBean.end_time,
                                taskBean.date
                            )
                        } else {
                            HabitTaskDetailActivity.startWithHabit(
                                requireActivity(),
                                childId,
                                taskBean.habit_task_id,
                                taskBean.mode_id,
                                taskBean.start_time,
                                taskBean.end_time,
                                taskBean.date
                            )
                        }
                    }
                }
            }
            // Marking a task finished is handed to the view model; the list is expected to refresh
            // through the monthTasksData observer.
            setOnFinishListener {
                mEncourageViewModel.finishTask(it)
                EventHelper.getInstance().onEvent(requireContext(), 191, "好习惯列表")
            }
            initSmartRefresh()
        }
    }

    /**
     * Registers the observers before the view model is returned, using the fragment as lifecycle
     * owner, so updates stop when the fragment is destroyed.
     */
    override fun createViewModel(): HabitCalendarViewModel {
        val habitCalendarViewModel = super.createViewModel()
        habitCalendarViewModel.run {
            // 监听选中的年月
            yearMonth.observe(this@EncourageFragment) { showMonth(it.first, it.second) }
            // 任务相关的数字
            taskPendingNumber.observe(this@EncourageFragment) { updateTaskBadges(it) }
            // 任务列表数据
            monthTasksData.observe(this@EncourageFragment) { onMonthTasksLoaded(it.first, it.second) }
            // 监听新添加的任务id
            taskId.observe(this@EncourageFragment) {
                // Passes the new task id to the adapter; building the adapter here also wires the
                // list if it has not been wired yet.
                taskAdapter.setNewTaskId(it)
            }
        }
        return habitCalendarViewModel
    }

    /**
     * Picking a month reloads that month's tasks; the result arrives through the yearMonth and
     * monthTasksData observers.
     */
    private val monthDialog: MonthDialog by lazy {
        MonthDialog(requireActivity()).apply {
            listener = { selectedYear, selectmonth ->
                mEncourageViewModel.loadTasks(selectedYear, selectmonth)
            }
        }
    }

    /**
     * Returns the lazily inflated binding root as the fragment's content view.
     */
    override fun inflateView(): ConstraintLayout {
        return binding.root
    }


    /**
     * Fills the four entry cards, hooks up the clicks and sets today in the view model last, after
     * all listeners exist.
     */
    override fun initView() {
        //习惯的习惯中心
        binding.habitCenter.icon.setImageResource(R.drawable.ic_habit_center_small)
        binding.habitCenter.title.setText(R.string.habit_center_title)
        binding.habitCenter.description.setText(R.string.habit_center_desc)

        binding.rewardCenter.icon.setImageResource(R.drawable.ic_reward_center_small)
        binding.rewardCenter.title.setText(R.string.reward_center_title)

        binding.habitReport.icon.setImageResource(R.drawable.ic_encourage_report_small)
        binding.habitReport.title.setText(R.string.encourage_report_title)
        binding.habitReport.description.setText(R.string.encourage_report_desc)

        binding.integralGrant.icon.setImageResource(R.drawable.ic_integral_grant_small)
        binding.integralGrant.title.setText(R.string.integral_grant_title)
        binding.integralGrant.description.setText(R.string.integral_grant_desc)


        binding.habitCenter.root.setOnClickListener {
            EventHelper.getInstance().onEvent(requireContext(), 190, "好习惯的习惯中心入口")

            // When the counts have not loaded yet (null), or show_add_habit is 0, the center opens
            // without the extra tracking event.
            val pendingNumberBean = mEncourageViewModel.taskPendingNumber.value
            if (pendingNumberBean == null) {
                openHabitCenter()
            } else {
                if (pendingNumberBean.show_add_habit == 0) {
                    openHabitCenter()
                } else {
                    openHabitCenterWithTracking()
                }
            }
        }

        binding.rewardCenter.root.setOnClickListener {
            // Opens the exchange screen only when a device is selected.
            mEncourageViewModel.selectedDevice?.run {
                CreditExchangeActivity.start(requireActivity(), id.toString())
            }
        }

        binding.habitReport.root.setOnClickListener {
            mEncourageViewModel.selectedDevice?.run {
                HabitReportActivity.start(requireActivity(), id.toString())
            }
        }

        binding.integralGrant.root.setOnClickListener {
            EventHelper.getInstance().onEvent(requireContext(), 136)
            // Unlike the other cards, this one starts the activity even when no device is
            // selected. The id is then the string form of a null value.
            TaskListActivity.start(requireActivity(), mEncourageViewModel.selectedDevice?.id.toString())
        }

        binding.tvGoToday.setOnClickListener {
            // refreshRewardsState resets today first; if today is already the selected day it
            // hides the button and nothing else is done.
            if (refreshRewardsState()) {
                return@setOnClickListener
            }
            // Within the same year and month only the selected day changes. Otherwise the whole
            // month is reloaded with today preselected.
            if (mEncourageViewModel.isSameYearAndMonth()) {
                // 同年月时，选择当前日期
                mEncourageViewModel.changeSelectedDay(mEncourageViewModel.todayDay)
            } else {
                // 不同年月时，刷新整个页面
                mEncourageViewModel.loadTasks(
                    mEncourageViewModel.todayYear,
                    mEncourageViewModel.todayMonth,
                    mEncourageViewModel.todayDay
                )
            }
        }

        binding.llSelectDate.setOnClickListener { showMonthPicker() }
        binding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Only taps by the user change the day; selections made by code, such as
                // scrollToCalendar, are ignored here.
                if (isClick) {
                    mEncourageViewModel.changeSelectedDay(calendar.day)
                }
            }
        })

        // In immersive mode the title is pushed below the status bar by adding its height to the
        // existing top margin.
        if (isNeedImmersive()) {
            (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin += getStatusBarHeight()
        }

        // 设置今天的日期
        mEncourageViewModel.setToday()
    }

    /**
     * Runs each time the fragment becomes visible, so the expiry dialog and the badge counts stay
     * current.
     */
    override fun onFragmentShown() {
        super.onFragmentShown()
        updateExpiredDialog()
        // 更新待处理的任务数量
        mEncourageViewModel.loadPendingNumber()
    }

    /**
     * Closes both dialogs before the base class tears down the view.
     */
    override fun onDestroyView() {
        vipDialog.dismiss()
        monthDialog.dismiss()
        super.onDestroyView()
    }

    override fun onImmersiveStateChanged() {}

    /**
     * Clears the old mark and adds one marked date, so only one day shows a scheme at a time, then
     * scrolls the calendar to it.
     */
    private fun updateSchemeDate(year: Int, month: Int, day: Int) {
        binding.calendarView.clearSchemeDate()
        binding.calendarView.addSchemeDate(createCalendar(year, month, day))
        binding.calendarView.scrollToCalendar(year, month, day)
    }

    private fun updateBannerVisibility() {
        // The today button shows only while a day other than today is selected.
        binding.tvGoToday.visibility = if (mEncourageViewModel.isSelectedToday()) GONE else VISIBLE
    }

    private fun showExchangeCount(count: Int) {
        // For example, a count of 3 gives "3个待兑换奖励 >", with the number coloured by
        // applyColorfulNumber.
        val text = "${count}个待兑换奖励 >"
        binding.rewardCenter.description.text = SpannableStringFactory.newInstance(text)
            .applyColorfulNumber(-0x12abac)
            .build()
    }

    /**
     * Rebuilds the calendar for a new month. The order of the range calls matters, because the
     * calendar can only scroll to a date that lies inside its current range.
     */
    private fun showMonth(year: Int, month: Int) {
        // Stops any fling first so the list does not keep scrolling while the month changes.
        binding.rvTask.stopScroll()
        //日历区域
        val yearMonthDay = mEncourageViewModel.parseOpenTime()
        val openYear = yearMonthDay[0]
        val openMonth = yearMonthDay[1]
        val openDay = yearMonthDay[2]
        // In the month the service was opened, days before the open day cannot be chosen. For
        // example, an open day of 12 gives a first day of 12, and any other month starts at 1.
        val rangeMinDay = if (year == openYear && month == openMonth) {
            openDay
        } else {
            1
        }
        // The temporary upper bound is the currently selected date. This keeps the old selection
        // inside the range while the calendar scrolls to the new month.
        val rangeMaxDay = binding.calendarView.selectedCalendar
        // 最大范围是最小值至日历中最大值
        binding.calendarView.setRange(
            year, month, rangeMinDay,
            rangeMaxDay.year, rangeMaxDay.month, rangeMaxDay.day
        )
        // 先滚动到指定的年月
        binding.calendarView.scrollToCalendar(
            year,
            month,
            rangeMinDay,
            false
        )
        // 然后设置最只可以滚动到当前日期日历
        binding.calendarView.setRange(
            year, month, rangeMinDay,
            year, month, CalendarUtil.getMonthDaysCount(year, month)
        )
        // 完成设置下当前日期，重新加载日历
        updateSchemeDate(year, month, mEncourageViewModel.selectedDay)
        binding.calendarView.updateCurrentDate()
        // 奖励区域
        refreshRewardsState()
        updateBannerVisibility()
        // The month is padded to two digits, so month 3 is shown as "03".
        binding.tvDate.text = String.format("%d-%02d月", year, month)
    }

    /**
     * Used when the task feature is not open: it hides the list, calendar and month picker and
     * shows only the hint. The content panel gets a rounded background and a 10dp top margin.
     */
    private fun showNoTaskState() {
        binding.apply {
            srlTask.visibility = GONE
            layoutCalendar.visibility = GONE
            tvTaskClose.visibility = VISIBLE
            ivTaskClose.visibility = VISIBLE
            llSelectDate.visibility = GONE
            tvTaskClose.text = getString(R.string.task_hint_excitation_no_task)
            clContent.setBackgroundResource(R.drawable.shape_bg_white_half_radius18)
            (clContent.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                getDimensionPixelValue(R.dimen.dp_10)

        }
    }

    /**
     * With tasks the refresh list is shown; without tasks the empty hint and its image are shown
     * instead. The calendar and month picker stay visible either way.
     */
    private fun showHabitListState(haveTask: Boolean) {
        binding.apply {
            srlTask.visibility = if (haveTask) VISIBLE else GONE
            layoutCalendar.visibility = VISIBLE
            tvTaskClose.visibility = if (haveTask) GONE else VISIBLE
            ivTaskClose.visibility = if (haveTask) GONE else VISIBLE
            llSelectDate.visibility = VISIBLE
            tvTaskClose.text = getString(R.string.task_hint_excitation_no_task)
            clContent.setBackgroundResource(R.color.white)
            (clContent.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
        }
    }

    /**
     * Chosen when the feature is closed and show_add_habit is not 1; it sets visibility by
     * haveTask and resets the panel background and margin.
     */
    private fun showTaskListState(haveTask: Boolean) {
        binding.apply {
            srlTask.visibility = if (haveTask) VISIBLE else GONE
            layoutCalendar.visibility = VISIBLE
            tvTaskClose.visibility = if (haveTask) GONE else VISIBLE
            ivTaskClose.visibility = if (haveTask) GONE else VISIBLE
            llSelectDate.visibility = VISIBLE
            tvTaskClose.text = getString(R.string.task_hint_excitation_no_task)
            clContent.setBackgroundResource(R.color.white)
            (clContent.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
        }
    }

    /**
     * Chosen when isOpen is true; it sets visibility by haveTask and resets the panel background
     * and top margin.
     */
    private fun showCompactListState(haveTask: Boolean) {
        binding.apply {
            srlTask.visibility = if (haveTask) VISIBLE else GONE
            layoutCalendar.visibility = VISIBLE
            tvTaskClose.visibility = if (haveTask) GONE else VISIBLE
            ivTaskClose.visibility = if (haveTask) GONE else VISIBLE
            llSelectDate.visibility = VISIBLE
            clContent.setBackgroundResource(R.color.white)
            (clContent.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            tvTaskClose.text = getString(R.string.task_hint_excitation_no_task)
        }
    }

    /**
     * The dialog offers months from the open month up to December of next year, starting at the
     * current selection. For example, with today in year Y the last month offered is month 12 of
     * year Y+1.
     */
    private fun showMonthPicker() {
        val yearMonthDay = mEncourageViewModel.parseOpenTime()
        // 可选范围：开通时间至明年12月
        monthDialog.setDateRange(
            yearMonthDay[0],
            yearMonthDay[1],
            mEncourageViewModel.todayYear + 1,
            12,
            mEncourageViewModel.selectedYear,
            mEncourageViewModel.selectedMonth
        )
        monthDialog.show()
    }

    /**
     * Ends the refresh and load-more animations before the list is replaced, whether or not any
     * data arrived.
     */
    private fun onMonthTasksLoaded(list: List<MonthTaskBean>?, day: Int) {
        // 结束刷新状态
        binding.srlTask.finishLoadMore()
        binding.srlTask.finishRefresh()
        loadTaskList(list, day)
    }

    /**
     * A null bean counts as zero: the exchange text shows 0 and both red dots are hidden.
     */
    private fun updateTaskBadges(taskPendingNumberBean: TaskPendingNumberBean?) {
        showExchangeCount(taskPendingNumberBean?.rewards_exchange_num ?: 0)
        if (taskPendingNumberBean == null) {
            binding.integralGrant.redDot.visibility = GONE
            binding.rewardCenter.redDot.visibility = GONE
        } else {
            // Each dot depends on its own counter: to-do tasks for the grant card and redeemed
            // rewards for the reward center.
            binding.integralGrant.redDot.visibility =
                if (taskPendingNumberBean.task_to_do_num != 0) VISIBLE else GONE
            binding.rewardCenter.redDot.visibility =
                if (taskPendingNumberBean.rewards_redeemed_num != 0) VISIBLE else GONE
        }
    }

    /**
     * Resets today in the view model and returns true only when the selected day is today, hiding
     * the today button in that case.
     */
    private fun refreshRewardsState(): Boolean {
        mEncourageViewModel.setToday()
        if (mEncourageViewModel.isSelectedToday()) {
            binding.tvGoToday.visibility = GONE
            return true
        }
        return false
    }

    /**
     * Shows the membership dialog while the user is expired and dismisses it otherwise, so it also
     * closes after a renewal.
     */
    private fun updateExpiredDialog() {
        if (UserManager.getInstance().isExpired()) {
            vipDialog.show()
        } else {
            vipDialog.dismiss()
        }
    }

    /**
     * Picks the selected day's tasks from the month list and chooses which layout to show.
     */
    private fun loadTaskList(list: List<MonthTaskBean>?, day: Int) {
        if (!mEncourageViewModel.isOpenTask) {
            showNoTaskState()
            return
        }

        // Entries are indexed by day minus one. For day 5 the entry at index 4 is used; a list
        // with 4 or fewer entries yields null and an empty day list.
        val monthTaskBeanList = if (list.isNullOrEmpty() || list.size <= day - 1) {
            null
        } else {
            list[day - 1]
        }

        // The capacity is only a size hint; the list stays empty when no entry exists for the day.
        val dayList = ArrayList<MonthTaskBean.TaskBean>(list?.size ?: 0)

        if (monthTaskBeanList != null) {
            dayList.addAll(monthTaskBeanList.list)
        }
        taskAdapter.setListData(dayList)

        // When isOpen is false, show_add_habit of 1 picks the habit layout; any other value,
        // including missing counts, picks the task layout.
        if (!mEncourageViewModel.isOpen) {
            val taskPendingNumberBean = mEncourageViewModel.taskPendingNumber.value
            if (taskPendingNumberBean?.show_add_habit == 1) {
                showHabitListState(dayList.isNotEmpty())
            } else {
                showTaskListState(dayList.isNotEmpty())
            }
        } else {
            showCompactListState(dayList.isNotEmpty())
        }
    }

    /**
     * Opens the help guide page in the in-app web screen with a title and false as the last
     * argument.
     */
    private fun openGuideWeb() {
        // 打开操作指引网页
        WebActivity.start(
            requireContext(),
            "http://help-center.example/guide",
            "操作指引",
            false
        )
    }

    /**
     * Creates a calendar date with one empty scheme attached, so the calendar view draws it as a
     * marked day.
     */
    private fun createCalendar(year: Int, month: Int, day: Int): Calendar {
        return Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
            addScheme(Calendar.Scheme())
        }
    }

    /**
     * Sets a header that shows nothing while pulling to refresh.
     */
    private fun initSmartRefresh() {
        binding.srlTask.setRefreshHeader(FalsifyHeader(requireContext()))
        binding.srlTask.A(true)
    }

    /**
     * Builds and shows the step-by-step guide overlay for the entry cards.
     */
    private inner class GuideHelper {
        /**
         * Set on the first call to show, so later calls do nothing for the life of this helper.
         * The helper is created lazily once per fragment.
         */
        private var shown = false
        /**
         * Extra space around each highlighted card.
         */
        private var padding = getDimensionPixelValue(R.dimen.dp_8)
        /**
         * Half-transparent black behind each guide page.
         */
        private val overlayColor = Color.argb(125, 0, 0, 0)

        fun show(isHasTask: Boolean, isHasHeight: Boolean) {
            // 引导只显示一次
            if (!shown) {
                shown = true
                // When isHasHeight is true, each guide layout is padded down by the status bar
                // height so it lines up with the cards below it.
                val topPadding = if (isHasHeight) getStatusBarHeight() else 0
                // With tasks the guide has two pages; without tasks it adds a third page for the
                // reward center.
                val builder = if (isHasTask) {
                    buildTwoStepGuide(topPadding)
                } else {
                    buildThreeStepGuide(topPadding)
                }
                builder.show()
            }
        }

        /**
         * Adds two pages in order, highlighting the habit center card and then the report card as
         * rounded rectangles. alwaysShow(true) is set on the builder.
         */
        private fun buildTwoStepGuide(statusBarHeight: Int): GuideBuilder {
            val builder =
                GuideManager.with(requireActivity()).setLabel("NEW_FUNCTION_GUIDE").alwaysShow(true)
                    .addGuidePage(GuideStepBuilder.newInstance().setBackgroundColor(overlayColor)
                        .addHighLight(
                            binding.habitCenter.root, HighlightShape.ROUND_RECTANGLE, padding, 0, null
                        )
                        .setLayoutRes(R.layout.guide_new_function_v330_1).setOnLayoutInflatedListener { view, _ ->
                            view.setPadding(
                                0, statusBarHeight, 0, 0
                            )
                        })
                    .addGuidePage(GuideStepBuilder.newInstance().setBackgroundColor(overlayColor)
                        .addHighLight(
                            binding.habitReport.root, HighlightShape.ROUND_RECTANGLE, padding, 0, null
                        ).setLayoutRes(R.layout.guide_new_function_v330_2).setOnLayoutInflatedListener { view, _ ->
                            view.setPadding(0, statusBarHeight, 0, 0)
                            // On the second page the text view with id tv_click is given the
                            // underlined string resource.
                            view.findViewById<TextView>(R.id.tv_click)
                                .setText(getText(R.string.copythat_underline))
                        })
            return builder
        }

        /**
         * Adds the same first two pages as the two-step guide, then a third page that highlights
         * the reward center card.
         */
        private fun buildThreeStepGuide(statusBarHeight: Int): GuideBuilder {
            val builder =
                GuideManager.with(requireActivity()).setLabel("NEW_FUNCTION_GUIDE").alwaysShow(true)
                    .addGuidePage(GuideStepBuilder.newInstance().setBackgroundColor(overlayColor)
                        .addHighLight(
                            binding.habitCenter.root, HighlightShape.ROUND_RECTANGLE, padding, 0, null
                        )
                        .setLayoutRes(R.layout.guide_new_function_v330_1).setOnLayoutInflatedListener { view, _ ->
                            view.setPadding(
                                0, statusBarHeight, 0, 0
                            )
                        })
                    .addGuidePage(GuideStepBuilder.newInstance().setBackgroundColor(overlayColor)
                        .addHighLight(
                            binding.habitReport.root, HighlightShape.ROUND_RECTANGLE, padding, 0, null
                        ).setLayoutRes(R.layout.guide_new_function_v330_2).setOnLayoutInflatedListener { view, _ ->
                            view.setPadding(
                                0, statusBarHeight, 0, 0
                            )
                        })
                    .addGuidePage(GuideStepBuilder.newInstance().setBackgroundColor(overlayColor)
                        .addHighLight(
                            binding.rewardCenter.root, HighlightShape.ROUND_RECTANGLE, padding, 0, null
                        ).setLayoutRes(R.layout.guide_new_function_v330_3).setOnLayoutInflatedListener { view, _ ->
                            view.setPadding(
                                0, statusBarHeight, 0, 0
                            )
                        })
            return builder
        }
    }

    private val guideHelper: GuideHelper by lazy { GuideHelper() }

    /**
     * Opens the habit center for the selected device and does nothing when no device is selected.
     */
    private fun openHabitCenter() {
        mEncourageViewModel.selectedDevice?.run {
            HabitCenterActivity.start(requireActivity(), id.toString())
        }
    }

    /**
     * Sends a tracking event before opening; the event is sent even when no device is selected and
     * the screen does not open.
     */
    private fun openHabitCenterWithTracking() {
        EventHelper.getInstance().onEvent(requireContext(), 142, "守护页")
        mEncourageViewModel.selectedDevice?.run {
            HabitCenterActivity.start(requireActivity(), id.toString())
        }
    }
}
