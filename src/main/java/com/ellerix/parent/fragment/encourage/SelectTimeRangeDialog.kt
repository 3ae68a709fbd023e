/*
 * Shows a bottom dialog for picking a start and an end time in 10-minute steps inside a daily
 * 07:00–22:00 window, with other tasks' slots removed from that window. setupAndShow builds
 * validTimeRange in seconds of the day, fills the two HH:mm labels, shows the dialog and enters
 * start mode. Tapping a label switches the shared hour and minute wheels between start data and
 * end data, and each wheel selection rewrites the matching label. The labels are the state that
 * every step reads back through parseTime. On save, the callback gets both labels and a duration,
 * shortened to fit the free time after the end.
 */
package com.ellerix.parent.fragment.encourage

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.contrarywind.adapter.WheelAdapter
import com.ellerix.common.data.bean.TaskDetailBean
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.binding.SelectTimeRangeDialogBinding

class SelectTimeRangeDialog(context: Context) : Dialog(context, R.style.dialogstyle) {

    /**
     * Receives the start label, the end label and the possibly shortened duration. It is invoked
     * only from the save button, after the dialog is cancelled.
     */
    private var finishCallback: ((String, String, Long) -> Unit)? = null

    // 间隔时长 秒数
    private var duration = 0L
    /**
     * Ten minutes in seconds. It is the wheel step, the least gap between start and end, and the
     * margin cut off each free range's end.
     */
    private val minDuration = 10 * 60

    // 待选时间段 秒数
    private var validTimeRange = mutableListOf<Pair<Int, Int>>()

    /**
     * Being lazy, the listeners and wheel styling are set once, on the first access from init.
     */
    private val binding by lazy {
        SelectTimeRangeDialogBinding.inflate(LayoutInflater.from(context)).apply {
            tvCancel.setOnClickListener { cancel() }
            tvSave.setOnClickListener {
                cancel()
                val startTime = tvIntervalTimeStart.text.toString()
                val endTime = tvIntervalTimeEnd.text.toString()
                var duration = this@SelectTimeRangeDialog.duration
                // 判断 是否发生了截断
                val start = parseTime(startTime)
                val end = parseTime(endTime)
                validTimeRange.forEach {
                    if (start in it.first..it.second) {
                        // Stored range ends are already minDuration short of the real free end, so
                        // this is the free time left after end. E.g. free 07:00–22:00 is stored as
                        // 07:00–21:50; with end 21:00 this gives 3600, so a duration of 7200
                        // becomes 3600.
                        val temp = it.second - end + minDuration
                        if (duration > temp) {
                            duration = temp.toLong()
                        }
                    }
                }
                // If no range holds start, the duration passes through unchanged.
                finishCallback?.invoke(startTime, endTime, duration)
            }
            tvIntervalTimeStart.setOnClickListener { selectStartMode() }
            tvIntervalTimeEnd.setOnClickListener { selectEndMode() }

            // Start mode and end mode reuse these same two wheels; only their adapters and
            // listeners are swapped.
            wheelHour.setTextColorCenter(0xff2CE1BD.toInt())
            wheelHour.setDividerColor(0x00ffffff)
            wheelHour.setCyclic(false)
            wheelMin.setTextColorCenter(0xff2CE1BD.toInt())
            wheelMin.setDividerColor(0x00ffffff)
            wheelMin.setCyclic(false)
        }
    }

    /**
     * Shows as a full-width sheet pinned to the bottom, closed by back or by a tap outside.
     */
    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }

    }

    /**
     * Each data item pairs an hour with its selectable minutes; the hour adapters show the hours
     * in list order.
     */
    private class StartHourWheelAdapter(private val data: List<Pair<Int, List<Int>>>) : WheelAdapter<Int?> {
        override fun getItemsCount() = data.size

        override fun getItem(index: Int) = data[index].first

        override fun indexOf(o: Int?) = o!!
    }

    /**
     * Reads the hour wheel's current item on every call, so the hour wheel must be positioned
     * before this wheel is set, and it then lists that hour's minutes.
     */
    private class StartMinuteWheelAdapter(
        private val data: List<Pair<Int, List<Int>>>,
        private val dialog: SelectTimeRangeDialog,
    ) : WheelAdapter<Int?> {
        override fun getItemsCount() = data[dialog.binding.wheelHour.currentItem].second.size

        override fun getItem(index: Int) =
            data[dialog.binding.wheelHour.currentItem].second[index]

        override fun indexOf(o: Int?) = o!!
    }

    private class EndHourWheelAdapter(private val data: List<Pair<Int, List<Int>>>) : WheelAdapter<Int?> {
        override fun getItemsCount() = data.size

        override fun getItem(index: Int) = data[index].first

        override fun indexOf(o: Int?) = o!!
    }

    private class EndMinuteWheelAdapter(
        private val data: List<Pair<Int, List<Int>>>,
        private val dialog: SelectTimeRangeDialog,
    ) : WheelAdapter<Int?> {
        override fun getItemsCount() = data[dialog.binding.wheelHour.currentItem].second.size

        override fun getItem(index: Int) =
            data[dialog.binding.wheelHour.currentItem].second[index]

        override fun indexOf(o: Int?) = o!!
    }

    /**
     * Linear search that falls back to 0, so an hour missing from the data selects the first hour.
     */
    private fun indexOfHour(data: List<Pair<Int, List<Int>>>, hour: Int): Int {
        data.forEachIndexed { index, pair ->
            if (pair.first == hour) {
                return index
            }
        }
        return 0
    }

    /**
     * Returns 0 for a bad hour position or a missing minute, leaving the wheel on that hour's
     * first minute.
     */
    private fun indexOfMinute(data: List<Pair<Int, List<Int>>>, i: Int, minInHour: Int): Int {
        if (i < 0 || i > data.size - 1) {
            return 0
        }
        val list = data[i].second
        for (index in list.indices) {
            if (list[index] == minInHour) {
                return index
            }
        }
        return 0
    }

    /**
     * Highlights the end label and loads end choices derived from the current start label; the end
     * label's text is only used to position the wheels.
     */
    private fun selectEndMode() {
        binding.tvIntervalTimeStart.setTextColor(0xff000000.toInt())
        binding.tvIntervalTimeStart.setBackgroundColor(0x00ffffff)
        binding.tvIntervalTimeEnd.setBackgroundResource(R.drawable.shape_guard_time_select)
        binding.tvIntervalTimeEnd.setTextColor(0xff2CE1BD.toInt())

        val data = buildEndWheelData()

        binding.wheelHour.setAdapter(EndHourWheelAdapter(data))
        // A new hour resets the minute to the first entry before the label is rebuilt, since the
        // old minute index may not exist in the new hour's list.
        binding.wheelHour.setOnItemSelectedListener { index ->
            binding.wheelMin.setCurrentItem(0)
            binding.tvIntervalTimeEnd.text = "%02d:%02d".format(
                data[binding.wheelHour.currentItem].first,
                data[binding.wheelHour.currentItem].second[binding.wheelMin.currentItem]
            )
        }
        binding.wheelMin.setAdapter(EndMinuteWheelAdapter(data, this))
        binding.wheelMin.setOnItemSelectedListener { index ->
            binding.tvIntervalTimeEnd.text = "%02d:%02d".format(
                data[binding.wheelHour.currentItem].first,
                data[binding.wheelHour.currentItem].second[binding.wheelMin.currentItem]
            )
        }
        // The hour is set first, then the minute, because the minute lookup uses the hour wheel's
        // position. E.g. 21:30 gives hour 21 and minute 30.
        val end = parseTime(binding.tvIntervalTimeEnd.text.toString())
        val hour = end / 60 / 60
        val min = end / 60 % 60
        binding.wheelHour.setCurrentItem(
            indexOfHour(data, hour)
        )
        binding.wheelMin.setCurrentItem(
            indexOfMinute(data, binding.wheelHour.currentItem, min)
        )
    }

    /**
     * End choices run from start plus 10 minutes to the stored end of the range holding start,
     * grouped by hour. E.g. start 20:00 in a range stored as 07:00–21:50 gives 20 -> 10..50 and 21
     * -> 0..50.
     */
    private fun buildEndWheelData(): List<Pair<Int, MutableList<Int>>> {
        // 结束比开始至少大10分钟
        val start = parseTime(binding.tvIntervalTimeStart.text.toString())
        // This stays 0 when no range holds start, so the loop below runs zero times and the data
        // is empty.
        var end = 0
        for (it in validTimeRange) {
            if (start in it.first..it.second) {
                end = it.second
                break
            }
        }
        val data = mutableListOf<Pair<Int, MutableList<Int>>>()
        for (time in start + minDuration..end step 10 * 60) {
            val hour = time / 60 / 60
            val min = time / 60 % 60
            val find = data.filter { it.first == hour }
            if (find.isNotEmpty()) {
                find[0].second.add(min)
            } else {
                data.add(hour to mutableListOf(min))
            }
        }
        return data
    }

    /**
     * Highlights the start label and loads every start slot. Each start change also runs
     * adjustEndTime so the end label stays consistent.
     */
    private fun selectStartMode() {
        binding.tvIntervalTimeStart.setTextColor(0xff2CE1BD.toInt())
        binding.tvIntervalTimeStart.setBackgroundResource(R.drawable.shape_guard_time_select)
        binding.tvIntervalTimeEnd.setTextColor(0xff000000.toInt())
        binding.tvIntervalTimeEnd.setBackgroundColor(0x00ffffff)

        val data = buildStartWheelData(validTimeRange)
        binding.wheelHour.setAdapter(StartHourWheelAdapter(data))
        binding.wheelHour.setOnItemSelectedListener { index ->
            binding.wheelMin.setCurrentItem(0)
            binding.tvIntervalTimeStart.text = "%02d:%02d".format(
                data[binding.wheelHour.currentItem].first,
                data[binding.wheelHour.currentItem].second[binding.wheelMin.currentItem]
            )
            adjustEndTime()
        }
        binding.wheelMin.setAdapter(StartMinuteWheelAdapter(data, this))
        binding.wheelMin.setOnItemSelectedListener { index ->
            binding.tvIntervalTimeStart.text = "%02d:%02d".format(
                data[binding.wheelHour.currentItem].first,
                data[binding.wheelHour.currentItem].second[binding.wheelMin.currentItem]
            )
            adjustEndTime()
        }
        val start = parseTime(binding.tvIntervalTimeStart.text.toString())
        val hour = start / 60 / 60
        val min = start / 60 % 60
        binding.wheelHour.setCurrentItem(
            indexOfHour(data, hour)
        )
        binding.wheelMin.setCurrentItem(
            indexOfMinute(data, binding.wheelHour.currentItem, min)
        )
    }

    /**
     * Starts run from each range's first second up to its stored end minus minDuration, in
     * 10-minute steps. They are collected per hour in a 24-slot array, so hours shared by several
     * ranges merge and come out in hour order; empty hours are skipped. E.g. a range stored as
     * 07:00–21:50 yields starts 07:00 to 21:40.
     */
    private fun buildStartWheelData(validTimeRange: List<Pair<Int, Int>>): List<Pair<Int, MutableList<Int>>> {
        val data = Array(24) { mutableListOf<Int>() }
        for (range in validTimeRange) {
            for (time in range.first..range.second - minDuration step 10 * 60) {
                data[time / 60 / 60].add(time / 60 % 60)
            }
        }
        val list = mutableListOf<Pair<Int, MutableList<Int>>>()
        for (i in 0 until 24) {
            if (data[i].isNotEmpty()) {
                list.add(i to data[i].toMutableList())
            }
        }
        return list
    }

    /**
     * index is the position in validTime of the task being edited, or -1; that task's slot is not
     * subtracted, so it stays selectable. Ranges under 20 minutes are dropped, since a choice
     * needs 10 minutes between start and end plus the 10-minute margin cut next. If nothing
     * remains, a toast is shown and the dialog is not shown.
     */
    fun setupAndShow(
        validTime: List<TaskDetailBean.TaskDetailItem>?,
        index: Int,
        duration: Long,
    ) {
        validTimeRange.clear()
        // In seconds of the day, this is 25200 to 79200.
        validTimeRange.add(7 * 3600 to 22 * 3600)

        var temp: TaskDetailBean.TaskDetailItem? = null
        validTime?.forEachIndexed { indexi, item ->
            if (index == indexi) {
                temp = item
            } else {
                val s = parseTime(item.open_task_time_start)
                // A task blocks from its start to its end plus its duration divided by 1000,
                // treating that field as milliseconds.
                val e = parseTime(item.open_task_time_end) + (item.duration / 1000).toInt()
                subtractTimeRange(validTimeRange, s, e)
            }
        }
        validTimeRange = validTimeRange.filter {
            val dTime = it.second - it.first
            dTime >= minDuration * 2
        }.toMutableList()
        if (validTimeRange.size == 0) {
            ToastUtils.toast("当前已没有剩余时间段可选择!")
            return
        }
        this.duration = duration

        // 将最后间隔时长减掉，以便于获取准确的时间
        validTimeRange =
            validTimeRange.map { it.first to it.second - minDuration }.toMutableList()
        MyLog.saveLog("当前剩余时间段: ")
        validTimeRange.forEach {
            MyLog.saveLog("${it.first / 60 / 60}:${it.first / 60 % 60}-${it.second / 60 / 60}:${it.second / 60 % 60}")
        }

        // When editing, the labels take the task's saved times re-formatted as HH:mm; otherwise
        // they take the first range's start and stored end.
        if (index != -1 && temp != null) {
            binding.tvIntervalTimeStart.text =
                formatTime(parseTime(temp!!.open_task_time_start))
            binding.tvIntervalTimeEnd.text =
                formatTime(parseTime(temp!!.open_task_time_end))
        } else {
            binding.tvIntervalTimeStart.text = formatTime(validTimeRange[0].first)
            binding.tvIntervalTimeEnd.text = formatTime(validTimeRange[0].second)
        }
        show()
        selectStartMode()
    }

    /**
     * Cuts [x, y] out of the list in place; ranges that only touch x or y count as overlapping.
     * Each branch that changes the list returns at once, so only the first overlapping range is
     * cut. E.g. [07:00–22:00] minus 09:00–10:30 leaves [07:00–09:00] and [10:30–22:00].
     */
    fun subtractTimeRange(list: MutableList<Pair<Int, Int>>, x: Int, y: Int) {
        list.forEach { item ->
            if (item.first > y || item.second < x) {
                return@forEach
            }
            list.remove(item)
            // A range lying wholly inside the cut is removed and nothing is added back.
            if (item.first > x && item.second < y) {
                return
            }
            // When the cut covers the range's start, only the part after y is kept.
            if (x <= item.first && item.first <= y) {
                list.add(y to item.second)
                return
            }
            // When the cut covers the range's end, only the part before x is kept.
            if (x <= item.second && item.second <= y) {
                list.add(item.first to x)
                return
            }
            // When the cut lies inside the range, the range splits into the parts before x and
            // after y.
            list.add(item.first to x)
            list.add(y to item.second)
            return
        }
    }

    private fun adjustEndTime() {
        // 如果结束时间不在开始时间所在的时间段内或距离开始时间过短，则改成该时间段的结束时间
        val start = parseTime(binding.tvIntervalTimeStart.text.toString())
        val end = parseTime(binding.tvIntervalTimeEnd.text.toString())
        // This stays 0 if no stored range holds start, and then any of the cases below set the end
        // label to 00:00.
        var maxValidEnd = 0
        for (i in validTimeRange.indices) {
            if (start <= validTimeRange[i].second && validTimeRange[i].first <= start) {
                maxValidEnd = validTimeRange[i].second
                break
            }
        }
        // E.g. start 21:00 and end 20:30 in a range stored as 07:00–21:50 set the end to 21:50.
        if (start > end) {
            binding.tvIntervalTimeEnd.text = formatTime(maxValidEnd)
        } else if (end > maxValidEnd) {
            binding.tvIntervalTimeEnd.text = formatTime(maxValidEnd)
        } else if (end - start < minDuration) {
            binding.tvIntervalTimeEnd.text = formatTime(maxValidEnd)
        }
    }

    /**
     * Converts seconds of the day to HH:mm, dropping any leftover seconds; 30600 gives 08:30.
     */
    fun formatTime(seconds: Int) = "%02d:%02d".format(seconds / 3600, seconds / 60 % 60)

    /**
     * This is the inverse for HH:mm text: 08:30 gives 30600. Text without a colon or with
     * non-digits throws.
     */
    fun parseTime(time: String) = time.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 }

    fun setFinishCallback(block: ((String, String, Long) -> Unit)?) {
        finishCallback = block
    }

    fun getFinishCallback() = finishCallback

    /**
     * Applies the same subtraction and 20-minute filter as setupAndShow, but over every task with
     * none excluded and on a local list, leaving the dialog's state untouched. It returns true if
     * any range remains.
     */
    fun hasAvailableTime(openTaskList: List<TaskDetailBean.TaskDetailItem>?): Boolean {
        val validTimeRange = mutableListOf<Pair<Int, Int>>()
        validTimeRange.add(7 * 3600 to 22 * 3600)

        openTaskList?.forEach {
            val s = parseTime(it.open_task_time_start)
            val e = parseTime(it.open_task_time_end) + (it.duration / 1000).toInt()
            subtractTimeRange(validTimeRange, s, e)
        }
        return validTimeRange.any {
            val dTime = it.second - it.first
            dTime >= minDuration * 2
        }
    }
}
