/*
 * Shows a chat as a list with three row kinds. An item with is_ai_reply 1 is an AI reply and uses
 * the incoming layout, 0 uses the outgoing layout, and any other value uses the more layout.
 * onCreateViewHolder inflates the layout for the type that getItemViewType returns, and convert
 * then fills the row by that same type, leaving more rows unbound. The adapter starts with an
 * empty list that callers fill later.
 */
package com.ellerix.parent.chatai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.chatai.bean.ChatAiBean

/**
 * ChatAi列表适配器
 */
class ChatAiListAdapter : BaseQuickAdapter<ChatAiBean, BaseViewHolder>(getList()) {

    companion object {
        private const val CHAT_MESSAGE = 0
        private const val CHAT_AI_MESSAGE = 1
        private const val CHAT_MORE = 2


        /**
         * Gives the superclass a new mutable list, so each adapter has its own data.
         */
        private fun getList(): MutableList<ChatAiBean> {
            return ArrayList()
        }
    }

    /**
     * A null item, or any value other than 0 or 1 such as 2, fails both checks and gives
     * CHAT_MORE.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item?.is_ai_reply == 1 -> {
                CHAT_AI_MESSAGE
            }
            item?.is_ai_reply == 0 -> {
                CHAT_MESSAGE
            }
            else -> {
                CHAT_MORE
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatAiBean) {
        when (helper.itemViewType) {
            CHAT_MESSAGE -> {
                helper.setText(R.id.tv_item_out_content, item.content)
                helper.setText(R.id.tv_item_out_date, item.create_datetime)
                val imageView = helper.getView<ImageView>(R.id.im_item_out_image)
                //判断显示头像
                val realCurrentBean = DeviceManager.getInstance().realCurrentDevice
                GlideUtil.showCircleImage(
                    imageView,
                    realCurrentBean?.getProfile(),
                    R.drawable.ic_default_child_profile
                )
                helper.setGone(R.id.ib_out_copy_bt, false)
            }
            CHAT_AI_MESSAGE -> {
                helper.setText(R.id.tv_item_in_content, item.content)
                helper.setText(R.id.tv_item_in_date, item.create_datetime)
            }
        }
    }

    /**
     * Inflating with attachToRoot false leaves the RecyclerView to attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context: Context = parent.context
        mContext = context
        val view =
            when (viewType) {
                CHAT_MESSAGE -> LayoutInflater.from(context)
                    .inflate(R.layout.item_chat_out, parent, false)
                CHAT_AI_MESSAGE -> LayoutInflater.from(context)
                    .inflate(R.layout.item_chat_in, parent, false)
                else -> LayoutInflater.from(context)
                    .inflate(R.layout.item_more, parent, false)
            }
        return BaseViewHolder(view)
    }
}
