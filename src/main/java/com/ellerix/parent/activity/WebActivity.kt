/*
 * Shows a web page in a WebView inside a header with back button and title, using the URL and
 * title passed in the launching intent, and exposes a script bridge to that page. Launcher.start
 * writes the extras, initViewModel reads them into url, webTitle and showWebTitle, and initView
 * then configures the WebView and loads url, so initViewModel must run first or the lateinit url
 * read throws. The WebViewClient and WebChromeClient share useWebTitle and pageUrl with the rest
 * of the class: page starts reset the error view and progress, failures of the main page swap in
 * the error layout, and page titles update the header. The JsBridge methods check that the current
 * page is on the opened host before navigating, sharing, saving images or starting a payment
 * through the PayFlowController that startPay creates.
 */
package com.ellerix.parent.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.adapter.engine.ImageEngineProvider
import com.ellerix.parent.analytics.PayFlowController
import com.ellerix.parent.binding.WebActivityBinding
import com.ellerix.parent.dialog.PermissionDialog
import com.ellerix.parent.dialog.ShareDialog
import com.ellerix.parent.usecase.ApplyStoragePermissionUseCase
import com.ellerix.parent.usecase.SavePictUseCase
import com.ellerix.umeng.UmengPushWrapper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.umeng.socialize.UMShareAPI
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("SetJavaScriptEnabled")
@Route(path = "/parent/web")
class WebActivity : BaseMVVMActivity() {
    /**
     * Inflated lazily on first access, which setRootLayout and initView both trigger; every view
     * lookup in the class goes through this one instance.
     */
    private val binding by lazy { WebActivityBinding.inflate(layoutInflater) }

    /**
     * Set in initViewModel to the KEY_WEB_URL extra, or an empty string when it is missing;
     * initView loads it and JsBridge compares hosts against it.
     */
    private lateinit var url:String
    /**
     * Written to the header at startup and substituted for the page's own title when useWebTitle
     * is true.
     */
    var webTitle:String? = null
    /**
     * Gates the in-history back step in onBackPressed; when false, back always closes the screen.
     */
    private var webBackEnabled = true
    /**
     * Current payment controller: startPay releases the old one before replacing it, and onDestroy
     * releases whatever is left.
     */
    private var payManager:PayFlowController? = null
    /**
     * True only after the opened URL itself failed to load and a webTitle was given; onPageStarted
     * clears it again for every new load.
     */
    private var useWebTitle = false
    /**
     * When false, onReceivedTitle never touches the header. Launcher.start only writes this extra
     * alongside a non-null title, so without a title it stays true.
     */
    private var showWebTitle = true
    /**
     * Decoded share image kept alive while the share dialog may use it; recycled when the next
     * share starts and in onDestroy.
     */
    private var shareBitmap:Bitmap? = null
    // The page in front, as its load starts; the bridge serves only pages on the host this screen opened.
    @Volatile private var pageUrl:String? = null

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    private fun onBackClicked(v:View) {
        finish()
    }

    /**
     * Retry on the error layout; the reload fires onPageStarted, which hides the error layout and
     * shows the WebView again.
     */
    private fun onReloadClicked(v: View) {
        binding.wvWebview.reload()
    }

    /**
     * Wires the header and progress bar, configures the WebView and attaches the bridge and all
     * clients, and only then loads url, so no early callback can arrive before its handler is set.
     */
    override fun initView() {
        val head = binding.includeHead
        head.run {
            btnBack.setOnClickListener(this@WebActivity::onBackClicked)
            binding.btnRepeat.setOnClickListener(this@WebActivity::onReloadClicked)
            tvBack.setLines(1)
            tvBack.ellipsize = TextUtils.TruncateAt.END
            // The bar hides itself when its animation completes and reappears when onPageStarted
            // resets it.
            binding.pbProgress.onComplete {
                binding.pbProgress.visibility = View.GONE
            }.onReset {
                binding.pbProgress.visibility = View.VISIBLE
            }
        }
        val webView = binding.wvWebview
        val webSettings = webView.settings
        // Scripts must be enabled for the page to reach the bridge registered below.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setAppCacheMaxSize(8388608L)
        webSettings.setAppCacheEnabled(true)
        webSettings.allowFileAccess = true
        // Exposed to page scripts as EllerixInterface; only methods marked JavascriptInterface are
        // callable, and WebView runs them on its own background thread, which is why the bridge
        // hops to the main thread before touching views.
        webView.addJavascriptInterface(JsBridge(), "EllerixInterface")
        // Shows the given title before the page reports its own one.
        if(!webTitle.isNullOrEmpty()) {
            head.tvBack.text = webTitle
        }
        webView.webViewClient = object : WebViewClient() {
            // Marks that the page in front failed; set only by showLoadError and reset in
            // onPageStarted.
            private var loadFailed = false

            // Only failures whose URL equals the WebView's current URL count as a page failure; a
            // failing image or script inside an otherwise loaded page is logged but leaves the
            // page visible.
            private fun showLoadError(view:WebView?, errorCode:Int, description:String?, failingUrl:String?) {
                MyLog.e("---onLoadError--- errorCode: $errorCode, description: $description, failingUrl: $failingUrl, webUrl: ${view?.url}")
                if(failingUrl == view?.url) {
                    loadFailed = true
                }
            }


            // On a main-page failure, swaps the WebView for the error layout and arranges for the
            // header to show webTitle rather than the title of the error page, but only if the
            // failed page is the one this screen opened.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                MyLog.e("---onPageFinished---")
                if(loadFailed) {
                    binding.llLoadErr.visibility = View.VISIBLE
                    binding.wvWebview.visibility = View.GONE
                    useWebTitle = view?.url == this@WebActivity.url && !webTitle.isNullOrEmpty()
                }
            }

            // Runs before the page's scripts, so recording pageUrl here means bridge calls are
            // checked against the page being loaded, not the previous one.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadFailed = false
                pageUrl = url
                binding.wvWebview.visibility = View.VISIBLE
                binding.llLoadErr.visibility = View.GONE
                binding.pbProgress.reset()
                useWebTitle = false
            }

            // The SDK checks split the two overloads so that on any device only one of them
            // forwards to showLoadError.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if(Build.VERSION.SDK_INT >= 23) {
                    MyLog.infoDefaultTag("--Error1--- code: ${error?.errorCode}, msg: ${error?.description}")
                    showLoadError(view, error?.errorCode ?: -1, error?.description?.toString(), request?.url?.toString())
                }
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                MyLog.infoDefaultTag("---Error2--- code: $errorCode, msg: $description")
                if(Build.VERSION.SDK_INT < 23) {
                    showLoadError(view, errorCode, description, failingUrl)
                }
            }


            // tel: links open the dialer with the number filled in and return true so the WebView
            // does not try to load them; every other URL returns false and the WebView loads it
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                MyLog.e("HM_TEST", "Url: $url")
                if(url != null && url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    return true
                }
                return false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            // newProgress runs from 0 to 100; the bar animates towards it and hides on completion
            // through the onComplete handler set in initView.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                MyLog.e("progress: $newProgress")
                binding.pbProgress.animateTo(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if(showWebTitle) {
                    head.tvBack.text = if(useWebTitle) webTitle else title
                }
            }

            // Returning true commits to calling filePathCallback, so every path below ends in
            // exactly one onReceiveValue call: null on permission cancel, picker cancel or an
            // empty result, otherwise the picked file URIs. Non-media accept types and modes other
            // than open or open-multiple fall back to the default handling.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                MyLog.e("current thread: ${Thread.currentThread()}")
                fileChooserParams ?: return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                val acceptTypes = fileChooserParams.acceptTypes
                // Only the media type is used; the array resolveMediaTypes returns is always
                // empty.
                val (mediaType, _) = resolveMediaTypes(acceptTypes)
                if(mediaType == -1 || (fileChooserParams.mode != FileChooserParams.MODE_OPEN && fileChooserParams.mode != FileChooserParams.MODE_OPEN_MULTIPLE)) {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                }
                // Runs in the activity's lifecycle scope, so the permission dialog and picker are
                // not started for a destroyed screen.
                this@WebActivity.lifecycleScope.launch {
                    // Checks camera and read access only; if the permission dialog is cancelled
                    // the page gets null and its file input is released.
                    ensurePermissions(writable = false, onCancel = { filePathCallback?.onReceiveValue(null) }) {
                        val pictureSelectionModel = PictureSelector.create(this@WebActivity)
                            .openGallery(mediaType)
                        // An open request gets selection mode 1 with direct return on a single
                        // pick; open-multiple gets mode 2 without it.
                        if(fileChooserParams.mode == FileChooserParams.MODE_OPEN) {
                            pictureSelectionModel.selectionMode(1)
                                .isSingleDirectReturn(true)
                        } else {
                            pictureSelectionModel.selectionMode(2)
                                .isSingleDirectReturn(false)
                        }
                        pictureSelectionModel
                            .imageEngine(ImageEngineProvider.create())
                            .isEnableCrop(false)
                            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                            .forResult(object :OnResultCallbackListener<LocalMedia> {
                                override fun onCancel() {
                                    filePathCallback?.onReceiveValue(null)
                                }

                                override fun onResult(result: List<LocalMedia>?) {
                                    // Each pick is turned into a file URI from its real path; a
                                    // null result maps to null and is reported as a cancel.
                                    val imageList = result?.map { Uri.fromFile(File(it.realPath)) }
                                    if(!imageList.isNullOrEmpty()) {
                                        filePathCallback?.onReceiveValue(imageList.toTypedArray())
                                    } else {
                                        filePathCallback?.onReceiveValue(null)
                                    }
                                }
                            })
                    }
                }
                return true
            }
        }
        // Downloads are not performed by the WebView; the URL is handed to whichever app handles a
        // browsable VIEW intent for it.
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                if(url != null) {
                    openInBrowser(url)
                }
            }

            private fun openInBrowser(url:String) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
        })
        // Loaded last, after every client and the bridge are attached.
        webView.loadUrl(url)
    }

    /**
     * Reads the launch extras into fields and returns null, so this screen has no view model;
     * showWebTitle defaults to true when its extra is absent.
     */
    override fun initViewModel(): ViewModel? {
        url = intent.getStringExtra("KEY_WEB_URL") ?: ""
        showWebTitle = intent.getBooleanExtra("KEY_WEB_SHOW_WEB_TITLE", true)
        webTitle = intent.getStringExtra("KEY_WEB_TITLE")
        return null
    }

    private fun resolveMediaTypes(acceptTypes: Array<String>): Pair<Int, Array<String>> {
        var image = false
        var video = false

        for(type in acceptTypes) {
            when {
                type.startsWith("image/") -> {
                    image = true
                }

                type.startsWith("video/") -> {
                    video = true
                }
            }
        }

        return when {
            image && video -> PictureMimeType.ofAll()
            image -> PictureMimeType.ofImage()
            video -> PictureMimeType.ofVideo()
            else -> -1
        } to emptyArray()
    }


    /**
     * Passes activity results on to UMShareAPI only when the push wrapper reports itself
     * registered, the same check onDestroy uses before releasing it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val push = UmengPushWrapper.getInstance()
        if(push?.isRegistered == true) {
            UMShareAPI.get(this@WebActivity).onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Walks back through the page history first and closes the screen only when there is
        // nothing to go back to.
        if(webBackEnabled && binding.wvWebview.canGoBack()) {
            binding.wvWebview.goBack()//返回上个页面
        } else super.onBackPressed()//退出
    }

    /**
     * Frees the share bitmap, the payment controller and the WebView, then releases UMShareAPI
     * under the same registration check as onActivityResult.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareBitmap?.recycle()
        payManager?.release()
        binding.wvWebview.destroy()
        val push = UmengPushWrapper.getInstance()
        if(push?.isRegistered == true) {
            UMShareAPI.get(this@WebActivity).release()
        }
    }

    // 缺少权限时先弹出说明框，确认后再执行 goingTo
    private fun ensurePermissions(writable:Boolean, onCancel:() -> Unit = {}, goingTo:() -> Unit) {
        // Writable requests add WRITE_EXTERNAL_STORAGE to camera and read access.
        val permissions = if(writable) arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) else arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Stops at the first permission not granted and shows a single dialog for the whole set,
        // so goingTo runs either directly when all are granted or from the dialog's confirm
        // action, never both.
        for(p in permissions) {
            if(androidx.core.content.ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialog().let {
                    it.onCancelled = onCancel
                    it.showExplanation(supportFragmentManager, "相机和存储权限", "用于拍照存放存储卡") {
                        it.dismiss()
                        goingTo()
                    }
                }
                return
            }
        }
        goingTo()
    }

    /**
     * Releases the previous controller before binding a new one, so only one controller holds this
     * activity and a result callback at a time; synchronized because bridge calls can arrive from
     * another thread.
     */
    @Synchronized
    private fun startPay(cb:(Boolean) -> Unit) {
        payManager?.release()
        payManager = PayFlowController()
        payManager!!.bindActivity(this, cb)
    }

    @Suppress("unused")
    inner class JsBridge {

        /**
         * Compares the host of the page in front, or of url before any page has started, with the
         * host of url; a page on host a opened from url on host a passes, one that navigated to
         * host b is refused.
         */
        private fun fromOpenedHost() = Uri.parse(pageUrl ?: url).host == Uri.parse(url).host

        /**
         * Uses the text after the last comma, so both a data URI with a base64 header and bare
         * base64 decode the same way; any decoding error, or bytes that are not an image, return
         * null.
         */
        private fun decodeBase64Bitmap(pictSrc:String?):Bitmap? {
            if(pictSrc.isNullOrEmpty()) {
                return null
            }
            var bitmap:Bitmap? = null
            try {
                val ds = Base64.decode(pictSrc.split(',').last(), Base64.DEFAULT)
                bitmap = BitmapFactory.decodeByteArray(ds, 0, ds.size)
            } catch(e:Exception) {
            }
            return bitmap
        }

        /**
         * Below Android Q the storage use case decides and calls cb; from Q on cb(true) is called
         * at once.
         */
        private fun checkStoragePermission(cb:(Boolean) -> Unit) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ApplyStoragePermissionUseCase(this@WebActivity, cb)
            } else {
                cb(true)
            }
        }

        @JavascriptInterface
        fun goNativePage(pageFlag: Int) { //0跳转到向导页，1跳转到支付页
            MyLog.e("----------------goNativePage($pageFlag)-----------")
            if(!fromOpenedHost()) return
            if(pageFlag == 0) {
                ParentGuideActivity.start(this@WebActivity)
                finish()
            } else if(pageFlag == 1) {
                //打开支付页
                ARouter.getInstance().build("/parent/pay")
                    .withString("PARENT_PAGE_SOURCE", "首页弹窗")
                    .withSerializable("PARENT_PAY_FROM_", WebActivity::class.java)
                    .navigation(this@WebActivity)
                finish()
            }
        }

        @JavascriptInterface
        fun requestHotline(tel:String) {
            MyLog.e("HM_TEST", "TEL: $tel")
        }

        @JavascriptInterface
        fun requestPay(payType:String, productId:String) {
            //发起支付请求
            requestPayInternal(payType, productId, null, 2)
        }

        @JavascriptInterface
        fun requestPayAndResponse(payType:String, productId:String, activityId:String?, resultResponseCode:Int) {//resultResponseCode：1支付回调后关闭页面，2支付成功后关闭页面
            requestPayInternal(payType, productId, activityId, resultResponseCode)
        }

        fun pickImages() {
            this@WebActivity.lifecycleScope.launch {
                ensurePermissions(false) {
                    PictureSelector.create(this@WebActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(2)
                        .imageEngine(ImageEngineProvider.create())
                        .isEnableCrop(false)
                        .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                        .maxSelectNum(20)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {}

                            override fun onResult(result: List<LocalMedia>?) {
                                if(!result.isNullOrEmpty()) {
                                    toast("上传成功")
                                }
                            }

                        })
                }
            }
        }

        @JavascriptInterface
        fun share(title:String, link:String, imgUrl:String, description:String, pictSrc:String) {
            if(!fromOpenedHost()) return
            this@WebActivity.lifecycleScope.launch {
                shareBitmap?.recycle()
                shareBitmap = null

                shareBitmap = withContext(Dispatchers.IO) {
                    decodeBase64Bitmap(pictSrc)
                }

                val data = WebShareData(title, link, imgUrl, description, shareBitmap, if(shareBitmap == null) 0 else 1)

                ShareDialog().showShareDialog(this@WebActivity, data)
            }
        }

        @JavascriptInterface
        fun onShare(title:String, link:String, imgUrl:String, description:String) {
            if(!fromOpenedHost()) return
            this@WebActivity.lifecycleScope.launch {
                MyLog.e("title: $title, link: $link, imgUrl: $imgUrl, description: $description")
                EventHelper.Holder.getInstance().onEvent(this@WebActivity, 58)
                val data = WebShareData(title, link, imgUrl, description)
                ShareDialog().showShareDialog(this@WebActivity, data)
            }
        }

        @JavascriptInterface
        fun savePict(pictSrc:String) {
            savePict(pictSrc, 1)
        }

        /**
         * Callable from any thread: the toast is posted through lifecycleScope. A non-null msg
         * from the save use case counts as success and is shown after the label.
         */
        fun showSaveResult(success:Boolean, msg:String?) {
            this@WebActivity.lifecycleScope.launch {
                toast(if(success) "保存成功: $msg" else "保存失败")
            }
        }

        @JavascriptInterface
        fun savePict(pictSrc:String, pictMode:Int) {
            if(!fromOpenedHost()) return
            this@WebActivity.lifecycleScope.launch {
                if(pictMode == 1) {
                    checkStoragePermission {
                        savePictUrl(pictSrc)
                    }
                } else {
                    val bitmap = decodeBase64Bitmap(pictSrc)
                    if(bitmap == null) {
                        showSaveResult(false, null)
                        return@launch
                    }
                    checkStoragePermission {
                        savePictBitmap(bitmap)
                    }
                }
            }
        }

        /**
         * Recycles the bitmap only after the save result has been reported, since the use case
         * reads it until then.
         */
        private fun savePictBitmap(bitmap:Bitmap) {
            this@WebActivity.lifecycleScope.launch {
                SavePictUseCase(this@WebActivity).saveBitmap(bitmap) {
                    showSaveResult(it != null, it)
                    bitmap.recycle()
                }
            }
        }

        private fun savePictUrl(url:String) {
            this@WebActivity.lifecycleScope.launch {
                SavePictUseCase(this@WebActivity).saveImageFromUrl(url){
                    showSaveResult(it != null, it)
                }
            }
        }

        /**
         * Uses the controller startPay just bound; if none exists the call does nothing.
         */
        private fun launchPay(activity: WebActivity, payType: String, productId: String, titleId: String?) {
            val payWay = payTypeCode(payType)
            activity.payManager?.startPayment(payWay, productId, titleId)
        }

        /**
         * The two recognised strings map to 0 and 1; any other string, including different case,
         * falls back to 0.
         */
        private fun payTypeCode(payType:String):Int = when(payType) {//wechat, alipay。
            "wechat" -> 0//微信
            "alipay" -> 1//支付宝
            else -> 0
        }

        /**
         * Refuses off-host pages, then moves to the UI thread, binds a fresh controller and its
         * result callback through startPay and only then starts the payment, so startPayment
         * always runs on the new controller. Result code 1 closes the screen after any outcome, 2
         * only after success.
         */
        private fun requestPayInternal(payType: String, productId: String, titleId: String?, resultResponseCode:Int) {
            if(!fromOpenedHost()) return
            val activity = this@WebActivity
            activity.run {
                runOnUiThread {
                    activity.startPay {
                        when(resultResponseCode) {
                            1 -> {
                                activity.finish()
                            }
                            2 -> {
                                if(it) {
                                    activity.finish()
                                }
                            }
                        }
                    }
                    launchPay(activity, payType, productId, titleId)
                }
            }
        }

        @JavascriptInterface
        fun requestActivityPay(payType:String, productId:String, activityId:String) {
            requestPayInternal(payType, productId, activityId, 2)
        }
    }

    companion object Launcher {
        /**
         * Adds NEW_TASK when started from a non-activity context, which Android needs to start an
         * activity there. The title and showWebTitle extras are written only for a non-null title,
         * so showWebTitle = false without a title has no effect.
         */
        fun start(context:Context, url:String, title:String? = null, showWebTitle:Boolean = true) {
            val intent = Intent(context, WebActivity::class.java)
            if(context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_WEB_URL", url)
            if(title != null) {
                intent.putExtra("KEY_WEB_TITLE", title)
                intent.putExtra("KEY_WEB_SHOW_WEB_TITLE", showWebTitle)
            }
            context.startActivity(intent)
        }
    }
}
