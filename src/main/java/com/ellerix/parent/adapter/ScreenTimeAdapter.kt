/*
 * Shows screen-time periods in a RecyclerView, one row per ScreenTimeListBean, with a time range,
 * weekday text and an on/off switch. The adapter has two modes, held in isSelectMode. Normal mode
 * shows the switch and its state label. Select mode hides them and shows a per-row checkbox bound
 * to each bean's isSelected. Callers switch modes with setSelectModeWithReset, change the
 * selection with selectAll, then query isAllSelected or drop rows with removeByIds. Switch taps
 * are reported through itemClickListener and are not written to the bean.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.ScreenTimeBean
import com.ellerix.parent.binding.ItemScreenTimeBinding

import kotlin.Unit

class ScreenTimeAdapter(
    context: Context,
    list: List<ScreenTimeBean.ScreenTimeListBean>
): BaseRecyclerViewAdapter<ScreenTimeBean.ScreenTimeListBean, ScreenTimeAdapter.ScreenTimeViewHolder>(
    context,
    list
) {
    var isSelectMode = false

    /**
     * Indexed directly by the numbers in a bean's comma-separated week string, so each number must
     * lie in 0..6.
     */
    var weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * Receives the tapped bean, its adapter position and 1 or 2 for the new switch state; callers
     * apply the change themselves.
     */
    var itemClickListener: ((ScreenTimeBean.ScreenTimeListBean, Int, Int) -> Unit)? = null

    /**
     * Keeps, in order, every item whose id is not in ids and passes the result to setListData; it
     * also leaves select mode, so rows bound afterwards show their switches again.
     */
    fun removeByIds(ids: List<String>) {
        isSelectMode = false
        val fillteredData = mutableListOf<ScreenTimeBean.ScreenTimeListBean>()
        for (item in items) {
            if (item?.id !in ids) {
                fillteredData += item
            }
        }
        setListData(fillteredData)
    }

    /**
     * Null items and items whose is_mode equals 1 are skipped, and an empty list gives true; for
     * example, two items with isSelected true and false still return true when the unselected one
     * has is_mode 1.
     */
    fun isAllSelected(): Boolean {
        var isAllTimeSelected = true
        for (item in items) {
            if (item != null && item.is_mode != 1 && isAllTimeSelected && !item.isSelected) {
                isAllTimeSelected = false
            }
        }
        return isAllTimeSelected
    }

    override fun onBindItem(
        viewHolder: ScreenTimeViewHolder,
        position: Int,
        mData: List<ScreenTimeBean.ScreenTimeListBean>
    ) {
        val item = mData[position] ?: return
        viewHolder.timeText.text = context.getString(
            com.ellerix.parent.R.string.item_screen_time_title,
            item.start_time,
            item.end_time)
        viewHolder.weekText.text = formatWeeks(item.getStringWeeks())
        // The click listener runs after the Switch has toggled, so isChecked already holds the new
        // state; item.enable is not changed here.
        viewHolder.enableSwitch.setOnClickListener {
            val isChecked = viewHolder.enableSwitch.isChecked
            viewHolder.stateText.text = if (isChecked) {
                "已开启"
            } else {
                "已关闭"
            }
            // 1 = switched on, 2 = switched off
            itemClickListener?.invoke(item, position, if (isChecked) { 1 } else { 2 })
        }

        if (isSelectMode) {
            viewHolder.deleteButton.visibility = View.VISIBLE
            viewHolder.enableSwitch.visibility = View.GONE
            viewHolder.rootLayout.isClickable = false
            viewHolder.stateText.visibility = View.GONE

            // The checkbox only mirrors isSelected; its clicks are not handled in this adapter.
            viewHolder.deleteButton.setChecked(item.isSelected)
        } else {
            viewHolder.deleteButton.visibility = View.GONE
            viewHolder.enableSwitch.visibility = View.VISIBLE
            viewHolder.rootLayout.isClickable = true
            viewHolder.stateText.visibility = View.VISIBLE

            viewHolder.stateText.text = if (item.enable == 1) {
                "已开启"
            } else {
                "已关闭"
            }
            // Setting isChecked from code does not fire the click listener set above, so binding a
            // row never reports a change.
            viewHolder.enableSwitch.isChecked = item.enable == 1
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ScreenTimeViewHolder {
        val viewBinding = ItemScreenTimeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScreenTimeViewHolder(viewBinding)
    }

    /**
     * Edits the bean in place and redraws the whole list, since its position is not passed in.
     */
    fun updateItem(
        item: ScreenTimeBean.ScreenTimeListBean,
        startTime: String,
        endTime: String,
        weeks: String
    ) {
        item.start_time = startTime
        item.end_time = endTime
        item.setStringWeeks(weeks)
        notifyDataSetChanged()
    }

    fun selectAll(selected: Boolean) {
        var index = 0
        val size = items.size
        while (index < size) {
            val item = items[index++]
            item?.isSelected = selected
        }
        notifyDataSetChanged()
    }

    /**
     * Selections are cleared only when entering select mode; leaving it keeps the flags as they
     * are.
     */
    fun setSelectModeWithReset(selectMode: Boolean) {
        isSelectMode = selectMode
        if (selectMode) {
            for (item in items) {
                item?.isSelected = false
            }
        }
        notifyDataSetChanged()
    }

    inner class ScreenTimeViewHolder(viewBinding: ItemScreenTimeBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        val rootLayout = viewBinding.root
        val deleteButton = viewBinding.cbbItemScreenTimeDelete
        val timeText: TextView = viewBinding.tvItemScreenTime
        val weekText: TextView = viewBinding.tvItemScreenWeek
        val enableSwitch: Switch = viewBinding.switchItemScreenTimeEnable
        val stateText = viewBinding.tvItemScreenTimeState
    }

    /**
     * Seven entries give the every-day label. Otherwise the names are joined with single spaces:
     * for "1,3,5" the loop reads indexes 0, 1 and 2, appends weekNames[1], then a space and
     * weekNames[3], then a space and weekNames[5], and stops once index passes size 2.
     */
    private fun formatWeeks(stringWeeks: String): String {
        val builder = StringBuilder()
        val splits = stringWeeks.split(",".toRegex()).toTypedArray()
        if (splits.size == 7) {
            return "每天"
        }
        var index = 0
        val size = splits.size - 1
        // The body always runs at least once, so at least one entry is read; only the first name
        // is written without a leading space.
        while (true) {
            val week = splits[index++]
            if (index - 1 != 0) {
                builder.append(" ")
            }
            builder.append(weekNames[week.toInt()])
            if (index > size) {
                break
            }
        }
        return builder.toString()
    }
}
