/*
 * A drop-down popup lists device entries from LoginBean and reports the tapped one through
 * itemListener. The owner calls setData to fill the adapter and showAsDropDown2 to open it under
 * an anchor. A tap closes the popup first, then passes the item to the callback. resetAdapter
 * empties the list and clears the selection.
 */
package com.ellerix.parent.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.parent.R
import com.ellerix.parent.adapter.SwitchChildPopupWindowAdapter
import com.ellerix.parent.binding.ViewSelectChildPopupBinding

class ChildSwitchPopup(private val activity: Activity) {
    /**
     * Takes a nullable bean, because setData passes null to addData after the real entries.
     */
    var itemListener: ((LoginBean.DevicesBean?) -> Unit)? = null
    val binding = ViewSelectChildPopupBinding.inflate(LayoutInflater.from(activity))
    /**
     * Built lazily, so the window is created on the first show or the first item tap. The width is
     * the dp_150 dimension and the height fits the content. Being focusable and touchable outside
     * lets a tap elsewhere close it.
     */
    private val popup by lazy {
        PopupWindow(
            binding.root,
            activity.resources.getDimension(R.dimen.dp_150).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            isFocusable = true
            isOutsideTouchable = true
        }
    }
    private val adapter = SwitchChildPopupWindowAdapter(activity)
    init {
        // The popup is dismissed before the callback runs, so the callback can open other UI
        // without this window still on screen.
        adapter.setClickListener { _, _, position ->
            popup.dismiss()
            val bean = adapter.getItem(position)
            itemListener?.invoke(bean)
        }
        binding.rvViewSelectChild.layoutManager = LinearLayoutManager(activity)
        binding.rvViewSelectChild.adapter = adapter
        binding.rvViewSelectChild.addItemDecoration(SwitchChildPopupWindowAdapter.DividerDecoration())
    }
    /**
     * Applies bgAlpha as both window alpha and dim amount. Exactly 1f removes FLAG_DIM_BEHIND, and
     * any other value adds it. The attributes must be assigned back before they take effect.
     */
    fun setWindowAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        lp.dimAmount = bgAlpha
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
    }

    fun resetAdapter(){
        adapter.setSelectedDeviceCode(null)
        adapter.clearData()
    }

    fun notifyAdapterChanged(){
        adapter.sortSelectedFirst()
    }

    /**
     * The selected code is set before the list, so the adapter already knows the current device
     * when the data arrives.
     */
    fun setData(list: List<LoginBean.DevicesBean>, currentDeviceCode: String?) {
        adapter.setSelectedDeviceCode(currentDeviceCode)
        adapter.setListData(list)
        adapter.addData(null)
    }

    fun showAsDropDown2(anchor: View?) {
        // The negative y offset of dp_10 pulls the popup up so it overlaps the anchor's bottom
        // edge.
        popup.showAsDropDown(anchor, 0, -activity.resources.getDimension(R.dimen.dp_10).toInt())
    }
}
