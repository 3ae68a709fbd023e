/*
 * Shows app-blocker categories in a list where each row can be checked for deletion, and tracks
 * the checked ids in selectedIds, which has one slot per list position. setListData fills that
 * list with zeros, a checkbox tap writes the category id or 0 into the tapped position's slot, and
 * selectAll and deselectAll rewrite every slot at once. Each tap also flips the bean's isCheck and
 * reports the whole list to the listener. setListData must run before any tap so that the slot
 * exists, and a listener must be set first, because the click handler dereferences it with !!.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.AppBlockerBean
import com.ellerix.common.views.widget.CheckedBoxButton
import com.ellerix.parent.activity.AppBlockerActivity
import com.ellerix.parent.binding.SelectDeleteCategoryItemBinding
import com.ellerix.parent.callback.AppBlockSelectable
import com.ellerix.parent.callback.AppBlockSelectorAllStateListener

class CategorySelectDeleteAdapter(context: Context) :
    BaseRecyclerViewAdapter<AppBlockerBean.CategoryBean, CategorySelectDeleteAdapter.CategoryDeleteViewHolder>(context),
    AppBlockSelectable {

    // One entry per position: the category id when checked, 0 when not
    private val selectedIds = mutableListOf<Int>()
    /**
     * Gets the full list after every tap: onSelectionChanged when a row becomes checked,
     * onSelectionCleared when it becomes unchecked.
     */
    private var selectStateListener: AppBlockSelectorAllStateListener<List<AppBlockerBean.CategoryBean>>? =
        null

    /**
     * Changes only through setAllSelected; selectAll and deselectAll leave it as it is.
     */
    private var allSelected = false

    /**
     * Only the beans' isCheck flags change here and every row is redrawn; selectedIds keeps its
     * current entries.
     */
    fun uncheckAll() {
        getListData().forEach {
            it.isCheck = false
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list rather than a copy, so it still holds a 0 for each unchecked
     * position.
     */
    fun getSelectedIds(): List<Int> {
        return selectedIds
    }

    fun isAllSelected(): Boolean {
        return allSelected
    }

    inner class CategoryDeleteViewHolder(binding: SelectDeleteCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.tvDeleteCategoryName
        val checkBox: CheckedBoxButton = binding.cbSelectDelete
        val divider: View = binding.viewDivideLine
    }

    /**
     * The context must be an AppBlockerActivity or this cast throws ClassCastException; the
     * adapter hands itself to the activity as its selectable.
     */
    init {
        (context as AppBlockerActivity).setSelectable(this)
    }

    override fun onBindItem(
        holder: CategoryDeleteViewHolder,
        position: Int,
        mData: List<AppBlockerBean.CategoryBean>
    ) {
        val data = mData[position]
        data?.let {
            holder.nameView.text = it.category_name
            // The "社媒" and "游戏" categories get no checkbox
            if (it.category_name != "社媒" && it.category_name != "游戏") {
                holder.checkBox.visibility  = View.VISIBLE
                holder.divider.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the checkbox's space in the row, while the divider is removed
                // from the layout.
                holder.checkBox.visibility  = View.INVISIBLE
                holder.divider.visibility = View.GONE
            }
            // Restores the checkbox from the bean on every bind, because recycled holders would
            // otherwise show the previous row's state.
            holder.checkBox.isChecked = data.isCheck
            // The position is captured when the row is bound. For beans with ids 5 and 9, tapping
            // the second row gives selectedIds [0, 9] and calls onSelectionChanged, and tapping it
            // again gives [0, 0] and calls onSelectionCleared.
            holder.checkBox.setOnClickListener {
                if (data.isCheck) {
                    data.isCheck = false
                    selectedIds[position] = 0
                    selectStateListener!!.onSelectionCleared(mData)
                } else {
                    data.isCheck = true
                    selectedIds[position] = data.id
                    selectStateListener!!.onSelectionChanged(mData)
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CategoryDeleteViewHolder {
        val binding = SelectDeleteCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryDeleteViewHolder(binding)
    }

    fun setAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
    }

    fun setSelectStateListener(appBlockSelectorAllStateListener: AppBlockSelectorAllStateListener<List<AppBlockerBean.CategoryBean>>) {
        selectStateListener = appBlockSelectorAllStateListener
    }

    /**
     * Rebuilds selectedIds with each id in list order, so ids 5 and 9 give [5, 9]; an empty list
     * leaves selectedIds empty with no redraw.
     */
    override fun selectAll(mData: List<AppBlockerBean.CategoryBean>) {
        selectedIds.clear()
        if (!mData.isNullOrEmpty()) {
            mData.forEachIndexed { index, _ ->
                mData[index].isCheck = true
                selectedIds.add(mData[index].id)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Refills one 0 per item, which keeps selectedIds the same length as the list so that later
     * taps still hit a valid slot.
     */
    override fun deselectAll(mData: List<AppBlockerBean.CategoryBean>) {
        selectedIds.clear()
        if (!mData.isNullOrEmpty()) {
            mData.forEachIndexed { index, _ ->
                mData[index].isCheck = false
                selectedIds.add(0)
            }
            notifyDataSetChanged()
        }
    }

    override fun setListData(listData: List<AppBlockerBean.CategoryBean>) {
        super.setListData(listData)
        selectedIds.clear()
        // Refills one 0 per item, so 3 items give [0, 0, 0]. This gives the click handler a slot to
        // overwrite.
        for (i in 0..listData.size - 1) {
            selectedIds.add(0)
        }
    }
}
