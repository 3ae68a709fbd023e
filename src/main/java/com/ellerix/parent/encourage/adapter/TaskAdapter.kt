package com.ellerix.parent.encourage.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.MonthTaskBean
import com.ellerix.parent.binding.EncourageTaskItemBinding

/**
 * The Habit tab's task list for one day: each task's icon, title, time, introduction, credit and
 * a state button. A task waiting for the child's clock-in (status 5) offers "提醒一下", which hands
 * the task id to the finish listener; setNewTaskId then marks that task as reminded.
 */
class TaskAdapter(context: Context) :
    BaseRecyclerViewAdapter<MonthTaskBean.TaskBean, TaskAdapter.TaskViewHolder>(context) {

    private var finishListener: ((taskId: String) -> Unit)? = null

    fun setOnItemClickListener(listener: (itemView: View, item: MonthTaskBean.TaskBean, position: Int) -> Unit) {
        setClickListener(listener)
    }

    fun setOnFinishListener(listener: (taskId: String) -> Unit) {
        finishListener = listener
    }

    /** The child was reminded of this task: its button shows "刚刚提醒". An unknown id does nothing. */
    fun setNewTaskId(taskId: String) {
        val index = items.indexOfFirst { it.id == taskId }
        if (index == -1) return
        items[index].is_push_remind_child_clock_in = 1
        notifyItemChanged(index)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder =
        TaskViewHolder(EncourageTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindItem(holder: TaskViewHolder, position: Int, items: List<MonthTaskBean.TaskBean>) {
        val task = items[position]
        val binding = holder.binding
        Glide.with(binding.ivTask).load(task.icon).into(binding.ivTask)
        binding.tvTaskTitle.text = task.title
        binding.tvTaskTime.text = if (task.way_type == 1) "${task.start_time} - ${task.end_time}" else task.start_time
        binding.tvTaskContent.text = task.introduction
        binding.tvTaskCredit.text = "+${task.integral}"
        binding.tvState.setOnClickListener(null)
        binding.tvState.isEnabled = false
        binding.tvState.text = when (task.status) {
            MonthTaskBean.TaskBean.STATUS_NOT_START -> "待开始"
            MonthTaskBean.TaskBean.STATUS_PROGRESS -> "进行中"
            MonthTaskBean.TaskBean.STATUS_TBCONFIRM -> "待确认"
            MonthTaskBean.TaskBean.STATUS_FAILED -> "未完成"
            MonthTaskBean.TaskBean.STATUS_SUCCEED -> "已完成"
            else -> if (task.is_push_remind_child_clock_in == 0) {
                binding.tvState.isEnabled = true
                binding.tvState.setOnClickListener { finishListener?.invoke(task.id) }
                "提醒一下"
            } else {
                "刚刚提醒"
            }
        }
    }

    class TaskViewHolder(val binding: EncourageTaskItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A gap of [space] px under every row but the last, with a line [lineWidth] px thick across its
     * middle in [color], [startInset] px from the left and [endInset] px from the right.
     */
    open class ItemDecoration(
        private val space: Int,
        lineWidth: Float,
        private val startInset: Int,
        private val endInset: Int,
        color: Int
    ) : RecyclerView.ItemDecoration() {
        constructor(space: Int, lineWidth: Float, color: Int) : this(space, lineWidth, 0, 0, color)

        private val paint = Paint().apply {
            this.color = color
            strokeWidth = lineWidth
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            outRect.bottom = if (position == (parent.adapter?.itemCount ?: 0) - 1) 0 else space
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount - 1) {
                val y = parent.getChildAt(i).bottom + space / 2f
                canvas.drawLine((parent.paddingLeft + startInset).toFloat(), y, (parent.width - parent.paddingRight - endInset).toFloat(), y, paint)
            }
        }
    }
}
