/*
 * Lists location history entries with their address and time of day, and highlights one selected
 * row. setSelectedPosition stores an index and rebinds all rows. convert marks a row selected when
 * its adapter position equals that index, and getSelectedItem returns the item at that index.
 * SpaceItemDecoration adds vertical gaps around the rows.
 */
package com.ellerix.parent.adapter

import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.parent.LocationHistoryBean
import com.ellerix.common.utils.DateUtils
import com.ellerix.parent.R

class LocationHistoryAdapter : BaseRecyclerAdapter<LocationHistoryBean.LocationHistoryData>(R.layout.item_activities) {

    private
    /**
     * Starts at 0, so the first row is selected before setSelectedPosition is ever called.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: LocationHistoryBean.LocationHistoryData) {
        helper
            ?.setText(R.id.tv_action_down, item.address)
            ?.setText(R.id.tv_time, DateUtils.getHHmmss(item.date))
            ?.setImageResource(R.id.iv_icon, R.drawable.ic_location_history)
            ?.setVisible(R.id.tv_action_down, true)
            ?.setVisible(R.id.tv_action, false)
            ?.setVisible(R.id.tv_duration, false)
        // getView is typed as View here, so a cast is needed to set the text colour; both text
        // colours are set again on every bind.
        val textView = helper.getView<View>(R.id.tv_time) as TextView
        textView.setTextColor(mContext.resources.getColor(R.color.gray6600))
        val addressTv = helper.getView<View>(R.id.tv_action_down) as TextView
        addressTv.setTextColor(mContext.resources.getColor(R.color.black201f))
        // 标记当前选中的item
        helper.getView<View>(R.id.cl_item).isSelected = helper.adapterPosition == selectedPosition
    }

    fun getSelectedItem(): LocationHistoryBean.LocationHistoryData? {
        return getItem(selectedPosition)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every row gets space below it and only the first row also gets space above; e.g.
            // space 8 puts 8 px above the first row and 8 px after each row.
            outRect.bottom = space
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space
            }
        }
    }
}
