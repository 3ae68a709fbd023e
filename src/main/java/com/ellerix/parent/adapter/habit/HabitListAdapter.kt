/*
 * Shows custom habits grouped under day-part title rows, ordered by execution time as a minute key
 * in which hours before 06:00 roll past midnight. The backing list habits mixes title items and
 * habit items. resetHabits builds it by sorting all five titles together with the habits and then
 * dropping titles that have no habits. addHabit, removeItem and removeItems edit the list in place
 * and keep each title directly above its habits. bindItem wires each row's clicks, switch and
 * checkbox into private handlers, which report to the HabitActionListener given to setListener;
 * edit mode and selectState drive the checkbox UI.
 */
package com.ellerix.parent.adapter.habit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.bumptech.glide.Glide
import com.ellerix.common.base.BaseBindingAdapter
import com.ellerix.common.data.bean.CustomHabitBean2
import com.ellerix.common.data.bean.CustomHabitTitleItem
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ItemCustomHabitEmptyBinding
import com.ellerix.parent.binding.ItemCustomHabitNormalBinding
import com.ellerix.parent.binding.ItemCustomHabitTitleBinding
import com.ellerix.parent.binding.IntervalItemBinding
import androidx.viewbinding.ViewBinding

class HabitListAdapter : BaseBindingAdapter() {

    /**
     * Read once when the adapter is built and used only for the empty-row text, so a later device
     * change is not picked up.
     */
    private val monitorName = DeviceManager.getInstance().realCurrentDevice.monitor_name
    private val habits by lazy { mutableListOf<CustomHabitTitleItem>() }
    private var listener: HabitActionListener? = null
    /**
     * Last empty state reported to the listener. It starts false, so the first non-empty list
     * reports once and a list that starts empty reports nothing.
     */
    private var hasItems: Boolean = false
    private var editMode = false
    /**
     * Holds STATE_ALL, STATE_NONE or STATE_PARTIAL; selectAll reads it to skip repeated requests.
     */
    private var selectState = STATE_NONE

    override fun getItemCount(): Int {
        // The extra row is the trailing interval row after the last item, or the single
        // empty-state row when there are no habits.
        return if (habits.size > 0) habits.size + 1 else 1
    }

    // View types: -1 empty, 0 title, 1 habit, -2 trailing interval
    override fun getItemViewType(position: Int): Int {
        // Empty-state changes are reported as a side effect while the list asks for view types, so
        // the host hears of them when rows are laid out again.
        if (habits.size > 0) {
            updateEmptyState(true)
        } else {
            updateEmptyState(false)
            return -1
        }

        // A null item counts as a title; position habits.size is the trailing row.
        if (position < habits.size) {
            val titleItem = getItem(position)
            return if (titleItem == null || titleItem.isTitle) 0 else 1
        }

        return -2
    }

    /**
     * View type -1, and any type not listed, gets the empty-state row.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        when (viewType) {
            1 -> {
                ItemCustomHabitNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            0 -> {
                ItemCustomHabitTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            -2 -> {
                IntervalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            else -> {
                ItemCustomHabitEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }

    override fun bindItem(binding: ViewBinding, position: Int) {
        when (binding) {
            is ItemCustomHabitNormalBinding -> {
                // A position past the list, or an item without a habit, leaves the row unbound.
                val item = getItem(position) ?: return
                val habit = item.habit ?: return

                with(binding) {
                    tvName.text = habit.title
                    tvTime.text = String.format("(%s)", habit.execution_time)
                    tvWeeks.text = habit.weekName
                    Glide.with(root.context).load(habit.icon).into(ivIcon)
                    root.setOnClickListener { v ->
                        onItemClick(habit, binding, position, item, v)
                    }
                    // The old listener is removed before the checked state is set, so a recycled
                    // view does not push the previous row's change into this habit.
                    sSwitch.setOnCheckedChangeListener(null)
                    sSwitch.isChecked = habit.isOpen
                    applyOpenStyle(habit.isOpen, binding)
                    if (isEditMode) {
                        cbSelect.visibility = View.VISIBLE
                        sSwitch.visibility = View.GONE
                        // This listener is set before isChecked, so the assignment below may call
                        // onSelectChanged; that only stores the same value again and recomputes
                        // selectState.
                        cbSelect.setOnCheckedChangeListener { btn, isChecked ->
                            onSelectChanged(habit, btn, isChecked)
                        }
                        cbSelect.isChecked = habit.isSelected
                        vSwitch.visibility = View.INVISIBLE
                    } else {
                        cbSelect.visibility = View.GONE
                        sSwitch.visibility = View.VISIBLE
                        vSwitch.visibility = View.VISIBLE
                        sSwitch.setOnCheckedChangeListener { btn, isChecked ->
                            onOpenChanged(habit, binding, btn, isChecked)
                        }

                        // vSwitch takes taps in place of the switch. The listener gets the current
                        // state and a setter, and setting sSwitch then runs onOpenChanged to store
                        // isOpen and restyle the row.
                        vSwitch.setOnClickListener { v ->
                            onSwitchClick(binding, habit, v)
                        }
                    }
                }
            }

            is ItemCustomHabitTitleBinding -> {
                val item = getItem(position) ?: return
                binding.titleView.text = item.title
            }

            is ItemCustomHabitEmptyBinding -> {
                binding.tvDescription.text = binding.tvDescription.context.getString(
                    R.string.text_add_first_custom_habit, monitorName
                )
                binding.root.setOnClickListener { view ->
                    onAddButtonClick(view) }
            }
        }
    }

    /**
     * Removing and re-adding places a habit whose time changed in the right section and order. An
     * item without a habit is ignored.
     */
    fun updateHabit(habitItem: CustomHabitTitleItem) {
        if (habitItem.habit == null) return
        removeItem(habitItem)
        addHabit(habitItem.habit!!)
    }

    fun removeItem(titleItem: CustomHabitTitleItem) {
        if (titleItem.isTitle) return
        val index = habits.indexOf(titleItem)
        // When the habit is the only one under its title (a title before it, and another title or
        // the list end after it), the title is removed too. Example: removing b from [上午, a, 中午,
        // b] removes 中午 and b and notifies 2 rows from index 2.
        if (index > 0 && habits[index - 1].isTitle && habits.getOrNull(index + 1)?.isTitle != false) {
            habits.removeAt(index - 1)
            habits.remove(titleItem)
            notifyItemRangeRemoved(index - 1, 2)
        } else {
            habits.remove(titleItem)
            notifyItemRemoved(index)
        }
    }

    fun removeItems(titleItems: List<CustomHabitTitleItem>) {
        titleItems.forEach { habits.remove(it) }
        // Titles left without habits are dropped, and the whole list refreshes because positions
        // shift in no fixed pattern.
        removeRedundantTitles(habits)
        notifyDataSetChanged()
    }

    /**
     * Joins the selected habits' ids with commas, so ids 3 and 7 give "3,7", and passes them to
     * doDelete with a callback that removes those items. The list stays unchanged until the caller
     * runs that callback.
     */
    fun withSelectedIds(doDelete: (ids: String, delete: () -> Unit) -> Unit) {
        val items = getSelectedItems()
        val ids = buildString {
            items.forEachIndexed { index, titleItem ->
                titleItem.habit?.id?.let { append(it) }
                if (index < items.size - 1) append(',')
            }
        }
        doDelete.invoke(ids) {
            removeItems(items)
        }
    }

    private fun onItemClick(habit: CustomHabitBean2, binding: ViewBinding, position: Int, item: CustomHabitTitleItem, v: View) {
        // In edit mode a row tap toggles the checkbox, which goes through onSelectChanged.
        if (isEditMode) {
            (binding as ItemCustomHabitNormalBinding).cbSelect.performClick()
        } else {
            // Type 0 with a bean copies the edited fields into this habit. If the time is
            // unchanged only the row is rebound; otherwise updateHabit moves it. Type 1 removes
            // the row, and any other type does nothing.
            listener?.onHabitClick(v, habit) { type, bean ->
                if (type == 0 && bean != null) {
                    val equalTime = habit.execution_time == bean.execution_time
                    habit.copy(bean)
                    if (equalTime) {
                        val index = habits.indexOf(item)
                        if (index >= 0) notifyItemChanged(index)
                    } else {
                        updateHabit(item)
                    }
                } else if (type == 1) {
                    removeItem(item)
                }
            }
        }
    }

    private fun onSelectChanged(habit: CustomHabitBean2, btn: CompoundButton?, isChecked: Boolean) {
        habit.isSelected = isChecked
        var allSelected = true
        var someSelected = false
        habits.forEach {
            // Title items have no habit and are skipped. With no habits at all, allSelected stays
            // true and the state becomes STATE_ALL.
            val selected = it.habit?.isSelected ?: return@forEach
            if (selected) {
                someSelected = true
            } else {
                allSelected = false
            }
        }
        setSelectState(when {
            allSelected -> STATE_ALL
            someSelected -> STATE_PARTIAL
            else -> STATE_NONE
        })
    }

    private fun onSwitchClick(binding: ViewBinding, habit: CustomHabitBean2, view: View?) {
        listener?.onOpenToggle((binding as ItemCustomHabitNormalBinding).sSwitch.isChecked(), habit) {
            binding.sSwitch.isChecked = it
        }
    }

    /**
     * Stores the switch state on the habit itself; nothing goes to the listener here.
     */
    private fun onOpenChanged(habit: CustomHabitBean2, binding: ViewBinding, btn: CompoundButton?, isChecked: Boolean) {
        habit.isOpen = isChecked
        applyOpenStyle(isChecked, binding as ItemCustomHabitNormalBinding)
    }

    private fun onAddButtonClick(view: View?) {
        listener?.onAddClick()
    }

    /**
     * A closed habit is dimmed with a half-transparent icon and grey text.
     */
    private fun applyOpenStyle(isOpen: Boolean, b: ItemCustomHabitNormalBinding) {
        if (isOpen) {
            b.ivIcon.alpha = 1f
            b.tvName.setTextColor(0xFF1F1F1F.toInt())
            b.tvTime.setTextColor(0xFF1F1F1F.toInt())
            b.tvWeeks.setTextColor(0xFF999999.toInt())
        } else {
            b.ivIcon.alpha = 0.5f
            b.tvName.setTextColor(0xFFC0C0C0.toInt())
            b.tvTime.setTextColor(0xFFC0C0C0.toInt())
            b.tvWeeks.setTextColor(0xFFC0C0C0.toInt())
        }
    }

    /**
     * Notifies only on a change, passing true when the list became empty.
     */
    private fun updateEmptyState(hasData: Boolean) {
        if (hasItems != hasData) {
            hasItems = hasData
            listener?.onEmptyStateChanged(!hasData)
        }
    }

    private fun setSelectState(state: Int) {
        selectState = state
        listener?.onSelectStateChanged(state)
    }

    /**
     * Turns "h:mm" text into a sort key in minutes. Hours 1 to 5, and exactly 6:00, get 24 added
     * so early morning sorts after night. Hour 0 and hours above 23 become 24. Examples: "14:30"
     * gives 870, "4:30" gives 1710, "0:15" gives 1455 and "6:00" gives 1800. Text that cannot be
     * split or parsed is logged and gives 0, which sorts before every title.
     */
    private fun parseMinutes(timeText: String): Long {
        return try {
            // 有3种格式 4:30 06:30 14:30
            val split = timeText.split(':')
            var hours = split[0].toInt()
            val rawMinute = split[1].toInt()
            val minute = if (rawMinute >= 0 || rawMinute < 60) rawMinute else 0
            if (hours <= 23 && hours > 0) {
                // Times before 06:00 count as the next day so they sort after the evening
                if (hours < 6 || hours == 6 && minute == 0) hours += 24
            } else {
                hours = 24
            }
            hours * 60L + minute
        } catch (e: Exception) {
            MyLog.e("提取时间文本异常: $e, unsupported format: $timeText")
            0L
        }
    }

    /**
     * Walks a copy so the original list can be changed inside the loop. A title directly followed
     * by another title is removed, and so is a title at the end, leaving only titles with at least
     * one habit below them. Example: [上午, 中午, a, 下午] becomes [中午, a].
     */
    private fun removeRedundantTitles(from: MutableList<CustomHabitTitleItem>) {
        var lastItem: CustomHabitTitleItem? = null
        val mutableFrom = ArrayList(from)
        mutableFrom.forEachIndexed { index, titleItem ->
            if (titleItem.isTitle && lastItem?.isTitle == true) {
                from.remove(lastItem!!)
            }
            if (index == mutableFrom.lastIndex && titleItem.isTitle) {
                from.remove(titleItem)
            }
            lastItem = titleItem
        }
    }

    fun setListener(listener: HabitActionListener?) {
        this.listener = listener
    }

    @Synchronized
    fun setEditMode(edit: Boolean) {
        // Leaving edit mode clears every habit's isSelected. A full refresh is needed because
        // every habit row switches between checkbox and switch.
        if (editMode != edit) {
            editMode = edit
            if (!edit) {
                habits.forEach { titleItem ->
                    titleItem.habit?.let { it.isSelected = false }
                }
            }
            notifyDataSetChanged()
        }
    }


    fun resetHabits(values: List<CustomHabitBean2>?) {
        val after = mutableListOf<CustomHabitTitleItem>()
        // All five titles go in before the habits. The sort is stable, so a habit whose key equals
        // a section start still lands below that section's title. Each title's last argument is
        // one less than the next section's start.
        after.add(CustomHabitTitleItem(true, "上午", MORNING_START, null, NOON_START - 1))
        after.add(CustomHabitTitleItem(true, "中午", NOON_START, null, AFTERNOON_START - 1))
        after.add(CustomHabitTitleItem(true, "下午", AFTERNOON_START, null, EVENING_START - 1))
        after.add(CustomHabitTitleItem(true, "晚上", EVENING_START, null, NIGHT_START - 1))
        after.add(CustomHabitTitleItem(true, "凌晨", NIGHT_START, null, NIGHT_START + 359))

        values?.forEach {
            after.add(CustomHabitTitleItem(false, null, parseMinutes(it.execution_time), it))
        }
        habits.clear()
        habits.addAll(after.sortedWith(TimeComparator()))
        removeRedundantTitles(habits)
        notifyDataSetChanged()
    }

    fun addHabit(bean: CustomHabitBean2) {
        val timeItem = CustomHabitTitleItem(false, null, parseMinutes(bean.execution_time), bean)
        var insertIndex = 0
        // insertIndex ends just after the last item whose key is not greater than the new one,
        // which relies on the list being sorted by timeLong.
        habits.forEachIndexed { index, it ->
            if (timeItem.timeLong >= it.timeLong) insertIndex = index + 1
        }

        val titleTime = getTitleStartTime(timeItem.timeLong)
        MyLog.e("titleTime: $titleTime")

        // The item before the insert point belongs to the same section, as a title or a habit,
        // when its key is at least the section start; otherwise a new title goes in ahead of the
        // habit. Example: adding 8:00 (480) to an empty list gives insertIndex 0 and titleTime
        // 361, so a 上午 title and the habit go in at 0 and 1.
        var hasTitle = insertIndex > 0 && habits.get(insertIndex - 1).timeLong >= titleTime
        if (hasTitle) {
            habits.add(insertIndex, timeItem)
            notifyItemInserted(insertIndex)
        } else {
            val title = CustomHabitTitleItem(true, getTitleForTime(titleTime), titleTime)
            habits.add(insertIndex, title)
            habits.add(insertIndex + 1, timeItem)
            notifyItemRangeInserted(insertIndex, 2)
        }
    }

    fun addHabits(bean: List<CustomHabitBean2>) {
        bean.forEach { addHabit(it) }
    }

    fun selectAll(checked: Boolean) {
        // A request that matches the current all or none state is skipped. From STATE_PARTIAL,
        // either request goes through.
        if ((selectState == STATE_ALL && checked) || (selectState == STATE_NONE && !checked)) return
        setSelectState(if (checked) STATE_ALL else STATE_NONE)

        habits.forEach {
            it.habit?.let { habit ->
                habit.isSelected = checked
            }
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): CustomHabitTitleItem? {
        return habits.getOrNull(position)
    }

    fun getSelectedItems(): List<CustomHabitTitleItem> {
        return mutableListOf<CustomHabitTitleItem>().apply {
            habits.forEach {
                if (it.habit?.isSelected == true) add(it)
            }
        }
    }

    /**
     * It tests with <=, so an exact section start gives its own title, e.g. 661 gives 中午.
     */
    private fun getTitleForTime(time: Long): String {
        return when {
            time <= MORNING_START -> "上午"
            time <= NOON_START -> "中午"
            time <= AFTERNOON_START -> "下午"
            time <= EVENING_START -> "晚上"
            else -> "凌晨"
        }
    }

    /**
     * Example: key 870 (14:30) is not below 781 but is below 1141, so it gets 781. Every key from
     * 1441 on goes to the last section.
     */
    private fun getTitleStartTime(time: Long): Long {
        return when {
            time < NOON_START -> MORNING_START
            time < AFTERNOON_START -> NOON_START
            time < EVENING_START -> AFTERNOON_START
            time < NIGHT_START -> EVENING_START
            else -> NIGHT_START
        }
    }

    interface HabitActionListener {
        fun onAddClick()
        fun onEmptyStateChanged(show: Boolean)
        fun onSelectStateChanged(selectState: Int)
        fun onOpenToggle(checked: Boolean, bean: CustomHabitBean2, setter: (Boolean) -> Unit)
        fun onHabitClick(view: View, habit: CustomHabitBean2, callback: (Int, CustomHabitBean2?) -> Unit)
    }

    fun containsHabit(bean: CustomHabitBean2): Boolean {
        habits.forEach {
            // Title items are skipped; the result is true at the first habit whose equal reports
            // true.
            val equal = it.habit?.equal(bean) ?: return@forEach
            if (equal) return true
        }
        return false
    }

    val isEditMode: Boolean
        get() = editMode

    /**
     * Both values are cast to CustomHabitTitleItem and ordered by timeLong; any other type throws
     * ClassCastException.
     */
    class TimeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as CustomHabitTitleItem).timeLong, (b as CustomHabitTitleItem).timeLong)
        }

    }

    companion object {
        /**
         * Selection states passed to onSelectStateChanged.
         */
        const val STATE_ALL = 0
        const val STATE_NONE = 1
        const val STATE_PARTIAL = 3

        /**
         * Section starts use the minute scheme of parseMinutes, each one minute past an hour: 661
         * is 11:01, and NIGHT_START 1441 is 24:01.
         */
        private const val MORNING_START: Long = 361
        private const val NOON_START: Long = 661
        private const val AFTERNOON_START: Long = 781
        private const val EVENING_START: Long = 1141
        private const val NIGHT_START: Long = 1441
    }
}
