/*
 * Binds task entries into the rows of a timeline-style list. Each row shows a title, a time text
 * and a clock-in or introduction text, a status button chosen by the task's numeric status, and a
 * connector line whose look depends on the next task. Status 2 rows tap through to the row root
 * and log an event. Status 5 rows pass the task item id to remindCallback. After a reminder is
 * sent, the host calls markRemindSent, which flags the item and rebinds only that row so it shows
 * the sent label. SpaceItemDecoration adds bottom spacing after every row except the last.
 */
package com.ellerix.parent.homepage.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.binding.ItemHomePageTaskBinding
import com.ellerix.parent.homepage.data.HomePageBean

class HomePageTaskAdapter(context: Context) :
    BaseRecyclerViewAdapter<HomePageBean.TaskProgress.Task, HomePageTaskAdapter.TaskViewHolder>(
        context
    ) {

    /** 点击“提醒一下”时的回调，参数为任务项 id。 */
    var remindCallback: ((taskItemId: String) -> Unit)? = null

    /**
     * Fake bold is set once when the holder is created, so rebinding a recycled holder does not
     * repeat it.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(
            ItemHomePageTaskBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.nameView.paint.isFakeBoldText = true
        }
    }

    override fun onBindItem(
        viewHolder: TaskViewHolder,
        position: Int,
        mData: List<HomePageBean.TaskProgress.Task>
    ) {
        val currentItem = mData[position]
        // A null entry hides the whole row instead of leaving a recycled row's old content
        // visible.
        if (currentItem == null) {
            viewHolder.root.visibility = View.GONE
        } else {
            viewHolder.root.visibility = View.VISIBLE
            viewHolder.nameView.text = currentItem.title
            // way_type 1 shows a start–end range and the introduction. Any other value shows only
            // the start time and a clock-in label that depends on need_to_clock_in and whether
            // clock_in_time_date is null or empty.
            if (currentItem.way_type == 1) {
                viewHolder.durationView.text =
                    "(${currentItem.open_task_time_start} - ${currentItem.open_task_time_end})"
                viewHolder.contentView.text = currentItem.introduction
            } else {
                viewHolder.durationView.text = "(${currentItem.open_task_time_start})"
                if (currentItem.need_to_clock_in == 1) {
                    if (currentItem.clock_in_time_date.isNullOrEmpty()) {
                        viewHolder.contentView.text = "未打卡"
                    } else {
                        viewHolder.contentView.text = "已打卡"
                    }
                } else {
                    viewHolder.contentView.text = "无需打卡"
                }
            }
            // Holders are recycled, so the listener is reset to a no-op before the status switch.
            // Otherwise a row reused from a status 2 or 5 item would keep that item's click
            // action. A status outside 0–5 leaves the text and enabled state from the previous
            // binding.
            viewHolder.statusView.setOnClickListener(::onPlaceholderClick)
            // 根据任务状态设置状态按钮
            when (currentItem.status) {
                0 -> bindNotStarted(viewHolder, currentItem)
                1 -> bindInProgress(viewHolder, currentItem)
                2 -> bindConfirmable(viewHolder, currentItem)
                3 -> bindNotFinished(viewHolder, currentItem)
                4 -> bindCompleted(viewHolder, currentItem)
                5 -> bindRemindState(viewHolder, currentItem)
            }

            // Both views are reset to visible first, because the branches below only ever hide
            // them.
            viewHolder.decorationView.visibility = View.VISIBLE
            viewHolder.stateLine.visibility = View.VISIBLE
            // With a single item, position 0 is both first and last, so the line stays with the
            // default color and only the decoration hides. The last of several rows hides both
            // views.
            if (position == mData.size - 1) {
                if (position == 0) {
                    viewHolder.stateLine.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.decoration_default
                        )
                    )
                    viewHolder.decorationView.visibility = View.GONE
                } else {
                    viewHolder.stateLine.visibility = View.GONE
                    viewHolder.decorationView.visibility = View.GONE
                }
            } else {
                // The line leading to the next row is dashed when the next task has status 0, and
                // solid in the first color otherwise. A null next item also gives the solid line.
                val nextItem = mData[position + 1]
                if (nextItem != null && nextItem.status == 0) {
                    viewHolder.stateLine.setBackgroundResource(R.drawable.bg_dash_vertical)
                } else {
                    viewHolder.stateLine.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.decoration_first
                        )
                    )
                }
            }
        }

    }

    private fun bindNotFinished(
        holder: TaskViewHolder,
        task: HomePageBean.TaskProgress.Task
    ) {
        holder.statusView.text = "未完成"
        holder.statusView.isEnabled = false
    }

    private fun bindNotStarted(holder: TaskViewHolder, task: HomePageBean.TaskProgress.Task) {
        holder.statusView.text = "待开始"
        holder.statusView.isEnabled = false
    }

    private fun bindInProgress(holder: TaskViewHolder, task: HomePageBean.TaskProgress.Task) {
        holder.statusView.text = "进行中"
        holder.statusView.isEnabled = false
    }

    private fun bindCompleted(holder: TaskViewHolder, task: HomePageBean.TaskProgress.Task) {
        holder.statusView.text = "已完成"
        holder.statusView.isEnabled = false
    }

    private fun bindConfirmable(holder: TaskViewHolder, task: HomePageBean.TaskProgress.Task) {
        holder.statusView.text = "去确认"
        holder.statusView.isEnabled = true
        holder.statusView.setOnClickListener { onConfirmClick(holder, task) }
    }

    private fun onPlaceholderClick(view: View) {

    }

    private fun onConfirmClick(
        view: TaskViewHolder,
        task: HomePageBean.TaskProgress.Task
    ) {
        // Tapping confirm forwards the tap to the row root, so any listener set on the root runs.
        // Then it logs event 192 with the given label.
        view.root.performClick()
        EventHelper.Holder.getInstance().onEvent(context, 192, "首页任务列表")
    }

    /**
     * Searches items linearly by task_item_id, and an unknown id is ignored. The item is changed
     * in place, then notifyItemChanged rebinds just that row, where bindRemindState now finds a
     * nonzero flag and shows the disabled sent label.
     */
    fun markRemindSent(taskItemId: String) {
        val index = items.indexOfFirst { it.task_item_id == taskItemId }
        if (index == -1) return
        items[index].is_push_remind_child_clock_in = 1
        notifyItemChanged(index)
    }

    private fun bindRemindState(
        holder: TaskViewHolder,
        task: HomePageBean.TaskProgress.Task
    ) {
        // Only a flag of 0 enables the remind button. Any other value shows the sent label with
        // the button disabled.
        if (task.is_push_remind_child_clock_in == 0) {
            holder.statusView.text = "提醒一下"
            holder.statusView.isEnabled = true
            holder.statusView.setOnClickListener {
                remindCallback?.invoke(task.task_item_id)
            }
        } else {
            holder.statusView.text = "刚刚提醒"
            holder.statusView.isEnabled = false
        }
    }

    inner class TaskViewHolder(binding: ItemHomePageTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These fields hold the binding's views so that onBindItem reaches them without further
         * lookups.
         */
        val root: ConstraintLayout = binding.root
        val statusIcon: View = binding.viewItemState
        val stateLine: View = binding.viewItemStateLine
        val nameView: TextView = binding.tvName
        val durationView: TextView = binding.tvItemTimeDuration
        val contentView: TextView = binding.tvItemContent
        val statusView: TextView = binding.tvItemStatus
        val decorationView: View = binding.viewItemDecoration
    }

    class SpaceItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // For example, with itemCount 5 the rows at positions 0–3 get space pixels below them
            // and position 4 gets 0. With no adapter, itemCount is 0, so only a view whose adapter
            // position is -1 gets 0.
            outRect.bottom = space
            val startPosition: Int = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            if (startPosition == itemCount - 1) {
                outRect.bottom = 0
            }
        }
    }
}
