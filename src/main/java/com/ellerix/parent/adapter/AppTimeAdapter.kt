/*
 * Shows a list of AppTimeBean time windows as rows with a time range, an allowed duration,
 * weekdays and an on/off switch, and in edit mode swaps the switch and its label for a delete
 * checkbox. A tap on the switch is reported through itemListener. updateTimeItem, selectAll,
 * setEditModeAndClear and removeByIds change the beans or the mode and then refresh the list.
 * onBindItem re-reads isEditMode and each bean's fields on every bind, so those helpers only need
 * to change state and refresh.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.parent.AppTimeBean
import com.ellerix.parent.binding.AppBlockerTimeItemBinding

class AppTimeAdapter(context:Context, list:List<AppTimeBean>):
    BaseRecyclerViewAdapter<AppTimeBean, AppTimeAdapter.AppTimeViewHolder>(context, list){

    var isEditMode = false
    /**
     * Indexed by the numbers in a weeks string: 0 is Sunday and 6 is Saturday.
     */
    val weekName = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    inner class AppTimeViewHolder(binding: AppBlockerTimeItemBinding): RecyclerView.ViewHolder(binding.root) {
        val timeRangeView = binding.tvAllowTimeRange
        val deleteCheckBox = binding.cbDelete
        val totalTimeView = binding.tvAllowTimeTotal
        val dayView = binding.tvAllowDay
        val stateSwitch = binding.switchState
        val stateTextView = binding.tvState
    }

    /**
     * Called with the tapped item, its position and the new switch state: 1 for on, 0 for off.
     */
    var itemListener: ((AppTimeBean, Int, Int) -> Unit)? = null

    override fun onBindItem(
        viewHolder: AppTimeViewHolder,
        position: Int,
        mData: List<AppTimeBean>
    ) {
        mData[position]?.run {
            viewHolder.timeRangeView.text = "$start_time-$end_time"
            viewHolder.totalTimeView.text = "可用" + (duration_cn ?: duration)
            viewHolder.dayView.text = formatWeeks(weeks)
            viewHolder.stateSwitch.setOnClickListener {
                val activeState = if (viewHolder.stateSwitch.isChecked) 1 else 0
                // Items whose is_mode is 1 keep their label unchanged here, and only the listener
                // is told about the tap.
                if (is_mode != 1) {
                    viewHolder.stateTextView.text = if (activeState == 1) "已开启" else "已关闭"
                }
                itemListener?.invoke(this, position, activeState)
            }

            if (isEditMode) {
                viewHolder.deleteCheckBox.visibility = View.VISIBLE
                viewHolder.stateTextView.visibility = View.GONE
                viewHolder.stateSwitch.visibility = View.GONE
                viewHolder.deleteCheckBox.isChecked = isSelect
            } else {
                viewHolder.deleteCheckBox.visibility = View.GONE
                viewHolder.stateTextView.visibility = View.VISIBLE
                viewHolder.stateSwitch.visibility = View.VISIBLE
                viewHolder.stateTextView.text = if (status == 1) "已开启" else "已关闭"
                viewHolder.stateSwitch.isChecked = status == 1
            }
        }
    }

    /**
     * The exact string "0,1,2,3,4,5,6" becomes 每天. Any other string is split on commas, and each
     * index is mapped through weekName and joined with spaces, so "1,3" gives "周一 周三". A token
     * that is not a number from 0 to 6, including an empty weeks string, makes toInt or the array
     * index throw.
     */
    private fun formatWeeks(weeks: String): String {
        if (weeks == "0,1,2,3,4,5,6"){
            return "每天"
        } else {
            val sb = StringBuilder()
            val weeks = weeks.split(",")
            for ((i, week) in weeks.withIndex()) {
                if (i != 0) sb.append(" ")
                sb.append(weekName[week.toInt()])
            }
            return sb.toString()
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AppTimeViewHolder {
        return AppTimeViewHolder(AppBlockerTimeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    fun updateTimeItem(item: AppTimeBean, start: String, end: String, allow: String, weeks: String){
        item.run {
            start_time = start
            end_time = end
            duration = allow
            // Expects allow as "H:M", so "02:30" becomes "02小时30分", which onBindItem shows in
            // place of duration.
            duration_cn = allow.replace(":", "小时") + "分"
            this.weeks = weeks
        }
        notifyDataSetChanged()
    }

    fun selectAll(selected: Boolean){
        for (item in items){
            item?.isSelect = selected
        }
        notifyDataSetChanged()
    }

    fun setEditModeAndClear(editMode: Boolean){
        isEditMode = editMode
        if (editMode){
            for (item in items){
                item?.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    fun removeByIds(ids: List<String>){
        // Deleting leaves edit mode, and the rebuilt list keeps the remaining items in their
        // original order.
        isEditMode = false
        val newList = mutableListOf<AppTimeBean>()
        for (item in items){
            if (item?.id in ids) continue
            newList.add(item)
        }
        setListData(newList)
    }

    /**
     * Items with is_mode 1 are skipped. The result is true only if every other item is selected,
     * and an empty list gives true.
     */
    fun areAllModeItemsSelected(): Boolean{
        for (item in items){
            if (item != null && item.is_mode == 1) continue
            if (item!!.isSelect) continue
            return false
        }
        return true
    }
}
