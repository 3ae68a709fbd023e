/*
 * Shows exchangeable gifts (status 0) or already exchanged gifts (any other status). The status
 * also chooses the layout passed to the base adapter. addItem either updates an existing bean with
 * the same id in place or inserts a new one at a slot chosen from its sys_exchange_id, so that
 * system entries stay at the top. Gift icons are picked by layout position. Because of this,
 * inserts refresh the rows after the new one, and removals and updates go through the base
 * adapter's notifications.
 */
package com.ellerix.parent.adapter.reward

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R

class ExchangeGiftAdapter(var status: Int) :
    BaseRecyclerAdapter<ExchangeGiftBean>(if (status == 0) R.layout.item_exchange_gift else R.layout.item_exchanged_gift) {
    private val giftIcons =
        arrayOf(
            R.drawable.ic_gift_0,
            R.drawable.ic_gift_1,
            R.drawable.ic_gift_2,
            R.drawable.ic_gift_3,
            R.drawable.ic_gift_4
        )

    /**
     * Switches the row to its add-entry look by hiding the exchange block.
     */
    private fun showAddItem(helper: BaseViewHolder, item: ExchangeGiftBean) {
        helper.getView<View>(R.id.ll_exchange).visibility = View.GONE
        helper.getView<View>(R.id.ll_add).visibility = View.VISIBLE
    }

    fun isDataEmpty(): Boolean {
        return data.size <= 0
    }

    fun addItems(datas: Collection<ExchangeGiftBean>) {
        for (bean in datas) {
            addItem(bean)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: ExchangeGiftBean) {
        // An id already in the list turns the add into an in-place update.
        if (data.filter { it.id == item.id }.isNotEmpty()) {
            updateItem(item)
            return
        }
        val position = findInsertPosition(item.sys_exchange_id)
        addData(position, item)
        // Rows after the insert point shift down and their position-based icons change, so they
        // are rebound. For example, after inserting at 1 into a list that now holds 4, rows 2 and
        // 3 are refreshed.
        notifyItemRangeChanged(position + 1, data.size - position - 1)
    }

    // Keeps system gifts at the head of the list: sys_exchange_id 2 first, then 1, then the rest.
    private fun findInsertPosition(currentItemSysId: Int): Int {
        when (currentItemSysId) {
            1 -> {
                // Id 1 goes to the top unless an id 2 entry already leads the list, in which case
                // it goes right after that entry.
                if (data.size < 1 || data[0].sys_exchange_id != 2) {
                    return 0
                }
                return 1
            }
            2 -> return 0
            else -> {
                val dataSize: Int = data.size
                // For other ids, the leading system entries are skipped. For example, [2, 1, …]
                // gives 2, [2, 0, …] or [1, 0, …] gives 1, a single [1] or [2] gives 1, and an
                // empty list gives 0.
                when (dataSize) {
                    0 -> return 0
                    1 -> return if (data[0].sys_exchange_id == 1 || data[0].sys_exchange_id == 2) 1 else 0
                    else -> return if (data[0].sys_exchange_id == 2 && data[1].sys_exchange_id == 1) 2
                    else if (data[0].sys_exchange_id == 2 && data[1].sys_exchange_id == 0
                        || data[0].sys_exchange_id == 1 && data[1].sys_exchange_id == 0
                    ) 1 else 0
                }
            }

        }

    }

    override fun convert(helper: BaseViewHolder, item: ExchangeGiftBean) {
        // Rows flagged isAdd show the add entry whatever the adapter's status is.
        if (item.isAdd == 1) {
            showAddItem(helper, item)
        } else {
            if (status == 0) {
                showExchangeItem(helper, item)
            } else {
                showExchangedItem(helper, item)
            }
        }
    }

    private fun showExchangeItem(helper: BaseViewHolder, item: ExchangeGiftBean) {
        helper.getView<View>(R.id.ll_add).visibility = View.GONE
        helper.getView<View>(R.id.ll_exchange).visibility = View.VISIBLE
        helper.setImageResource(R.id.iv_gift, giftIcons[helper.layoutPosition % giftIcons.size])
        helper.setText(R.id.tv_name, item.title)
        // System ids 1 and 2 show a rate made of the duration in minutes and the integral. Other
        // gifts show only the integral.
        if (item.sys_exchange_id == 2 || item.sys_exchange_id == 1) {
            helper.setText(R.id.tv_credit, "每" + item.duration + "分钟/" + item.integral)
        } else {
            helper.setText(R.id.tv_credit, item.integral.toString())
        }
    }

    private fun showExchangedItem(helper: BaseViewHolder, item: ExchangeGiftBean) {
        helper.setImageResource(R.id.iv_gift, giftIcons[helper.layoutPosition % giftIcons.size])
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_credit, item.integral.toString())
        helper.setText(
            R.id.tv_date,
            TimeUtils.long2Str(item.exchange_time * 1000, "yyyy.MM.dd")
        )
    }

    fun removeItemById(item: ExchangeGiftBean) {
        var removePosition = -1
        // The scan does not stop at a match, so the last bean with that id is the one removed.
        for (i in data.indices) {
            val bean = data[i]
            if (bean.id == item.id) {
                removePosition = i
            }
        }
        if (removePosition != -1) {
            remove(removePosition)
        }
    }

    fun updateItem(item: ExchangeGiftBean): Int {
        var updatePosition = -1
        // Every bean with a matching id gets the four editable fields copied across and is
        // rebound. The last matching index is returned, or -1 if none matched.
        for (i in data.indices) {
            val bean = data[i]
            if (bean.id == item.id) {
                bean.title = item.title
                bean.integral = item.integral
                bean.max_unlock_time = item.max_unlock_time
                bean.duration = item.duration
                notifyItemChanged(i)
                updatePosition = i
            }
        }
        return updatePosition
    }
}
