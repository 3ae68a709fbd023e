/*
 * Lists family phone contacts with a delete checkbox that is visible only while deleteMode is on.
 * Tapping a row flips that bean's isSelect, ticks its checkbox in place and passes the bean to the
 * listener. Selection is stored on the beans themselves, so getSelectedItems and setAllSelected
 * work directly on data. removeItemsById, addItems and updateItem edit data and then refresh the
 * list. deleteMode starts from the constructor value and can be changed later through
 * setDeleteMode or removeItemsById.
 */
package com.ellerix.parent.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.parent.FamilyPhoneBean
import com.ellerix.parent.R

class FamilyManageAdapter(deleteMode: Boolean) : BaseRecyclerAdapter<FamilyPhoneBean>(R.layout.item_family_phone) {
    private var listener: ((FamilyPhoneBean) -> Unit)? = null
    private var deleteMode = deleteMode

    /**
     * The checkbox is updated directly instead of rebinding the row. The listener receives the
     * bean after its isSelect has already been flipped.
     */
    private fun onItemClick(bean: FamilyPhoneBean, holder: BaseViewHolder, view: View) {
        bean.isSelect = !bean.isSelect
        holder.getView<AppCompatCheckBox>(R.id.cb_delete).isChecked = bean.isSelect
        listener?.invoke(bean)
    }

    override fun convert(holder: BaseViewHolder?, bean: FamilyPhoneBean?) {
        if (holder == null) return

        holder.getView<AppCompatCheckBox>(R.id.cb_delete).apply {
            visibility = if (deleteMode) View.VISIBLE else View.GONE
            isChecked = bean?.isSelect ?: false
        }

        bean?.let {
            holder.getView<TextView>(R.id.tv_name).text = it.name
            holder.getView<TextView>(R.id.tv_phone).text = it.number
            holder.getView<View>(R.id.item_phone).setOnClickListener { view -> onItemClick(it, holder, view) }
        }
    }

    fun getListener(): ((FamilyPhoneBean) -> Unit)? = listener

    fun getSelectedItems(): List<FamilyPhoneBean> {
        val items = data
        return items.filter { it.isSelect }
    }

    fun isDeleteMode(): Boolean = deleteMode

    /**
     * Sets the mode before swapping the list, so rows drawn from the new list use it. For example,
     * ids [b] applied to items a, b, c leaves a and c.
     */
    fun removeItemsById(ids: Array<String>, deleteMode: Boolean) {
        this.deleteMode = deleteMode
        val newData = mutableListOf<FamilyPhoneBean>()
        data.forEach {
            if (!ids.contains(it.id)) {
                newData.add(it)
            }
        }
        replaceData(newData)
    }

    fun addItems(beans: Array<FamilyPhoneBean>?) {
        if (!beans.isNullOrEmpty()) {
            data.addAll(beans.toList())
            notifyDataSetChanged()
        }
    }

    /**
     * Only the first bean in the array is used. It is matched by id, its name and number are
     * copied, and only that row is refreshed. The loop stops at the first match, and nothing
     * changes when no id matches.
     */
    fun updateItem(beans: Array<FamilyPhoneBean>?) {
        if (!beans.isNullOrEmpty()) {
            beans[0].let {
                for (i in data.indices) {
                    if (data[i].id == it.id) {
                        data[i].name = it.name
                        data[i].number = it.number
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    /**
     * A full refresh is needed because convert draws each checkbox from isSelect.
     */
    fun setAllSelected(selected: Boolean) {
        data?.forEach {
            it.isSelect = selected
        }
        notifyDataSetChanged()
    }

    /**
     * No refresh happens here, so rows already on screen keep their old checkbox visibility until
     * they are bound again.
     */
    fun setDeleteMode(value: Boolean) {
        deleteMode = value
    }

    fun setListener(listener: ((FamilyPhoneBean) -> Unit)?) {
        this.listener = listener
    }
}
