package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.binding.ParentGuideNewBinding

/**
 * The guide to binding a child's device: where the child's phone gets the child app (a QR code for
 * Android and one for iOS) and the steps; "next" opens the scanner (/parent/scan) that reads the
 * code the child app shows.
 */
@Route(path = "/parent/guide")
class ParentGuideActivity : BaseMVVMActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ParentGuideActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ParentGuideNewBinding.inflate(layoutInflater) }

    override fun setRootLayout(): View = binding.root

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        binding.head.igBack.setOnClickListener { finish() }
        binding.head.tvBack.setText(R.string.parent_guide_title)
        binding.nextButton.setOnClickListener {
            ARouter.getInstance().build("/parent/scan").navigation(this)
        }
    }
}
