/*
 * Shows exchange requests as a RecyclerView list that falls back to one placeholder row when there
 * are no items. getItemCount and getItemViewType work together so that an empty or null list
 * yields exactly one row of view type 0, and createBinding inflates the empty box for it. For
 * reward rows, bindItem looks up the device name, and the constructor's type chooses the style:
 * pending rows are clickable through the child-click listener, while history rows show an approve
 * or reject mark. addItems, removeItem and setItemList change the backing list and then refresh
 * the whole list.
 */
package com.ellerix.parent.adapter.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ellerix.common.base.BindingRecyclerViewAdapter
import com.ellerix.common.data.bean.ApplyExchangeBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.binding.ItemChildRewardBinding
import com.ellerix.parent.binding.EmptyBoxBinding

class ApplyExchangeAdapter(private val type: Int, private var itemList: MutableList<ApplyExchangeBean>?) : BindingRecyclerViewAdapter() {

    /**
     * Receives the device's monitor name and the tapped bean. It is only wired up on pending rows.
     */
    private var onChildClickListener: ((String, ApplyExchangeBean) -> Unit)? = null

    companion object {
        /**
         * These values are compared against the constructor's type. Any value other than
         * TYPE_PENDING is rendered in the history style.
         */
        const val TYPE_PENDING = 0
        const val TYPE_HISTORY = 1
        /**
         * Cycled by row position in bindItem, whose modulo of 5 assumes exactly these five
         * entries.
         */
        private val GIFT_ICONS = listOf(
            R.drawable.ic_gift_0,
            R.drawable.ic_gift_1,
            R.drawable.ic_gift_2,
            R.drawable.ic_gift_3,
            R.drawable.ic_gift_4
        )
    }

    override fun getItemCount(): Int {
        // A null or empty list still reports one row so that the placeholder can be shown.
        var count = itemList?.size ?: 0
        if (count == 0) {
            count = 1
        }
        return count
    }

    // 0 = empty placeholder, 1 = reward item
    override fun getItemViewType(position: Int): Int {
        // Empty list: (1) xor 1 gives 0, the placeholder. Non-empty list: (0) xor 1 gives 1, a
        // reward row.
        return (if (itemList == null || itemList!!.isEmpty()) 1 else 0) xor 1
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == 0) {
            EmptyBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else ItemChildRewardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is ItemChildRewardBinding) {
            // The icon depends only on the position. For example, position 7 gives 7 % 5 = 2,
            // which is ic_gift_2.
            binding.ivIcon.setImageResource(GIFT_ICONS[position % 5])
            val item = getItem(position)
            if (item != null) {
                // The device name is resolved at bind time from the item's deviceId, so it
                // reflects DeviceManager's current data.
                val device = DeviceManager.getInstance().getDevice(item.deviceId)
                val monitorName: String = device.monitor_name
                if (type == TYPE_PENDING) {
                    binding.ivLogoPass.visibility = View.GONE
                    binding.ivArrow.visibility = View.VISIBLE
                    // The click captures this row's item and name. It forwards them only if a
                    // listener has been set.
                    binding.root.setOnClickListener { view ->
                        dispatchChildClick(monitorName, item, view)
                    }
                } else {
                    binding.ivLogoPass.visibility = View.VISIBLE
                    binding.ivArrow.visibility = View.GONE
                    // Status 1 selects the pass icon and status 2 selects the unpass icon.
                    if (item.status == 1) {
                        binding.ivLogoPass.setImageResource(R.drawable.ic_approve_pass)
                    } else if (item.status == 2) {
                        binding.ivLogoPass.setImageResource(R.drawable.ic_approve_unpass)
                    }
                }
                binding.tvTitle.setText(
                    monitorName + "申请" + item.title + "奖励(" + item.integral + "积分)"
                )
                // Status 0 shows the creation time; any other status shows the update time. Both
                // are multiplied by 1000, which treats the stored values as seconds and passes
                // milliseconds to the formatter.
                if (item.status == 0) {
                    binding.tvTime.setText(
                        TimeUtils.long2Str(
                            item.createTime * 1000,
                            "yyyy-MM-dd HH:mm"
                        )
                    )
                } else {
                    binding.tvTime.setText(
                        TimeUtils.long2Str(
                            item.updateTime * 1000,
                            "yyyy-MM-dd HH:mm"
                        )
                    )
                }
            }
        } else if (binding is EmptyBoxBinding) {
            // The empty placeholder has nothing to bind.
        }
    }

    fun addItems(list: List<ApplyExchangeBean>) {
        // The backing list is created on the first add when the adapter was built with null.
        if (itemList == null) {
            itemList = ArrayList<ApplyExchangeBean>()
        }
        checkNotNull(itemList).addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ApplyExchangeBean? {
        // Returns null for any index outside the list. This includes position 0 when the only row
        // is the placeholder.
        return if (itemList == null || position < 0 || position >= itemList!!.size) null else itemList!![position]
    }

    fun findById(id: String): ApplyExchangeBean? {
        // This is a linear scan that returns the first bean with a matching id, or null.
        if (itemList == null) return null
        for (bean in itemList!!) {
            if (bean.id == id) {
                return bean
            }
        }
        return null
    }

    private fun dispatchChildClick(childName: String, item: ApplyExchangeBean, view: View) {
        if (onChildClickListener != null) {
            onChildClickListener!!.invoke(childName, item)
        }
    }

    fun removeItem(item: ApplyExchangeBean): Boolean {
        // Removal uses the list's equality check. The refresh happens only when something was
        // actually removed.
        if (itemList != null && itemList!!.remove(item)) {
            notifyDataSetChanged()
            return true
        }
        return false
    }

    fun setOnChildClickListener(listener: ((String, ApplyExchangeBean) -> Unit)?) {
        this.onChildClickListener = listener
    }

    fun setItemList(list: MutableList<ApplyExchangeBean>?) {
        // The caller's list object is stored as is, not copied, and a null list brings back the
        // placeholder.
        itemList = list
        notifyDataSetChanged()
    }
}
