/*
 * Supplies the home banner's pages: every page inflates item_banner, loads the bean's image into
 * iv_banner through GlideUtil, and hands clicks back to HomeFragment.showBanner.
 */
package com.ellerix.parent.fragment

import android.widget.ImageView
import com.ellerix.common.data.bean.parent.BannerBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerAdapter(
    private val fragment: HomeFragment
) : BaseBannerAdapter<BannerBean>() {
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_banner
    }

    override fun bindData(
        holder: BaseViewHolder<BannerBean>,
        data: BannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // Nothing is bound when the bean is null.
        data?.let { bannerBean ->
            GlideUtil.adjustImage(
                holder.itemView.context,
                bannerBean.image,
                holder.findViewById<ImageView>(R.id.iv_banner)
            )
            // The listener captures this call's bean, so a click reports the banner last bound to
            // this holder.
            holder.itemView.setOnClickListener {
                this.fragment.showBanner(bannerBean)
            }
        }
    }
}
