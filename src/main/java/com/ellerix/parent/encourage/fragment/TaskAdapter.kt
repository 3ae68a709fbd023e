package com.ellerix.parent.encourage.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.parent.binding.EncourageTaskItemBinding
import com.ellerix.parent.encourage.data.CustomReportBean.DayBean.TaskBean

/**
 * The habit report's task list (a month's or a week's tasks of one habit), in the Habit tab's task
 * row: title, date and time, credit and state. A task waiting for the child's clock-in (status 5)
 * offers "提醒一下", which hands the task id to the remind listener; setSelectedDate then marks that
 * task as reminded.
 */
class TaskAdapter(context: Context) : BaseRecyclerViewAdapter<TaskBean, TaskAdapter.TaskViewHolder>(context) {

    private var remindListener: ((taskId: String) -> Unit)? = null

    fun setOnTaskClickListener(listener: (itemView: View, item: TaskBean, position: Int) -> Unit) {
        setClickListener(listener)
    }

    fun setOnDateSelectListener(listener: (taskId: String) -> Unit) {
        remindListener = listener
    }

    /** The child was reminded of this task: its button shows "刚刚提醒". An unknown id does nothing. */
    fun setSelectedDate(taskId: String) {
        val index = items.indexOfFirst { it.id == taskId }
        if (index == -1) return
        items[index].is_push_remind_child_clock_in = 1
        notifyItemChanged(index)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder =
        TaskViewHolder(EncourageTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindItem(holder: TaskViewHolder, position: Int, items: List<TaskBean>) {
        val task = items[position]
        val binding = holder.binding
        binding.tvTaskTitle.text = task.title
        binding.tvTaskTime.text = "${task.date} ${task.start_time}"
        binding.tvTaskContent.text = task.clock_in_time
        binding.tvTaskCredit.text = "+${task.integral}"
        binding.tvState.setOnClickListener(null)
        binding.tvState.isEnabled = false
        binding.tvState.text = when (task.status) {
            TaskBean.STATUS_TBSTART -> "待开始"
            TaskBean.STATUS_STARTING -> "进行中"
            TaskBean.STATUS_TBCONFIRM -> "待确认"
            TaskBean.STATUS_FAILED -> "未完成"
            TaskBean.STATUS_SUCCEED -> "已完成"
            else -> if (task.is_push_remind_child_clock_in == 0) {
                binding.tvState.isEnabled = true
                binding.tvState.setOnClickListener { remindListener?.invoke(task.id) }
                "提醒一下"
            } else {
                "刚刚提醒"
            }
        }
    }

    class TaskViewHolder(val binding: EncourageTaskItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** The Habit tab's row divider, with its insets. */
    class ItemDecoration(space: Int, lineWidth: Float, startInset: Int, endInset: Int, color: Int) :
        com.ellerix.parent.encourage.adapter.TaskAdapter.ItemDecoration(space, lineWidth, startInset, endInset, color)
}
