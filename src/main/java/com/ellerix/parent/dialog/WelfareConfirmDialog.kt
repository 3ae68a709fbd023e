/*
 * Shows a full-width, centered image dialog; the picture is loaded from a URL with Glide, and
 * tapping it closes the dialog and records event 209. The view binding exists only after onCreate.
 * If setImageUrl is called earlier, it only stores the URL, and bindViews loads it during
 * creation. A call after creation loads the image at once, with an error placeholder.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ellerix.common.R
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.binding.DialogWelfareConfirmBinding

class WelfareConfirmDialog(context: Context) : Dialog(context, R.style.Theme_Light_NoTitle_Dialog) {

    private var binding: DialogWelfareConfirmBinding? = null
    /**
     * Only valid after onCreate has inflated the binding; an earlier call fails on the null
     * binding.
     */
    private fun getBinding(): DialogWelfareConfirmBinding = binding!!

    private var imageUrl: String? = null

    private fun bindViews() {
        imageUrl?.let {
            // Disk caching is turned off, so the image is fetched again instead of being reused
            // from the disk cache.
            Glide.with(context)
                .load(it)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(getBinding().ivContent)
        }
        getBinding().ivContent.setOnClickListener {
            EventHelper.Holder.getInstance().onEvent(context, 209)
            dismiss()
        }
    }

    fun setImageUrl(url: String): WelfareConfirmDialog {
        this.imageUrl = url
        if (binding != null && binding!!.ivContent != null) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.__picker_ic_photo_black_48dp))
                .into(getBinding().ivContent)
        }
        // Returns the same dialog so calls can be chained.
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWelfareConfirmBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        // Touches outside the dialog leave it open, so a tap on the image is what closes it.
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            val derive = window.attributes
            if (derive != null) {
                derive.width = WindowManager.LayoutParams.MATCH_PARENT
                derive.height = WindowManager.LayoutParams.WRAP_CONTENT
                derive.gravity = Gravity.CENTER
                window.attributes = derive
            }
        }
    }
}
