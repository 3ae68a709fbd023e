/*
 * Lets the user take or pick one image, crop it to a square with a circular preview, upload it,
 * and show and return the URL the server sends back. A caller opens the screen with start(), and
 * initView wires the camera and album buttons. Both buttons go through checkPermissionsThen before
 * opening PictureSelector under request code 188. onActivityResult passes the first selected item
 * to uploadMedia, which builds a multipart body by hand and sends it through
 * ProfileApi.uploadAvatar. On success the returned URL is stored in profile and shown by
 * loadAvatar, and finishWithResult hands it back to the caller when the screen closes by back icon
 * or back press.
 */
package com.ellerix.parent.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.engine.ImageEngineProvider
import com.ellerix.parent.binding.AvatarBinding
import com.ellerix.parent.dialog.PermissionDialog
import com.ellerix.parent.api.ProfileApi
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AvatarActivity : BaseMVVMActivity() {

    companion object {

        /**
         * Request code that start() uses to launch this screen, so the caller can recognise the
         * result in its own onActivityResult.
         */
        const val REQUEST_CODE = 0x11

        const val KEY_PROFILE_EXTRA = "KEY_PROFILE"

        /**
         * The profile extra may be null, in which case getStringExtra in initView returns null and
         * no initial avatar is loaded.
         */
        fun start(context: Activity, profile: String? = null) {
            val intent = Intent(context, AvatarActivity::class.java)
            intent.putExtra(KEY_PROFILE_EXTRA, profile)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * URL returned by the last successful upload; it stays null until one succeeds, so closing
     * without uploading sets no result.
     */
    private var profile: String? = null

    private val binding by lazy { AvatarBinding.inflate(layoutInflater) }

    override fun setRootLayout(): LinearLayout {
        return binding.root
    }

    override fun initViewModel(): ViewModel? {
        return null
    }

    override fun initView() {
        // The result is set before finish() so it is attached when the caller is resumed.
        binding.llTopLayout.igBack.setOnClickListener {
            finishWithResult()
            finish()
        }
        binding.llTopLayout.tvBack.text = "设置个人头像"
        binding.tvPhoto.setOnClickListener {
            openCamera2()
        }
        binding.tvAlbum.setOnClickListener {
            openGallery3()
        }
        // An empty string passed in here still reaches loadAvatar, which shows the default
        // drawable for it.
        intent.getStringExtra(KEY_PROFILE_EXTRA)?.let {
            loadAvatar(it)
        }
    }

    /**
     * Sets RESULT_OK with a "profile" extra only when an upload has stored a non-empty URL;
     * otherwise the result is not touched here.
     */
    private fun finishWithResult() {
        profile?.let {
            if (it.isNotEmpty()) {
                setResult(Activity.RESULT_OK, Intent().putExtra("profile", profile))
            }
        }
    }

    /**
     * Camera capture with single selection, a 1:1 crop under a circular dimmed layer and
     * compression at quality 50; the result returns to onActivityResult under code 188.
     */
    private fun openCamera2() {
        checkPermissionsThen(isChooseImage = true) {
            PictureSelector.create(this@AvatarActivity)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .compressQuality(50)
                .setCropDimmedColor(-1870100344)
                .circleDimmedLayer(true)
                .withAspectRatio(1, 1)
                .setCircleDimmedBorderColor(-5658199)
                .imageEngine(ImageEngineProvider.getInstance())
                .forResult(188)
        }
    }

    /**
     * Same selector options as openCamera2; only the source differs, the gallery instead of the
     * camera.
     */
    private fun openGallery3() {
        checkPermissionsThen(isChooseImage = false) {
            PictureSelector.create(this@AvatarActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .compressQuality(50)
                .setCropDimmedColor(-1870100344)
                .circleDimmedLayer(true)
                .withAspectRatio(1, 1)
                .setCircleDimmedBorderColor(-5658199)
                .imageEngine(ImageEngineProvider.getInstance())
                .forResult(188)
        }
    }

    /**
     * The camera path also lists write storage; the gallery path lists only camera and read
     * storage. At the first permission not granted, a PermissionDialog is shown and the action
     * runs only from the dialog callback, after dismissing it; the early return keeps the action
     * from running twice. For example, if camera is granted but read storage is not, one dialog
     * appears. If every permission is granted, the action runs at once.
     */
    private fun checkPermissionsThen(isChooseImage: Boolean, function: () -> Unit) {
        val array = if (isChooseImage) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        for (permission in array) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                val permissionDialog = PermissionDialog()
                permissionDialog.showExplanation(supportFragmentManager, "相机和存储权限", "用于拍照存放存储卡") {
                    permissionDialog.dismiss()
                    function.invoke()
                }
                return
            }
        }
        function.invoke()
    }

    private fun uploadMedia(media: LocalMedia) {
        // A cropped image is read from cutPath, otherwise from compressPath.
        val imageFile = File(if (media.isCut) {
            media.cutPath }
        else { media.compressPath }
        )
        if (!imageFile.exists()) {
            toast("没有选择文件")
            return
        }
        Log.i("avatar", "image:${File(media.realPath).length()}  ${imageFile.length()} ${imageFile.absolutePath}")
        // The limit is 2 × 1024 × 1024 = 2,097,152 bytes; a file of exactly that size is still
        // uploaded.
        if (imageFile.length() > (1024 * 1024 * 2L)) {
            toast("选择文件过大,请重新选择!")
            return
        }
        // The body is the opening boundary line and part headers, then the raw file bytes, then
        // the closing boundary ending in "--". The boundary text here must match the one in the
        // header passed to uploadAvatar below.
        val requestBody = ArrayList<Byte>()
        val fs =
            "\r\n--" + "UploadBoundary" + "\r\n" + "Content-Disposition: form-data; name=file" + "" + "; filename=" + media.fileName + "\r\n" + "Content-Type: image/png\r\n\r\n"
        requestBody.addAll(fs.toByteArray().toList())
        requestBody.addAll(readFileBytes(imageFile.path).toList())
        val reqEntity = "\r\n--" + "UploadBoundary" + "--\r\n"
        requestBody.addAll(reqEntity.toByteArray().toList())
        showLoading()
        // Offset 0 and the full array size mean every built byte is sent.
        val body = requestBody.toByteArray().toRequestBody("application/x-www-form-urlencoded".toMediaType(), 0, requestBody.toByteArray().size)
        // The boundary is given in the header argument; the observer is registered with this
        // activity as owner.
        RetrofitManager.build(ProfileApi::class.java).uploadAvatar(body, "multipart/form-data; charset=utf-8;boundary=" + "UploadBoundary").observe(this, object: ApiObserver<String?>() {
            override fun onSuccess(data: String?) {
                hideLoading()
                data?.let {
                    profile = it
                    loadAvatar(it)
                }
                // Temporary crop and compress files are removed on an IO coroutine after both
                // success and error.
                lifecycleScope.launch(Dispatchers.IO) { deleteCachedFile(media.cutPath); deleteCachedFile(media.compressPath) }
            }
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                msg?.let { toast(it) }
                lifecycleScope.launch(Dispatchers.IO) { deleteCachedFile(media.cutPath); deleteCachedFile(media.compressPath) }
            }
        })
    }

    /**
     * Copies the file in 1024-byte chunks until read returns -1, so the whole file is held in
     * memory; uploadMedia only calls it after the 2 MiB check. A missing path throws from the
     * FileInputStream constructor.
     */
    @Throws(Exception::class)
    fun readFileBytes(filepath: String?): ByteArray {
        val inStream = FileInputStream(filepath)
        val outStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len:Int
        while ((inStream.read(buffer).also { len = it }) != -1) {
            outStream.write(buffer, 0, len)
        }
        outStream.close()
        inStream.close()
        return outStream.toByteArray()
    }

    @SuppressLint("CheckResult")
    private fun loadAvatar(imageUrl: String) {
        if (TextUtils.isEmpty(imageUrl)) {
            binding.ivAvatar.setImageResource(R.drawable.ic_profile_parent)
            return
        }
        MyLog.e("ImageUrl: $imageUrl")
        val options = RequestOptions()
            .priority(Priority.NORMAL)
            .centerCrop()
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_profile_parent)
        Glide.with(binding.ivAvatar)
            .load(imageUrl)
            .apply(options)
            .into(binding.ivAvatar)

    }

    /**
     * delete() returns false for an absent file, which is only logged; any exception is caught so
     * cleanup never throws out of the coroutine.
     */
    private fun deleteCachedFile(cutPath: String) {
        try {
            val result = File(cutPath).delete()
            MyLog.e("Delete File($cutPath): $result")
        } catch (e: Exception) {
            MyLog.e("Delete File($cutPath) error: $e")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) { // result of the picture selector opened with forResult(188)
            // Only the first item is used; a null or empty list, such as after a cancelled
            // selection, uploads nothing.
            val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
            Log.i("TAG", "selectList:${selectList}")
            if (!selectList.isNullOrEmpty()) {
                val media = selectList.first()
                MyLog.e("is compressFile exists: ${File(media.compressPath).exists()}")
                uploadMedia(media)
            }
        }
    }

    override fun onBackPressed() {
        // Must run before super, which finishes the activity.
        finishWithResult()
        super.onBackPressed()
    }

}
