/*
 * Shows a gift-sharing web page in a WebView, loading an encrypted share link fetched from the
 * server once and cached in encryptShareLink so later retries reuse it. A custom WebViewClient
 * marks main-frame load errors. When the page finishes with an error, showNetworkError swaps the
 * content for a retry view whose button calls loadShareLink again. The page's JavaScript calls
 * onShare through the bridge to open ShareDialog. Share results posted on EventBus are forwarded
 * to that dialog's listener, and onDestroy unregisters from EventBus and releases UMShareAPI.
 */
package com.ellerix.parent.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ShareGiftBinding
import com.ellerix.parent.dialog.ShareDialog
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/parent/shareGift")
class ShareGiftActivity : BaseActivity() {

    private lateinit var mBinding: ShareGiftBinding
    private lateinit var mShareAPI: UMShareAPI
    /**
     * Null until the first response with code 200; after that every retry reloads this cached link
     * without a network call.
     */
    private var encryptShareLink: String? = null

    /**
     * Lazy, so the retry layout is inflated once and the same instance is re-added on each error;
     * its button restarts the whole load through loadShareLink.
     */
    private val errHintView: View by lazy {
        val errRoot = View.inflate(this, R.layout.layout_network_repeat, null)
        errRoot.findViewById<Button>(R.id.btn_repeat)!!.setOnClickListener {
            loadShareLink()
        }
        errRoot
    }

    private val shareDialog: ShareDialog by lazy { ShareDialog() }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val settings = mBinding.webContent.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        mBinding.webContent.webViewClient = object : WebViewClient() {
            // Reset in every onPageStarted, set by onError and read in onPageFinished, so the
            // retry view appears only once a failed page has finished loading.
            private var errorFlag: Boolean = false
            private val showProgress = true

            // Only errors of the page itself count, not of its sub-resources
            private fun onError(view: WebView?, errorCode: Int, description: String?, url: String?) {
                if (url == view?.url) {
                    errorFlag = true
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // The two overloads are split by API level: from M onward only the request-based
                // one acts, and below M only the legacy one does, so one failure is never counted
                // twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MyLog.infoDefault("--Error1--- code: ${error?.errorCode}, msg: ${error?.description}")
                    onError(view, error?.errorCode ?: -1, error?.description?.toString(), request?.url?.toString())
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                MyLog.infoDefault("---Error2--- code: $errorCode, msg: $description")
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onError(view, errorCode, description, failingUrl)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                errorFlag = false
                if (showProgress) mBinding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (showProgress) mBinding.progressBar.visibility = View.GONE
                if (errorFlag) showNetworkError(view)
            }

            // Returning false keeps every navigation inside this WebView instead of handing the
            // URL to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        }

        mBinding.webContent.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mBinding.progressBar.progress = newProgress
            }
        }

        // Page scripts reach ShareJsInterface.onShare under the name EllerixInterface.
        mBinding.webContent.addJavascriptInterface(ShareJsInterface(), "EllerixInterface")

        // Runs after both clients and the bridge are installed, so the first load already has
        // error tracking and the JavaScript interface.
        loadShareLink()
    }

    private fun loadPage(url: String) {
        MyLog.e("HM_TEST", "url: $url")
        // Clears any retry view left by showNetworkError before the next load.
        mBinding.webContent.removeAllViews()
        mBinding.webContent.loadUrl(url)
    }

    private fun showNetworkError(view: WebView?) {
        toast(R.string.please_check_network)
        view?.let {
            // Loading about:blank replaces the failed page and restarts the page cycle, which
            // resets errorFlag. The hint view is then sized to the WebView's current width and
            // height.
            it.loadUrl("about:blank")
            it.removeAllViews()
            it.addView(errHintView, view.width, view.height)
        }
    }

    private fun loadShareLink() {
        val shareLink = encryptShareLink
        if (shareLink == null) {
            showLoading()
            RetrofitManager.build(UserApi::class.java)
                    .getShareInfo(1).observe(this) {
                        hideLoading()
                        // Only code 200 caches and loads the link; any other code shows the error
                        // view and leaves encryptShareLink null, so the next retry queries the
                        // server again.
                        if (it.code == 200) {
                            encryptShareLink = it.data.encrypt_share_link
                            loadPage(encryptShareLink!!)
                        } else {
                            showNetworkError(mBinding.webContent)
                        }
                    }
        } else {
            loadPage(shareLink)
        }
    }

    // Share results arrive with 999 as first value; the second is the result code
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Pair<Int, Int>?) {
        // -2 reports a cancel and 0 a success; any other code, for example -1, reports an error
        // with an empty Throwable. Each result is attributed to WEIXIN.
        if (event != null && event.first == 999) {
            when (event.second) {
                -2 -> shareDialog.getShareListener().onCancel(SHARE_MEDIA.WEIXIN)
                0 -> shareDialog.getShareListener().onResult(SHARE_MEDIA.WEIXIN)
                else -> shareDialog.getShareListener().onError(SHARE_MEDIA.WEIXIN, Throwable())
            }
        }
    }

    inner class ShareJsInterface {

        @JavascriptInterface
        fun onShare(title: String, link: String, imgUrl: String, description: String) {
            // JavaScript interface methods are called off the main thread; launching in
            // lifecycleScope runs the dialog on the main dispatcher and drops the work once the
            // activity is destroyed.
            lifecycleScope.launch {
                MyLog.e("title: $title, link: $link, imgUrl: $imgUrl, description: $description")
                EventHelper.Holder.getInstance().onEvent(this@ShareGiftActivity, 58)
                val webShareData = WebShareData(title, link, imgUrl, description)
                shareDialog.showShareDialog(this@ShareGiftActivity, webShareData)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_gift
    }

    override fun initView() {
        mBinding = ShareGiftBinding.bind(getRootView())

        EventHelper.Holder.getInstance().onEvent(this, 57)

        mBinding.titleHead.backView.setOnClickListener { finish() }
        mBinding.titleHead.titleView.setText(R.string.text_share_gift)

        setupWebView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so share flows that returned through an activity can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so onDestroy can release the same instance.
        mShareAPI = UMShareAPI.get(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mBinding.webContent.removeAllViews()
        mShareAPI.release()
    }
}
