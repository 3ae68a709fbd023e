/*
 * Shows the app-restriction help text, styling its three question headings and putting a round
 * bullet image before each one. A small bitmap holding one dot is drawn first. Each heading is
 * then found in the layout text by its exact wording and gets an image span and a heading style.
 */
package com.ellerix.parent.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.binding.AppBlockCaptionsBinding

class AppBlockCaptionsActivity: BaseMVVMActivity() {
    private val binding by lazy { AppBlockCaptionsBinding.inflate(layoutInflater) }
    override fun setRootLayout() = binding.root

    override fun initView() {
        binding.includeHead.igBack.setOnClickListener { finish() }
        binding.includeHead.tvBack.text = "App限制说明"

        val leftMarginSpan = resources.getDimension(R.dimen.dp_6)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(this, R.color.decoration_first)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = leftMarginSpan
        paint.strokeCap = Paint.Cap.ROUND
        val drawable = Bitmap.createBitmap((leftMarginSpan * 2).toInt(), (leftMarginSpan * 2).toInt(), Bitmap.Config.ARGB_8888)
        // A round-capped point draws a dot whose diameter equals the stroke width, so centring it
        // at half that width fills the bitmap's top-left quarter and leaves space beside it.
        Canvas(drawable).drawPoint(leftMarginSpan / 2, leftMarginSpan / 2, paint)

        val text = binding.appBlockCaptions.text
        val sp1 = text.indexOf("使用了“App限制”功能，还开启了“智能守护”，孩子手机使用哪边的规则？")
        val sp2 = text.indexOf("设置的规则为何不起作用？")
        val sp3 = text.indexOf("已选App如何修改限制类型？")
        val builder = SpannableStringBuilder(text)
        // The bullet replaces the character two positions before each heading, so each heading
        // must start at index 2 or later.
        builder.setSpan(ImageSpan(this, drawable), sp1 - 2, sp1 - 1, SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ImageSpan(this, drawable), sp2 - 2, sp2 - 1, SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ImageSpan(this, drawable), sp3 - 2, sp3 - 1, SPAN_EXCLUSIVE_EXCLUSIVE)

        // The lengths 36, 12 and 14 are the character counts of the three searched headings and
        // must change with them.
        builder.setSpan(TextAppearanceSpan(this, R.style.AppBlockCaptionsHeading), sp1, sp1 + 36, SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(TextAppearanceSpan(this, R.style.AppBlockCaptionsHeading), sp2, sp2 + 12, SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(TextAppearanceSpan(this, R.style.AppBlockCaptionsHeading), sp3, sp3 + 14, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.appBlockCaptions.text = builder
    }

    override fun initViewModel() = null
}
