/*
 * Keeps task records in a list ordered newest first. When viewType is nonzero, it adds a synthetic
 * date-header row before the first record of each day. Both addData and replaceData insert records
 * one at a time using findInsertPosition. That method returns the index and whether the record
 * starts a new day, so the input order does not affect the result. The multi-type delegate maps
 * header rows (isDate) to the date layout and all other rows to the content layout. The
 * TaskRecordViewHolder does the actual binding.
 */
package com.ellerix.parent.adapter.reward

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.ellerix.common.data.bean.TaskRecordBean
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R

class EncourageReportAdapter(var viewType: Int) : BaseQuickAdapter<TaskRecordBean, TaskRecordViewHolder>(
    ArrayList()
) {
    private var UNUSED: Int = 0
    /**
     * These are view-type codes that the delegate returns and registers layouts against.
     */
    private val DATE = 1030
    private val CONTENT = 1031
    lateinit var delegate: MultiTypeDelegate<TaskRecordBean>
    override fun addData(newData: Collection<TaskRecordBean>) {
        for (record in newData) {
            val position = findInsertPosition(record)
            mData.add(position.first, record)
            if (viewType != 0 && position.second) {
                // The header goes in at the same index as the record, which pushes the record down
                // one place so that the header sits directly above it.
                mData.add(position.first, TaskRecordBean.newDate(record.date_time))
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: TaskRecordViewHolder, item: TaskRecordBean) {

        // Binding is delegated to the holder, along with its current layout position.
        helper.bind(item, helper.layoutPosition)
    }

    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<TaskRecordBean>() {
            protected override fun getItemType(item: TaskRecordBean): Int {
                return if (item.isDate) DATE else CONTENT
            }
        }.also { delegate = it })
        multiTypeDelegate.registerItemType(DATE, R.layout.item_report_encourage_date)
            .registerItemType(CONTENT, R.layout.item_report_encourage_content)
    }

    /**
     * Counts only real records, leaving out date headers.
     */
    fun getContentCount(): Int = mData.count {
        !it.isDate
    }

    // Records are kept newest first; the second value tells whether a date header must precede the record.
    private fun findInsertPosition(item: TaskRecordBean): Pair<Int, Boolean> {
        if (mData.size - 1 >= 0) {
            var i = 0
            while (i <= (mData.size - 1)) {
                // This finds the first row whose day is the same as or earlier than the record's
                // day and whose time is strictly earlier.
                if (TimeUtils.getStartTimeOfDay(mData[i].tempTime) <= TimeUtils.getStartTimeOfDay(
                        item.tempTime
                    )
                ) {
                    if (item.tempTime > mData[i].tempTime) {
                        // A header is needed when the record lands at the top, or when the row
                        // above it belongs to a different day.
                        val newDate = i == 0 || TimeUtils.getStartTimeOfDay(
                                mData[i - 1].tempTime
                            ) != TimeUtils.getStartTimeOfDay(item.tempTime)
                        return Pair(i, newDate)
                    }
                }
                i++
            }
        }
        // Falling through means the record is the oldest so far and is appended. For example, with
        // only A at 12:00 on day D, inserting B at 10:00 on D fails B > A, so B goes to index 1
        // with no header.
        val newDate = if (mData.size > 0) TimeUtils.getStartTimeOfDay(
            mData.last().tempTime
        ) != TimeUtils.getStartTimeOfDay(item.tempTime) else true
        return Pair(mData.size, newDate)
    }
    override fun replaceData(data: MutableCollection<out TaskRecordBean>) {
        // The list is cleared and rebuilt record by record, so headers are recomputed from
        // scratch.
        mData.clear()
        for (record in data) {
            val position = findInsertPosition(record)
            mData.add(position.first, record)
            if (viewType != 0 && position.second) {
                mData.add(position.first, TaskRecordBean.newDate(record.date_time))
            }
        }
        notifyDataSetChanged()
    }
}
