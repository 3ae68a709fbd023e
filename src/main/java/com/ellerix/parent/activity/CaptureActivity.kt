/*
 * Scans a QR or Data Matrix code with the HMS RemoteView camera view and sends the decoded text to
 * the bind-device API. It then refreshes the parent's info to decide whether the bound device is
 * ready, and finishes with a result code for the caller. launch checks the camera permission
 * first, showing an explanation dialog and requesting the permission if needed, then starts this
 * activity for a result. When a code is found, scanning pauses and bindDevice runs. Errors show a
 * dialog whose dismissal resumes scanning, or open a status page, and each lifecycle callback is
 * forwarded to remoteView.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GsonUtils
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.ToastUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityCaptureBinding
import com.ellerix.parent.dialog.PermissionDialog
import com.smarx.notchlib.NotchScreenManager
import com.yanzhenjie.permission.AndPermission

@Route(path = "/parent/scan")
class CaptureActivity : BaseMVVMActivity() {

    private lateinit var mBinding: ActivityCaptureBinding

    /**
     * Stays 0 in this code; onActivityResult treats a RESULT_NEED_BIND result with this request
     * code as a request to bind the stored code again.
     */
    private var scanRequestCode = 0

    private lateinit var remoteView: RemoteView
    /**
     * Keeps the last decoded text so onActivityResult can retry bindDevice with it after the scan
     * callback has finished.
     */
    private var mResult = ""

    companion object {
        const val TYPE_BIND_CHILD = 0 //扫绑定二维码
        const val RESULT_DEVICE_READY = 1 //设备已连接
        const val RESULT_NEED_BIND = 200     //需要跳转绑定
        const val RESULT_SCAN_CLOSED = 201  //关闭扫码页

        const val RESULT_DEFAULT = -1
        private const val EXTRA_TYPE_KEY = "KEY_TYPE"

        /**
         * Builds the same intent as the already-granted path in launch, after closing the
         * explanation dialog that was shown while the system prompt was up.
         */
        private fun startCaptureAfterGrant(
            permissionDialog: PermissionDialog,
            activity: AppCompatActivity,
            type: Int,
            requestCode: Int
        ) {
            permissionDialog.dismiss()
            Intent(activity, CaptureActivity::class.java).apply {
                putExtra(EXTRA_TYPE_KEY, type)
            }.let {
                activity.startActivityForResult(it, requestCode)
            }
        }

        /**
         * With the camera permission already held, the activity starts at once; otherwise an
         * explanation dialog is shown and a runtime request decides what happens next.
         */
        fun launch(activity: AppCompatActivity, type: Int, requestCode: Int) {
            if (AndPermission.hasPermissions(activity, "android.permission.CAMERA")) {
                Intent(activity, CaptureActivity::class.java).apply {
                    putExtra(EXTRA_TYPE_KEY, type)
                }.let {
                    activity.startActivityForResult(it, requestCode)
                }

                return
            }

            val permissionDialog = PermissionDialog()
            permissionDialog.showExplanation(
                activity.supportFragmentManager,
                "相机",
                "用于识别小孩绑定码"
            )

            val requestCameraPermission = AndPermission.with(activity)
                .runtime().permission("android.permission.CAMERA")
                .onGranted {
                    startCaptureAfterGrant(
                        permissionDialog,
                        activity,
                        type,
                        requestCode
                    )
                }
                .onDenied { data ->
                    permissionDialog.dismiss()
                    // A permanently denied permission cannot be asked for again, so the tip's
                    // action opens this app's settings page; after a plain denial the action calls
                    // launch again to repeat the request.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, "android.permission.CAMERA")) {
                        ToastUtils.showTip(
                            activity, R.string.text_need_camera_permission
                        ) {
                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", activity.packageName, null)
                            activity.startActivity(intent)
                            false
                        }
                    } else {
                        ToastUtils.showTip(
                            activity, R.string.text_need_camera_permission
                        ) {
                            launch(activity, type, requestCode)
                            false
                        }
                    }
                }
                .rationale { context, data, executor ->
                    MyLog.infoDefault("showRationale:" + GsonUtils.getGson().toJson(data))
                    // The rationale is only logged and the request continues without extra UI.
                    executor.execute()
                }
            requestCameraPermission.start()
        }
    }

    override fun setRootLayout(): View {
        // mBinding is assigned here and read later in initView.
        mBinding = ActivityCaptureBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun isNeedImmersive() = false

    override fun initView() {

        mBinding.ivCaptureBack.apply {
            val newLayoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The activity is fullscreen and draws into the notch (see onCreate), so the back
                // button is pushed below the status bar.
                topMargin = getStatusBarHeight()
            }
            layoutParams = newLayoutParams
            setOnClickListener {
                finishWithResult(RESULT_SCAN_CLOSED)
            }
        }

        // A missing extra falls back to TYPE_BIND_CHILD, the only type the result callback
        // handles.
        val mType = intent.getIntExtra(EXTRA_TYPE_KEY, TYPE_BIND_CHILD)

        //1、new出RemoteView实例
        remoteView = RemoteView.Builder().run {
            setContext(this@CaptureActivity)
            // With continuous scanning the callback can fire for every frame, which is why the
            // callback pauses scanning before binding, so one code sends one bind request.
            setContinuouslyScan(
                true
            )
            //设置识别区域
            setBoundingBox(getBoundRect())
            //设置识别格式
            setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
            build()
        }.apply {
            //设置识别结果回调
            setOnResultCallback {
                // Null or empty results and codes with empty text are ignored, and scanning
                // carries on.
                if (it != null && it.isNotEmpty() && it[0] != null && !TextUtils.isEmpty(it[0].originalValue)) {
                    remoteView.pauseContinuouslyScan()
                    //识别结果处理
                    when (mType) {
                        TYPE_BIND_CHILD -> {
                            mResult = it[0].originalValue
                            bindDevice(mResult, true)
                        }
                    }
                }
            }

            //创建RemoteView
            onCreate(intent.extras)
        }
        // -1 is MATCH_PARENT, so the camera view fills the content frame in both directions.
        mBinding.flCaptureContent.addView(remoteView, FrameLayout.LayoutParams(-1, -1))
        mBinding.ivCaptureGallery.setOnClickListener {
            //选择图片识别
            remoteView.selectPictureFromLocalFile()
        }
    }

    /**
     * Refreshes the parent's info and treats the device as ready only if the last entry in
     * device_list with this id has device_status other than 3 and is_over_time other than 1. For
     * example, ids [5, 7] with deviceId "7" and status 3 give not ready, so the activity finishes
     * with RESULT_NEED_BIND. A null list or no match also gives not ready.
     */
    private fun checkDeviceStatus(deviceId: String) {
        UserManager.getInstance().refreshUserInfo().observe(this, object : ApiObserver<UserApi.ParentInfo>() {
            override fun onError(code: Int, msg: String?) {
                hideLoading()
                // A null error message opens nothing; only the loading indicator is hidden.
                msg?.let {
                    openBindStatusPage(it)
                }
            }

            override fun onSuccess(data: UserApi.ParentInfo) {
                hideLoading()
                var isReady =
                    data.device_list?.lastOrNull { it.id.toString() == deviceId }?.run {
                        device_status != 3 && is_over_time != 1
                    } ?: false
                selectDeviceAndFinish(deviceId, isReady)
            }
        })
    }


    /**
     * Shown for bind error 206: it has no cancel button and cannot be dismissed by back or an
     * outside touch, so only OK closes it, and closing it resumes scanning.
     */
    private val continueDialog by lazy {
        CommonDialog(this).apply {
            withListener(object : CommonDialog.DialogListener {
                override fun cancel() {
                    this@apply.cancel()
                }

                override fun ok() {
                    this@apply.cancel()
                }
            })
            setOnDismissListener {
                remoteView.resumeContinuouslyScan()
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            hideCancelButton()
        }
    }

    /**
     * Shown for bind errors 205 and 301 and set up the same way as continueDialog. It is a
     * separate instance, so onActivityResult can close this one alone.
     */
    private val promptDialog by lazy {
        CommonDialog(this).apply {
            withListener(object : CommonDialog.DialogListener {
                override fun cancel() {
                    this@apply.cancel()
                }

                override fun ok() {
                    this@apply.cancel()
                }
            })
            setOnDismissListener {
                remoteView.resumeContinuouslyScan()
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            hideCancelButton()
        }
    }

    /**
     * Sets RESULT_DEFAULT as the starting result, so leaving without a scan result reports -1. No
     * ViewModel is used.
     */
    override fun initViewModel(): ViewModel? = let {
        setResult(RESULT_DEFAULT)
        null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // Lets the fullscreen window extend into the display cutout.
        NotchScreenManager.getInstance().setDisplayInNotch(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        remoteView.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
        // Scanning resumes here only when no error dialog is open; otherwise the dialog's dismiss
        // listener resumes it. Reading isShowing creates the lazy dialogs on first resume.
        if (!continueDialog.isShowing && !promptDialog.isShowing) {
            remoteView.resumeContinuouslyScan()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 查看権限允许通过回调
        remoteView.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-binds the stored code with openStatusOnError false, so an unmapped error does not
        // open the status page. All other results go to remoteView, which needs them for picking
        // an image in selectPictureFromLocalFile.
        if (requestCode == scanRequestCode && resultCode == RESULT_NEED_BIND) {
            if (promptDialog.isShowing)
                promptDialog.cancel()
            //绑定设备
            bindDevice(mResult, false)
        } else {
            remoteView.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * openStatusOnError decides whether an error code not handled by handleBindError opens the
     * status page. The loading indicator is shown here and hidden in each callback.
     */
    private fun bindDevice(code: String, openStatusOnError: Boolean) {
        showLoading()
        RetrofitManager.build(DeviceApi::class.java).bindDevice(code)
            .observe(
                this,
                object : ApiObserver<String>() {

                    override fun onError(code: Int, msg: String, data: String) {
                        hideLoading()
                        // Code 207 is handled like success: its data is passed to
                        // checkDeviceStatus as the device id, and the bind events are logged.
                        if (code == 207) {
                            checkDeviceStatus(data)
                            //绑定设备成功
                            EventHelper.onEvent(
                                this@CaptureActivity, "device_bind"
                            )
                            EventHelper.bindDevice(this@CaptureActivity)
                        } else {
                            handleBindError(code, msg, openStatusOnError)
                        }
                    }

                    override fun onSuccess(data: String) {
                        hideLoading()
                        checkDeviceStatus(data)
                        //绑定设备成功
                        EventHelper.onEvent(
                            this@CaptureActivity, "device_bind"
                        )
                        EventHelper.bindDevice(this@CaptureActivity)
                    }
                })
    }

    /**
     * 206 uses continueDialog, 205 and 301 use promptDialog, and any other code opens the status
     * page only when openStatus is true. In the dialog cases scanning stays paused until the
     * dialog closes.
     */
    private fun handleBindError(code: Int, message: String, openStatus: Boolean) {
        when (code) {
            206 -> {
                continueDialog.setTitleText(message)
                continueDialog.show()
            }
            205, 301 -> {
                promptDialog.setTitleText(message)
                promptDialog.show()
            }
            else -> {
                if (openStatus) {
                    openBindStatusPage(message)
                }
            }
        }
    }

    private fun selectDeviceAndFinish(deviceId: String, isReady: Boolean) {
        // toLong throws NumberFormatException if the id is not numeric. The current device is set
        // before finishing, so the caller sees the new device.
        DeviceManager.getInstance().setCurrentDevice(deviceId.toLong())
        // Ready gives RESULT_DEVICE_READY (1); otherwise RESULT_NEED_BIND (200) tells the caller
        // to go on to binding.
        finishWithResult(if (isReady) RESULT_DEVICE_READY else RESULT_NEED_BIND)
    }

    private fun finishWithResult(resultCode: Int) {
        // setResult must come before finish so the caller receives this code rather than
        // RESULT_DEFAULT.
        setResult(resultCode)
        super.finish()
    }

    /**
     * Builds a centered square 300dp on each side. For example, with density 3 on a 1080x2340
     * screen, scanWidth is 900, so left is 90, right 990, top 720 and bottom 1620. On a screen
     * narrower than 300dp, left comes out negative.
     */
    private fun getBoundRect(): Rect {
        val density: Float = resources.displayMetrics.density
        val screenWidth: Int = resources.displayMetrics.widthPixels
        val screenHeight: Int = resources.displayMetrics.heightPixels
        val scanWidth: Int = (300 * density).toInt()
        val marginLeft: Int = screenWidth / 2 - scanWidth / 2
        val marginTop: Int = screenHeight / 2 - scanWidth / 2
        val scanBoxRect = Rect()
        scanBoxRect.left = marginLeft
        scanBoxRect.right = screenWidth / 2 + scanWidth / 2
        scanBoxRect.top = marginTop
        scanBoxRect.bottom = screenHeight / 2 + scanWidth / 2
        return scanBoxRect
    }

    private fun openBindStatusPage(message: String) {
        // Used when checkDeviceStatus fails with a message and for bind errors that no dialog
        // handles.
        BindDeviceStatusActivity.showError(this, message)
    }
}
