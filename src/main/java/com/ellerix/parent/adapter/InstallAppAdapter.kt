/*
 * Shows installed apps as a checkable, filterable list and reports through allSelectedLiveData
 * whether every visible app is checked. Each row's checked state lives in the DeviceAppBeanItem's
 * state field, so toggles write straight into the beans. items2 is the list that is actually
 * displayed and counted. setListData resets it to the base class's items, and the filter replaces
 * it with a subset. Toggles and filter results recompute the LiveData from items2.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.DeviceAppBean.DeviceAppBeanItem
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.views.widget.CheckedBoxButton
import com.ellerix.parent.binding.InstalledAppItemBinding

class InstallAppAdapter(context: Context): BaseRecyclerViewAdapter<DeviceAppBeanItem, InstallAppAdapter.AppViewHolder>(context), Filterable {

    /**
     * Holds the rows currently shown; onBindItem and getItemCount read this list, not the data the
     * base class passes in.
     */
    private var items2: List<DeviceAppBeanItem> = mutableListOf()
    /**
     * Starts as false. It is updated with setValue, so every update must happen on the main
     * thread.
     */
    val allSelectedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>().apply { setValue(false) } }


    /**
     * Flips 1 to 0 and any other value to 1, so a state of 2 becomes 1, then recomputes the
     * select-all flag.
     */
    private fun toggleState(item: DeviceAppBeanItem) {
        //state: 1 为选中，0 为未选中
        item.state = if (item.state == 1){
                0
             }else{
                1
            }
        updateSelectAllState()
    }

    /**
     * all() is true on an empty list, so a filter that matches no rows reports everything as
     * selected.
     */
    fun updateSelectAllState(){
        allSelectedLiveData.setValue(items2.all {
            it.state == 1
        })
    }

    override fun onBindItem(viewHolder: AppViewHolder, position: Int,mData: List<DeviceAppBeanItem>) {
        val m_infoBean = items2[position]
        // Any nonzero state shows as checked.
        viewHolder.checkBox.isChecked = (m_infoBean.state != 0)
        GlideUtil.DisplayImagesLoad(context, m_infoBean.m_icon, viewHolder.icon )
        viewHolder.nameText.text = m_infoBean.app_name
        // Row taps arrive through the base class listener with its own position; they toggle that
        // entry of items2 and redraw the row.
        setClickListener { _, _, position ->
            toggleState(items2[position])
            notifyItemChanged(position)
        }
        // A tap on the checkbox itself toggles the item captured at bind time and only recomputes
        // the select-all flag.
        viewHolder.checkBox.setOnClickListener {
            toggleState(m_infoBean)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val itemBinding = InstalledAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(itemBinding)
    }


    inner class AppViewHolder : RecyclerView.ViewHolder {
        val root: LinearLayout
        val checkBox: CheckedBoxButton
        val icon: ImageView
        val nameText: TextView

        constructor(itemBinding: InstalledAppItemBinding): super(itemBinding.root){
            root = itemBinding.root
            checkBox = itemBinding.cbbInstalledApp
            icon = itemBinding.ivInstalledApp
            nameText = itemBinding.tvInstalledAppName
        }
    }

    /**
     * Only beans in items2 change, so apps hidden by the current filter keep their state; the
     * whole list is then redrawn.
     */
    fun deselectAll() {
        items2.forEach {
            it.state = 0
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        items2.forEach {
            it.state = 1
        }
        notifyDataSetChanged()
    }


    override fun getFilter(): Filter {
        return  object : Filter() {
            /**
             * Searches items rather than items2, so each query starts from the full list instead
             * of narrowing the last result; a null or empty query restores every row.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val result: List<DeviceAppBeanItem>
                if (constraint.isNullOrEmpty()) {
                    result = items
                }else {
                    val filteredList = mutableListOf<DeviceAppBeanItem>()
                    items.forEach {
                        // The substring match is case-sensitive: "Map" matches "Maps" but not
                        // "maps".
                        if (it.app_name.contains(constraint)) {
                            filteredList.add(it)
                        }
                    }
                    result = filteredList
                }
                return FilterResults().apply {
                    values = result
                }
            }

            /**
             * Runs on the main thread. A result that is not a list leaves items2 as it was, but
             * the flag is still recomputed and the list redrawn.
             */
            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                (results?.values as? List<DeviceAppBeanItem>)?.let { items2 = it }
                updateSelectAllState()
                notifyDataSetChanged()
            }


        }
    }

    override fun getItemCount(): Int {
        return items2.size
    }

    override fun setListData(listData: List<DeviceAppBeanItem>) {
        super.setListData(listData)
        // Starts true and drops to false at the first bean with state 0; states [1,0,1] give
        // false, and an empty list gives true.
        allSelectedLiveData.setValue(true)
        items.forEach {
            if (it.state == 0) {
                allSelectedLiveData.setValue(false)
            }
        }
        // The display starts again from the full list, and any earlier filter is dropped.
        items2 = items
    }
}
