/*
 * Shows one captured screen image, zoomable through PhotoView, together with its capture time.
 * start packs the Image as a Parcelable extra under "IMAGE", and initView reads it back.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.data.bean.CaptureScreenBeanList
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import java.util.Date

class CaptureNewActivity : BaseActivity() {

    companion object {
        /**
         * Adds no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity.
         */
        fun start(context: Context, image: CaptureScreenBeanList.Image) {
            val intent = Intent(context, CaptureNewActivity::class.java)
            intent.putExtra("IMAGE", image)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_capture_new
    }

    /**
     * Keeps loaded images in memory and on disk and loads at high priority; if loading fails, the
     * photo placeholder drawable is shown instead.
     */
    private val requestOptions = RequestOptions().apply {
        skipMemoryCache(false)
        diskCacheStrategy(DiskCacheStrategy.ALL)
        priority(Priority.HIGH)
        error(R.drawable.__picker_ic_photo_black_48dp)
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    override fun initView() {
        val detailBean = intent.getParcelableExtra<CaptureScreenBeanList.Image>("IMAGE")
        val tv_time: TextView = findViewById(R.id.tv_time)
        val pv_capture: PhotoView = findViewById(R.id.pv_capture)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        // Wired before the null check, so back still works when the extra is missing.
        ivBack.setOnClickListener { v ->
            onBackClicked(v)
        }
        detailBean ?: return
        // add_time is read as epoch milliseconds and shown as time of day only, e.g. 13:05:09,
        // with no date.
        tv_time.text = TimeUtils.date2Str(Date(detailBean.add_time), "HH:mm:ss")
        Glide.with(this).load(detailBean.url).apply(requestOptions).into(pv_capture)
    }
}
