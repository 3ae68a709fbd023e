/*
 * Shows a bottom-aligned share sheet for a WebShareData: WeChat, Moments and QQ shares through the
 * Umeng share SDK, copying the link, and saving the poster bitmap to the gallery. Callers must go
 * through showShareDialog so that shareData is set before onCreateView runs initViews, which binds
 * each item and hides the link, poster and save items when their data is missing. Platform shares
 * run in lifecycleScope and report back through the single shareListener, which hides the host's
 * loading and dismisses the dialog. Saving branches on API level into either a runtime-permission
 * plus file-system path or a MediaStore path, and pendingSettingsReturn carries a save retry
 * across a trip to the system settings screen.
 */
package com.ellerix.parent.dialog

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ellerix.common.base.BasActivity
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.activity.WebShareData
import com.ellerix.parent.binding.DialogShareBinding
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.yanzhenjie.permission.AndPermission
import okhttp3.internal.closeQuietly
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ShareDialog : DialogFragment() {
    /**
     * One listener instance serves every share; onStart already hides the loading and dismisses
     * the dialog as soon as the SDK begins the share, so later callbacks mostly just toast and
     * log.
     */
    private val shareListener = object : UMShareListener {
        override fun onCancel(platform: SHARE_MEDIA) {
            hideLoading()
            dismiss()
        }

        override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
            ToastUtils.toast("分享异常")
            hideLoading()
            dismiss()
            MyLog.e("onError: $throwable")
        }

        override fun onResult(platform: SHARE_MEDIA) {
            ToastUtils.toast("分享成功")
            MyLog.e("onResult")
            dismiss()
        }

        override fun onStart(platform: SHARE_MEDIA) {
            MyLog.e("onStart")
            hideLoading()
            dismiss()
        }

    }
    /**
     * Set in onCreateView; getBinding throws if it is read before then.
     */
    private var binding: DialogShareBinding? = null
    private var shareData: WebShareData? = null
    private var shareApi: UMShareAPI? = null

    /**
     * 初始化数据
     */
    fun showShareDialog(activity: BasActivity, webDataBean: WebShareData) {
        // Stored before show() because initViews reads it when the view is created; a dialog shown
        // any other way has null shareData and dismisses itself.
        shareData = webDataBean
        show(activity.supportFragmentManager, "ShareDialog")
    }

    fun getShareListener(): UMShareListener {
        return shareListener
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        val currentShareData: WebShareData? = shareData
        if (currentShareData == null) {
            dismiss()
            return
        }

        // The root fills the whole window (see onStart), so a tap outside the panel closes the
        // dialog.
        getBinding().root.setOnClickListener { dismiss() }
        // An empty listener makes the panel consume taps so they do not reach the root's dismiss
        // listener.
        getBinding().flow.setOnClickListener {  }
        val mBitmap = currentShareData.bitmap
        if (mBitmap != null) {
            getBinding().posterImage.visibility = View.VISIBLE
            getBinding().posterImage.setImageBitmap(mBitmap)
        } else {
            getBinding().posterImage.visibility = View.GONE
        }
        shareApi = UMShareAPI.get(requireContext())
        getBinding().weixinItem.setOnClickListener {
            if (!shareApi!!.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtils.toast(R.string.please_install_wechat)
            } else {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        }
        getBinding().circleItem.setOnClickListener {
            // Moments is a WeChat target, so the WeChat install check is used before sharing to
            // WEIXIN_CIRCLE.
            if (!shareApi!!.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtils.toast(R.string.please_install_wechat)
            } else {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        }
        getBinding().qqItem.setOnClickListener {
            if (!shareApi!!.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                ToastUtils.toast(R.string.please_install_qq)
            } else {
                shareToPlatform(SHARE_MEDIA.QQ)
            }
        }
        val mShareLink = currentShareData.linkUrl
        // The link item is shown only for a non-null, non-empty URL.
        if (mShareLink == null || mShareLink.isEmpty()) {
            getBinding().linkItem.visibility = View.GONE
        } else {
            getBinding().linkItem.visibility = View.VISIBLE
            getBinding().linkItem.setOnClickListener {
                copyLink(mShareLink)
                dismiss()
            }
        }

        // 保存图片
        if (mBitmap != null) {
            getBinding().saveItem.visibility = View.VISIBLE
            getBinding().saveItem.setOnClickListener {
                saveBitmap(currentShareData.bitmap)
            }
        } else {
            getBinding().saveItem.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless the host activity is a BasActivity, which owns the loading indicator.
     */
    private fun hideLoading() {
        val activity = getActivity()
        if (activity != null && activity is BasActivity) {
            activity.hideLoading()
        }
    }

    private fun showLoading() {
        val activity = getActivity()
        if (activity != null && activity is BasActivity) {
            activity.showLoading()
        }
    }

    /**
     * 分享到平台（异步处理位图）
     */
    private fun shareToPlatform(platform: SHARE_MEDIA) {
        showLoading()
        val mShareData = shareData
        if (mShareData == null) {
            ToastUtils.toast("分享异常，请退出重试！")
            return
        }

        MyLog.e("share_link: ${mShareData.linkUrl}")
        // Thumbnail work runs on the IO dispatcher; the ShareAction is then built and started back
        // on the lifecycle scope's main dispatcher.
        lifecycleScope.launch {
            val thumb = withContext(Dispatchers.IO) {
                // With no bitmap this block yields null, which forces the web-link branch below.
                val mBitmap = shareData?.bitmap ?: return@withContext null
                val tempThumb = UMImage(requireContext(), mBitmap)
                // The poster is scaled down to dp_50 pixels wide and attached as the image's
                // thumbnail.
                val humb = scaleBitmap(
                    mBitmap,
                    resources.getDimensionPixelSize(com.ellerix.parent.R.dimen.dp_50),
                )
                tempThumb.thumb = UMImage(requireContext(), humb)
                tempThumb
            }
            val share = ShareAction(getActivity())
                .setPlatform(platform)
                .setCallback(getShareListener())
            // Only a bitmap together with shareTypeCode 1 shares the poster image; every other
            // case shares a web card built from linkUrl, titleText, descriptionText and imageUrl.
            if (thumb != null && shareData?.shareTypeCode == 1) {
                share.withMedia(thumb)
            } else {
                val umWeb = UMWeb(
                    mShareData.linkUrl,
                    mShareData.titleText,
                    mShareData.descriptionText,
                    UMImage(getActivity(), mShareData.imageUrl)
                )
                share.withMedia(umWeb)
            }
            share.share()
        }
    }

    private fun scaleBitmap(bitmap: Bitmap, scaleWidth: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // 计算缩放比例
        val scale = scaleWidth.toFloat() / width
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * 复制链接
     * @param link String
     */
    private fun copyLink(link: String) {
        (getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("分享链接", link)
        )
        ToastUtils.toast("链接复制成功！")
    }

    /**
     * 保存位图到本地
     * @param bitmap Bitmap? 要保存的位图
     * @param simplePermissionRequest Boolean 为 true 时不再申请存储权限，直接保存
     */
    private fun saveBitmap(bitmap: Bitmap?, simplePermissionRequest: Boolean = false) {
        // A null bitmap fails at once without touching storage or permissions.
        if (bitmap == null) {
            ToastUtils.toast("保存失败")
            return
        }

        // The dialog closes only after a successful save, so a failed save leaves it open for
        // another try.
        saveBitmapByVersion(bitmap, simplePermissionRequest) { success ->
            if (success) {
                ToastUtils.toast("保存成功")
                dismiss()
            } else {
                ToastUtils.toast("保存失败")
            }
        }
    }

    private fun saveBitmapByVersion(
        bitmap: Bitmap,
        simplePermissionRequest: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        try {
            // Below Android 10 writing the public Pictures directory needs WRITE_EXTERNAL_STORAGE;
            // from Android 10 MediaStore inserts need no permission, so that path never asks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // True only for the retry from onResume after the user returned from settings,
                // which skips asking again.
                if (simplePermissionRequest) {
                    saveViaFileSystem(bitmap, onResult)
                } else {
                    requestStoragePermission { granted ->
                        if (granted) {
                            saveViaFileSystem(bitmap, onResult)
                        } else {
                            onResult(false)
                        }
                    }
                }
            } else {
                saveViaMediaStore(bitmap, onResult)
            }
        } catch (e: Exception) {
            MyLog.e("save file error: $e")
            onResult(false)
        }
    }

    private fun requestStoragePermission(onResult: (Boolean) -> Unit) {
        // 检查权限
        if (AndPermission.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onResult(true)
        } else {
            // The explanation dialog stays up while the system prompt is showing and is dismissed
            // on either outcome.
            val pd = PermissionDialog().also {
                it.showExplanation(parentFragmentManager, "存储", "保证图片能保存至本地")
            }
            AndPermission.with(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onDenied {
                    pd.dismiss()
                    // When the permission is permanently denied the system prompt can no longer
                    // appear, so the user is pointed to the app details settings; onResult is not
                    // called in this branch and the save resumes from onResume.
                    if (AndPermission.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtils.showTip(
                            requireContext()
                            ,"为保证图片能保存至本地，请开启存储使用权限"
                        ) {
                            // Set before leaving so onResume, which runs when the user comes back,
                            // knows to retry the save.
                            pendingSettingsReturn = true
                            val activity = requireActivity()
                            val intent = Intent()
                            // NEW_TASK opens the settings screen in its own task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.action =
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts(
                                "package",
                                requireContext().getPackageName(),
                                null
                            )
                            intent.data = uri
                            activity.startActivity(intent)
                            false
                        }
                    } else {
                        onResult(false)
                    }
                }
                .onGranted {
                    pd.dismiss()
                    onResult(true)
                }.start()
        }
    }

    /**
     * Raised only by the settings tip in requestStoragePermission and cleared by the first
     * onResume that sees it.
     */
    private var pendingSettingsReturn = false

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveViaMediaStore(bitmap: Bitmap, onResult: (Boolean) -> Unit) {
        lifecycleScope.launch {
            try {
                // The millisecond timestamp keeps successive saves from sharing a name, giving for
                // example ParentApp_share_<millis>.png.
                val fileName = "ParentApp_share_${System.currentTimeMillis()}.png"
                // Uses the external images collection when shared storage is mounted and the
                // internal collection otherwise.
                val saveUri = when (Environment.getExternalStorageState()) {
                    Environment.MEDIA_MOUNTED ->
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    else ->
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // IS_PENDING 1 keeps the new entry hidden from other apps while its bytes are
                    // written.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val contentResolver = requireContext().contentResolver
                // A null insert or output stream throws here and is reported as false by the catch
                // below.
                val uri = contentResolver.insert(saveUri, contentValues)!!

                val success = compressPng(bitmap, contentResolver.openOutputStream(uri)!!)

                // 更新 pending 状态
                contentValues.clear()
                // Clearing IS_PENDING publishes the image to the gallery; this runs even when
                // compress returned false.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(uri, contentValues, null, null)

                onResult(success)
            } catch (e: Exception) {
                onResult(false)
            }
        }
    }

    private fun saveViaFileSystem(bitmap: Bitmap, onResult: (Boolean) -> Unit) {
        lifecycleScope.launch {
            try {
                val fileName = "ParentApp_share_${System.currentTimeMillis()}.png"
                // Writes directly into the public Pictures directory, which this pre-Android-10
                // path reaches with the storage permission.
                val dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )

                val file = File(dir, fileName)

                // compressPng flushes and closes the FileOutputStream whatever compress returns.
                val success = compressPng(bitmap, FileOutputStream(file))

                // 通知相册更新
                requireContext().sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                )

                onResult(success)
            } catch (e: Exception) {
                onResult(false)
            }
        }
    }

    private fun compressPng(bitmap: Bitmap, stream: OutputStream): Boolean {
        // PNG is lossless, so the quality value 100 has no effect. The stream is flushed and
        // closed quietly whatever compress returns.
        return bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            stream
        ).also {
            stream.flush()
            stream.closeQuietly()
        }
    }

    /**
     * 获取绑定对象
     * @return DialogShareBinding
     */
    private fun getBinding(): DialogShareBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the app's dialogstyle theme.
        setStyle(STYLE_NO_TITLE, R.style.dialogstyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogShareBinding.inflate(inflater, container, false)
        // initViews needs the binding just assigned, so it must run after inflate and before
        // returning the root.
        initViews()
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before retrying so later resumes do not save again.
        if (pendingSettingsReturn) {
            pendingSettingsReturn = false

            val bitmap = shareData?.bitmap
            // Retries with the bitmap currently held in shareData, skipping another permission
            // request.
            saveBitmap(bitmap, simplePermissionRequest = true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Both back and an outside touch may cancel the dialog.
        isCancelable = true
        dialog?.apply {
            setCanceledOnTouchOutside(true)
        }

        // 设置底部对齐
        dialog?.window?.apply {
            // Drawing system bar backgrounds lets the transparent status bar colour apply to the
            // dialog window.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.TRANSPARENT)
            val layoutParams: WindowManager.LayoutParams? = getAttributes()
            if (layoutParams != null) {
                // The window fills the screen so the root catches outside taps, while bottom
                // gravity places the content at the bottom edge.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.BOTTOM
                setAttributes(layoutParams)
            }
        }
    }

    fun release() {}
}
