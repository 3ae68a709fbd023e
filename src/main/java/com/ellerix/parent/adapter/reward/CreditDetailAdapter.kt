/*
 * Shows credit history rows, each with a task or gift icon chosen when the data arrives rather
 * than at bind time. Both addData and replaceData stamp an icon index on every bean before passing
 * the batch to the base adapter. They use one running counter for type 1 beans and another for all
 * other types. convert then reads that stored index, so a row keeps its icon however it is
 * scrolled or rebound.
 */
package com.ellerix.parent.adapter.reward

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.CreditDetailBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.CreditDetailItemBinding

class CreditDetailAdapter : BaseRecyclerAdapter<CreditDetailBean>(R.layout.item_credit_detail) {
    private val giftIcons = mutableListOf(
        R.drawable.ic_gift_0,
        R.drawable.ic_gift_1,
        R.drawable.ic_gift_2,
        R.drawable.ic_gift_3,
        R.drawable.ic_gift_4
    )
    private val taskIcons = mutableListOf(
        R.drawable.ic_task_0,
        R.drawable.ic_task_1,
        R.drawable.ic_task_2,
        R.drawable.ic_task_3,
        R.drawable.ic_task_4
    )

    /**
     * These counters persist across addData calls so that icons keep cycling through appended
     * pages. Only replaceData resets them.
     */
    private var typeOneCounter = 0
    private var typeTwoCounter = 0

    public override fun addData(newData: Collection<CreditDetailBean>) {
        val taskIconSize = taskIcons.size
        val giftIconSize = giftIcons.size

        for (item in newData) {
            // Each type cycles on its own counter. For example, a batch typed 1, 2, 1, 1 gets
            // indices 0, 0, 1, 2, and a later type 2 continues at 1.
            if (item.getType() == 1) {
                item.setIconIndex(typeOneCounter++ % taskIconSize)
            } else {
                item.setIconIndex(typeTwoCounter++ % giftIconSize)
            }
        }
        super.addData(newData)
    }

    override fun convert(helper: BaseViewHolder, item: CreditDetailBean) {
        val binding = CreditDetailItemBinding.bind(helper.itemView)
        // Type 1 indexes taskIcons and every other type indexes giftIcons, matching the lists used
        // when the index was stamped.
        if (item.getType() == 1) {
            binding.ivTask.setImageResource(taskIcons[item.getIconIndex()])
        } else {
            binding.ivTask.setImageResource(giftIcons[item.getIconIndex()])
        }

        binding.tvName.text = item.getTitle()
        // The description line is hidden when the introduction is null or empty.
        if (TextUtils.isEmpty(item.getIntroduction())) {
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = item.getIntroduction()
        }
        binding.tvCredit.setText(item.getIntegral())
        binding.tvDate.text = item.getDate_time()
    }

    override fun replaceData(data: Collection<CreditDetailBean>) {
        // Resetting the counters first makes a fresh data set start at icon 0 for both types.
        typeOneCounter = 0
        typeTwoCounter = 0
        val taskIconSize = taskIcons.size
        val giftIconSize = giftIcons.size

        for (item in data) {
            if (item.getType() == 1) {
                item.setIconIndex(typeOneCounter++ % taskIconSize)
            } else {
                item.setIconIndex(typeTwoCounter++ % giftIconSize)
            }
        }

        super.replaceData(data)
    }
}
