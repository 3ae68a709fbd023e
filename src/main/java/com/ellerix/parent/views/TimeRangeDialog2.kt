/*
 * Shows a full-width dialog anchored to the bottom of the screen for picking a start and end time
 * of day on hour and minute wheels, together with a week selector. The two time text views hold
 * the state. startSelected says which one the wheels edit, and each wheel change rewrites that
 * text, recomputes the duration line and then pushes the other end so that end stays after start.
 * showAllDay or showForRange must be the entry point, because they touch binding only after
 * showNow has created the view. Save hands the times, the duration and the week selections to the
 * callback.
 */
package com.ellerix.parent.views

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ItemListWrapper
import com.ellerix.parent.binding.DialogAppRuleTimeSelectBinding

class TimeRangeDialog2(mOnTimeIntervalCallBack: PairPickCallback? = null) : DialogFragment() {
    private lateinit var binding: DialogAppRuleTimeSelectBinding

    private val callback: PairPickCallback? = mOnTimeIntervalCallBack
    fun setDurationTitle(durationTitle: String) {
        this.durationTitle = durationTitle
    }

    fun getDurationTitle(): String {
        return durationTitle
    }

    /**
     * Used as the prefix of the duration line, and replaced by the bottom title passed to either
     * show method.
     */
    private var durationTitle: String = "可用时长"

    private val minList = ArrayList<String>()
    private val hourList = ArrayList<String>()
    /**
     * True while the wheels edit the start time, false while they edit the end time.
     */
    private var startSelected = true

    private lateinit var minAdapter: ItemListWrapper<String>
    private lateinit var hourAdapter: ItemListWrapper<String>

    /**
     * Builds "00".."59" and "00".."23", so each wheel index equals its numeric value;
     * switchTimeSelection and setTimeSelection rely on this when they pass hour and minute numbers
     * straight to setCurrentItem.
     */
    init {
        var min: Int = 0
        while (min < 60) {
            minList.add(if (min < 10) "0$min" else min.toString())
            min++
        }
        var hour: Int =0
        while (hour < 24) {
            hourList.add(if (hour < 10) "0$hour" else hour.toString())
            hour++
        }
        hourAdapter = ItemListWrapper(hourList)
        minAdapter = ItemListWrapper(minList)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the supplied inflater
        // and container go unused.
        binding = DialogAppRuleTimeSelectBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clears the window background and padding, then attaches the window to the bottom edge at
        // full width with height fitting the content.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            decorView?.setPadding(0, 0, 0, 0)

            attributes = attributes?.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The duration text is written directly here, but it matches computeDuration: 00:00 to 23:59
     * is 1439 minutes, which gives 23 hours and 59 minutes.
     */
    fun showAllDay(mFragmentManager: FragmentManager, timeTitle: String, buttomTimeTitle: String) {
        showNow(mFragmentManager, "/layout")
        binding.tvTimeTitle.text = timeTitle
        binding.tvIntervalTimeStart.text = "00:00"
        binding.tvIntervalTimeEnd.text = "23:59"
        durationTitle = buttomTimeTitle

        binding.tvDuration.text = buttomTimeTitle + "${23}小时${59}分"
        switchTimeSelection(true)
    }

    /**
     * startTime and endTime must be "HH:mm", because computeDuration splits them on ':' and parses
     * both parts. For 08:30 to 17:15 it finds 1035 - 510 = 525 minutes, which is 8 hours 45
     * minutes.
     */
    fun showForRange (mFragmentManager: FragmentManager, timeTitle: String, buttomTimeTitle: String, startTime: String, endTime: String,weeks :String) {
        showNow(mFragmentManager, "/layout")
        binding.tvTimeTitle.text = timeTitle
        binding.tvIntervalTimeStart.text = startTime
        binding.tvIntervalTimeEnd.text = endTime

        val duration = computeDuration()
        this.durationTitle = buttomTimeTitle
        binding.tvDuration.text = buttomTimeTitle + "${duration[0]}小时${duration[1]}分"
        binding.swWeek.setData(weeks)
        switchTimeSelection(true)
    }

    private fun initViews() {
        setupWheelStyle(binding.wheelviewHour)
        setupWheelStyle(binding.wheelviewMin)
        binding.wheelviewMin.adapter = minAdapter
        binding.wheelviewHour.adapter = hourAdapter
        binding.wheelviewHour.setGravity(Gravity.RIGHT)
        binding.wheelviewMin.setGravity(Gravity.LEFT)


        // Both wheels share one handler, which rebuilds the active time from the current positions
        // of both wheels.
        binding.wheelviewHour.setOnItemSelectedListener {
            onTimeChanged()
        }
        binding.wheelviewMin.setOnItemSelectedListener {
            onTimeChanged()
        }


        // Cancel closes the dialog without calling the callback.
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSave.setOnClickListener {  confirmSelection() }


        binding.tvIntervalTimeStart.setOnClickListener { switchTimeSelection(true) }
        binding.tvIntervalTimeEnd.setOnClickListener { switchTimeSelection(false) }

        switchTimeSelection(true)
    }

    /**
     * Shows six rows with divider colour 0 (fully transparent ARGB). Cyclic wheels let 59 scroll
     * on to 00.
     */
    private fun setupWheelStyle(wheelView: IWheelView) {
        wheelView.setItemsVisibleCount(6)
        wheelView.setLineSpacingMultiplier(1.6f)
        wheelView.setDividerColor(0)
        wheelView.setCyclic(true)
        val primaryColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(R.color.guard_primary, resources.newTheme())
        } else {
            resources.getColor(R.color.guard_primary)
        }
        wheelView.setTextColorCenter(primaryColor)
    }

    private fun onTimeChanged() {
        val hour = getSelectedHour()
        val minute = getSelectedMinute()

        // The text is written before the order check, so ensureEndAfterStart compares the new
        // value.
        updateTimeText(startSelected, hour, minute)
        ensureEndAfterStart()
    }

    private fun confirmSelection() {
        val start = binding.tvIntervalTimeStart.getText()
        val end = binding.tvIntervalTimeEnd.getText()

        MyLog.log("startTime:$start   endTime:$end")
        // The callback returns true to keep the dialog open; without one (a dialog restored after
        // its screen was made again) it closes
        val shouldClose = callback?.onPairPicked(
            start.toString(),
            end.toString(),
            computeDuration(),
            binding.swWeek.getSelectString(),
            binding.swWeek.getSelectNameString()
        ) == true

        if (!shouldClose) {
            dismiss()
        }
    }

    /**
     * Comparing strings works because both are zero-padded "HH:mm", so text order is time order.
     * Example: end is 09:00 and the start wheel moves to 09:10, so start is pulled back to 08:59.
     * When the end is being edited and lands at or before start, it is pushed to one minute after
     * start.
     */
    private fun ensureEndAfterStart() {
        val start = binding.tvIntervalTimeStart.text.toString()
        val end = binding.tvIntervalTimeEnd.text.toString()
        if (end > start) {
            return
        }

        if (startSelected) {
            val (prevHour, prevMinute) = minusOneMinute(end)
            setTimeSelection(prevHour, prevMinute)
        } else {
            val (nextHour, nextMinute) = plusOneMinute(start)
            setTimeSelection(nextHour, nextMinute)
        }
    }

    /**
     * Highlights the chosen field, records it as active and turns the wheels to its value. Text
     * that does not split into exactly two parts leaves the wheels where they are.
     */
    private fun switchTimeSelection(isStart: Boolean) {
        val timeString = if (isStart) {
            binding.tvIntervalTimeStart.setTextColor(getColor3(R.color.guard_primary))
            binding.tvIntervalTimeEnd.setTextColor(getColor3(R.color.guard_black))
            binding.tvIntervalTimeStart.getText().toString()
        } else {
            binding.tvIntervalTimeEnd.setTextColor(getColor3(R.color.guard_primary))
            binding.tvIntervalTimeStart.setTextColor(getColor3(R.color.guard_black))
            binding.tvIntervalTimeEnd.getText().toString()
        }
        startSelected = isStart
        val parts = timeString.split(":")
        if (parts.size != 2) {
            return
        }
        binding.wheelviewHour.setCurrentItem(parts[0].toInt())
        binding.wheelviewMin.setCurrentItem(parts[1].toInt())
    }

    /**
     * Also refreshes the duration line, so every path that edits a time keeps it up to date.
     */
    private fun updateTimeText(isStart: Boolean, hour: Int, minute: Int) {
        if (isStart) {
            binding.tvIntervalTimeStart.setText("${formatTwoDigits(hour)}:${formatTwoDigits(minute)}")
        } else {
            binding.tvIntervalTimeEnd.setText("${formatTwoDigits(hour)}:${formatTwoDigits(minute)}")
        }
        val (h, m) = computeDuration()
        binding.tvDuration.text ="${durationTitle}${h}小时${m}分"
    }

    /**
     * Moves both the wheels and the active text. This is used when ensureEndAfterStart corrects a
     * time.
     */
    private fun setTimeSelection(hour: Int, minute: Int) {
        binding.wheelviewHour.setCurrentItem(hour)
        binding.wheelviewMin.setCurrentItem(minute)
        updateTimeText(startSelected, hour, minute)
    }

    private fun getSelectedHour(): Int {
        // The list holds the index as a zero-padded string, so this returns the wheel position
        // itself.
        val hourString = hourList[binding.wheelviewHour.getCurrentItem()]
        return hourString.toInt()
    }

    private fun getSelectedMinute(): Int {
        val minuteString = minList[binding.wheelviewMin.getCurrentItem()]
        return minuteString.toInt()
    }

    private fun parseHour(time: String): Int {
        return time.split(":")[0].toInt()
    }

    private fun parseMinute(time: String): Int {
        return time.split(":")[1].toInt()
    }

    private fun updateDuration(startTime: String, endTime: String) {
    }

    /**
     * Converts both fields to minutes after midnight and splits the difference into whole hours
     * and remaining minutes. The result is also sent to the callback on save.
     */
    private fun computeDuration(): IntArray {
        val startMinutes =  parseHour(binding.tvIntervalTimeStart.text.toString()) * 60 + parseMinute(binding.tvIntervalTimeStart.text.toString())
        val endMinutes = parseHour(binding.tvIntervalTimeEnd.text.toString()) * 60 + parseMinute(binding.tvIntervalTimeEnd.text.toString())
        val diffMinutes = endMinutes - startMinutes
        val hours = diffMinutes / 60
        val minutes = diffMinutes % 60
        return intArrayOf(hours, minutes)
    }

    /**
     * Example: 10:00 gives 599, which is 9 and 59. The total is clamped at 0, so 00:00 stays
     * 00:00.
     */
    private fun minusOneMinute(time: String): IntArray {
        val parts = time.split(":")
        val totalMinutes = (parts[0].toInt() * 60 + parts[1].toInt() - 1).coerceAtLeast(0)
        val hour = totalMinutes / 60
        val minute = totalMinutes % 60
        return intArrayOf(hour, minute)
    }

    /**
     * Example: 09:59 gives 600, which is 10 and 0. The total is clamped at 1439, so 23:59 stays
     * 23:59.
     */
    private fun plusOneMinute(time: String): IntArray {
        val parts = time.split(":")
        val totalMinutes = (parts[0].toInt() * 60 + parts[1].toInt() + 1).coerceAtMost(23 * 60 + 59)
        val hour = totalMinutes / 60
        val minute = totalMinutes % 60
        return intArrayOf(hour, minute)
    }

    /**
     * Uses the same padding as the wheel lists, so the text always matches the label a wheel
     * shows.
     */
    private fun formatTwoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    /**
     * On API 23 and later this resolves the colour against the activity theme, which needs the
     * fragment to be attached.
     */
    private fun getColor3(colorResId: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(colorResId, requireActivity().theme)
        } else {
            resources.getColor(colorResId)
        }
    }
}
