/*
 * Renders each permission's name, state icon and state label in a row of a layout-based list
 * adapter. convert hides the top divider on the first row and maps the item's open code to an icon
 * and a coloured status text through small helpers that look up views by id. The context passed in
 * is only held and exposed through a getter and a setter.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.PermissionStatus
import com.ellerix.parent.R

class ChildPermissionAdapter(mContext: Context) : BaseRecyclerAdapter<PermissionStatus>(R.layout.item_permission) {

    private var context: Context = mContext

    private fun setIcon(helper: BaseViewHolder, id: Int) {
        val iv_state: ImageView = helper.getView(R.id.iv_state)
        iv_state.setImageResource(id)
    }

    private fun setStatusText(helper: BaseViewHolder, status: String, color: Int) {
        val tv_status: TextView = helper.getView(R.id.tv_status)
        tv_status.text = status
        tv_status.setTextColor(color)
    }

    private fun setNameText(helper: BaseViewHolder, name: String) {
        val tv_name: TextView = helper.getView(R.id.tv_name)
        tv_name.text = name
    }

    protected override fun convert(helper: BaseViewHolder, item: PermissionStatus?) {
        if (item != null) {
            var view_line : View = helper.getView(R.id.view_line)
            // Only the row at layoutPosition 0 hides its line, so the dividers fall between rows.
            view_line.visibility = if(helper.layoutPosition == 0) View.GONE else View.VISIBLE

            val name = item.name
            setNameText(helper, name)

            // Any open value other than 0, 1 or 2 skips both updates, so a recycled row keeps the
            // icon and status of its previous item.
            when (item.open) {
                0 -> {
                    setIcon(helper, R.drawable.ic_permission_error)
                    // States 0 and 2 pass the same colour value and state 1 passes a different
                    // one.
                    setStatusText(helper, "未设置", -0xcccccd)
                }
                1 -> {
                    setIcon(helper, R.drawable.ic_permission_success)
                    setStatusText(helper, "已设置", -0xff5275)
                }
                2 -> {
                    setIcon(helper, R.drawable.ic_permission_init)
                    setStatusText(helper, "未知", -0xcccccd)
                }
            }
        }

    }

    fun getContext(): Context {
        return context!!;
    }

    fun setContext(context: Context) {
        this.context = context;
    }

}
