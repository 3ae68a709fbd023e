/*
 * Shows one icon per LimitAppBean in a BindingRecyclerViewAdapter, inflating an AppIconBinding for
 * each row and loading into its root the icon of the bean's first applicationData entry. A null
 * list yields zero rows.
 */
package com.ellerix.parent.adapter.applimit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ellerix.common.base.BindingRecyclerViewAdapter
import com.ellerix.common.data.bean.LimitAppBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.binding.AppIconBinding

class LimitAppListAdapter(
    private var items: List<LimitAppBean>? = null,
) : BindingRecyclerViewAdapter() {

    override fun getItemCount() = items?.size ?: 0

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return AppIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is AppIconBinding) {
            val item = getItem(position)
            if (item != null) {
                val applicationData = item.applicationData
                // Only the first entry's icon is used. When applicationData is null or empty, or
                // the bean is missing, the view is left as it was.
                if (!applicationData.isNullOrEmpty()) {
                    val data = applicationData[0]
                    GlideUtil.DisplayImagesLoad(binding.root.context, data.m_icon, data.package_name, binding.root)
                }
            }
        }
    }

    /**
     * getOrNull returns null for an out-of-range position, and the safe call returns null when the
     * list itself is null, so callers receive null instead of an exception.
     */
    fun getItem(position: Int): LimitAppBean? {
        try {
            return items?.getOrNull(position)
        } catch (e: Exception) {
            MyLog.e("----getItem error: $e")
            return null
        }
    }
}
