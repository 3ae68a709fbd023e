/*
 * Builds the About screen: it fills the header, site and version rows from fixed values. Each
 * row's click goes to an in-app web page routed through ARouter, an external browser intent, or a
 * manual update check. No view model is used, so all behaviour lives in the click handlers.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.VersionChecker
import com.ellerix.parent.R
import com.ellerix.parent.binding.AboutBinding

class AboutActivity : BaseMVVMActivity() {

    private val binding by lazy { AboutBinding.inflate(layoutInflater) }

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    /**
     * The site row's text drops everything up to and including the double slash, leaving only the
     * host part of the address.
     */
    override fun initView() {
        binding.headBinding.igBack.setOnClickListener(this::onBackClick)
        binding.headBinding.tvBack.text = resources.getString(R.string.about_app)

        // show the site address without its scheme
        binding.aboutWebContent.text = "https://www.site.example".substring("https://www.site.example".indexOf("//") + 2)
        // The version shown is a fixed string.
        binding.aboutVersionContent.text = "3.5.14"

        binding.aboutUserLayout.setOnClickListener(this::onTermsClick)
        binding.aboutPrivacyLayout.setOnClickListener(this::onPrivacyClick)
        binding.aboutWebLayout.setOnClickListener(this::onWebsiteClick)
        binding.filingWebLayout.setOnClickListener(this::onIcpClick)
        binding.aboutVersionAction.setOnClickListener(this::onUpdateClick)
    }

    override fun initViewModel(): ViewModel? {
        return null
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onTermsClick(view: View) {
        // Both legal pages open the same routed web screen; the extras carry the page address, a
        // localized title and a flag asking for the title to be shown.
        ARouter.getInstance().build("/parent/web")
            .withString("KEY_WEB_URL", "https://account.example/license-agreement")
            .withString("KEY_WEB_TITLE", getString(R.string.text_terms_user))
            .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
            .navigation()
    }

    private fun onPrivacyClick(view: View) {
        ARouter.getInstance().build("/parent/web")
            .withString("KEY_WEB_URL", "https://account.example/privacy-policy")
            .withString("KEY_WEB_TITLE", getString(R.string.text_terms_privacy))
            .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
            .navigation()
    }

    private fun onWebsiteClick(view: View) {
        // The website and filing rows leave the app and hand the address to whichever browser
        // handles ACTION_VIEW.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example"))
        startActivity(intent)
    }

    private fun onIcpClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))
        startActivity(intent)
    }

    private fun onUpdateClick(view: View) {
        checkForUpdate()
    }

    private fun checkForUpdate() {
        // A fresh checker is created on each tap, with this activity passed as its context.
        VersionChecker().manualCheckVersion(this)
    }

    private fun showLatestVersionToast() {
        toast("亲，已是最新版本")
    }
}
