/*
 * Lists family phone contacts for picking. Every row shows a checkbox, but beans with isEnable
 * false get a disabled box and ignore taps. A tap on an enabled row flips its isSelect, ticks the
 * box and fires a listener that takes no arguments. The owner then reads the state back through
 * getSelectedItems and isAllSelected.
 */
package com.ellerix.parent.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.parent.FamilyPhoneBean
import com.ellerix.parent.R

class FamilySelectAdapter : BaseRecyclerAdapter<FamilyPhoneBean>(R.layout.item_family_phone) {
    private var listener: (() -> Unit)? = null

    private fun onItemClick(bean: FamilyPhoneBean, holder: BaseViewHolder, view: View) {
        // Disabled items ignore taps, so their isSelect can only be changed from outside this
        // class.
        if (!bean.isEnable) return

        bean.isSelect = !bean.isSelect
        holder.getView<AppCompatCheckBox>(R.id.cb_delete).isChecked = bean.isSelect

        listener?.invoke()
    }

    override fun convert(holder: BaseViewHolder?, bean: FamilyPhoneBean?) {
        if (holder == null) return

        holder.getView<AppCompatCheckBox>(R.id.cb_delete).apply {
            visibility = View.VISIBLE
            isChecked = bean?.isSelect ?: false
        }

        bean?.let {
            holder.getView<TextView>(R.id.tv_name).text = it.name
            holder.getView<TextView>(R.id.tv_phone).text = it.number

            // Sets the checkbox again once the bean is known, so that isEnabled follows the bean's
            // isEnable.
            holder.getView<AppCompatCheckBox>(R.id.cb_delete).apply {
                isChecked = it.isSelect
                isEnabled = it.isEnable
            }

            holder.getView<View>(R.id.item_phone).setOnClickListener { view -> onItemClick(it, holder, view) }
        }
    }

    fun getListener(): (() -> Unit)? = listener

    /**
     * Disabled items never count as selected. For example, A (selected, enabled) and B (selected,
     * disabled) give [A].
     */
    fun getSelectedItems(): List<FamilyPhoneBean>? {
        val items = data
        return items?.filter { it.isSelect && it.isEnable }
    }

    /**
     * Disabled items are checked too, so one disabled, unselected item makes this false. A null
     * data list gives true.
     */
    fun isAllSelected(): Boolean {
        return data?.all { it.isSelect } ?: true
    }

    // true when no item is enabled
    fun isAllEnabled(): Boolean {
        return data?.all { !it.isEnable } ?: true
    }

    /**
     * Only enabled items change. After setAllSelected(true), isAllSelected can still return false
     * if a disabled item is unselected.
     */
    fun setAllSelected(selected: Boolean) {
        data?.forEach {
            if (it.isEnable) it.isSelect = selected
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
    }
}
