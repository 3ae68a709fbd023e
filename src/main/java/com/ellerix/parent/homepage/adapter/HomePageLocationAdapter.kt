/*
 * Binds a list of location entries into a vertical timeline. Even positions act as spacer rows
 * with no dot or text, while odd positions carry a time, text and dot. The first and last rows get
 * masked decorations to close the line, and the first row is also capped in height.
 */
package com.ellerix.parent.homepage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.bean.HomePageLocationBean
import com.ellerix.parent.binding.ItemHomePageLocationBinding

class HomePageLocationAdapter(context: Context) :
    BaseRecyclerViewAdapter<HomePageLocationBean?, HomePageLocationAdapter.LocationViewHolder>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate = ItemHomePageLocationBinding.inflate(
            inflater,
            parent,
            false
        )
        return LocationViewHolder(inflate)
    }

    /**
     * Delegates storage to the base adapter, then logs the new list.
     */
    override fun setListData(listData: List<HomePageLocationBean?>) {
        super.setListData(listData)
        MyLog.log("setListData:$listData")
    }

    override fun onBindItem(
        viewHolder: LocationViewHolder,
        @SuppressLint("RecyclerView") position: Int,
        mData: List<HomePageLocationBean?>
    ) {
        // Holders are recycled, so the cap from position 0 is removed first; without it a reused
        // holder would keep the short height.
        viewHolder.root.maxHeight = Int.MAX_VALUE
        // With one item, position 0 is also the last one and takes mask 1, as the first branch
        // wins.
        if (position == 0) {
            viewHolder.root.maxHeight =
                context.resources.getDimension(R.dimen.dp_19).toInt()
            viewHolder.decorationView.setMask(1)
        } else if (position == mData.size - 1) {
            viewHolder.decorationView.setMask(2)
        } else {
            viewHolder.decorationView.setMask(0)
        }

        if (position == 1) {
            viewHolder.decorationView.setCircleColor(R.color.decoration_first)
        } else {
            viewHolder.decorationView.setCircleColor(R.color.decoration_default)
        }

        // For five items: 0, 2 and 4 are blank spacers, while 1 and 3 show entries, with 1 drawn
        // in the first-entry color.
        if (position % 2 == 0) {
            viewHolder.decorationView.setCircleRadius(0f)
            viewHolder.timeView.text = ""
            viewHolder.contentView.text = ""
        } else {
            //没有数据时不显示圆点
            if (mData[position] == null) {
                viewHolder.decorationView.setCircleRadius(0f)
            } else {
                viewHolder.decorationView.setCircleRadius()
            }
            viewHolder.timeView.text = mData[position]?.time
            viewHolder.contentView.text = mData[position]?.content
        }
    }

    inner class LocationViewHolder(binding: ItemHomePageLocationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val root = binding.root
        val decorationView = binding.viewItemLocationDecoration
        val timeView = binding.tvItemLocationTime
        val contentView = binding.tvItemLocationContent
    }
}
