/*
 * Runs a one-off request for the storage write permission on behalf of a FragmentActivity and
 * reports the outcome once through onResult. Construction registers the object as a lifecycle
 * observer and starts the request at once. If the permission is missing, an explanation dialog is
 * shown while the runtime request runs. A permanent denial sends the user to the app's system
 * settings, and the next resume re-checks the permission. Every result goes through finishRequest,
 * which detaches the observer and drops the activity reference.
 */
package com.ellerix.parent.usecase

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.dialog.PermissionDialog
import com.yanzhenjie.permission.AndPermission
import java.lang.ref.WeakReference

/**
 * 基于LifecycleObserver的临时请求本地存储请求流程
 */
class ApplyStoragePermissionUseCase(
    activity: FragmentActivity,
    private val onResult: (Boolean) -> Unit,
) : LifecycleObserver {

    /**
     * Held weakly so the activity is not retained; once cleared, the resume and destroy handlers
     * do nothing.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Set only when the user acts on the settings tip, so ordinary resumes never finish the
     * request early.
     */
    private var openedSettings = false

    init {
        // Registered before the request starts so the resume after returning from settings is
        // observed.
        activity.lifecycle.addObserver(this)
        requestPermission(activity, ResultCallback())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        activityRef.get()?.let { activity ->
            if (openedSettings) {
                finishRequest(AndPermission.hasPermissions(activity, STORAGE))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        activityRef.get()?.lifecycle?.removeObserver(this)
        activityRef.clear()
    }

    /**
     * This onResult shadows the constructor callback; here it is the ResultCallback, so each
     * result reaches finishRequest.
     */
    private fun requestPermission(activity: FragmentActivity, onResult: (Boolean) -> Unit) {
        if (AndPermission.hasPermissions(activity, STORAGE)) {
            onResult(true)
        } else {
            val dialog = PermissionDialog()
            dialog.showExplanation(
                activity.supportFragmentManager,
                "存储", "保证图片能保存至本地"
            )

            AndPermission.with(activity).runtime().permission(STORAGE)
                .onDenied {
                    dialog.dismiss()
                    if (AndPermission.hasAlwaysDeniedPermission(activity, STORAGE)) {
                        ToastUtils.showTip(activity, "为保证图片能保存至本地，请开启存储使用权限") {
                            // Set before settings opens so the next ON_RESUME re-checks the
                            // permission.
                            openedSettings = true
                            // Open this app's details page in system settings
                            activity.startActivity(Intent().apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", activity.packageName, null)
                            })
                            false
                        }
                    } else {
                        // A denial the user can still retry is reported as false straight away.
                        onResult(false)
                    }
                }.onGranted {
                    dialog.dismiss()
                    onResult(true)
                }.start()
        }
    }

    /**
     * Reports first, then stops observing, so later resumes cannot report a second time.
     */
    fun finishRequest(granted: Boolean) {
        onResult(granted)
        activityRef.get()?.lifecycle?.removeObserver(this)
        activityRef.clear()
    }

    private inner class ResultCallback : (Boolean) -> Unit {

        override fun invoke(granted: Boolean) {
            finishRequest(granted)
        }
    }

    private companion object {
        const val STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
    }
}
