/*
 * Shows per-app usage rows with an icon, name, last-used date, duration text and a horizontal bar.
 * The bar's width is proportional to that app's duration relative to the longest duration in the
 * list. Data must go through setListData, which stores the list and then scans it once. The scan
 * finds the largest duration and the narrowest bar room left beside the widest duration label, and
 * onBindItem scales every bar against these two values. The last row hides its separator.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.App
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.binding.UsageReportAppItemBinding

class UsageReportListAdapter(context: Context) : BaseRecyclerViewAdapter<App, UsageReportListAdapter.UsageReportViewHolder>(context) {

    /**
     * Total width shared by a bar and its duration label, taken from the dp_250 dimension.
     */
    private var baseWidth = this.context.resources.getDimension(R.dimen.dp_250)
    /**
     * Narrowed in setListData so that even the widest label fits beside a full-length bar.
     */
    private var minBarWidth = baseWidth
    /**
     * Largest duration in the current list; 0 means bars are not resized and keep their layout
     * width.
     */
    private var duration = 0L
    /**
     * Index of the first item holding the largest duration, or -1 for an empty list.
     */
    private var maxDurationPosition = -1
    /**
     * Measures label widths at the sp_15 text size.
     */
    private val textPaint by lazy {
        Paint().apply {
            textSize = context.resources.getDimension(R.dimen.sp_15)
        }
    }

    private fun getTextWidth(text: String): Float {
        return textPaint.measureText(text)
    }

    override fun onBindItem(viewHolder: UsageReportViewHolder, index: Int, mData: List<App>) {
        // Inside run, unqualified names such as duration and name refer to the App, which is why
        // the adapter's fields are qualified.
        mData[index]?.run {
            GlideUtil.displayImagePlaceHolder(context, icon, viewHolder.icon, R.drawable.ic_placeholder)
            viewHolder.name.text = name
            viewHolder.lastTime.text = "最近使用：$date"
            viewHolder.time.text = duration_str
            // Skipping when the maximum is 0 avoids dividing by zero.
            if (this@UsageReportListAdapter.duration != 0L) {
                (viewHolder.timeCard.layoutParams as ConstraintLayout.LayoutParams).run {
                    // For example, with minBarWidth 200 px, a maximum of 3600 and this app at
                    // 1800, the width is 200 × 0.5 = 100 px. The longest app gets the full 200 px.
                    width = (minBarWidth * (duration.toFloat() / this@UsageReportListAdapter.duration)).toInt()
                    viewHolder.timeCard.layoutParams = this
                }
            }
            if (index == mData.size - 1) {
                // INVISIBLE keeps the row height the same as the other rows.
                viewHolder.separator.visibility = View.INVISIBLE
            } else {
                viewHolder.separator.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): UsageReportViewHolder {
        val binding = UsageReportAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UsageReportViewHolder(binding)
    }

    override fun setListData(listData: List<App>) {
        super.setListData(listData)
        // Reset before the scan so that values from a previous list do not carry over.
        minBarWidth = baseWidth
        duration = 0L
        maxDurationPosition = -1
        items.forEachIndexed { i, app ->
            val minBarWidth = this@UsageReportListAdapter.baseWidth - getTextWidth(app.duration_str)
            if (minBarWidth < this@UsageReportListAdapter.minBarWidth) {
                this@UsageReportListAdapter.minBarWidth = minBarWidth
            }
            // Strict < means that on equal durations the earliest index is kept.
            if (this@UsageReportListAdapter.duration < app.duration) {
                this@UsageReportListAdapter.duration = app.duration
                this@UsageReportListAdapter.maxDurationPosition = i
            }
        }
    }


    inner class UsageReportViewHolder internal constructor(binding: UsageReportAppItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: ConstraintLayout = binding.root
        val icon: ImageView = binding.itemIcon
        val name: TextView = binding.itemName
        val timeCard: CardView = binding.itemTimeCard
        val lastTime: TextView = binding.itemLastTime
        val time: TextView = binding.itemTime
        val separator: View = binding.separatorView
    }

}
