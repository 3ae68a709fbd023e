/*
 * Backs an editable grid of apps in an app-limit group, where position 0 is always an add button
 * and every later row is an app with a delete dot. replaceItems rebuilds the list with the add
 * entry first. Taps are passed to the listener: the add button reports onAddClicked, and the
 * delete dot removes the row in place, then reports the new count. The listener must be set
 * through setOnAddClick or the listener field before taps are handled, or they only change the
 * list silently.
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.binding.AddInstallAppsItemBinding
import com.ellerix.parent.binding.InstallAppEditItemBinding

class AppLimitsEditAppRvAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<AppLimitsGroup.AppInfo> = mutableListOf()
    /**
     * Stays null until setOnAddClick is called; until then deletions still happen but nobody is
     * told.
     */
    var listener: OnItemActionListener? = null

    interface OnItemActionListener {
        /**
         * newItemCount is the adapter's itemCount, which includes the add entry, so a group left
         * with two apps reports 3.
         */
        fun onItemRemoved(newItemCount: Int)
        fun onAddClicked()
    }

    fun replaceItems(dataList: List<AppLimitsGroup.AppInfo>) {
        items.clear()
        // The leading entry (itemType 2) is the add button
        val addItem = AppLimitsGroup.AppInfo()
        addItem.itemType = 2
        items.add(addItem)
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type is chosen by position, not by the itemType field, so the add button must stay at
     * index 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 2 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeleteItemHolder) {
            val model = items[position]
            MyLog.e("appInfo: ${model.m_icon}")
            // Skips loading when there is no icon and clears any image left from an earlier
            // bind.
            if (model.m_icon != null && model.m_icon!!.isNotEmpty()) {
                GlideUtil.DisplayImagesLoad(
                    context,
                    (model.m_icon ?: ""),
                    model.package_name,
                    holder.icon
                )
            } else {
                holder.icon.setImageDrawable(null)
            }
            // The listener keeps the position from this bind, so later rows must be rebound after
            // a removal to refresh their captured positions.
            holder.deleteDot.setOnClickListener { view ->
                removeItem(position, view)
            }
        } else if (holder is AddItemHolder) {
            holder.icon.setOnClickListener { view ->
                onAddTapped(view)
            }
        }
    }

    private fun removeItem(position: Int, view: View) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinding from position to the end gives the shifted rows new click listeners. For
        // example, after deleting index 2 of 5, the old index 3 row now removes index 2 instead of
        // a stale index.
        notifyItemRangeChanged(position, itemCount)
        listener?.onItemRemoved(itemCount)
    }

    private fun onAddTapped(view: View) {
        listener?.onAddClicked()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is an app row; the add button's type 2 takes the else branch.
        return if (viewType == 0) {
            val binding = InstallAppEditItemBinding.inflate(LayoutInflater.from(context), parent, false)
            DeleteItemHolder(binding)
        } else {
            val binding = AddInstallAppsItemBinding.inflate(LayoutInflater.from(context), parent, false)
            AddItemHolder(binding)
        }
    }

    inner class DeleteItemHolder(binding: InstallAppEditItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.ivAppIcon
        val deleteDot: ImageView = binding.ivDeleteDot
    }

    inner class AddItemHolder(binding: AddInstallAppsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.ivAppIcon
    }

    fun setOnAddClick(onAddClick: OnItemActionListener) {
        this.listener = onAddClick
    }
}
