/*
 * Shows a list of RealTimeTrackBean.Position entries as rows, each with a fixed location icon and
 * the position's address, with the time view hidden. onCreateItemViewHolder inflates an
 * ItemHistoryBinding row and keeps its views in TrackViewHolder, and onBindItem fills them by
 * index. ItemSpacingDecoration stands apart from the adapter and adds vertical spacing between
 * rows.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.RealTimeTrackBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.ItemHistoryBinding

class RealTimeTrackAdapter constructor(
        context: Context
) : BaseRecyclerViewAdapter<RealTimeTrackBean.Position, RealTimeTrackAdapter.TrackViewHolder>(context) {

    override fun onBindItem(viewHolder: TrackViewHolder, index: Int, mData: List<RealTimeTrackBean.Position>) {
        viewHolder.icon.setImageResource(R.drawable.ic_location_history)
        // Hidden on every bind because track points show no time in this row.
        viewHolder.time.visibility = View.GONE
        // A null element gives null text, which leaves the address view empty.
        viewHolder.actionDown.text = mData[index]?.address
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackViewHolder(binding)
    }

    class TrackViewHolder internal constructor(binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: LinearLayout = binding.root
        val icon: ImageView = binding.ivIcon
        val time: TextView = binding.tvTime
        val actionDown: TextView = binding.tvActionDown
    }

    class ItemSpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = space
            // Only adapter position 0 gets top space, so with space = 8 the first row has 8 above
            // it and each row has 8 below it, making every gap 8 rather than 16.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space
            }
        }

    }

}
