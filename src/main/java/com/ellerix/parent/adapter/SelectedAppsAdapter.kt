/*
 * Shows the icons of selected apps, each with an optional delete dot, and caps the list at eight
 * rows unless showAll is set. Tapping a dot removes that entry through the base adapter and posts
 * Remove on a LiveData. Observers receive no item with the event, so they must read the list
 * again. deleteEnabled decides whether dots are shown. setDeleteEnabled does not refresh, so the
 * change appears only when rows are bound again.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.SelectResultBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.binding.ItemInstallAppblockerBinding

class SelectedAppsAdapter(
    context: Context,
    list: List<SelectResultBean>,
) : BaseRecyclerViewAdapter<SelectResultBean, SelectedAppsAdapter.AppIconViewHolder>(
    context, list
) {
    inner class AppIconViewHolder(
        binding: ItemInstallAppblockerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val appIcon: ImageView = binding.ivAppIcon
        val deleteDot: ImageView = binding.ivDeleteDot
    }

    /**
     * Starts false, so the list starts capped at eight rows.
     */
    private var showAll = false
    private var deleteEnabled = true

    private val removeEvent = androidx.lifecycle.MutableLiveData<SelectedAppsAction>()

    /**
     * The index removed is the position this row had when it was bound.
     */
    private fun onRemoveClicked(position: Int, view: View) {
        removeData(position)
        // setValue must run on the main thread. Click callbacks are delivered there.
        removeEvent.setValue(SelectedAppsAction.Remove)
    }

    fun setDeleteEnabled(value: Boolean) {
        deleteEnabled = value
    }

    fun setShowAll(value: Boolean) {
        showAll = value
        notifyDataSetChanged()
    }

    fun getRemoveEvent(): LiveData<SelectedAppsAction> {
        return removeEvent
    }

    enum class SelectedAppsAction {
        Remove
    }

    override fun onBindItem(viewHolder: AppIconViewHolder, position: Int, mData: List<SelectResultBean>) {
        val bean = mData[position]
        GlideUtil.DisplayImagesLoad(context, bean?.icon, viewHolder.appIcon)
        if (deleteEnabled) {
            viewHolder.deleteDot.visibility = View.VISIBLE
            // The listener captures the bind-time position for use in onRemoveClicked.
            viewHolder.deleteDot.setOnClickListener { onRemoveClicked(position, it) }
        } else {
            viewHolder.deleteDot.visibility = View.GONE
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AppIconViewHolder {
        return AppIconViewHolder(ItemInstallAppblockerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * While showAll is false, more than eight entries are reported as eight. For example, 11
     * entries give 8 and 5 entries give 5.
     */
    override fun getItemCount(): Int {
        if (showAll) {
            return super.getItemCount()
        }
        if (items.size > 8) return 8
        return super.getItemCount()
    }

}
