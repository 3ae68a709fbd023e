/*
 * Binds pay products in a RecyclerView and tracks one selected product by id, where -1 means no
 * selection. setSelectedId, applyCoupon and clearCoupons change adapter state and then rebind
 * every row with notifyDataSetChanged. Each row shows a recommend badge, a name, a price whose "¥"
 * sign is resized, an optional styled per-period price, and a background for the selected or
 * unselected state.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.PayProductBean.ProductBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.ItemPayProductBinding

class ProductAdapter(context: Context, list: List<ProductBean?>) :
    BaseRecyclerViewAdapter<ProductBean?, ProductAdapter.ProductViewHolder>(context, list) {

    private var selectedId = -1
    /**
     * True only between applyCoupon and the next clearCoupons, so clearing when no coupon was
     * applied skips a redundant rebind.
     */
    private var couponPending = false

    fun getSelectedProduct(): ProductBean? {
        return items.firstOrNull { it?.id == selectedId }
    }

    fun getSelectedId(): Int {
        return selectedId
    }

    fun applyCoupon(couponPrice: String?) {
        couponPending = true
        // Writes to the last item with the selected id; getSelectedProduct returns the first, and
        // the two differ only if ids repeat. Nothing is set when no item matches.
        items.lastOrNull { it?.id == selectedId }?.couponPrice = couponPrice
        notifyDataSetChanged()
    }

    fun clearCoupons() {
        if (!couponPending) return
        couponPending = false
        for (item in items) {
            item?.couponPrice = null
        }
        notifyDataSetChanged()
    }

    fun setSelectedId(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun onBindItem(holder: ProductViewHolder, position: Int, data: List<ProductBean?>) {
        // A null item returns early and leaves whatever the recycled holder showed before.
        val item = data[position] ?: return

        if (item.p_recommend == "1") {
            holder.recommendView.visibility = View.VISIBLE
        } else {
            holder.recommendView.visibility = View.INVISIBLE
        }

        // Prefers the renewal name, then the product name, then an empty string.
        val productName = if (!TextUtils.isEmpty(item.renew_product)) {
            item.renew_product
        } else if (!TextUtils.isEmpty(item.product_name)) {
            item.product_name
        } else {
            ""
        }
        holder.nameView.text = productName

        val price = "¥" + item.p_price
        val priceStyled = SpannableString(price)
        // Resizes only the first character, the "¥" prefix. For example, p_price "19.9" gives
        // "¥19.9" with the span covering 0 until 1.
        priceStyled.setSpan(
            AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.sp_14)),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.priceView.text = priceStyled

        if (item.price_desc.isNullOrEmpty()) {
            holder.dailyView.visibility = View.INVISIBLE
        } else {
            holder.dailyView.visibility = View.VISIBLE
            // styles the amount between "¥" and "元"
            val priceDaily = SpannableString(item.price_desc)
            // Relies on price_desc containing "¥" before "元". For "仅¥0.33元/天", "¥" is at 1 and "元"
            // at 6, so both spans cover 2 until 6, which is "0.33".
            priceDaily.setSpan(
                ForegroundColorSpan(Color.parseColor("#494949")),
                priceDaily.indexOf("¥") + 1,
                priceDaily.indexOf("元"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceDaily.setSpan(
                AbsoluteSizeSpan(holder.itemView.resources.getDimension(R.dimen.sp_13).toInt()),
                priceDaily.indexOf("¥") + 1,
                priceDaily.indexOf("元"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.dailyView.text = priceDaily
        }

        if (item.id == selectedId) {
            holder.root.setBackgroundResource(R.drawable.bg_pay_product_select)
        } else {
            holder.root.setBackgroundResource(R.drawable.bg_pay_product_unselect)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding =
            ItemPayProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    class ProductViewHolder(binding: ItemPayProductBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: ConstraintLayout = binding.root
        val nameView: TextView = binding.tvProductName
        val priceView: TextView = binding.tvProductPrice
        val dailyView: TextView = binding.tvProductDaily
        val recommendView: TextView = binding.tvProductRecommend
    }

}
