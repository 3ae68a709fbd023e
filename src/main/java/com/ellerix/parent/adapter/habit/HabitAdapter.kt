/*
 * Shows a list of habits mixed with section headings, using two row types: heading rows show only
 * a name, and habit rows show an icon, a name and a selected or unselected style. A click on a
 * habit row goes to clickListener together with a callback. When that callback runs, the adapter
 * redraws the row, adds the item to selectedItems or removes it, and moves selectedCount by one.
 * Whenever selectedCount reaches maxSelection, edit mode turns on and every row is refreshed with
 * the overlay payload, so unselected habits show diaphragmView. setItems replaces the whole list
 * and redraws it.
 */
package com.ellerix.parent.adapter.habit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.ellerix.common.base.BaseBindingAdapter
import com.ellerix.common.data.bean.CustomHabitBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.HabitLibItemBinding
import com.ellerix.parent.binding.ItemHabitLibTitle2Binding

class HabitAdapter : BaseBindingAdapter() {
    companion object {
        /**
         * Payload values passed to notifyItem*Changed and matched in onBindViewHolder, so that
         * only part of a habit row is redrawn.
         */
        private const val PAYLOAD_UPDATE_STATE = 1
        private const val PAYLOAD_UPDATE_OVERLAY = 2
    }

    /**
     * Holds heading and habit entries in display order, so a position indexes straight into it.
     */
    private val items = mutableListOf<CustomHabitBean>()
    /**
     * Public and mutable; copySelectedItems hands out a snapshot instead.
     */
    val selectedItems = mutableListOf<CustomHabitBean>()
    /**
     * Kept apart from selectedItems.size and moved only by +1 or -1 in onItemClick.
     */
    private var selectedCount = 0
    private var editMode = false

    /**
     * The setter re-checks the limit against the current count: with 5 selected, setting 5 turns
     * edit mode on, and setting 6 turns it off again.
     */
    var maxSelection = 7
        set(value) {
            field = value
            setEditMode(selectedCount >= value)
        }

    /**
     * Receives the tapped item and a callback. The adapter changes its state only inside that
     * callback, so the listener decides when, and whether, the change is applied.
     */
    var clickListener: ((CustomHabitBean, ((CustomHabitBean) -> Unit)) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Type 0 marks headings. Habits and out-of-range positions, where getItem gives null, get type
     * 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item?.isTitle == true) {
            0
        } else {
            1
        }
    }

    /**
     * The view types here must match the values from getItemViewType.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == 0) {
            ItemHabitLibTitle2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            HabitLibItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is HabitLibItemBinding) {
            val item = getItem(position)
            if (item != null) {
                Glide.with(binding.root.context).load(item.url).into(binding.ivIcon)
                binding.tvName.text = item.name
                // The click lambdas capture the bind-time position, which onItemClick later uses
                // for notifyItemChanged.
                binding.llItem.setOnClickListener { view -> onItemClick(item, position, view) }
                binding.diaphragmView.setOnClickListener { view -> onOverlayClick(view) }
                bindOverlay(binding, item)
                bindSelectedState(binding, item.isEnabled)
            }
        } else if (binding is ItemHabitLibTitle2Binding) {
            val item = getItem(position)
            if (item != null) {
                binding.root.text = item.name
            }
        }
    }

    /**
     * With no payloads, binding falls back to the base class. Otherwise only the parts named by
     * each payload are redrawn on habit rows, and heading rows ignore payloads.
     */
    override fun onBindViewHolder(holder: BaseBindingAdapter.BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val binding = holder.binding
            if (binding is HabitLibItemBinding) {
                getItem(position)?.let { item ->
                    for (payload in payloads) {
                        when (payload) {
                            PAYLOAD_UPDATE_OVERLAY -> {
                                bindOverlay(binding, item)
                            }

                            PAYLOAD_UPDATE_STATE -> {
                                updateItem(binding, item)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The guard refreshes the whole list only when the mode actually flips.
     */
    private fun setEditMode(editMode: Boolean) {
        if (this.editMode != editMode) {
            this.editMode = editMode
            notifyItemRangeChanged(0, itemCount, PAYLOAD_UPDATE_OVERLAY)
        }
    }

    /**
     * Example with maxSelection 7: going from 6 to 7 turns edit mode on, and going from 7 back to
     * 6 turns it off.
     */
    private fun updateSelectedCount(count: Int) {
        if (selectedCount != count) {
            selectedCount = count
            setEditMode(selectedCount >= maxSelection)
        }
    }

    fun getItem(position: Int): CustomHabitBean? {
        return items.getOrNull(position)
    }

    fun copySelectedItems(): List<CustomHabitBean> {
        return ArrayList(selectedItems)
    }

    /**
     * The overlay is shown only while the limit is reached, and only on habits that are not
     * selected.
     */
    private fun bindOverlay(binding: HabitLibItemBinding, item: CustomHabitBean) {
        if (editMode && !item.isEnabled) {
            binding.diaphragmView.visibility = View.VISIBLE
        } else {
            binding.diaphragmView.visibility = View.GONE
        }
    }

    private fun updateItem(binding: HabitLibItemBinding, item: CustomHabitBean) {
        binding.tvName.text = item.name
        Glide.with(binding.root.context).load(item.url).into(binding.ivIcon)
        bindSelectedState(binding, item.isEnabled)
    }

    /**
     * Selected habits get a green background with white text; the others get light gray with gray
     * text.
     */
    private fun bindSelectedState(binding: HabitLibItemBinding, isSelected: Boolean) {
        if (isSelected) {
            binding.llItem.setBackgroundResource(R.drawable.bg_green_round_14)
            binding.tvName.setTextColor(Color.WHITE)
        } else {
            binding.llItem.setBackgroundResource(R.drawable.shape_light_gray2_round_14)
            binding.tvName.setTextColor(0xFF666666.toInt())
        }
    }

    /**
     * After the callback runs, isEnabled is read again to decide whether the item joins or leaves
     * selectedItems.
     */
    private fun onItemClick(item: CustomHabitBean, position: Int, view: View) {
        clickListener?.invoke(item) { enabled ->
            if (item != enabled) item.copy(enabled)
            notifyItemChanged(position, PAYLOAD_UPDATE_STATE)
            // data changed, update self data
            if (item.isEnabled) {
                selectedItems.add(item)
                updateSelectedCount(selectedCount + 1)
            } else {
                selectedItems.remove(item)
                updateSelectedCount(selectedCount - 1)
            }
        }
    }


    private fun onOverlayClick(view: View) {}

    /**
     * selectedItems and selectedCount are left as they were.
     */
    fun setItems(list: List<CustomHabitBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
