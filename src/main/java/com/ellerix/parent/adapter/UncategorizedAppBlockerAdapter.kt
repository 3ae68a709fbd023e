/*
 * Lists apps that belong to no category, showing each app's icon, its name and a summary of its
 * block schedule, and opens AppBlockerTimeActivity to set that app's times. onBindItem chooses the
 * summary from the item's status. Any status other than 1 shows 已禁用. Status 1 with a blocker_time
 * list is passed to setTime, which uses findLastOpenTime to pick the last enabled window and
 * writes its range and weekdays. deviceId is fixed at construction and sent with every launch. The
 * weeks field is scratch state shared across all binds.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.AppBlockerBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.activity.AppBlockerTimeActivity
import com.ellerix.parent.binding.ItemUncategoryAppblockerBinding

/**
 *
 * # Title：UncategorizedAppBlockerAdapter
 * # Summary：未分类应用阻止器适配器
 * # Desc： 显示未归类在类别中的应用程序的屏幕时间表
 *
 *
 */
class UncategorizedAppBlockerAdapter(
    context: Context, deviceId: String):  BaseRecyclerViewAdapter<AppBlockerBean.NoCategoryBean, UncategorizedAppBlockerAdapter.UncategorizedAppViewHolder>(
    context) {

    inner class UncategorizedAppViewHolder(binding: ItemUncategoryAppblockerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var iconView = binding.ivUnCategoryIg
        var nameView = binding.tvUnCategoryName
        var timeView = binding.tvUnCategoryTime
        var weeksView = binding.tvUnCategoryWeeks
        var timeSetView = binding.tvUnCategorySetTime
    }

    private var deviceId = deviceId
    /**
     * Rewritten by setTime on each bind, so it holds only the weekday text of the row formatted
     * most recently.
     */
    var weeks: String? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): UncategorizedAppViewHolder {
        return UncategorizedAppViewHolder(ItemUncategoryAppblockerBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindItem(viewHolder: UncategorizedAppViewHolder, position: Int, mData: List<AppBlockerBean.NoCategoryBean>) {
        GlideUtil.DisplayImagesLoad(context, mData[position]?.m_icon, viewHolder.iconView)
        viewHolder.nameView.text = mData[position]?.app_name
        // Launches with the item id as a string, the block type, a title prefixed with 未分类应用, the
        // item's status (0 when null) and false.
        viewHolder.timeSetView.setOnClickListener {
            AppBlockerTimeActivity.start(this.context,
                this.deviceId,
                mData[position]?.id.toString(),
                AppBlockerTimeActivity.TYPE_BLOCK,
                "未分类应用: " + mData[position]?.app_name,
                mData[position]?.status ?: 0,
                false) }

        if(mData[position]?.status == 1){
            val timelist = mData[position]?.blocker_time
            if (null != timelist) {
                setTime(timelist, viewHolder)
            }
        } else {
            viewHolder.timeView.text = "已禁用"
            viewHolder.weeksView.text = ""
        }

    }

    // 从后往前查找第一个已开启的时间段
    private fun findLastOpenTime(timeList: List<AppBlockerBean.BlockTime>?): AppBlockerBean.BlockTime? {
        if (timeList == null) {
            return null
        }
        // Scanning from the end makes later entries win: statuses [1, 0, 1, 0] return the entry at
        // index 2.
        for (i in timeList.indices.reversed()) {
            if (timeList[i].status == 1) {
                return timeList[i]
            }
        }
        return null
    }

    private fun setTime(timeList: List<AppBlockerBean.BlockTime>, viewHolder: UncategorizedAppViewHolder){
        val timeBean = findLastOpenTime(timeList)

        // A list with no enabled window, including an empty list, is shown as 已允许.
        if (timeBean == null) {
            viewHolder.timeView.text = "已允许"
            viewHolder.weeksView.text = ""
        } else {
            viewHolder.timeView.text = timeBean.start_time+ " - " + timeBean.end_time
            // Cleared first so that an empty weeks value leaves no text behind from an earlier
            // bind of this holder.
            viewHolder.weeksView.text = ""
            if (!TextUtils.isEmpty(timeBean.weeks)) {
                // The exact string "0,1,2,3,4,5,6" shows the every-day text. Otherwise the first
                // occurrence of each digit from 0 to 6 is replaced in turn with that day's string
                // resource, and commas are kept, so "1,3" becomes Monday's name, a comma, then
                // Wednesday's name.
                if ((timeBean.weeks == "0,1,2,3,4,5,6")) {
                    weeks = context.getString(R.string.set_screen_time_every_day)
                } else {
                    weeks = timeBean.weeks.replaceFirst(("0").toRegex(),
                        CommonBaseApplication.mApplication.resources.getString(R.string.set_screen_time_sun))
                    weeks = weeks!!.replaceFirst(("1").toRegex(),
                        CommonBaseApplication.mApplication.resources.getString(R.string.set_screen_time_mon))
                    weeks = weeks!!.replaceFirst(("2").toRegex(),
                        CommonBaseApplication.mApplication.resources.getString(R.string.set_screen_time_tue))
                    weeks = weeks!!.replaceFirst(("3").toRegex(),
                        CommonBaseApplication.mApplication.resources.getString(R.string.set_screen_time_wed))
                    weeks = weeks!!.replaceFirst(("4").toRegex(),
                        CommonBaseApplication.mApplication.resources.getString(R.string.set_screen_time_thu))
                    weeks = weeks!!.replaceFirst(("5").toRegex(),
                        CommonBaseApplication.mApplication.resources.getString(R.string.set_screen_time_fri))
                    weeks = weeks!!.replaceFirst(("6").toRegex(),
                        CommonBaseApplication.mApplication.resources.getString(R.string.set_screen_time_sat))
                }
                viewHolder.weeksView.text = weeks
            }
        }
    }

}
