/*
 * Lists the user's devices in a popup for switching between them. The last row is always drawn as
 * an "add" entry, and the row whose device_code equals the stored selected code shows a mark icon.
 * The selected code lives in this adapter: setSelectedDeviceCode must run before binding or
 * sortSelectedFirst, because both compare each item against it. sortSelectedFirst moves matching
 * items to the front and redraws the whole list. DividerDecoration draws thin grey lines under the
 * visible rows, except the last one.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.ItemSwitchChildBinding

class SwitchChildPopupWindowAdapter(context: Context) : BaseRecyclerViewAdapter<LoginBean.DevicesBean?, SwitchChildPopupWindowAdapter.ChildViewHolder>(context) {

    /**
     * Starts as an empty string, so no row is marked until a code is set. A row with a null
     * device_code matches only when this is set to null.
     */
    private var selectedDeviceCode: String? = ""

    override fun onBindItem(viewHolder: ChildViewHolder, index: Int, mData: List<LoginBean.DevicesBean?>) {

        // The last position is rendered as the add entry whatever its item holds, so the list is
        // expected to end with a placeholder item.
        if (index == mData.lastIndex) {
            //添加设备
            val string = SpannableString("添加 ")
            // Characters 0–2 are the two label characters, which get the colour. Character 2–3 is
            // the trailing space, which the icon replaces below.
            string.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.decoration_first)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(ImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ic_add_child), ImageSpan.ALIGN_BASELINE), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            viewHolder.name.text = string
        } else {
            viewHolder.name.text = mData[index]?.monitor_name
        }
        //选中项特殊标记
        viewHolder.pic.visibility = if (selectedDeviceCode == mData[index]?.device_code) View.VISIBLE else View.GONE
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val binding = ItemSwitchChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChildViewHolder(binding)
    }

    inner class ChildViewHolder internal constructor(binding: ItemSwitchChildBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: ConstraintLayout = binding.root
        val name: TextView = binding.tvItemChildName
        val pic: ImageView = binding.ivItemChildPic
    }

    fun sortSelectedFirst() {
        // partition keeps relative order inside each group: [A, B, C] with B selected becomes [B,
        // A, C]. The placeholder stays last only if it does not match the selected code.
        val pair = items.partition {
            it?.device_code == getSelectedDeviceCode()
        }
        items.clear()
        items.addAll(pair.first)
        items.addAll(pair.second)

        // A full refresh is needed because every position may have moved.
        notifyDataSetChanged()
    }

    class DividerDecoration : RecyclerView.ItemDecoration() {
        private val bounds = Rect()

        override fun onDraw(c: Canvas, parent: RecyclerView) {
            // A new Paint is built on each draw pass.
            val paint = Paint()

            paint.color = Color.parseColor("#828282")
            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE

            paint.isDither = true
            paint.strokeWidth = 1f

            // Horizontal inset applied at both ends of each line.
            val padding = parent.context.resources.getDimension(R.dimen.dp_12)

            // no divider below the last child
            val dividerCount = parent.childCount - 1
            // With fewer than two visible children there is no gap between rows to mark.
            if (dividerCount <= 0) {
                return
            }

            // Iterates over the on-screen children only, not over all adapter items.
            for (i in 0 until dividerCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the line attached to rows while they animate.
                val bottom = bounds.bottom + child.translationY

                // Draws a rect one stroke-width tall that ends at the child's decorated bottom
                // edge and is inset by padding on both sides.
                c.drawRect(padding, bottom - paint.strokeWidth, parent.width - padding, bottom, paint)
            }
        }
    }

    fun getSelectedDeviceCode(): String? {
        return selectedDeviceCode
    }

    fun setSelectedDeviceCode(selectedDeviceCode: String?) {
        this.selectedDeviceCode = selectedDeviceCode
    }
}
