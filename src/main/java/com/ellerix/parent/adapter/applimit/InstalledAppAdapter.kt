/*
 * Flattens a list of AppLimitGroup into one list of rows, with each group row followed by its
 * AppItemBean rows. Each row's view type comes from its type field: 0 uses the title layout and
 * any other value the app layout. Checking a group row copies the value to its apps and refreshes
 * that range. Checking an app row recomputes whether every sibling is selected and updates the
 * group flag to match. The listener hears whether any row is selected and whether every group is
 * selected. setGroups must be called before any rows appear.
 */
package com.ellerix.parent.adapter.applimit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ellerix.common.base.BindingRecyclerViewAdapter
import com.ellerix.common.data.bean.AppItemBean
import com.ellerix.common.data.bean.AppLimitGroup
import com.ellerix.common.data.bean.TypeItem
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.binding.InstalledAppItemBinding as ItemInstalledAppBinding
import com.ellerix.parent.binding.ItemInstalledAppTitleBinding
import androidx.viewbinding.ViewBinding

class InstalledAppAdapter : BindingRecyclerViewAdapter() {
    interface InstalledAppListener {
        fun onAllGroupsSelectedChanged(isSelected: Boolean)
        fun onAnyItemSelectedChanged(isSelected: Boolean)
    }

    private var items: List<TypeItem>? = null
    /**
     * True while at least one row is selected; it changes only through setAllSelectedState, which
     * reports each change.
     */
    private var allSelected = false
    private var groups: List<AppLimitGroup>? = null
    private var listener: InstalledAppListener? = null
    fun setGroups(groups: List<AppLimitGroup>?) {
        this.groups = groups
        fillItems()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else {
            items!!.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        // A missing item gives type 0, so it falls back to the title layout.
        return item?.type ?: 0
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == 0) {
            ItemInstalledAppTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        } else {
            ItemInstalledAppBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        }
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        val item = getItemAt(position) ?: return

        if (binding is ItemInstalledAppTitleBinding && item is AppLimitGroup) {
            // The old listener is removed first so that setting isChecked on a recycled view does
            // not fire the previous row's handler.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.topUsedTitleTv.text = item.type_name
            binding.checkBox.isChecked = item.isSelected
            // Tapping the row clicks the checkbox, so both paths go through the checked-change
            // handler.
            binding.root.setOnClickListener { binding.checkBox.performClick() }
            binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                setGroupSelected(item, isChecked)
                // Children are set directly, skipping setItemSelected and its checks.
                if (item.list != null) {
                    for (child in item.list) {
                        child.isSelected = isChecked
                    }
                }
                // A check means at least one row is now selected; an uncheck needs a rescan.
                if (isChecked) {
                    setAllSelectedState(true)
                } else {
                    updateAllSelectedState()
                }
                // The group row plus each of its app rows
                val changeCount = if (item.list == null) 1 else item.list.size + 1
                // Relies on the children directly following the group row; a group at position 4
                // with 3 apps refreshes rows 4 to 7.
                notifyItemRangeChanged(position, changeCount)
            }
        } else if (binding is ItemInstalledAppBinding && item is AppItemBean) {
            binding.checkBox.setOnCheckedChangeListener(null)

            binding.appNameTv.text = item.app_name
            binding.checkBox.isChecked = item.isSelected
            binding.root.setOnClickListener { binding.checkBox.performClick() }
            binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                setItemSelected(item, isChecked)
                if (groups != null) {
                    // parentIndex was set in fillItems to the group's index in groups.
                    val group = groups!![item.parentIndex]
                    if (group != null) {
                        // Local flag that hides the field. It is true only if every app in the
                        // group is selected, and also when the list is null.
                        var allSelected = true
                        group.list?.forEach { app ->
                            if (!app.isSelected) {
                                allSelected = false
                            }
                        }
                        if (allSelected != group.isSelected) {
                            setGroupSelected(group, allSelected)
                            // Finds the group's row so that only that row is refreshed.
                            val groupIndex = items?.indexOf(group)
                            if (groupIndex == null) {
                                MyLog.e("Unexpected result!")
                                notifyDataSetChanged()
                            } else {
                                notifyItemChanged(groupIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setAllSelectedState(isAllSelected: Boolean) {
        if (allSelected != isAllSelected) {
            allSelected = isAllSelected
            listener?.onAnyItemSelectedChanged(isAllSelected)
        }
    }

    private fun updateAllSelectedState() {
        var isAllSelected = false
        // Any selected row, group or app, counts.
        items?.forEach { item ->
            if (item.isSelected) {
                isAllSelected = true
            }
        }
        setAllSelectedState(isAllSelected)
    }

    private fun getItemAt(position: Int): TypeItem? {
        return items?.getOrNull(position)
    }

    private fun setItemSelected(item: AppItemBean, isAllSelected: Boolean) {
        if (item.isSelected == isAllSelected) return
        item.isSelected = isAllSelected
        if (isAllSelected) {
            setAllSelectedState(true)
        } else {
            updateAllSelectedState()
        }
    }

    private fun setGroupSelected(group: AppLimitGroup, isSelected: Boolean) {
        if (group.isSelected == isSelected) return
        group.isSelected = isSelected
        // Recomputed only when a listener is set, and it reports whether all groups are selected,
        // not just this one.
        listener?.run {
            var isAllSelected = true
            groups?.forEach { group ->
                if (!group.isSelected) isAllSelected = false
            }
            onAllGroupsSelectedChanged(isAllSelected)
        }
    }

    fun selectAllItems(isSelect: Boolean) {
        // Sets every row's flag but updates neither allSelected nor the listener.
        items?.forEach { typeItem -> typeItem.isSelected = isSelect }
        notifyDataSetChanged()
    }

    fun getSelectedApps(): List<AppItemBean> {
        val selectedApps = arrayListOf<AppItemBean>()
        // Only app rows are collected; group rows are skipped.
        items?.forEach { item ->
            if (item is AppItemBean && item.isSelected) {
                selectedApps.add(item)
            }
        }
        return selectedApps
    }

    fun setListener(selectListener: InstalledAppListener?) {
        listener = selectListener
    }

    private fun fillItems() {
        val allItems = arrayListOf<TypeItem>()
        // Reset before the scan; the first selected child sets it back to true.
        setAllSelectedState(false)

        groups?.forEachIndexed { groupIndex, group ->
            allItems.add(group)
            // A group counts as selected only if every child is; for example, 2 of 3 selected
            // gives false, and a group with no children counts as selected.
            var isSelected = true
            group.list?.forEach { subGroup ->
                if (!subGroup.isSelected) isSelected = false
                else setAllSelectedState(true)
                subGroup.parentIndex = groupIndex
                allItems.add(subGroup)
            }
            group.isSelected = isSelected
        }

        // The caller, setGroups, rebinds after this swap.
        items = allItems
    }
}
