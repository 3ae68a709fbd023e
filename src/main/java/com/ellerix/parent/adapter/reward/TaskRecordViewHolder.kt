/*
 * Fills one row of a task-record list, which is either a date header or a task entry. The row's
 * view binding is made the first time it is bound, chosen by the item's isDate flag, and reused
 * afterwards; the runtime type of that binding decides which fields get filled.
 */
package com.ellerix.parent.adapter.reward

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.data.bean.TaskRecordBean
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.binding.ItemReportEncourageContentBinding
import com.ellerix.parent.binding.ItemReportEncourageDateBinding
import androidx.viewbinding.ViewBinding

class TaskRecordViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private var binding: ViewBinding? = null


    fun bind(data: TaskRecordBean, position: Int) {
        // The binding type is picked once, from the first item bound to this view
        if (binding == null) {
            binding = if (data.isDate) {
                ItemReportEncourageDateBinding.bind(itemView)
            } else {
                ItemReportEncourageContentBinding.bind(itemView)
            }
        }
        binding?.let {
            if (it is ItemReportEncourageDateBinding) {
                // The separator line is hidden only for the row at position 0.
                it.viewLine.visibility = if (position == 0) View.GONE else View.VISIBLE
                it.tvDate.text = TimeUtils.long2Str(data.tempTime,"M月d日")
            } else if (it is ItemReportEncourageContentBinding) {
                // For example, a title of "Read" and a task_duction of "30 min" give "Read | 30
                // min".
                val strTitle = "${data.title} | ${data.task_duction}"
                it.tvTitle.text = strTitle
                it.tvCredit.text = data.integral.toString()
                it.tvTimeRange.text = data.task_time
                it.tvState.text = data.status_name
            }
        }
    }
}
