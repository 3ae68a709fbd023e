/*
 * Keeps up to MAX_ITEMS distinct time strings and shows them with a trailing "新增" card that
 * disappears once the list is full. Edits and taps on the add card go to Callback, and successful
 * adds, removals and replacements report the new size through onCountChanged. The add card appears
 * only below the limit, so each change picks row notifications that keep the item count and view
 * types consistent.
 */
package com.ellerix.parent.adapter.habit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ellerix.common.base.BaseBindingAdapter
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.binding.ItemCustomHabitTimeAddBinding
import com.ellerix.parent.binding.ItemCustomHabitTimeBinding

class CustomHabitTimeAdapter : BaseBindingAdapter() {
    companion object {
        private const val MAX_ITEMS = 3
    }

    interface Callback {
        fun onEditRequested(item: String, onResult: (String) -> Unit)
        fun onAddRequested()
        fun onCountChanged(count: Int)
    }

    private var callback: Callback? = null


    private val items: MutableList<String> = ArrayList()



    // 根据索引获取时间项，越界时返回null
    private fun getItemAt(position: Int): String? {
        return items.getOrNull(position)
    }

    // 返回列表的总项数（数据项 + "新增"按钮（仅当未达上限时））
    override fun getItemCount(): Int {
        // Example: 2 times give 3 rows, the last being the add card; 3 times give exactly 3 rows
        // and no add card.
        return if (items.size < MAX_ITEMS) items.size + 1 else MAX_ITEMS
    }

    // 为每个项指定视图类型，用于Adapter确定应该绑定哪种布局
    override fun getItemViewType(position: Int): Int {
        return if (items.size < MAX_ITEMS) {
            // Any position past the last time is the add card; at the limit every row is a time.
            if (position > items.size - 1) 1 else 0
        } else {
            0 // 全是数据项
        }
    }

    // 根据视图类型创建对应的View Binding
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            // 返回数据项的Binding
            ItemCustomHabitTimeBinding.inflate(inflater, parent, false)
        } else {
            // 返回"新增"按钮的Binding
            ItemCustomHabitTimeAddBinding.inflate(inflater, parent, false)
        }
    }

    // 将数据绑定到对应的View上
    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is ItemCustomHabitTimeBinding) {
            getItemAt(position)?.let { itemStr ->
                binding.time.text = itemStr
                binding.removeIcon.setOnClickListener {
                    removeItem(itemStr)
                }
                binding.time.setOnClickListener {
                    callback?.onEditRequested(itemStr){ newItem ->
                        if (newItem != itemStr){
                            items.forEach {
                                if (it == newItem){
                                    ToastUtils.toast("已存在相同时间")
                                    return@onEditRequested
                                }
                            }
                            // Replaces in place, so the row keeps its position and only that row
                            // is rebound.
                            val index = items.indexOf(itemStr)
                            items.remove(itemStr)
                            items.add(index,newItem)
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }else if (binding is ItemCustomHabitTimeAddBinding) {
            binding.root.setOnClickListener {
                callback?.onAddRequested()
            }
        }
    }

    fun addItem(item: String): Boolean {

        items.forEach {
            if (it == item){
                return false
            }
        }

        // Reaching the limit turns the add card at the last position into the new time, so the row
        // count stays at MAX_ITEMS and that row is changed, not inserted. Example: with 2 times,
        // the third lands at index 2, where the add card was.
        if ( items.add(item)) {
            val index = items.indexOf(item)
            if (items.size >= MAX_ITEMS) {
                if (index == MAX_ITEMS-1) {
                    notifyItemChanged(index)
                } else {
                    MyLog.e("---出现逻辑异常，新增的item未在最后一项---")
                    // Falls back to a full refresh when the new time is not at the last position.
                    notifyDataSetChanged()
                }
            } else {
                // 未达上限时直接插入
                notifyItemInserted(index)
            }
            callback?.onCountChanged(items.size)
            return true
        }
        return false
    }

    fun addItems(items: List<String>) {
        // Appends without the duplicate check in addItem and redraws every row.
        this.items.addAll(items)
        callback?.onCountChanged(this.items.size)
        notifyDataSetChanged()
    }

    /**
     * Returns a separate list, so callers can't change the adapter's items through it.
     */
    fun getItemsCopy(): List<String> = ArrayList(items)

    // 删除指定时间项
    private fun removeItem(item: String) {
        val index = items.indexOf(item)
        if (index >= 0) {
            // When the list is full there is no add card, so removing a time frees the last row
            // for it. Example: removing index 0 of 3 removes row 0 and inserts the add card at row
            // 2.
            if (items.size >= MAX_ITEMS) {
                items.remove(item)
                // 达到上限时列表中没有“新增”项
                notifyItemRemoved(index)
                notifyItemInserted(items.size)

            } else {
                items.remove(item)
                // 未达上限，简单通知移除
                notifyItemRemoved(index)
            }
            callback?.onCountChanged(items.size)
        }
    }
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Clears first so the list holds only the given data, then redraws every row.
     */
    fun replaceItems(data: List<String>) {
        items.clear()
        items.addAll(data)
        callback?.onCountChanged(items.size)
        notifyDataSetChanged()
    }

}
