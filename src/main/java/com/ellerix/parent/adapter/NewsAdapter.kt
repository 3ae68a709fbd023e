/*
 * Renders news messages in one of three layouts chosen by viewType, binding system, recommended or
 * important messages, plus an unread red dot. getUnreadIdsInRange gathers the unread ids in an
 * index range as a comma-separated string. markAsRead takes a string in that format, marks those
 * items read and flags them for animation. The next convert then fades each flagged item's dot
 * once and clears its flag. Each item view caches its fade animator in its tag, so rebinds reuse
 * it.
 */
package com.ellerix.parent.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.parent.NewsBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.StringUtils
import com.ellerix.parent.R

/**
 * viewType is fixed per instance and used twice: in the constructor to pick the layout and in
 * convert to pick the binder. Values other than 1 and 2 get the importance layout, but convert
 * binds no text for values outside 1 to 3.
 */
class NewsAdapter constructor(var context: Context, var viewType: Int) :
    BaseRecyclerAdapter<NewsBean>(
        resolveLayout(viewType)
    ) {

    override fun convert(
        helper: BaseViewHolder,
        bean: NewsBean?
    ) {
        if (bean == null) return
        when (viewType) {

            // 系统消息
            1 -> {
                bindSystemMessage(helper, bean)
            }

            // 热门推荐
            2 -> {
                bindRecommendMessage(helper, bean)
            }

            // 重要通知
            3 -> {
                bindImportantMessage(helper, bean)
            }
        }

        // 显示红点的item动画
        // 获取之前保存的动画实例（如果存在）
        var animator = helper.itemView.tag as? ObjectAnimator
        // 红点
        val redDot = helper.getView<View>(R.id.view_red_dot)
        // 如果动画实例不存在，则创建一个新的动画实例
        if (animator == null) {
            // 透明度从1到0的淡出动画

            animator = ObjectAnimator.ofFloat(redDot, "alpha", 1f, 0f)
            // 将动画实例保存到View的tag字段中
            helper.itemView.tag = animator
        }

        // 重置动画
        animator.end() // 确保上一个动画已经结束

        // 根据消息是否已读处理红点的动画逻辑
        if (bean.isAnimation) {
            redDot.visibility = View.VISIBLE // 确保可见
            // The flag is cleared before the fade starts, so the fade plays only on the first bind
            // after markAsRead; later rebinds show the static state.
            bean.isAnimation = false // 清除动画标志
            animator.start() // 执行动画
        } else {
            // A read item (is_see == 1) hides the dot at alpha 0; any other value shows it at full
            // alpha, which also undoes the 0 alpha a finished fade leaves on a recycled view.
            redDot.visibility = if (bean.is_see == 1) View.GONE else View.VISIBLE
            redDot.alpha = if (bean.is_see == 1) 0f else 1f
        }
    }

    /**
     * 圆角轮廓，半径为 dp_10
     */
    private val outlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // One provider is shared by all recommend rows; each row's rect comes from its current
            // width and height.
            val radius = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }

    private fun bindImportantMessage(helper: BaseViewHolder, bean: NewsBean) {
        helper.apply {
            setText(R.id.tv_title, bean.title)
            setText(R.id.tv_time, bean.datetime)
            // An is_skip of 1 adds the " >>" marker to the content here, but to the title for
            // recommended messages.
            setText(R.id.tv_content, bean.content + if (bean.is_skip == 1) " >>" else "")
        }
    }

    private fun bindRecommendMessage(helper: BaseViewHolder, bean: NewsBean) {
        helper.apply {
            val contentView: View = this.getView(R.id.cl_content)
            // Clipping to the rounded outline also rounds the corners of the image inside
            // cl_content.
            contentView.setOutlineProvider(outlineProvider)
            contentView.setClipToOutline(true)
            val imageView = helper.getView<View>(R.id.iv_main) as ImageView
            GlideUtil.displayImageNonePlaceHolder(context, bean.image, imageView)
            setText(R.id.tv_title, bean.title + if (bean.is_skip == 1) " >>" else "")
            setText(R.id.tv_time, bean.datetime)
        }
    }

    private fun bindSystemMessage(helper: BaseViewHolder, bean: NewsBean) {
        helper.apply {
            setText(R.id.tv_title, bean.title)
            setText(R.id.tv_time, bean.datetime)
            setText(R.id.tv_content, bean.content)
        }
    }

    // 获取未读信息的id
    /**
     * 获取指定范围内未读消息的ID列表，并转换为逗号分隔的字符串
     *
     *
     * 该方法首先获取Adapter的数据集，然后筛选出指定范围内且未被查看的消息，
     * 接着从筛选出的消息中提取ID，最后将这些ID用逗号连接成一个字符串
     *
     * @param start 起始索引，从0开始
     * @param end   结束索引（包含）
     * @return 逗号分隔的未读消息ID字符串，如果没有未读消息则返回空字符串
     */
    fun getUnreadIdsInRange(start: Int, end: Int): String {
        // 获取Adapter的数据集，如果数据集为空，则返回空字符串
        val data: List<NewsBean> = this@NewsAdapter.data ?: return ""

        // 筛选出指定范围内且未读的消息，并提取它们的ID
        val unreadIds: List<String> = data
            .filterIndexed() { index, news -> index in start..end && news.is_see == 0 }
            .map { it.id }

        // 如果没有未读消息，返回空字符串
        if (unreadIds.isEmpty()) {
            // Also reached when the range lies wholly outside the list or start is greater than
            // end, since index in start..end is then never true.
            return ""
        }

        // 将未读消息ID列表转换为逗号分隔的字符串
        return StringUtils.join(unreadIds, ",")
    }

    // 已读信息
    /**
     * 标记消息为已读
     *
     *
     * 该方法根据提供的消息ID字符串将对应的消息标记为已读。它首先检查消息列表是否为空或消息ID字符串是否为空，
     * 然后解析消息ID并遍历消息列表，将匹配的未读消息标记为已读，并通知数据更改以更新UI
     *
     * @param ids 消息ID字符串，逗号分隔多个ID
     */
    fun markAsRead(ids: String) {
        // 检查数据列表是否为空或消息ID字符串是否为空，若有一个成立则直接返回
        if (data == null || TextUtils.isEmpty(ids)) {
            // ids must use the same comma format that getUnreadIdsInRange returns; split does not
            // trim, so an id with spaces around it will not match.
            return
        }

        // 将传入的消息ID字符串分割成列表
        val idList: List<String> = ids.split(",")

        // 遍历当前数据列表，标记对应的消息为已读
        for (item in data) {
            // 检查消息ID是否在已读ID列表中，并检查消息是否未读
            if (idList.contains(item.id) && item.is_see == 0) {
                // Only items still at is_see 0 change, so calling again with the same ids does not
                // restart the fade.
                item.is_see = 1 // 标记消息为已读

                // This sets the isAnimation flag that convert checks to play the fade once.
                item.setAnimation(true) // 设置动画标志
            }
        }

        // 通知数据更改以更新UI
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Kept in the companion because the superclass constructor argument needs it before the
         * instance exists; any value other than 1 or 2 gets the importance layout.
         */
        private fun resolveLayout(viewType: Int): Int {
            return when (viewType) {
                1 -> R.layout.item_message_system
                2 -> R.layout.item_message_recommend
                else -> R.layout.item_message_importance
            }
        }
    }
}
