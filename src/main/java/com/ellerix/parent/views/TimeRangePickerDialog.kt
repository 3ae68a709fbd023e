/*
 * A bottom-anchored dialog for picking the start and end time of one entry in a list of
 * GuardRuleBean items, using an hour wheel and a minute wheel. openForRule shows the dialog and
 * fills both time labels from the chosen rule. Tapping a label makes it the active field and moves
 * the wheels to its time. Each wheel change writes the combined wheel time into the active label,
 * then clampToRule pulls it back inside fixed bounds for that rule id and away from the
 * neighbouring rules. Save hands both labels to the PairValidator.
 */
package com.ellerix.parent.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ItemListWrapper
import com.ellerix.parent.bean.GuardRuleBean
import com.ellerix.parent.binding.TimeSelectBinding

/**
 * The callback decides on save whether the dialog stays open; without one, save just dismisses.
 */
class TimeRangePickerDialog @JvmOverloads constructor(
    private val callback: PairValidator? = null
) : DialogFragment() {

    /**
     * Index i holds the value i, so setCurrentItem(hour) or setCurrentItem(minute) selects that
     * value directly, and a wheel index maps back to its number.
     */
    private val minuteList = ArrayList<String>()
    private val hourList = ArrayList<String>()

    private lateinit var rules: ArrayList<GuardRuleBean>
    private var ruleIndex = 0
    private var isStartEditing = true

    private lateinit var hourAdapter: ItemListWrapper<String>
    private lateinit var minuteAdapter: ItemListWrapper<String>
    private lateinit var binding: TimeSelectBinding

    init {
        // Values are zero-padded, for example 7 becomes "07", so times in "HH:mm" form can be
        // ordered by plain string comparison.
        for (i in 0..59) minuteList.add(twoDigits(i))
        for (i in 0..23) hourList.add(twoDigits(i))
        hourAdapter = ItemListWrapper(hourList)
        minuteAdapter = ItemListWrapper(minuteList)
    }

    private fun parseHour(time: String) = time.split(":")[0].toInt()
    private fun parseMinute(time: String) = time.split(":")[1].toInt()

    /**
     * Gives no wrap at midnight: "00:00" stays at 00:00.
     */
    private fun previousMinute(time: String): IntArray {
        val parts = time.split(":")
        // Works in minutes since midnight, for example "10:00" gives 599, which is [9, 59];
        // "00:00" would give -1 and is held at 0.
        val total = (parts[0].toInt() * 60 + parts[1].toInt() - 1).coerceAtLeast(0)
        return intArrayOf(total / 60, total % 60)
    }

    /**
     * Gives no wrap at midnight: "23:59" stays at 23:59.
     */
    private fun nextMinute(time: String): IntArray {
        val parts = time.split(":")
        // The value is capped at 1439 (23:59), so "23:59" plus one minute gives 1440, which is
        // held back to [23, 59].
        val total = (parts[0].toInt() * 60 + parts[1].toInt() + 1).coerceAtMost(23 * 60 + 59)
        return intArrayOf(total / 60, total % 60)
    }

    private fun twoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    private fun setupListeners() {
        styleWheel(binding.wheelviewHour)
        styleWheel(binding.wheelviewMin)

        binding.wheelviewMin.setAdapter(minuteAdapter)
        binding.wheelviewHour.setAdapter(hourAdapter)
        binding.wheelviewHour.setGravity(Gravity.RIGHT)
        binding.wheelviewMin.setGravity(Gravity.LEFT)

        // The selected value is ignored by applyTime, which rereads both wheels so an hour change
        // keeps the current minute and the reverse.
        binding.wheelviewHour.setOnItemSelectedListener { index -> applyTime(hourList[index], true) }
        binding.wheelviewMin.setOnItemSelectedListener { index -> applyTime(minuteList[index], false) }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSave.setOnClickListener { confirm() }
        binding.tvIntervalTimeStart.setOnClickListener { switchToStartField() }
        binding.tvIntervalTimeEnd.setOnClickListener { switchToEndField() }
        // Runs before openForRule has filled the labels, so loadWheelTime sees empty text and
        // leaves the wheels at their defaults.
        switchToStartField()
    }

    private fun styleWheel(wheel: IWheelView) {
        wheel.setItemsVisibleCount(6)
        wheel.setLineSpacingMultiplier(1.6f)
        wheel.setDividerColor(Color.TRANSPARENT)
        // The wheels are cyclic, so scrolling past 23 or 59 wraps to 00.
        wheel.setCyclic(true)
        wheel.setTextColorCenter(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resources.getColor(R.color.guard_primary, resources.newTheme())
            } else {
                resources.getColor(R.color.guard_primary)
            }
        )
    }

    private fun applyTime(value: String, isHour: Boolean) {
        // Wheels can fire before openForRule assigns rules; without this guard, indexing rules
        // would throw.
        if (!::rules.isInitialized) return
        val hour = selectedHour()
        val minute = selectedMinute()
        setTimeText(isStartEditing, hour, minute)
        clampToRule(rules[ruleIndex].id, isHour)
    }

    private fun confirm() {
        val startTime: CharSequence = binding.tvIntervalTimeStart.text
        val endTime: CharSequence = binding.tvIntervalTimeEnd.text
        MyLog.infoDefaultTag("startTime:$startTime   endTime:$endTime")
        // The dialog stays open only when a callback exists and its isPairValid returns true for
        // the two labels.
        if (callback == null || !callback.isPairValid(startTime.toString(), endTime.toString())) {
            dismiss()
        }
    }

    // Keeps the edited time inside the range allowed for the rule and clear of the neighbouring rules.
    private fun clampToRule(ruleId: Int, isHour: Boolean) {
        // These locals start as the label text and are updated after the first adjustment, so the
        // per-rule checks below see the corrected time.
        var startTime: String = binding.tvIntervalTimeStart.text.toString()
        var endTime: String = binding.tvIntervalTimeEnd.text.toString()
        val previousRule = if (ruleIndex == 0) null else rules[ruleIndex - 1]
        // The neighbours are null at the ends of the list, and every neighbour check below is
        // skipped for them.
        val nextRule = if (ruleIndex == rules.lastIndex) null else rules[ruleIndex + 1]

        // The first adjustment only applies when the stored rule does not cross midnight (start
        // earlier than end). If the edited end is not after the start, the edited field is pushed
        // one minute past the other one. For example, with end "09:00" and start dragged to
        // "09:10", start becomes "08:59".
        if (endTime.compareTo(startTime) <= 0 && rules[ruleIndex].startTime.compareTo(rules[ruleIndex].endTime) < 0) {
            if (isStartEditing) {
                val previous = previousMinute(endTime)
                setWheelTime(previous[0], previous[1])
                startTime = String.format("%02d:%02d", previous[0], previous[1])
            } else {
                val next = nextMinute(startTime)
                setWheelTime(next[0], next[1])
                endTime = String.format("%02d:%02d", next[0], next[1])
            }
        }

        when (ruleId) {
            1 -> {
                if (isStartEditing) {
                    // For rule 1 the start is kept between 05:00 and 08:00. The end must stay
                    // before the next rule's end and no later than 12:30. For example, a next rule
                    // ending "12:00" and an end of "12:10" give "11:59".
                    if (startTime.compareTo("05:00") < 0) setWheelTime(5, 0) else if (startTime.compareTo("08:00") > 0) setWheelTime(8, 0)
                } else if (nextRule != null && endTime.compareTo(nextRule.endTime) >= 0) {
                    val previous = previousMinute(nextRule.endTime)
                    val candidate = String.format("%02d:%02d", previous[0], previous[1])
                    if (candidate.compareTo("12:30") > 0) setWheelTime(12, 30) else setWheelTime(previous[0], previous[1])
                } else if (endTime.compareTo("12:30") > 0) {
                    setWheelTime(12, 30)
                }
            }
            2 -> {
                if (isStartEditing) {
                    // For rule 2 the start may not pass 12:30 and must be later than the previous
                    // rule's start. The end follows the same pattern as rule 1, with 15:00 as the
                    // cap.
                    if (startTime.compareTo("12:30") > 0) {
                        setWheelTime(12, 30)
                    } else if (previousRule != null && startTime.compareTo(previousRule.startTime) <= 0) {
                        val next = nextMinute(previousRule.startTime)
                        setWheelTime(next[0], next[1])
                    }
                } else if (nextRule != null && endTime.compareTo(nextRule.endTime) >= 0) {
                    val previous = previousMinute(nextRule.endTime)
                    val candidate = String.format("%02d:%02d", previous[0], previous[1])
                    if (candidate.compareTo("15:00") > 0) setWheelTime(15, 0) else setWheelTime(previous[0], previous[1])
                } else if (endTime.compareTo("15:00") > 0) {
                    setWheelTime(15, 0)
                }
            }
            3 -> {
                if (isStartEditing) {
                    // For rule 3 the start is capped at 15:00, even after being moved one minute
                    // past the previous rule's start. The end is capped at 18:30.
                    if (startTime.compareTo("15:00") > 0) {
                        setWheelTime(15, 0)
                    } else if (previousRule != null && startTime.compareTo(previousRule.startTime) <= 0) {
                        val next = nextMinute(previousRule.startTime)
                        val candidate = String.format("%02d:%02d", next[0], next[1])
                        if (candidate.compareTo("15:00") > 0) setWheelTime(15, 0) else setWheelTime(next[0], next[1])
                    }
                } else if (nextRule != null && endTime.compareTo(nextRule.endTime) >= 0) {
                    val previous = previousMinute(nextRule.endTime)
                    val candidate = String.format("%02d:%02d", previous[0], previous[1])
                    if (candidate.compareTo("18:30") > 0) setWheelTime(18, 30) else setWheelTime(previous[0], previous[1])
                } else if (endTime.compareTo("18:30") > 0) {
                    setWheelTime(18, 30)
                }
            }
            4 -> {
                if (isStartEditing) {
                    // For rule 4 only the start is checked: it is capped at 18:30 and kept after
                    // the previous rule's start. The end is left as chosen.
                    if (startTime.compareTo("18:30") > 0) {
                        setWheelTime(18, 30)
                    } else if (previousRule != null && startTime.compareTo(previousRule.startTime) <= 0) {
                        val next = nextMinute(previousRule.startTime)
                        val candidate = String.format("%02d:%02d", next[0], next[1])
                        if (candidate.compareTo("18:30") > 0) setWheelTime(18, 30) else setWheelTime(next[0], next[1])
                    }
                }
            }
            5 -> {
                if (isStartEditing) {
                    // For rule 5 the start only has to be after the previous rule's start, while
                    // the end is kept between 05:00 and 08:00.
                    if (previousRule != null && startTime.compareTo(previousRule.startTime) <= 0) {
                        val next = nextMinute(previousRule.startTime)
                        setWheelTime(next[0], next[1])
                    }
                } else if (endTime.compareTo("05:00") < 0) {
                    setWheelTime(5, 0)
                } else if (endTime.compareTo("08:00") > 0) {
                    setWheelTime(8, 0)
                }
            }
            6 -> {
                if (isStartEditing) {
                    // For rule 6 only the start is checked, within 05:00 to 08:00.
                    if (startTime.compareTo("05:00") < 0) {
                        setWheelTime(5, 0)
                    } else if (startTime.compareTo("08:00") > 0) {
                        setWheelTime(8, 0)
                    }
                }
            }
            7 -> {
                if (isStartEditing) {
                    // This has the same meaning as the rule 5 check with the operands swapped: the
                    // start must be later than the previous rule's start.
                    if (previousRule != null && previousRule.startTime.compareTo(startTime) >= 0) {
                        val next = nextMinute(previousRule.startTime)
                        setWheelTime(next[0], next[1])
                    }
                } else if (endTime.compareTo("05:00") < 0) {
                    setWheelTime(5, 0)
                } else if (endTime.compareTo("08:00") > 0) {
                    setWheelTime(8, 0)
                }
            }
        }
    }

    private fun switchToStartField() {
        // The active field is shown in the primary color and the other in black; loadWheelTime
        // then records which label later wheel changes write to.
        binding.tvIntervalTimeStart.setTextColor(colorOf(R.color.guard_primary))
        binding.tvIntervalTimeEnd.setTextColor(colorOf(R.color.guard_black))
        loadWheelTime(binding.tvIntervalTimeStart.text.toString(), true)
    }

    private fun switchToEndField() {
        binding.tvIntervalTimeEnd.setTextColor(colorOf(R.color.guard_primary))
        binding.tvIntervalTimeStart.setTextColor(colorOf(R.color.guard_black))
        loadWheelTime(binding.tvIntervalTimeEnd.text.toString(), false)
    }

    private fun loadWheelTime(value: String, isStart: Boolean) {
        isStartEditing = isStart
        val parts = value.split(":")
        // Text that is not in "HH:mm" form, such as the empty label before openForRule, leaves the
        // wheels untouched. A non-numeric part would make toInt throw.
        if (parts.size == 2) {
            binding.wheelviewHour.setCurrentItem(parts[0].toInt())
            binding.wheelviewMin.setCurrentItem(parts[1].toInt())
        }
    }

    private fun setTimeText(isStart: Boolean, hour: Int, minute: Int) {
        if (isStart) {
            binding.tvIntervalTimeStart.text = "${twoDigits(hour)}:${twoDigits(minute)}"
        } else {
            binding.tvIntervalTimeEnd.text = "${twoDigits(hour)}:${twoDigits(minute)}"
        }
    }

    private fun setWheelTime(hour: Int, minute: Int) {
        binding.wheelviewHour.setCurrentItem(hour)
        binding.wheelviewMin.setCurrentItem(minute)
        // Writes to whichever label is active, so a clamp on the start field never touches the end
        // label.
        setTimeText(isStartEditing, hour, minute)
    }

    private fun colorOf(resId: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(resId, requireActivity().theme)
        } else {
            resources.getColor(resId)
        }
    }

    private fun selectedHour(): Int = hourList[binding.wheelviewHour.getCurrentItem()].toInt()
    private fun selectedMinute(): Int = minuteList[binding.wheelviewMin.getCurrentItem()].toInt()

    fun reset() {
    }

    fun openForRule(manager: FragmentManager, index: Int, list: ArrayList<GuardRuleBean>) {
        // showNow commits synchronously, which is why binding is used right after it. rules and
        // ruleIndex must be set before the wheels are moved, or applyTime would ignore the change.
        showNow(manager, "/layout")
        rules = list
        ruleIndex = index
        binding.tvIntervalTimeStart.text = list[index].startTime
        binding.tvIntervalTimeEnd.text = rules[index].endTime
        // This repositions the wheels on the rule's start time, because setupListeners ran while
        // the labels were still empty.
        switchToStartField()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A full-screen style is used, and onStart then reshapes the window into a bottom sheet.
        return Dialog(requireContext(), R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container; the dialog window supplies the parent.
        binding = TimeSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = getDialog()?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val params = window?.attributes
        // The window is pinned to the bottom, full width, with height following the content.
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners need binding, which onCreateView has just set.
        setupListeners()
    }
}
