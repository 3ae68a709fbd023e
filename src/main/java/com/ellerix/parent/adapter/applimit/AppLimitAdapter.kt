/*
 * Shows limit-rule beans as rows and lets the user select them in edit mode. Rows use a single-app
 * layout when limitType is 1 and a group layout otherwise, and both end in bindSelectionMode. In
 * edit mode a row tap flips the bean's isSelected flag and moves a running selectedCount by one.
 * updateSelectState maps that count to a SelectState and tells the listener only when that state
 * changes. Outside edit mode each row shows an edit view that passes its bean to onEditRequested.
 * setItems, setEditMode(false) and setAllSelected reset or fill the selection and then rebind
 * every row.
 */
package com.ellerix.parent.adapter.applimit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellerix.common.base.BindingRecyclerViewAdapter
import com.ellerix.common.data.bean.LimitAppBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MyLog
import com.ellerix.common.views.widget.CheckedBoxButton
import com.ellerix.parent.binding.AppLimitSingleAppItemBinding as ItemApplimitSingleAppBinding
import com.ellerix.parent.binding.ItemApplimitGroupAppBinding
import androidx.viewbinding.ViewBinding

class AppLimitAdapter(
    private val limitType: Int,
    private var items: List<LimitAppBean>?
) : BindingRecyclerViewAdapter() {
    private var listener: SelectionListener? = null
    /**
     * Summary of the selection; during binding, NO_SELECT and ALL_SELECT override each bean's own
     * flag.
     */
    private var selectState = SelectState.STATE_NO_SELECT
    /**
     * Kept up to date step by step by toggleItem rather than by recounting beans, so it must stay
     * between 0 and the item count.
     */
    private var selectedCount = 0
    private var editMode = false
    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else {
            items!!.size
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // viewType is ignored, so every row uses the same layout, chosen by limitType.
        return if (limitType == 1) {
            ItemApplimitSingleAppBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        } else {
            ItemApplimitGroupAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        // Positions past the end of the list, or a null list, leave the row unbound.
        val item = getItem(position) ?: return
        val context = binding.root.context
        when (binding) {
            is ItemApplimitSingleAppBinding -> {
                val appItems = item.applicationData
                // Only the first app is shown; when there is none, the icon and name are not set.
                val appItem = appItems?.getOrNull(0)
                if (appItem != null) {
                    GlideUtil.DisplayImagesLoad(
                        context,
                        appItem.m_icon,
                        appItem.package_name,
                        binding.ivAppIcon
                    )
                    binding.tvAppName.text = appItem.app_name
                }
                bindSelectionMode(binding.root, binding.cbSelect, binding.ivEdit, item)
            }

            is ItemApplimitGroupAppBinding -> {
                val apps = item.applicationData
                if (!apps.isNullOrEmpty()) {
                    binding.appIconGroup.setData2(apps)
                }

                val ruleInfo = item.ruleInfo
                if (ruleInfo != null) {
                    binding.timeText.visibility = View.VISIBLE
                    // For example, a start of 08:00 and an end of 20:00 show as "08:00-20:00".
                    binding.timeText.text = "${ruleInfo.start_period}-${ruleInfo.end_period}"
                    binding.weekText.text = ruleInfo.week
                } else {
                    binding.timeText.visibility = View.GONE
                    // With no rule, the time is hidden and the week field shows a prompt, with one
                    // text for limitType 2 and another for every other type.
                    binding.weekText.text =
                        if (limitType == 2)
                            "去开启可用时间规则"
                        else
                            "去开启不可用时间规则"
                }

                bindSelectionMode(binding.root, binding.cbSelect, binding.ivEdit, item)
            }
        }
    }

    fun getItem(position: Int): LimitAppBean? {
        return if (items == null) {
            null
        } else items!!.getOrNull(position)
    }

    /**
     * Builds a new list on each read from the beans' flags, not from selectedCount.
     */
    val selectedItems: MutableList<LimitAppBean>
        get() {
            val selected: MutableList<LimitAppBean> = ArrayList()
            if (items != null) {
                for (bean in items!!) {
                    if (bean.isSelected) {
                        selected.add(bean)
                    }
                }
            }
            return selected
        }
    val isItemsEmpty: Boolean
        get() = items == null || items!!.isEmpty()

    fun setItems(mItemList: List<LimitAppBean>?) {
        items = mItemList
        // Runs after the assignment, so it clears the flags on the new beans.
        clearSelection()
        notifyDataSetChanged()
    }

    // Recomputes the overall selection state from the number of selected items
    private fun updateSelectState(count: Int) {
        // The state is recomputed only when the count changes, so the same count with a changed
        // list size is not re-evaluated.
        if (selectedCount == count) {
            return
        }
        selectedCount = count
        val newState: SelectState = if (selectedCount <= 0) {
            SelectState.STATE_NO_SELECT
        } else if (selectedCount >= (if (items == null) 0 else items!!.size)) {
            SelectState.STATE_ALL_SELECT
        } else {
            SelectState.STATE_PART_SELECT
        }
        if (newState != selectState) {
            selectState = newState
            // Moving from 2 to 3 of 5 stays PART_SELECT, so no callback is made.
            listener?.onSelectStateChanged(selectState)
        }
    }

    private fun bindSelectionMode(
        itemView: View, selectButton: CheckedBoxButton,
        editView: View, item: LimitAppBean
    ) {
        if (editMode) {
            selectButton.visibility = View.VISIBLE
            editView.visibility = View.GONE
            editView.setOnClickListener(null)

            var checked: Boolean
            // applyItemCheck writes the chosen value back to the bean, so under NO or ALL the bean
            // flags follow the overall state after binding.
            when (selectState) {
                SelectState.STATE_NO_SELECT -> {
                    checked = false
                }

                SelectState.STATE_ALL_SELECT -> {
                    checked = true
                }

                else -> {
                    checked = item.isSelected
                }
            }
            applyItemCheck(item, selectButton, checked)
            // The button is flipped first, and its new value then drives the count change.
            itemView.setOnClickListener {
                applyItemCheck(item, selectButton, !selectButton.isChecked)
                toggleItem(item, selectButton.isChecked)
            }
        } else {
            selectButton.setVisibility(View.GONE)
            editView.setVisibility(View.VISIBLE)
            editView.setOnClickListener { listener?.onEditRequested(item) }
            itemView.setOnClickListener(null)
        }
    }

    private fun toggleItem(item: LimitAppBean, checked: Boolean) {
        // Each tap moves the count by exactly one. Values that would go above the list size or
        // below zero are logged and held at the limit.
        item.isSelected = checked
        var count = selectedCount
        if (checked) {
            if (count >= (if (items == null) 0 else items!!.size)) {
                MyLog.e("---出错了: 操作异常！size = $count")
            } else {
                count++
            }
        } else {
            if (count <= 0) {
                MyLog.e("---出错了: 操作异常！ size = $count")
                count = 0
            } else {
                count--
            }
        }
        updateSelectState(count)
    }

    private fun selectAllItems() {
        // The count is set before the flags, so an empty list gives NO_SELECT rather than
        // ALL_SELECT.
        updateSelectState(if (items == null) 0 else items!!.size)
        for (bean in items.orEmpty()) {
            bean.isSelected = true
        }
    }

    private fun applyItemCheck(item: LimitAppBean, selectButton: CheckedBoxButton, checked: Boolean) {
        item.isSelected = checked
        selectButton.setChecked(checked)
    }

    private fun clearSelection() {
        updateSelectState(0)
        for (bean in items.orEmpty()) {
            bean.isSelected = false
        }
    }

    fun setEditMode(editable: Boolean) {
        if (editMode != editable) {
            editMode = editable
            // Leaving edit mode drops the selection; the rebind then swaps the check buttons for
            // edit views.
            if (!editable) {
                clearSelection()
            }
            notifyDataSetChanged()
        }
    }

    fun setAllSelected(isSelectAll: Boolean) {
        // Acts only on a change of state. Passing false while only some rows are selected does
        // nothing and skips the rebind.
        if (isSelectAll && selectState != SelectState.STATE_ALL_SELECT) {
            selectAllItems()
        } else if (!isSelectAll && selectState == SelectState.STATE_ALL_SELECT) {
            clearSelection()
        } else {
            return
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * Callbacks to the host: selection-level changes and edit taps outside edit mode.
     */
    interface SelectionListener {
        fun onSelectStateChanged(state: SelectState)
        fun onEditRequested(item: LimitAppBean)
    }
}
