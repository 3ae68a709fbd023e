/*
 * Shows a full-width dialog at the bottom of the screen with an hour wheel and a minute wheel for
 * choosing a task duration in seconds, limited by the free time after the selected task.
 * showWithTasks starts with free time from 7:00 to 22:00 and calls subtractRange for every other
 * task. It then sizes both wheels from the gap after the selected task, presets them and shows the
 * dialog. The wheel listeners update selectedDuration, and the save button passes it to
 * finishCallback.
 */
package com.ellerix.parent.fragment.encourage

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.contrarywind.adapter.WheelAdapter
import com.ellerix.common.data.bean.TaskDetailBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.SelectTimeDialogBinding

class SelectTimeDialog(context: Context) : Dialog(context, R.style.dialogstyle) {

    private val binding by lazy {
        SelectTimeDialogBinding.inflate(LayoutInflater.from(context)).apply {
            cancelButton.setOnClickListener {
                cancel()
            }
            saveButton.setOnClickListener {
                cancel()
                // The value passed is in seconds, built either by the wheel listeners or by
                // showWithTasks.
                finishCallback?.invoke(selectedDuration)
            }
            hourWheel.setLabel(":")
            hourWheel.setTextColorCenter(-13835843)
            hourWheel.setDividerColor(0x00ffffff)
            hourWheel.setCyclic(false)

            minWheel.setTextColorCenter(-13835843)
            minWheel.setDividerColor(0x00ffffff)
            minWheel.setCyclic(false)

            hourWheel.setOnItemSelectedListener { index ->
                minWheel.currentItem = 0
                // Picking an hour resets the minute wheel to its first item, which is 10 minutes
                // at hour 0 and 0 minutes otherwise; hour 2 therefore gives 7200 seconds.
                selectedDuration = hourWheel.currentItem * 3600 + if (index == 0) 10 * 60 else 0
            }

            minWheel.setOnItemSelectedListener { index ->
                val adapter = minWheel.adapter as WheelAdapter<Int>
                // Uses the adapter's value rather than the index because at hour 0 the items are
                // shifted: index 0 stands for 10 minutes.
                selectedDuration = hourWheel.currentItem * 3600 + adapter.getItem(index) * 60

            }

        }

    }

    /**
     * Chosen duration in seconds, preset from the selected task in showWithTasks.
     */
    private var selectedDuration = 0
    var finishCallback: ((Int) -> Unit)? = null
    /**
     * Six hours in seconds; availableSeconds is capped to this.
     */
    private val durationCap = 6 * 60 * 60

    /**
     * Seconds from the selected task's end to the end of the free range holding its start.
     */
    private var availableSeconds = 0

    /**
     * Free (start, end) pairs in seconds since midnight.
     */
    private val validTimeRanges = mutableListOf<Pair<Int, Int>>()

    init {
        // Reading binding here inflates the layout and attaches every listener.
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.attributes = lp

        }
    }

    /**
     * Cuts the span start..end out of the first range in validTimeRange that
     * overlaps it, replacing that range with new pieces; a range lying strictly
     * inside the span is dropped.
     *
     * @param validTimeRange List of valid time ranges
     * @param start          Start time of a single subtraction item
     * @param end            End time of a single subtraction
     */
    fun subtractRange(validTimeRange:  MutableList<Pair<Int, Int>>, start: Int, end: Int) {
        // Only the first range that overlaps start..end is changed, and its pieces are appended at
        // the end of the list. Example: (25200, 79200) minus 36000..39600 becomes (25200, 36000)
        // and (39600, 79200).
        for (i in 0 until validTimeRange.size) {
            var range =   validTimeRange[i]
            if (range.first > end || range.second < start) {
                if (i + 1 <=  validTimeRange.size) {
                    continue
                } else {
                    break
                }
            }
            validTimeRange.remove(range)
            if (range.first > start && range.second < end) {
                // The valid range lies inside the subtracted span and is removed entirely
                break
            } else {
                // The span covers the range's start, so only the tail after end is kept, if there
                // is one.
                if (start <= range.first && range.first <= end) {
                    if (end < range.second) {
                        validTimeRange.add( Pair(end, range.second))
                    }
                } else if (start <= range.second && range.second <= end) {
                    // The span covers the range's end, so only the head before start is kept.
                    validTimeRange.add( Pair(range.first, start))
                } else {
                    validTimeRange.add(Pair(range.first, start))
                    validTimeRange.add( Pair(end, range.second))
                }
                break
            }
        }
    }


    fun parseTimeToSeconds(time: String): Int {
        val laterTimeArr = time.split(":")
        // "08:30" gives 8*3600 + 30*60 = 30600; any parts after the second are ignored.
        return laterTimeArr[0].toInt() * 3600 + laterTimeArr[1].toInt() * 60
    }


    fun showWithTasks(
        taskList: List<TaskDetailBean.TaskDetailItem>?,
        selectIndex: Int
    ) {
        taskList ?: return
        validTimeRanges.clear()
        // 25200 to 79200 seconds.
        validTimeRanges.add (Pair(7 * 3600, 22 * 3600))
        val selectedItem  = taskList.mapIndexed { step, taskDetailItem ->
            if (selectIndex == step) {
                taskDetailItem
            } else {
                val start = parseTimeToSeconds(taskDetailItem.open_task_time_start)
                val end = parseTimeToSeconds(taskDetailItem.open_task_time_end)
                    // Other tasks block time from their start to their end plus their duration,
                    // which is divided by 1000 here.
                    subtractRange(validTimeRanges,start,end +(taskDetailItem.duration/1000).toInt())

                null
            }
        }.firstNotNullOfOrNull {
            it
        }!!
        val start = parseTimeToSeconds(selectedItem.open_task_time_start)
        val end = parseTimeToSeconds(selectedItem.open_task_time_end)
        validTimeRanges.forEach { item ->
            if (start >= item.first && start <= item.second) {
                // availableSeconds is only set when a free range contains the selected task's
                // start.
                availableSeconds = item.second - end
            }
        }
        selectedDuration = (selectedItem.duration/1000).toInt()

        availableSeconds = Math.min(availableSeconds, durationCap)
        binding.hourWheel.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                // With 10000 available seconds this gives 3 items: hours 0, 1 and 2.
                return availableSeconds / 3600 + 1
            }

            override fun getItem(index: Int): Int {
                return index
            }

            override fun indexOf(o: Int): Int {
                return o
            }
        }
        binding.minWheel.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                val minSecond = availableSeconds - binding.hourWheel.currentItem * 3600
                return if (binding.hourWheel.currentItem == 0) {
                    // With 10000 seconds, hour 0 shows min(5, 16) = 5 items (10 to 50), and hour 2
                    // shows min(6, 2800/600 + 1) = 5 items (0 to 40).
                    Math.min(5, minSecond / 60 / 10)
                } else {
                    Math.min(6, minSecond / 60 / 10 + 1)
                }

            }

            override fun getItem(index: Int): Int {
               return (if (binding.hourWheel.currentItem == 0) index + 1 else index)*10
            }

            override fun indexOf(o: Int): Int {
               return o
            }

        }

        val hour = selectedDuration / 3600


        binding.hourWheel.currentItem = hour
        // 5400 seconds presets hour 1 and index 9 % 6 = 3, which is 30 minutes; 1200 seconds
        // presets hour 0 and index 2 - 1 = 1, which is 20 minutes.
        binding.minWheel.currentItem = if (hour != 0) {
            (selectedDuration / 60 / 10 % 6)
        } else {
            (selectedDuration / 60 / 10 % 6) - 1
        }
        show()
    }
}
