/*
 * Lists default gifts, binding each bean's title into the tv_name text view.
 */
package com.ellerix.parent.adapter.reward

import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.DefaultGiftBean
import com.ellerix.parent.R

class DefaultGiftAdapter : BaseRecyclerAdapter<DefaultGiftBean>(R.layout.item_default_gift) {
    override fun convert(helper: BaseViewHolder, item: DefaultGiftBean) {
        helper.setText(R.id.tv_name, item.title)
    }
}
