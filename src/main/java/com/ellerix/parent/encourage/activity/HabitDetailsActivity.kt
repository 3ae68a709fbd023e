/*
 * Shows one habit for a device, lets the parent switch it on or off, choose how often it repeats
 * and keep up to five time ranges per list, and sends every change to HabitViewModel.
 * initViewModel reads the intent extras, asks the view model to load the habit and observes its
 * LiveData. habitData drives a full render, refreshEvent picks a partial re-render, and toastEvent
 * decides where the user goes after a save. The nested dialogs hold no habit data of their own:
 * the activity fills them from the current HabitBean and passes their results back to the view
 * model through callbacks. SelectTimeRangeDialog keeps the free time as ranges of seconds since
 * midnight and builds its hour and minute wheels from them.
 */
package com.ellerix.parent.encourage.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.contrarywind.adapter.WheelAdapter
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.parent.HabitBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.activity.CalendarActivity
import com.ellerix.parent.activity.encourage.TaskDetailsActivity
import com.ellerix.parent.binding.DialogHabitSelectFreqBinding
import com.ellerix.parent.binding.DialogTaskQuestionBinding
import com.ellerix.parent.binding.EmptyBoxBinding
import com.ellerix.parent.binding.HabitDetailsBinding
import com.ellerix.parent.binding.ItemEditHabitTimeBinding
import com.ellerix.parent.binding.SelectTimeRangeDialogBinding
import com.ellerix.parent.exchange.HabitViewModel

class HabitDetailsActivity : BaseMVVMActivity() {

    /**
     * Intent extra keys shared with callers; EXTRA_SAVE_RESULT carries the save message back in
     * the result intent.
     */
    companion object {
        const val EXTRA_HABIT_BEAN_ID = "KEY_HABIT_BEAN_ID"
        const val EXTRA_SAVE_RESULT = "KEY_SAVE_RESULT"
        const val EXTRA_FROM_TASK_DETAILS = "KEY_FROM_TASK_DETAILS"

        /**
         * Starts the screen for a result with request code 0. A null habitId is sent as "0". The
         * device id goes under a literal key that initViewModel reads back with the same string.
         */
        fun launch(context: Activity, deviceId: String, habitId: String?, fromTaskDetails: Boolean = false) {
            val intent = Intent(context, HabitDetailsActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            val id = habitId ?: "0"
            val isTaskDetails = fromTaskDetails
            intent.putExtra(EXTRA_HABIT_BEAN_ID, id)
            intent.putExtra(EXTRA_FROM_TASK_DETAILS, isTaskDetails)
            context.startActivityForResult(intent, 0)
        }
    }

    /**
     * True when the screen was opened from TaskDetailsActivity; a save message then also closes
     * those screens. It is set from the intent in initViewModel and read only by the toastEvent
     * observer.
     */
    private var fromTaskDetails = false

    private val binding by lazy { HabitDetailsBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity, so the observers and the dialog callbacks all reach the same
     * HabitViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this)[HabitViewModel::class.java] }
    /**
     * Each dialog is built on first use and then reused, so its state (checked boxes, free ranges)
     * carries over between openings.
     */
    private val selectFreqDialog by lazy { SelectFreqDialog(this) }
    private val selectTimeRangeDialog by lazy { SelectTimeRangeDialog(this) }
    private val taskQuestionDialog by lazy { TaskQuestionDialog(this) }
    override fun setRootLayout() = binding.root
    override fun isNeedImmersive() = false
    override fun initView() {
        binding.igBack.setOnClickListener { finish() }
        // Moves the back button down by the status bar height.
        binding.igBack.translationY = getStatusBarHeight().toFloat()
        binding.ivQuestion.setOnClickListener {
            taskQuestionDialog.show()
        }
        // A click has already flipped the switch, so isChecked is the new state. An analytics
        // event is sent for that state, and then the view model is told to switch the habit.
        binding.switchIsOpen.setOnClickListener {
            if (binding.switchIsOpen.isChecked) {
                EventHelper.getInstance().onEvent(this, 184)
            } else {
                EventHelper.getInstance().onEvent(this, 186)
            }
            viewModel.toggleHabitStatus(binding.switchIsOpen.isChecked)
        }
        // Fake bold draws these labels bold from the regular typeface.
        binding.tvHabitDescL.paint.isFakeBoldText = true
        binding.tvHabitRewardL.paint.isFakeBoldText = true
        binding.tvHabitFreqL.paint.isFakeBoldText = true
        binding.tvHabitTimes1L.paint.isFakeBoldText = true
        binding.tvHabitTimes2L.paint.isFakeBoldText = true
        EventHelper.getInstance().onEvent(this, 143)
    }

    /**
     * Sets deviceId on the view model before asking it to load the habit. Every observer is
     * registered before the view model is returned to the base class.
     */
    override fun initViewModel(): ViewModel {
        val wrappedId = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID")
        if (wrappedId.isNullOrBlank()) {
            finish()
        }
        viewModel.deviceId = wrappedId!!
        // 加载习惯 数据
        requestHabit(intent.getStringExtra(EXTRA_HABIT_BEAN_ID))
        fromTaskDetails = intent.getBooleanExtra(EXTRA_FROM_TASK_DETAILS, fromTaskDetails)
        // 习惯数据
        viewModel.habitData.observe(this) {
            if (it != null) {
                renderHabitWithContent(it)
            } else {
                hideContent()
            }
        }
        // 刷新事件
        viewModel.refreshEvent.observe(this) {
            val habit = viewModel.habitData.value
            if (habit != null) {
                // 互斥刷新
                when (it) {
                    3 -> {
                        renderHabit(habit)
                    }
                    1 -> {
                        renderIntroAndReward(habit)
                    }
                    2 -> {
                        renderFrequencyAndTimes(habit)
                    }
                }
            }
        }
        // toast 事件
        viewModel.toastEvent.observe(this) {
            if (it.second.isNullOrBlank()) return@observe
            // finish 新键的详情
            if (fromTaskDetails) {
                try {
                    // Closes the TaskDetailsActivity screens on the stack one at a time. The loop
                    // ends only through an exception from findActivity or finishAndRemove.
                    while (true) {
                        val act = ActivityStack.getInstance().findActivity(TaskDetailsActivity::class.java)
                        ActivityStack.getInstance().finishAndRemove(act)
                    }
                } catch (e: Exception) {
                    // 抛异常表示已经 finish 干净
                }
            }
            // For a new habit the flag is cleared and the screen stays open, so the next toast
            // event takes the normal path.
            if (viewModel.newHabit) {
                viewModel.newHabit = false
                return@observe
            }
            // 如果习惯中心已经打开，则将保存结果回传给它
            if (ActivityStack.getInstance().containsActivity(HabitCenterActivity::class.java)) {
                val data = Intent()
                data.putExtra(EXTRA_SAVE_RESULT, it.second!!)
                setResult(it.first, data)
                finish()
                return@observe
            }
            // 否则打开习惯中心
            HabitCenterActivity.startWithToast(this, viewModel.deviceId, it.first, it.second!!)
            finish()
        }
        // 交给 viewModel 显示 loading ，这里进行实现
        viewModel.loadingLiveData.observe(this) {
            if (it) showLoading()
            else hideLoading()
        }
        // 交给 viewModel 显示 toast ，这里进行实现
        viewModel.toastLiveData.observe(this) { toast(it) }
        return viewModel
    }

    /**
     * Bottom sheet for choosing the repeat mode. The school-day/holiday group gives codes 1 to 3;
     * custom weekdays give code 4 with a comma-separated week string. A result leaves only through
     * onFreqSelected when Save is tapped.
     */
    class SelectFreqDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
        private val binding: DialogHabitSelectFreqBinding by lazy { DialogHabitSelectFreqBinding.inflate(LayoutInflater.from(context)) }
        /**
         * Set by the activity each time the frequency text is tapped. weeks is non-null only when
         * freq is 4.
         */
        var onFreqSelected: ((freq: Int, weeks: String?) -> Unit)? = null
        var onEditCalendar: (() -> Unit)? = null
        /**
         * Monday to Sunday check boxes, in the same order as weekValues.
         */
        private val weekCheckBoxes by lazy { listOf(binding.btnWeek1, binding.btnWeek2, binding.btnWeek3, binding.btnWeek4, binding.btnWeek5, binding.btnWeek6, binding.btnWeek7) }
        // 与 weekCheckBoxes 一一对应的星期值，0 表示周日
        private val weekValues by lazy { listOf("1", "2", "3", "4", "5", "6", "0") }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            val dialogWindow = window
            if (null != dialogWindow) {
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                dialogWindow.setBackgroundDrawableResource(R.color.transparent)
            }
            // The two mode buttons act as a radio pair. Tapping the checked one re-checks it, so a
            // mode is always selected. Tapping the other shows its layout, and that layout call
            // unchecks the first button.
            binding.btnSchoolHoliday.setOnClickListener {
                if (binding.btnSchoolHoliday.isChecked) showSchoolHolidayLayout()
                else binding.btnSchoolHoliday.isChecked = true
            }
            binding.btnCustom.setOnClickListener {
                if (binding.btnCustom.isChecked) showCustomLayout()
                else binding.btnCustom.isChecked = true
                showCustomLayout()
            }
            // Turns the calendar-editing phrase inside the text into a colored link that calls
            // onEditCalendar. LinkMovementMethod is what lets the text view pass taps to that
            // span.
            binding.tvCalendar.text = SpannableStringFactory.newInstance(binding.tvCalendar.text)
                .applyClickableText({ onEditCalendar?.invoke() }, "修改日历")
                .applyColorfulText(ContextCompat.getColor(context, R.color.decoration_first), "修改日历")
                .build()
            binding.tvCalendar.movementMethod = LinkMovementMethod()
            // Unchecking the last checked weekday re-checks it, so at least one day stays selected
            // and weekText always has a trailing comma to remove.
            weekCheckBoxes.forEach { box ->
                box.setOnClickListener {
                    if (weekCheckBoxes.all { e -> !e.isChecked }) box.isChecked = true
                }
            }
            // The school and holiday boxes follow the same rule: at least one of the two stays
            // checked.
            binding.btnChooseSchool.setOnClickListener {
                val cb = it as CheckBox
                if (!cb.isChecked && !binding.btnChooseHoliday.isChecked) cb.isChecked = true
            }
            binding.btnChooseHoliday.setOnClickListener {
                val cb = it as CheckBox
                if (!cb.isChecked && !binding.btnChooseSchool.isChecked) cb.isChecked = true
            }
            binding.tvCancel.setOnClickListener { hide() }
            // Reads the selection before hide() and then reports it. Cancel and outside taps
            // report nothing.
            binding.tvSave.setOnClickListener {
                val type = selectionType()
                val weeks = if (type == 4) weekText() else null
                hide()
                onFreqSelected?.invoke(type, weeks)
            }
        }

        /**
         * @param freq 习惯循环 1：上学和假日，2：上学日，3:假日，4：按周
         */
        fun showFrequency(freq: Int, week: String? = null) {
            // Sets the boxes to match a saved frequency before showing the dialog. In mode 4 both
            // the school and holiday boxes are checked, so switching modes starts with both
            // selected. A null week leaves the weekday boxes as they were, and an unknown freq
            // changes nothing.
            when (freq) {
                1 -> {
                    binding.btnSchoolHoliday.isChecked = true
                    showSchoolHolidayLayout()
                    binding.btnChooseSchool.isChecked = true
                    binding.btnChooseHoliday.isChecked = true
                }
                2 -> {
                    binding.btnSchoolHoliday.isChecked = true
                    showSchoolHolidayLayout()
                    binding.btnChooseSchool.isChecked = true
                    binding.btnChooseHoliday.isChecked = false
                }
                3 -> {
                    binding.btnSchoolHoliday.isChecked = true
                    showSchoolHolidayLayout()
                    binding.btnChooseSchool.isChecked = false
                    binding.btnChooseHoliday.isChecked = true
                }
                4 -> {
                    binding.btnCustom.isChecked = true
                    showCustomLayout()
                    binding.btnChooseSchool.isChecked = true
                    binding.btnChooseHoliday.isChecked = true
                    if (week != null) setWeekChecks(week)
                }
            }
            super.show()
        }

        /**
         * Only unchecks the other mode and swaps the layouts; btnCustom itself is checked by the
         * click handler or the caller.
         */
        private fun showCustomLayout() {
            binding.btnSchoolHoliday.isChecked = false
            binding.layoutSchoolHoliday.visibility = View.GONE
            binding.layoutCustom.visibility = View.VISIBLE
        }

        private fun showSchoolHolidayLayout() {
            binding.btnCustom.isChecked = false
            binding.layoutSchoolHoliday.visibility = View.VISIBLE
            binding.layoutCustom.visibility = View.GONE
        }

        /**
         * Maps the boxes to the frequency code. School-holiday mode gives 1 with both boxes, 2
         * with school only and 3 otherwise; custom mode gives 4.
         */
        private fun selectionType(): Int {
            return if (binding.btnSchoolHoliday.isChecked) {
                val bs = binding.btnChooseSchool.isChecked
                val bh = binding.btnChooseHoliday.isChecked
                if (bs && bh) 1
                else if (bs) 2
                else 3
            } else 4
        }

        /**
         * Joins the values of the checked weekdays in Monday-to-Sunday order; Monday, Wednesday
         * and Sunday give "1,3,0". Removing the last character drops the trailing comma.
         */
        private fun weekText(): String {
            return StringBuilder().apply {
                weekCheckBoxes.forEachIndexed { index, checkBox ->
                    if (checkBox.isChecked) append("${weekValues[index]},")
                }
                deleteCharAt(length - 1)
            }.toString()
        }

        /**
         * Checks each weekday whose value appears as a substring of the given text. The parameter
         * shadows the field, hence this.weekValues.
         */
        private fun setWeekChecks(weekValues: String) {
            this.weekValues.forEachIndexed { index, value ->
                weekCheckBoxes[index].isChecked = weekValues.contains(value)
            }
        }
    }

    /**
     * Picks the start and end of one range on a 10-minute grid, inside the gaps left by the other
     * ranges of the same list. All times are seconds since midnight; formatTime and parseTime
     * convert them to and from "HH:mm".
     */
    class SelectTimeRangeDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
        /**
         * 600 seconds: the step of both wheels, the shortest allowed range and the gap kept after
         * each existing range.
         */
        private val minDuration = 10 * 60 // 单位：秒；时间段之间的最小间隔
        /**
         * Receives the start and end texts as they are shown when Save is tapped.
         */
        var confirmCallback: ((start: String, end: String) -> Unit)? = null
        private val binding: SelectTimeRangeDialogBinding by lazy {
            SelectTimeRangeDialogBinding.inflate(LayoutInflater.from(context)).apply {
                tvIntervalTimeStart.setOnClickListener { showStartWheel() }
                tvIntervalTimeEnd.setOnClickListener { showEndWheel() }
                tvCancel.setOnClickListener { hide() }
                tvSave.setOnClickListener {
                    hide()
                    confirmCallback?.invoke(tvIntervalTimeStart.text.toString(), tvIntervalTimeEnd.text.toString())
                }
            }
        }
        /**
         * Free ranges as (start, end) pairs in seconds. showWithRanges and refillAvailable rebuild
         * them, and the wheel builders read them.
         */
        private var validRanges = mutableListOf<Pair<Int, Int>>() // 单位：秒
        /**
         * The first access to binding inflates it, which also attaches the click listeners.
         */
        init {
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            val dialogWindow = window
            if (null != dialogWindow) {
                val attributes = dialogWindow.attributes
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.BOTTOM
                dialogWindow.attributes = attributes
            }
        }

        /**
         * @param times 需要排除的已有时间段
         * @param selectIndex 需要编辑的某个已有时间段的索引
         */
        fun showWithRanges(times: List<HabitBean.TimeBean>?, selectIndex: Int) {
            // Starts from the window 07:00 to 23:10 and cuts out every other range of the list,
            // each extended by minDuration past its end. The entry at selectIndex is skipped, so
            // its own slot stays free while it is edited.
            validRanges.clear()
            validRanges.add(Pair(parseTime("07:00"), parseTime("23:10")))
            var selectItem: HabitBean.TimeBean? = null
            times?.forEachIndexed { index, i ->
                if (selectIndex == index) {
                    selectItem = i
                } else {
                    val start = parseTime(i.start_time)
                    val end = parseTime(i.end_time)
                    // With 08:00-09:00 already set, 28800 to 33000 is cut, which leaves (25200,
                    // 28800) and (33000, 83400).
                    excludeRange(validRanges, start, end + minDuration)
                }
            }
            // Drops gaps shorter than 20 minutes. If none are left, a toast is shown and the
            // dialog stays closed.
            validRanges = validRanges.filter { it.second - it.first >= minDuration * 2 }.toMutableList()
            if (validRanges.size == 0) {
                ToastUtils.toast("当前已没有剩余时间段可选择!")
                return
            }
            // Pulls each end back by minDuration, so the example gaps become (25200, 28200) and
            // (33000, 82800), that is 07:00-07:50 and 09:10-23:00.
            validRanges = validRanges.map { Pair(it.first, it.second - minDuration) }.toMutableList()
            MyLog.saveLog("当前剩余时间段: ")
            validRanges.forEach { MyLog.saveLog("${it.first / 3600}:${it.first / 60 % 60}-${it.second / 3600}:${it.second / 60 % 60}") }
            // A new range starts out as the first gap's start and trimmed end; an edited range
            // shows its saved times.
            if (selectIndex == -1 || selectItem == null) {
                binding.tvIntervalTimeStart.text = this.formatTime(validRanges[0].first)
                binding.tvIntervalTimeEnd.text = this.formatTime(validRanges[0].second)
            } else {
                binding.tvIntervalTimeStart.text = this.formatTime(parseTime(selectItem!!.start_time))
                binding.tvIntervalTimeEnd.text = this.formatTime(parseTime(selectItem!!.end_time))
            }
            // The start wheel opens first, set to the start text.
            show()
            showStartWheel()
        }

        /**
         * Reports whether a gap of at least 20 minutes is left, without touching validRanges.
         * Unlike the other two builders, its window ends at 23:00.
         */
        fun hasAvailableRange(times: List<HabitBean.TimeBean>?): Boolean {
            val ranges = mutableListOf<Pair<Int, Int>>()
            ranges.add(Pair(parseTime("07:00"), parseTime("23:00")))
            times?.forEach { item ->
                val start = parseTime(item.start_time)
                val end = parseTime(item.end_time)
                excludeRange(ranges, start, end + minDuration)
            }
            return ranges.filter { it.second - it.first >= minDuration * 2 }.isNotEmpty()
        }

        /**
         * Rebuilds validRanges from every entry of the list and reports whether a gap of at least
         * 20 minutes is left. It skips the final trim, and showWithRanges rebuilds the ranges
         * anyway, so here the result only decides whether the dialog opens.
         */
        fun refillAvailable(times: List<HabitBean.TimeBean>?): Boolean {
            validRanges.clear()
            validRanges.add(Pair(parseTime("07:00"), parseTime("23:10")))
            times?.forEach { i ->
                val start = parseTime(i.start_time)
                val end = parseTime(i.end_time)
                excludeRange(validRanges, start, end + minDuration)
            }
            validRanges = validRanges.filter { it.second - it.first >= minDuration * 2 }.toMutableList()
            return validRanges.size != 0
        }

        /** 从可选时间段中扣除 [start, end] */
        fun excludeRange(validTimeRange: MutableList<Pair<Int, Int>>, start: Int, end: Int) {
            // Only the first range that overlaps [start, end] is changed, and the method returns
            // right after, so no element is read after the removal inside the index loop. A range
            // strictly inside the cut is dropped. One whose start falls in the cut keeps (end, its
            // end), and one whose end falls in it keeps (its start, start). One that spans the cut
            // is split in two. A range that touches the cut at a bound counts as overlapping.
            for (index in 0 until validTimeRange.size) {
                val range = validTimeRange[index]
                if (range.first <= end && range.second >= start) {
                    validTimeRange.remove(range)
                    if (range.first > start && range.second < end) return
                    if (range.first in start..end) {
                        validTimeRange.add(Pair(end, range.second))
                        return
                    }
                    if (range.second in start..end) {
                        validTimeRange.add(Pair(range.first, start))
                        return
                    }
                    validTimeRange.add(Pair(range.first, start))
                    validTimeRange.add(Pair(end, range.second))
                    return
                }
            }
        }

        /** 秒数转为 "HH:mm" */
        fun formatTime(seconds: Int): String {
            // 83400 gives "23:10"; leftover seconds are dropped.
            return String.format("%02d:%02d", seconds / 3600, seconds / 60 % 60)
        }

        /** "HH:mm" 转为秒数 */
        fun parseTime(time: String): Int {
            // "07:00" gives 25200. Text without ':' or with non-numeric parts throws.
            val parts = time.split(":")
            return parts[0].toInt() * 3600 + parts[1].toInt() * 60
        }

        /**
         * Keeps the end valid after the start moves. maxEnd is the end of the gap that holds the
         * start, or 0 if none does. An end before the start, past maxEnd or less than 10 minutes
         * after the start is replaced by maxEnd. For example, start 07:30 with end 09:00 in the
         * gap ending 07:50 becomes 07:30-07:50.
         */
        private fun validateEndTime() {
            val start = parseTime(binding.tvIntervalTimeStart.text.toString())
            val end = parseTime(binding.tvIntervalTimeEnd.text.toString())
            val maxEnd = validRanges.find { start <= it.second && it.first <= start }?.second ?: 0
            if (start > end || end > maxEnd) binding.tvIntervalTimeEnd.text = formatTime(maxEnd)
            else if (end - start < minDuration) binding.tvIntervalTimeEnd.text = formatTime(maxEnd)
        }

        /** 选择开始时间：可选范围为当前剩余时间段 */
        private fun showStartWheel() {
            // Highlights the start field, resets the end field, and fills both wheels with the
            // allowed start times.
            binding.tvIntervalTimeStart.setTextColor(0xFF2CE1BD.toInt())
            binding.tvIntervalTimeStart.setBackgroundResource(R.drawable.shape_guard_time_select)
            binding.tvIntervalTimeEnd.setTextColor(Color.BLACK)
            binding.tvIntervalTimeEnd.setBackgroundColor(0x00FFFFFF)

            val hourMinuteData: List<Pair<Int, List<Int>>> = buildMinuteWheelData(validRanges)
            binding.wheelHour.adapter = HourWheelAdapter(hourMinuteData)
            // Changing the hour resets the minute to the first entry of the new hour, writes the
            // picked time back and re-checks the end.
            binding.wheelHour.setOnItemSelectedListener {
                binding.wheelMin.currentItem = 0
                binding.tvIntervalTimeStart.text = wheelTime(hourMinuteData)
                validateEndTime()
            }
            // The minute adapter reads wheelHour.currentItem on every call, so it follows the hour
            // wheel without being rebuilt.
            binding.wheelMin.adapter = MinuteWheelAdapter(hourMinuteData, this)
            binding.wheelMin.setOnItemSelectedListener {
                binding.tvIntervalTimeStart.text = wheelTime(hourMinuteData)
                validateEndTime()
            }
            // 选中当前 text 的时间
            val start = parseTime(binding.tvIntervalTimeStart.text.toString())
            val showHour = start / 3600
            val showMin = start / 60 % 60
            binding.wheelHour.currentItem = indexOfHour(hourMinuteData, showHour)
            binding.wheelMin.currentItem = indexOfMinute(hourMinuteData, binding.wheelHour.currentItem, showMin)
        }

        /**
         * 选择结束时间：必须大于（开始时间+最小间隔），不超过开始时间所在可选时间段的 end
         */
        private fun showEndWheel() {
            // Highlights the end field; its wheel lists only the ends allowed for the current
            // start.
            binding.tvIntervalTimeStart.setTextColor(Color.BLACK)
            binding.tvIntervalTimeStart.setBackgroundColor(0x00FFFFFF)
            binding.tvIntervalTimeEnd.setBackgroundResource(R.drawable.shape_guard_time_select)
            binding.tvIntervalTimeEnd.setTextColor(0xFF2CE1BD.toInt())

            val hourMinuteData: List<Pair<Int, List<Int>>> = buildHourMinuteWheelData()
            binding.wheelHour.adapter = HourWheelAdapter(hourMinuteData)
            // These listeners only write the end text; the start is left as it is.
            binding.wheelHour.setOnItemSelectedListener {
                binding.wheelMin.currentItem = 0
                binding.tvIntervalTimeEnd.text = wheelTime(hourMinuteData)
            }
            binding.wheelMin.adapter = MinuteWheelAdapter(hourMinuteData, this)
            binding.wheelMin.setOnItemSelectedListener {
                binding.tvIntervalTimeEnd.text = wheelTime(hourMinuteData)
            }
            // 选中当前 text 的时间
            val end = parseTime(binding.tvIntervalTimeEnd.text.toString())
            val showHour = end / 3600
            val showMin = end / 60 % 60
            binding.wheelHour.currentItem = indexOfHour(hourMinuteData, showHour)
            binding.wheelMin.currentItem = indexOfMinute(hourMinuteData, binding.wheelHour.currentItem, showMin)
        }

        /**
         * Lists ends from start + 10 minutes up to the end of the gap that holds the start,
         * grouped by hour. lastEndMin lowers the limit onto the same 10-minute grid as the first
         * end. Start 07:00 in a gap ending 07:55 gives firstEndMin 07:10 and lastEndMin 07:50. If
         * no gap holds the start, the limit is 0 and the list is empty.
         */
        private fun buildHourMinuteWheelData(): MutableList<Pair<Int, MutableList<Int>>> {
            val hourMinuteData = mutableListOf<Pair<Int, MutableList<Int>>>()
            val start = parseTime(binding.tvIntervalTimeStart.text.toString())
            val endLimit = validRanges.find { start <= it.second && it.first <= start }?.second ?: 0
            // 结束时间的第一个可选时间点
            val firstEndMin = start + minDuration
            val lastEndMin = if (firstEndMin < endLimit) endLimit - (endLimit - firstEndMin) % (10 * 60) else endLimit
            for (i in firstEndMin..lastEndMin step 10 * 60) {
                val endHour = i / 3600 // 截取小时（1:03 会转成 1）
                val endMin = i / 60 % 60 // 截取分钟（1:03 会转成 3）
                // Adds the minute to the existing entry for its hour, or adds a new hour entry.
                // Times arrive in ascending order, so hours and minutes stay sorted.
                hourMinuteData.firstOrNull { it.first == endHour }?.second?.add(endMin) ?: hourMinuteData.add(Pair(endHour, mutableListOf(endMin)))
            }
            return hourMinuteData
        }

        /**
         * Lists allowed starts on the 10-minute grid, from each gap's start up to its end minus
         * minDuration. They are bucketed into 24 hour slots and returned in hour order without
         * empty hours. The gap (25200, 28200) gives 07:00 to 07:40.
         */
        private fun buildMinuteWheelData(timeRanges: MutableList<Pair<Int, Int>>): MutableList<Pair<Int, MutableList<Int>>> {
            // 初始化 0-23 小时的分钟列表
            val hourMinuteData = Array(24) { mutableListOf<Int>() }
            timeRanges.forEach { range ->
                val end = range.second - minDuration
                val firstMin = range.first
                val lastMin = if (firstMin < end) end - (end - firstMin) % (10 * 60) else end
                for (i in firstMin..lastMin step 10 * 60) {
                    val endHour = i / 3600 // 截取小时（1:03 会转成 1）
                    val endMin = i / 60 % 60 // 截取分钟（1:03 会转成 3）
                    hourMinuteData[endHour].add(endMin)
                }
            }
            // 遍历 0-23 小时的分钟列表，将有数据的小时保留下来
            return mutableListOf<Pair<Int, MutableList<Int>>>().apply {
                for (hour in 0..23) {
                    val minutes = hourMinuteData[hour]
                    if (minutes.isEmpty()) continue
                    add(Pair(hour, minutes.toMutableList()))
                }
            }
        }

        /**
         * Builds "HH:mm" from the selected hour entry and the selected minute within it.
         */
        private fun wheelTime(list: List<Pair<Int, List<Int>>>): String {
            val key = list[binding.wheelHour.currentItem]
            val time = String.format("%02d:%02d", key.first, key.second[binding.wheelMin.currentItem])
            return time
        }

        /**
         * Returns the list position of the given hour, or 0 when that hour is absent.
         */
        private fun indexOfHour(list: List<Pair<Int, List<Int>>>, value: Int): Int {
            val idx = list.indexOfFirst { it.first == value }
            return if (idx >= 0) idx else 0
        }

        /**
         * Returns the position of the minute within the hour at hourIdx; an out-of-range index or
         * a missing minute gives 0.
         */
        private fun indexOfMinute(list: List<Pair<Int, List<Int>>>, hourIdx: Int, value: Int): Int {
            if (hourIdx < 0 || hourIdx > list.size - 1) return 0
            val idx = list[hourIdx].second.indexOf(value)
            return if (idx >= 0) idx else 0
        }

        /** 小时滚轮：显示有可选分钟的小时 */
        private class HourWheelAdapter(private val data: List<Pair<Int, List<Int>>>) : WheelAdapter<String> {
            override fun getItemsCount(): Int = data.size
            override fun getItem(index: Int): String = String.format("%02d", data[index].first)
            /**
             * Matches by the same two-digit text that getItem produces; returns -1 when nothing
             * matches.
             */
            override fun indexOf(o: String?): Int = data.indexOfFirst { String.format("%02d", it.first) == o }
        }

        /** 分钟滚轮：显示当前所选小时下的分钟 */
        private class MinuteWheelAdapter(
            private val data: List<Pair<Int, List<Int>>>,
            private val dialog: SelectTimeRangeDialog
        ) : WheelAdapter<String> {
            /**
             * Minutes of the hour currently selected on the hour wheel; an index outside the data
             * gives an empty list.
             */
            private fun minutes(): List<Int> = data.getOrNull(dialog.binding.wheelHour.currentItem)?.second ?: emptyList()
            override fun getItemsCount(): Int = minutes().size
            override fun getItem(index: Int): String = String.format("%02d", minutes()[index])
            override fun indexOf(o: String?): Int = minutes().indexOfFirst { String.format("%02d", it) == o }
        }

    }

    /**
     * Shows three fixed explanatory paragraphs, opened from the question icon; nothing is passed
     * back.
     */
    class TaskQuestionDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
        private val binding by lazy { DialogTaskQuestionBinding.inflate(LayoutInflater.from(context)) }
        init {
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            val w = window
            if (null != w) {
                val attributes = w.attributes
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                w.attributes = attributes
            }
            // Html.fromHtml turns the font tags into colored spans for the highlighted phrases.
            binding.tvValue1.text =
                Html.fromHtml("专注力是认知活动的动力功能，认知活动得以顺利开展的推动力正是专注力。专注力有好坏之分，相比注意力来说，更多的是一种<font color='#00DAAF'>社会适应能力。</font>")
            binding.tvValue2.text =
                Html.fromHtml("注意力是先天就有的，而专注力不是天生的，需要<font color='#00DAAF'>后天</font>培养，是一个<font color='#00DAAF'>持续且坚持</font>的状态。")
            binding.tvValue3.text =
                Html.fromHtml("家长要做的是<font color='#00DAAF'>设置合理的专注时间</font>（如可以根据孩子写作业的时间去合理设置）和<font color='#00DAAF'>合适的奖励</font>（建议了解孩子的需求兴趣点，和孩子沟通好奖励获取的规则），您也可以在孩子完成任务时进行<font color='#00DAAF'>适当的表扬</font>更能促进专注习惯养成任务达成。")

            binding.ivClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Hides the detail scroll view and the save button when the view model reports no habit.
     */
    private fun hideContent() {
        binding.nsvContent.visibility = View.GONE
        binding.btnSave.visibility = View.GONE
    }

    /**
     * When checkConnect() returns true, the load is skipped, a network toast is shown and an empty
     * view is added. Otherwise the view model loads the habit; launch sends "0" when it got no
     * habit id.
     */
    private fun requestHabit(id: String?) {
        if (checkConnect()) {
            toast(R.string.network)
            showEmptyState()
            return
        }
        viewModel.loadHabit(id)
    }

    /** 显示习惯详情 */
    private fun renderHabitWithContent(h: HabitBean) {
        binding.nsvContent.visibility = View.VISIBLE
        binding.btnSave.visibility = View.VISIBLE
        renderHabit(h)
    }

    /** 显示空视图 */
    private fun showEmptyState() {
        // Inflates the empty box without attaching it, then adds it to the root.
        val emptyView = EmptyBoxBinding.inflate(layoutInflater, binding.root, false)
        binding.root.addView(emptyView.root)
        binding.nsvContent.visibility = View.GONE
        binding.btnSave.visibility = View.GONE
    }

    /** 显示详情：RefreshAll */
    private fun renderHabit(h: HabitBean) {
        // A new habit, or any is_open other than 1, shows the switch off and hides the settings
        // and the save button; the intro, reward, frequency and times are then not rendered. The
        // name and icon are drawn in both cases.
        val isOn = (h.is_open == 1)
        if (viewModel.newHabit || !isOn) {
            binding.switchIsOpen.isChecked = false
            binding.clSetting.visibility = View.GONE
            binding.tvOpenHint.visibility = View.VISIBLE
            binding.btnSave.visibility = View.GONE
        } else {
            binding.switchIsOpen.isChecked = true
            binding.clSetting.visibility = View.VISIBLE
            binding.tvOpenHint.visibility = View.GONE
            binding.btnSave.visibility = View.VISIBLE
            renderIntroAndReward(h)
            renderFrequencyAndTimes(h)
        }
        binding.tvHabitName.text = h.title ?: ""
        GlideUtil.DisplayImagesLoad2(this, h.icon, binding.ivIcon, R.color.transparent)
    }

    private fun renderIntroAndReward(h: HabitBean) {
        binding.tvHabitDesc.text = h.introduction ?: ""
        // reward_time 30 with reward_integral 5 reads as 30 minutes / 5 points.
        binding.tvHabitReward.text = "每${h.reward_time}分钟/${h.reward_integral}积分"
        // Set again on each render. When tapped, the listener reads the frequency from the view
        // model's current habit, not from h, sends an event labelled by it and then saves.
        binding.btnSave.setOnClickListener {
            when (viewModel.habitData.value?.frequency) {
                1 ->  EventHelper.getInstance().onEvent(this, 152,"上学假日")
                2 ->  EventHelper.getInstance().onEvent(this, 152,"上学日")
                3 -> EventHelper.getInstance().onEvent(this, 152,"假日")
                4 -> EventHelper.getInstance().onEvent(this, 152,"每周定期")
            }
            EventHelper.getInstance().onEvent(this, 185)
            viewModel.saveHabit2()
        }
    }

    private fun renderFrequencyAndTimes(h: HabitBean) {
        // Frequency 4 shows the week list of the view model's current habit, or null text when
        // that habit has no week. Codes outside 1 to 4 show empty text.
        val freq = when (h.frequency) {
            1 -> "上学日、假日"
            2 -> "上学日"
            3 -> "假日"
            4 -> viewModel.habitData.value?.week?.let { formatWeekDays(it) }
            else -> ""
        }
        binding.tvHabitFreq.text = freq
        // The dialog is shown with h's values first and its callbacks are set afterwards; both
        // callbacks are only invoked from later taps. A chosen frequency goes to
        // setFrequencyAndWeek, and the calendar link opens CalendarActivity.
        binding.tvHabitFreq.setOnClickListener {
            selectFreqDialog.showFrequency(h.frequency, h.week) // 回显
            selectFreqDialog.onFreqSelected = { f, w -> viewModel.setFrequencyAndWeek(f, w) }
            selectFreqDialog.onEditCalendar = { CalendarActivity.launch(this, viewModel.deviceId, 2) }
        }
        // Chooses which time lists are shown. Code 1 shows the school-day and holiday lists, 2
        // only school days, 3 only holidays, and any other code shows the custom list in the first
        // slot. Each add button refuses a sixth entry and opens the picker only when
        // refillAvailable finds a free gap.
        when (h.frequency) {
            1 -> {
                binding.tvHabitTimes1L.visibility = View.VISIBLE
                binding.llHabitTimes1.visibility = View.VISIBLE
                binding.ivHabitTimes1.visibility = View.VISIBLE
                binding.tvHabitTimes2L.visibility = View.VISIBLE
                binding.llHabitTimes2.visibility = View.VISIBLE
                binding.ivHabitTimes2.visibility = View.VISIBLE
                binding.tvHabitTimes1L.text = "上学日时间段设置"
                binding.tvHabitTimes2L.text = "假日时间段设置"
                // 上学日 更多/添加 逻辑
                binding.ivHabitTimes1.setOnClickListener {
                    if (h.schoolList.size == 5){ toast("只能设置5个时间哦"); return@setOnClickListener }
                    if (selectTimeRangeDialog.refillAvailable(h.schoolList))
                        showTimeRangeDialog(h.schoolList)
                    else toast("当前已没有剩余时间段可选择")
                }
                renderTimeList(h.schoolList, binding.llHabitTimes1)
                // 假日 更多/添加 逻辑
                binding.ivHabitTimes2.setOnClickListener {
                    if (h.holidayList.size == 5){ toast("只能设置5个时间哦"); return@setOnClickListener }
                    if (selectTimeRangeDialog.refillAvailable(h.holidayList))
                        showTimeRangeDialog(h.holidayList)
                    else toast("当前已没有剩余时间段可选择")
                }
                renderTimeList(h.holidayList, binding.llHabitTimes2)
            }
            2 -> {
                binding.tvHabitTimes1L.visibility = View.VISIBLE
                binding.llHabitTimes1.visibility = View.VISIBLE
                binding.ivHabitTimes1.visibility = View.VISIBLE
                binding.tvHabitTimes2L.visibility = View.GONE
                binding.llHabitTimes2.visibility = View.GONE
                binding.ivHabitTimes2.visibility = View.GONE
                binding.tvHabitTimes1L.text = "上学日时间段设置"
                // 上学日 更多/添加 逻辑
                binding.ivHabitTimes1.setOnClickListener {
                    if (h.schoolList.size == 5){ toast("只能设置5个时间哦"); return@setOnClickListener }
                    if (selectTimeRangeDialog.refillAvailable(h.schoolList))
                        showTimeRangeDialog(h.schoolList)
                    else toast("当前已没有剩余时间段可选择")
                }
                renderTimeList(h.schoolList, binding.llHabitTimes1)
            }
            3 -> {
                binding.tvHabitTimes1L.visibility = View.GONE
                binding.llHabitTimes1.visibility = View.GONE
                binding.ivHabitTimes1.visibility = View.GONE
                binding.tvHabitTimes2L.visibility = View.VISIBLE
                binding.llHabitTimes2.visibility = View.VISIBLE
                binding.ivHabitTimes2.visibility = View.VISIBLE
                // 假日 更多/添加 逻辑
                binding.ivHabitTimes2.setOnClickListener {
                    if (h.holidayList.size == 5){ toast("只能设置5个时间哦"); return@setOnClickListener }
                    if (selectTimeRangeDialog.refillAvailable(h.holidayList))
                        showTimeRangeDialog(h.holidayList)
                    else toast("当前已没有剩余时间段可选择")
                }
                renderTimeList(h.holidayList, binding.llHabitTimes2)
            }
            else -> {
                binding.tvHabitTimes1L.visibility = View.VISIBLE
                binding.llHabitTimes1.visibility = View.VISIBLE
                binding.ivHabitTimes1.visibility = View.VISIBLE
                binding.tvHabitTimes2L.visibility = View.GONE
                binding.llHabitTimes2.visibility = View.GONE
                binding.ivHabitTimes2.visibility = View.GONE
                binding.tvHabitTimes1L.text = "时间段设置"
                // 按周 更多/添加 逻辑
                binding.ivHabitTimes1.setOnClickListener {
                    if (h.customList.size == 5){ toast("只能设置5个时间哦"); return@setOnClickListener }
                    if (selectTimeRangeDialog.refillAvailable(h.customList))
                        showTimeRangeDialog(h.customList)
                    else toast("当前已没有剩余时间段可选择")
                }
                renderTimeList(h.customList, binding.llHabitTimes1)
            }
        }
    }

    /** 从已有日历片段集合中选择新的时间段 */
    private fun showTimeRangeDialog(times: MutableList<HabitBean.TimeBean>) {
        // -1 means no entry is being edited, so every existing range is cut from the free time.
        // The callback is set after the show call; it is read only when Save is tapped.
        selectTimeRangeDialog.showWithRanges(times, -1)
        selectTimeRangeDialog.confirmCallback = { start, end ->
            viewModel.addTimeRange(times, start, end)
        }
    }

    /** 编辑一个**已存在**的日历片段 */
    private fun editTimeItem(times: MutableList<HabitBean.TimeBean>, index: Int) {
        // The entry at index is left out of the cut, so the new range may overlap its old slot.
        selectTimeRangeDialog.showWithRanges(times, index)
        selectTimeRangeDialog.confirmCallback = { start, end ->
            viewModel.updateTimeRange(times, index, start, end)
        }
    }

    /** 移除一个**已存在**的日历片段 */
    private fun removeTimeItem(times: MutableList<HabitBean.TimeBean>, index: Int) {
        viewModel.removeTimeRange(times, index)
    }

    /** 渲染一组时间：Refresh Times */
    private fun renderTimeList(times: MutableList<HabitBean.TimeBean>, container: ViewGroup) {
        // Clears the old rows first, so each call rebuilds the list entirely from times.
        container.removeAllViews()
        times.forEachIndexed { index, _ ->
            val itemView = createTimeItemView(container, times, index)
            container.addView(itemView)
        }
    }

    /** @param times 某个日历对应的时间数据源集合 */
    @SuppressLint("SetTextI18n")
    private fun createTimeItemView(container: ViewGroup, times: MutableList<HabitBean.TimeBean>, index: Int): View {
        // Each row keeps the list and its index, so edit and delete act on that position when
        // tapped.
        val timeBean = times[index]
        val itemBinding = ItemEditHabitTimeBinding.inflate(layoutInflater, container, false)
        itemBinding.tvItemTime.text = "${timeBean.start_time} - ${timeBean.end_time}"
        // The delete icon shows only when the list has more than one entry, so a list cannot be
        // emptied from here.
        if (times.size > 1) { // 设置删除逻辑
            itemBinding.ivItemDelete.visibility = View.VISIBLE
            itemBinding.ivItemDelete.setOnClickListener { removeTimeItem(times, index) }
        } else {
            itemBinding.ivItemDelete.visibility = View.GONE
        }
        itemBinding.root.setOnClickListener { editTimeItem(times, index) } // 点击条目进行编辑
        return itemBinding.root
    }

    /** @param weekStr 以逗号分隔的星期值，0 表示周日 */
    private fun formatWeekDays(weekStr: String): String {
        // Seven values always give the every-day label without reading them. Otherwise each value
        // maps to its weekday name plus a separator, and the last separator is removed. "1,3,0"
        // gives the Monday, Wednesday and Sunday names in that order, and an unknown value adds
        // only a separator.
        val weekArray = weekStr.split(",")
        if (weekArray.size == 7) return "每天"
        val weekArr = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        return StringBuilder().apply {
            weekArray.forEach {
                when (it) {
                    "0" -> append(weekArr[6])
                    "1" -> append(weekArr[0])
                    "2" -> append(weekArr[1])
                    "3" -> append(weekArr[2])
                    "4" -> append(weekArr[3])
                    "5" -> append(weekArr[4])
                    "6" -> append(weekArr[5])
                }
                append("、")
            }
            deleteCharAt(length - 1)
        }.toString()
    }
}
