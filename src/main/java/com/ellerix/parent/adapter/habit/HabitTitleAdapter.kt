/*
 * Shows the section headings as a list and highlights the selected one, with its direct neighbours
 * given rounded corners. Clicking a heading passes that heading's firstChildIndex to
 * titleClickListener and then selects it. selectTitleForItem works the other way round: it maps an
 * index in the habit list to the heading whose child range contains it. Any change of
 * selectedIndex refreshes every row with a payload, so only backgrounds are redrawn.
 */
package com.ellerix.parent.adapter.habit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ellerix.common.base.BaseBindingAdapter
import com.ellerix.common.data.bean.HabitLibTitleItem
import com.ellerix.parent.R
import com.ellerix.parent.binding.HabitLibTitleBinding

class HabitTitleAdapter : BaseBindingAdapter() {

    companion object {
        /**
         * The only payload; rows that receive it redraw just their background.
         */
        private const val PAYLOAD_UPDATE_SELECTION = 0
    }

    private val titles = mutableListOf<HabitLibTitleItem>()
    /**
     * A change refreshes all rows, because the backgrounds of the old and new neighbours change as
     * well.
     */
    var selectedIndex = 0
        set(value) {
            if (field != value) {
                field = value
                notifyItemRangeChanged(0, itemCount, PAYLOAD_UPDATE_SELECTION)
            }
        }
    var titleClickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return HabitLibTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(
        binding: ViewBinding,
        position: Int
    ) {
        if (binding is HabitLibTitleBinding) {
            getTitle(position)?.let { title ->
                binding.root.text = title.name
                // The captured position becomes selectedIndex when the heading is clicked.
                binding.root.setOnClickListener { view -> onTitleClick(title, position, view) }
                bindBackground(binding.root, position)
            }
        }
    }

    /**
     * A payload rebind leaves the text and click listener in place and redraws only the background
     * for the current selectedIndex.
     */
    override fun onBindViewHolder(
        holder: BaseBindingAdapter.BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                when (payload) {
                    PAYLOAD_UPDATE_SELECTION -> {
                        bindBackground(holder.binding.root, position)
                    }
                }
            }
        }
    }

    /**
     * The listener gets the heading's first child index before the selection moves.
     */
    private fun onTitleClick(
        title: HabitLibTitleItem,
        position: Int,
        view: View
    ) {
        titleClickListener?.invoke(title.firstChildIndex)
        selectedIndex = position
    }

    /**
     * Example with selectedIndex 3: row 2 gets the bottom-right rounded shape, row 3 a near-white
     * fill, row 4 the top-right rounded shape, and every other row is transparent. With
     * selectedIndex 0, no row matches -1.
     */
    private fun bindBackground(view: View, position: Int) {
        if (position == selectedIndex - 1) {
            view.setBackgroundResource(R.drawable.shape_light_gray_round_br_14)
        } else if (position == selectedIndex) {
            view.background = ColorDrawable(0xFFFDFEFF.toInt())
        } else if (position == selectedIndex + 1) {
            view.setBackgroundResource(R.drawable.shape_light_gray_round_tr_14)
        } else {
            view.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    fun getTitle(position: Int): HabitLibTitleItem? {
        return titles.getOrNull(position)
    }

    /**
     * Ranges are half-open: firstChildIndex 4 with childCount 3 covers items 4, 5 and 6. The first
     * matching heading wins. If none matches, the result is -1 and the selection stays as it was.
     */
    fun selectTitleForItem(itemIndex: Int): Int {
        for ((index, title) in titles.withIndex()) {
            if (itemIndex >= title.firstChildIndex && itemIndex < title.firstChildIndex + title.childCount) {
                selectedIndex = index
                return index
            }
        }
        return -1
    }

    /**
     * selectedIndex is not reset, so it may point past the end of a shorter list.
     */
    fun setTitles(data: List<HabitLibTitleItem>) {
        titles.clear()
        titles.addAll(data)
        notifyDataSetChanged()
    }
}
