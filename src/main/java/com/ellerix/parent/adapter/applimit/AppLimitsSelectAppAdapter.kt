/*
 * Flattens app groups into one RecyclerView list, with each header row followed by its app rows
 * (itemType 0), and lets the user check apps one by one, by group or all at once. The checked flag
 * lives on the item objects, so state is kept consistent by walking neighbouring rows: an app
 * click recomputes its header, and a header click rewrites its apps. After each change the
 * checked-row count and an all-checked flag go out through two LiveData fields, and getCheckedApps
 * reads the final selection.
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.binding.InstalledAppItemBinding
import com.ellerix.parent.binding.ItemInstalledAppTitleBinding

class AppLimitsSelectAppAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setData methods clear and refill this same list instance.
     */
    var items: MutableList<AppLimitsGroup.TypedItem> = mutableListOf()
    /**
     * Both LiveData fields are written with setValue, so updates must come from the main thread.
     */
    var allCheckedLiveData = MutableLiveData<Boolean>()
    var checkedCountLiveData = MutableLiveData<Int>()

    // The group header is checked only when every app of its group is checked.
    private fun updateGroupHeader(position: Int) {
        // The backward scan includes the clicked row itself, so its new state counts. Example: [H,
        // A checked, B unchecked, C checked] at position 3 reaches B, sets allChecked false, then
        // stops at H with headerPos 0.
        var headerPos = -1
        var allChecked = true
        for (i in position downTo 0) {
            val item = items[i]
            if (item.itemType != 0) {
                headerPos = i
                break
            }
            if (!item.isChecked) allChecked = false
        }
        // The forward scan runs only while the group still looks fully checked, and stops at the
        // next non-app row.
        if (allChecked) {
            for (i in position until items.size) {
                val item = items[i]
                if (item.itemType != 0) break
                if (!item.isChecked) {
                    allChecked = false
                    break
                }
            }
        }
        if (headerPos != -1) {
            items[headerPos].isChecked = allChecked
            notifyItemChanged(headerPos)
        }
    }

    // Applies the header's state to all apps following it up to the next header.
    private fun setGroupChildrenChecked(headerPos: Int, checked: Boolean) {
        // A header in the last row has no apps, so there is nothing to change.
        if (headerPos == items.size - 1) return
        val start = headerPos + 1
        // Finds the next row that is not an app, or -1 when the group runs to the end of the list.
        val end = (start until items.size).firstOrNull { items[it].itemType != 0 } ?: -1
        val rangeEnd = if (end == -1) items.size - 1 else end - 1
        for (i in start..rangeEnd) items[i].isChecked = checked
        val lastPos = if (end == -1) items.size - 1 else end
        if (start < items.size) {
            // Example: [H0, a1, a2, H3] with headerPos 0 gives start 1, lastPos 3 and count 3.
            // Rows 1 to 3 are notified; the header's own checkbox already shows its state.
            notifyItemRangeChanged(start, lastPos - headerPos)
        }
    }

    /**
     * Counts every checked row, headers included. An empty list gives count 0, which equals its
     * size, so all-checked becomes true.
     */
    private fun refreshCheckedState() {
        var checkedCount = 0
        for (item in items) if (item.isChecked) checkedCount++
        checkedCountLiveData.setValue(checkedCount)
        allCheckedLiveData.setValue(checkedCount == items.size)
    }

    /**
     * Sets headers and apps alike, then publishes items.size or 0 directly instead of recounting.
     */
    fun selectAll(isSelectAllApps: Boolean) {
        for (item in items) {
            item.isChecked = isSelectAllApps
        }
        if (isSelectAllApps) {
            checkedCountLiveData.setValue(items.size)
            allCheckedLiveData.setValue(true)
        } else {
            checkedCountLiveData.setValue(0)
            allCheckedLiveData.setValue(false)
        }
        notifyDataSetChanged()
    }

    /**
     * Leaves each app's existing checked flag as it is and neither recomputes headers nor
     * refreshes the LiveData, unlike the checked-ids variants.
     */
    fun setData(dataList: List<AppLimitsGroup>) {
        items.clear()
        for (group in dataList) {
            items.add(GroupHeaderItem(group.list.size, group.type_name))
            items.addAll(group.list)
        }
        notifyDataSetChanged()
    }

    /**
     * Only sets matching apps to checked and never clears a flag, so apps already checked stay
     * checked; duplicate ids are harmless.
     */
    fun setDataWithCheckedIds(dataList: List<AppLimitsGroup>, checkedIds: List<Int>) {
        items.clear()
        for (group in dataList) {
            for (app in group.list) {
                for (checkedId in checkedIds) {
                    if (app.id == checkedId) {
                        app.isChecked = true
                    }
                }
            }
            items.add(GroupHeaderItem(group.list.size, group.type_name))
            items.addAll(group.list)
        }
        syncGroupHeaders()
        notifyDataSetChanged()
    }

    /**
     * Same as setDataWithCheckedIds, but takes the ids as an IntArray.
     */
    fun setDataWithCheckedIdArray(dataList: List<AppLimitsGroup>, checkedIds: IntArray) {
        items.clear()
        for (group in dataList) {
            for (app in group.list) {
                for (checkedId in checkedIds) {
                    if (app.id == checkedId) {
                        app.isChecked = true
                    }
                }
            }
            items.add(GroupHeaderItem(group.list.size, group.type_name))
            items.addAll(group.list)
        }
        syncGroupHeaders()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType

    /**
     * Each itemType 1 header starts as checked and is cleared by any unchecked app after it, so a
     * header with no apps stays checked. App rows before the first header are ignored, and the
     * LiveData is refreshed at the end.
     */
    fun syncGroupHeaders() {
        var currentHeader: AppLimitsGroup.TypedItem? = null
        for (item in items) {
            if (item.itemType == 1) {
                currentHeader = item
                currentHeader.isChecked = true
            } else {
                if (item.itemType == 0 && !item.isChecked && currentHeader != null) {
                    currentHeader.isChecked = false
                }
            }
        }
        refreshCheckedState()
    }

    /**
     * Keeps only app rows and casts them, so every itemType 0 row must be an
     * AppLimitsGroup.AppInfo.
     */
    fun getCheckedApps(): ArrayList<AppLimitsGroup.AppInfo> {
        val list = ArrayList<AppLimitsGroup.AppInfo>()
        for (item in items) {
            if (item.isChecked && item.itemType == 0) {
                list.add(item as AppLimitsGroup.AppInfo)
            }
        }
        return list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Click listeners capture position at bind time; the setData methods call
        // notifyDataSetChanged, which rebinds every row with fresh positions.
        when (holder) {
            is GroupViewHolder -> {
                val header = items[position] as GroupHeaderItem
                holder.groupNameView.text = header.name
                holder.checkBox.isChecked = header.isChecked
                holder.hitView.setOnClickListener {
                    // performClick toggles the checkbox and then runs its listener below, so a tap
                    // anywhere on the hit area acts like a checkbox tap.
                    holder.checkBox.performClick()
                }
                holder.checkBox.setOnClickListener {
                    // The checkbox has already toggled, so its current state becomes the header's
                    // new state.
                    header.isChecked = holder.checkBox.isChecked
                    setGroupChildrenChecked(position, header.isChecked)
                    refreshCheckedState()
                }
            }

            is AppViewHolder -> {
                val appInfo = items[position] as AppLimitsGroup.AppInfo
                GlideUtil.DisplayImagesLoad(
                    context,
                    appInfo.m_icon,
                    appInfo.package_name,
                    holder.icon
                )
                holder.nameView.text = appInfo.app_name
                holder.checkBox.isChecked = appInfo.isChecked
                // Toggles the checkbox by hand, copies its state into the model, then updates the
                // group header before recounting.
                holder.root.setOnClickListener {
                    holder.checkBox.isChecked = !holder.checkBox.isChecked
                    appInfo.isChecked = holder.checkBox.isChecked
                    updateGroupHeader(position)
                    refreshCheckedState()
                }
                // Hides the divider on the last app of a group when an itemType 1 header follows;
                // the final row of the list keeps its divider.
                if (position < items.size - 1 && items[position + 1].itemType == 1) {
                    holder.divider.visibility = View.INVISIBLE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 gets the app row layout; any other type gets the header layout.
        return if (viewType == 0) {
            val binding = InstalledAppItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            AppViewHolder(binding)
        } else {
            val binding = ItemInstalledAppTitleBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            GroupViewHolder(binding)
        }
    }

    inner class AppViewHolder(binding: InstalledAppItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: LinearLayout = binding.root
        val checkBox: CheckBox = binding.cbbInstalledApp
        val icon: ImageView = binding.ivInstalledApp
        val nameView: TextView = binding.tvInstalledAppName
        val divider: View = binding.vLine
    }

    inner class GroupViewHolder(binding: ItemInstalledAppTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: View = binding.root
        val hitView: View = binding.viewCbbHit
        val checkBox: CheckBox = binding.cbbInstalledApp
        val groupNameView: TextView = binding.tvInstalledAppGroupName
    }
}
