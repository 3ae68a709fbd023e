/*
 * Shows a modal preview dialog that holds a horizontal banner of pages, each a title above a
 * drawable. onCreate sets the content view, turns off back-key and outside-touch cancelling, and
 * then configures the banner and the close button once. Each show method picks a page set, shows
 * the dialog and then passes the pages in. The data is pushed only after show(), because the
 * banner is built in setupBanner, and setupBanner runs from onCreate during the first show().
 */
package com.ellerix.parent.encourage.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogGuardPreviewBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class EncourageView(var activity: FragmentActivity) : Dialog(activity, R.style.dialogstyle) {
    private val binding by lazy { DialogGuardPreviewBinding.inflate(LayoutInflater.from(context)) }
    private val bannerAdapter by lazy { BannerPreviewAdapter() }

    /**
     * Each page is a Pair of title text and drawable resource id. The pair is bound into the item
     * layout's title view and image view.
     */
    private inner class BannerPreviewAdapter : BaseBannerAdapter<Pair<String, Int>>() {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_guard_preview

        override fun bindData(
            holder: BaseViewHolder<Pair<String, Int>>,
            data: Pair<String, Int>,
            position: Int,
            pageSize: Int
        ) {
            (holder.findViewById<View>(R.id.tv_title) as TextView).text = data.first
            (holder.findViewById<View>(R.id.iv_preview) as ImageView).setImageResource(data.second)
        }

    }

    private fun dismissOnClick(v: View) {
        this.cancel()
    }

    fun setupBanner() {
        // Reassigning the changed attributes makes the window apply them, so the dialog is
        // centred, spans the screen width and is only as tall as its content.
        window?.let { win ->
            win.attributes = win.attributes.also {
                it.gravity = Gravity.CENTER
                it.width = LayoutParams.MATCH_PARENT
                it.height = LayoutParams.WRAP_CONTENT
            }
        }

        // Every setter must come before create(), which builds the banner from this chain. The
        // indicator is drawn in binding.viewIndicator, a separate view that the show methods hide
        // or reveal.
        binding.banner.also { ban ->
            ban.setAdapter(bannerAdapter)
                .setPageMargin(context.resources.getDimensionPixelOffset(R.dimen.dp_13))
                .setAutoPlay(false)
                .setLifecycleRegistry(activity.lifecycle)
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(4)
                .setIndicatorSliderColor(2113929215, -15805780)
                .setIndicatorSliderWidth(
                    context.resources.getDimensionPixelOffset(R.dimen.dp_4),
                    context.resources.getDimensionPixelOffset(R.dimen.dp_10)
                )
                .setIndicatorView(binding.viewIndicator)
                .create()
        }
        // The close button calls cancel(), which still closes the dialog in code even though
        // setCancelable(false) blocks the back key.
        binding.ivClose.setOnClickListener {
            dismissOnClick(it)
        }

    }

    fun showUsageTimePreview() {
        // A single page needs no indicator. INVISIBLE keeps the indicator's space, so the dialog
        // height matches the four-page preview.
        binding.viewIndicator.visibility = View.INVISIBLE
        val data = mutableListOf(Pair("智能管理孩子设备使用时间", R.drawable.ic_preview_control_1))
        show()
        binding.banner.refreshData(data)
        // Jumping to page 0 without animation restarts the preview at its first page when the same
        // dialog is shown again.
        binding.banner.setCurrentItem(0, false)
    }

    fun showEncouragePreview() {
        binding.viewIndicator.visibility = View.VISIBLE
        val data = mutableListOf(
            Pair("培养孩子专注力", R.drawable.ic_preview_encourage_1),
            Pair("设置奖励增强孩子动力", R.drawable.ic_preview_encourage_2),
            Pair("孩子完成任务获得积分", R.drawable.ic_preview_encourage_3),
            Pair("了解孩子习惯养成情况", R.drawable.ic_preview_encourage_4)
        )
        show()
        binding.banner.refreshData(data)
        binding.banner.setCurrentItem(0, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setupBanner()
    }
}
