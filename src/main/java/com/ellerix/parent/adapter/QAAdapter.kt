/*
 * Lists question-and-answer entries whose answers unfold under their titles; tapping one entry
 * closes the previously tapped one. Each bean's isExpend flag drives the row's state at bind time.
 * titleView, expandLayout, arrowView and expandedBean remember the last tapped row, so the next
 * tap on another row can collapse it and clear its flag. updateExpandState moves a row's layout,
 * title selection and arrow together.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.parent.QABean
import com.ellerix.parent.analytics.CustomTagHandler
import com.ellerix.parent.binding.ItemQaBinding
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * 1  点击哪个显示内容
 * 2  点击时则把状态改变
 * 3  小箭头带动画
 */
class QAAdapter : BaseRecyclerViewAdapter<QABean, QAAdapter.QAViewHolder> {

    /**
     * Called with the row's layout position just before a closed entry opens; never called when
     * one closes.
     */
    var itemExpandListener:((Int)->Unit)? = null


    constructor(context: Context): super(context)
    constructor(context: Context ,data : List<QABean>): super(context,data)


    /**
     * These four hold the last tapped row's views and bean; they stay null until the first tap.
     */
    var titleView: TextView? = null
    var expandLayout: ExpandableLayout? = null //上个展开的
    var arrowView: ImageView? = null
    var expandedBean :QABean? = null
    /**
     * isExpand true turns the arrow from 180° back to 0° and clears isSelected. false turns it
     * from 0° to 180° and sets it, so isSelected marks an arrow in the open position. A null view
     * throws.
     */
    fun rotateArrow(view: View?, isExpand :Boolean, withAnim: Boolean) {
        when(isExpand) {
            true ->{
                //逆时针转180
                val animation = RotateAnimation(
                    180f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                // A zero duration during binding makes the arrow jump straight to its end angle.
                animation.duration = if (withAnim) { 200 } else { 0 }
                // Keeps the end rotation after the animation finishes; otherwise the arrow snaps
                // back to 0°.
                animation.fillAfter = true
                animation.interpolator = AccelerateInterpolator()
                view!!.startAnimation(animation)
                view.isSelected = false
            }
            false ->{
                //顺时针转180
                val animation = RotateAnimation(
                    0f,
                    180f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                animation.duration = if (withAnim) { 200 } else { 0 }
                animation.fillAfter = true
                animation.interpolator = AccelerateInterpolator()
                view!!.startAnimation(animation)
                view.isSelected = true
            }
        }
    }

    override fun onBindItem(
        viewHolder: QAViewHolder,
        position: Int,
        mData: List<QABean>
    ) {
        val qaBean =  mData[position]


        // A null bean or null content yields empty text. Custom tags go to CustomTagHandler, and
        // no image getter is given.
        val spanned = Html.fromHtml(qaBean?.f_content ?: "", null, CustomTagHandler(context,"ellerix"))

        // Without this, links in the answer would render but not respond to taps.
        viewHolder.content.movementMethod = LinkMovementMethod.getInstance()
        //去掉 TextView 在Touch事件时默认的背景效果
        viewHolder.content.highlightColor = context.resources.getColor(android.R.color.transparent)
        viewHolder.content.text = spanned

        viewHolder.title.text = qaBean?.f_title

        //初始化展开状态
        updateExpandState(viewHolder.title,viewHolder.expandContent,viewHolder.arrow, qaBean?.isExpend?:false, false)
        //点击标题则修改状态
        viewHolder.title.setOnClickListener {
            // On each tap: report an opening, flip the flag, animate this row, close the
            // previously tapped row if it differs, then record this row as the new previous one.
            qaBean?.let{
                if (!it.isExpend) {
                    itemExpandListener?.invoke(viewHolder.layoutPosition)
                }
                it.isExpend = !it.isExpend
                updateExpandState(viewHolder.title,viewHolder.expandContent,viewHolder.arrow, it.isExpend, true)

                // Compares title views; a different row collapses its layout and, if its arrow
                // still points open, rotates it back.
                titleView?.let { title ->
                    if(title != viewHolder.title){
                        title.isSelected = false
                        expandLayout!!.collapse(true)
                        if (arrowView!!.isSelected) {
                            rotateArrow(arrowView, true, true)
                        }
                    }
                }

                //将上个状态修改
                expandedBean?.let { preBean ->
                    if(preBean !== it){
                        // The identity check keeps the flag just set when the same entry is tapped
                        // twice.
                        preBean.isExpend = false
                    }
                }

                // The row is recorded whether this tap opened or closed the entry.
                expandLayout =viewHolder.expandContent
                titleView =  viewHolder.title
                arrowView = viewHolder.arrow
                expandedBean = qaBean
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): QAViewHolder {
        val binding = ItemQaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QAViewHolder(binding)
    }

    inner class QAViewHolder(binding: ItemQaBinding ): RecyclerView.ViewHolder(binding.root) {
        val root: ConstraintLayout
        val title: TextView
        val arrow: ImageView
        val expandContent: ExpandableLayout
        val content: TextView

        init {
            root = binding.root
            title  = binding.tvQaTitle
            arrow = binding.ivQaArrow
            expandContent = binding.elQaExpandContent
            content = binding.tvQaExpandContent
        }


    }


    /**
     * Opens or closes one row's layout, mirrors that in the title's selected state and rotates the
     * arrow to match; withAnim false applies it instantly, as on bind.
     */
    fun updateExpandState(
        itemTitle: TextView,
        item: ExpandableLayout,
        arrow: ImageView?,
        isExpand: Boolean,
        withAnim : Boolean
    ) {
        when (isExpand) {
            //打开该项
            true -> {
                item.expand(withAnim)
                itemTitle.isSelected = true
                rotateArrow(arrow, false, withAnim)
            }
            //关闭该项
            false -> {
                item.collapse(withAnim)
                itemTitle.isSelected = false
                rotateArrow(arrow, true, withAnim)
            }
        }
    }
}
