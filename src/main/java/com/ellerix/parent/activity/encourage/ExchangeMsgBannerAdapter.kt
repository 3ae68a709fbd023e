/*
 * Feeds a TextBanner with one colored line per exchange message: the child's name initial, a
 * reward title and a credit amount with an inline credit icon. setExchangeMsgs stores the list and
 * calls notifyDataChange. getCount reports zero until a list is set.
 */
package com.ellerix.parent.activity.encourage

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellerix.common.data.bean.ExchangeMsgBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.EnchangeInfoItemBinding
import com.ellerix.parent.views.widget.CreditIconSpan
import me.haowen.textbanner.TextBanner

class ExchangeMsgBannerAdapter : TextBanner.Adapter() {
    private var exchangeMsgs: List<ExchangeMsgBean>? = null

    override fun getCount(): Int {
        return exchangeMsgs?.size ?: 0
    }

    override fun onBindViewData(convertView: View, position: Int) {

        val message = convertView as TextView
        message.setTextColor(Color.parseColor("#30A894"))

        // Assumes setExchangeMsgs has already stored a non-null list; a null list throws here.
        val exchangeMsg = exchangeMsgs!![position]

        // Keeps only the first character of the name, so "Tom" shows as "T"; a null or empty name
        // gives no initial.
        val title = if (exchangeMsg.child_name.isNullOrEmpty()) {
            ""
        } else {
            exchangeMsg.child_name[0]
        }


        val prefix =
            "${title}**家长在TA的奖励中心设置了${exchangeMsg.title}(${exchangeMsg.integral}"

        // 空格处放置积分图标
        val text = "$prefix   )"

        val spannableString = SpannableString(text).apply {
            // Of the three spaces after the amount, the span covers only the middle one, index
            // prefix.length + 1, so the icon has one space on each side before ")".
            setSpan(
                CreditIconSpan(
                    message.context,
                    R.drawable.ic_encourage_credit,
                    message.letterSpacing
                ),
                prefix.length + 1,
                prefix.length + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        message.text = spannableString

    }

    override fun onCreateView(parent: ViewGroup): TextView {
        val inflate = EnchangeInfoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return inflate.root
    }

    fun setExchangeMsgs(exchangeMsgs: List<ExchangeMsgBean>?) {
        this.exchangeMsgs = exchangeMsgs
        notifyDataChange()
    }


}
