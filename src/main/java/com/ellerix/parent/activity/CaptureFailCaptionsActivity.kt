/*
 * Shows a fixed help text about failed inspections and their fixes, with a round dot image placed
 * before each of four headings. initView draws one dot bitmap and wraps it in four ImageSpans on a
 * copy of the caption text. It then writes the copy back to the same TextView.
 */
package com.ellerix.parent.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.binding.CaptureFailCaptionsBinding

/**
 * <p>Desc 巡查失败及解决方案说明</p>
 */

class CaptureFailCaptionsActivity : BaseMVVMActivity() {
    /**
     * Inflated on first use; setRootLayout returns its root LinearLayout.
     */
    private val mBinding: CaptureFailCaptionsBinding by lazy {
        CaptureFailCaptionsBinding.inflate(layoutInflater)
    }

    override fun setRootLayout(): LinearLayout {
        return mBinding.root
    }

    override fun initView() {
        mBinding.includeHead.backButton.setOnClickListener { v -> onBackClicked(v) }
        mBinding.includeHead.titleText.text = "巡查失败及解决方案说明"
        /**
         * 来处理每个点前面的空格
         */
        val dotRadius = resources.getDimension(R.dimen.dp_6)
        val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint.color = ContextCompat.getColor(this, R.color.decoration_first)
        dotPaint.style = Paint.Style.FILL_AND_STROKE
        // With a round cap, the stroke width sets the dot's diameter, so the dot is dotRadius
        // wide, not twice that.
        dotPaint.strokeWidth = dotRadius
        dotPaint.strokeCap = Paint.Cap.ROUND

        // The bitmap is twice dotRadius on each side, and the point centred at (dotRadius/2,
        // dotRadius/2) fills only its top-left quarter. For example, an 18px radius gives a 36x36
        // bitmap with an 18px dot spanning 0 to 18.
        val bitmapSize = (dotRadius * 2).toInt()
        val dotBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dotBitmap)
        canvas.drawPoint(dotRadius / 2, dotRadius / 2, dotPaint)
        val sequence = mBinding.tvCaptions.text
        val spannable = SpannableStringBuilder(sequence)
        // 处理一个大点
        val spannableImage = ImageSpan(this, dotBitmap)
        // Each span covers the single character two places before its heading, so every heading
        // must sit at index 2 or later. A missing heading makes indexOf return -1, giving the
        // range -3..-2, which setSpan rejects with an exception.
        spannable.setSpan(
            spannableImage,
            sequence.indexOf("孩子手机网络") - 2,
            sequence.indexOf("孩子手机网络") - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 处理一个大点
        val spannableImage2 = ImageSpan(this, dotBitmap)
        spannable.setSpan(
            spannableImage2,
            sequence.indexOf("孩子手机是待机状态") - 2,
            sequence.indexOf("孩子手机是待机状态") - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 处理一个大点
        val spannableImage3 = ImageSpan(this, dotBitmap)
        spannable.setSpan(
            spannableImage3,
            sequence.indexOf("孩子手机权限获取失败") - 2,
            sequence.indexOf("孩子手机权限获取失败") - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 处理一个大点
        val spannableImage4 = ImageSpan(this, dotBitmap)
        spannable.setSpan(
            spannableImage4,
            sequence.indexOf("孩子手机辅助") - 2,
            sequence.indexOf("孩子手机辅助") - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvCaptions.text = spannable
    }

    override fun initViewModel(): ViewModel? {
        return null
    }


    private fun onBackClicked(v: View) {
        finish()
    }
}
