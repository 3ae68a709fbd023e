/*
 * Shows a row of app icons for a list of AppLimitsGroup.AppInfo entries. Callers hand over the
 * whole list through replaceItems, which refills the adapter's own list and redraws every row;
 * each bound row then has GlideUtil load its icon from the entry's m_icon and package_name.
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.binding.ItemInstalledAppIconBinding
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.GlideUtil

class AppLimitSetRuleAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<AppLimitsGroup.AppInfo> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * Copies the entries into the adapter's own list and redraws every row, since no per-item
     * change information is kept. Passing items itself would leave it empty, because clear runs
     * before addAll.
     */
    fun replaceItems(dataList: List<AppLimitsGroup.AppInfo>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppIconHolder) {
            val model = items[position]
            GlideUtil.DisplayImagesLoad(context, model.m_icon, model.package_name, holder.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemInstalledAppIconBinding.inflate(LayoutInflater.from(context), parent, false)
        return AppIconHolder(binding)
    }

    inner class AppIconHolder(binding: ItemInstalledAppIconBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.ivAppIcon
    }
}
