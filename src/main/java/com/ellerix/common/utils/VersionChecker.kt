/*
 * Fetches the latest version record from the server and either shows an update dialog or just runs
 * the caller's callback. getVersion is the silent path: it throttles optional updates through
 * checkNotMustUpdateToday and runs the runnable either at once or when the dialog is dismissed.
 * manualCheckVersion is the user-triggered path, with a loading indicator and a toast when nothing
 * newer exists. Both paths share one tracked dialog, which the host should pass through onPause,
 * onResume and onDestroy so it is hidden and restored along with the screen.
 */
package com.ellerix.common.utils

import androidx.appcompat.app.AppCompatActivity
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.VersionApi
import com.ellerix.common.base.BasActivity
import com.ellerix.common.data.bean.VersionBean
import com.ellerix.common.views.VersionCheckDialog
import java.lang.ref.WeakReference

/**
 * 下载最新版本检查方法,如满足最新条件,弹框,否则回调
 */

class VersionChecker {
    /**
     * Set by onPause or onDestroy to record that a dialog existed, so that onResume knows to show
     * it again.
     */
    private var isDialogShow = false
    private var versionCheckerDialog: VersionCheckDialog? = null

    /**
     *如果是非强制更新则三天提醒一次
     */
    private fun checkNotMustUpdateToday(data: VersionBean): Boolean {
        // Returns true when the reminder should be skipped. Mandatory updates fall straight
        // through to false, so they are always shown.
        if (data.is_must_update != 1) {//不是强制更新时，三天提醒一次
            val updateVersion =
                SPHelper.get("updateVersion", String::class.java)
            //相同版本
            if (data.appVersion == updateVersion) {
                // The stored date may be a Long in milliseconds or, if it was saved as text, a
                // yyyy-MM-dd string. The ClassCastException branch parses the text form.
                val oldTime = try {
                    val updateVersionDate =
                        SPHelper.get("updateVersionDate", Long::class.java)
                    (updateVersionDate as Number).toLong()
                } catch (e: ClassCastException) {
                    val updateVersionDate =
                        SPHelper.get("updateVersionDate", String::class.java)
                    TimeUtils.str2Long(updateVersionDate, "yyyy-MM-dd")
                }

                // Formats today's date and parses it back, which gives today at midnight, so the
                // gap is measured from the start of the day.
                val nowDateTime = TimeUtils.str2Long(
                    TimeUtils.long2Str("yyyy-MM-dd"),
                    "yyyy-MM-dd"
                )
                //小于3天不提醒
                if (nowDateTime - oldTime < (3 * 24 * 60 * 60 * 1000L)) {
                    return true
                }
                // Restarts the three-day window from today's midnight.
                SPHelper.put("updateVersionDate", nowDateTime);
            } else {
                // A version different from the stored one resets the record, so the dialog shows
                // at once.
                SPHelper.put("updateVersion", data.appVersion)
                SPHelper.put("updateVersionDate", System.currentTimeMillis());
            }
        }
        return false
    }

    private fun showUpdateDialog(
        activity: AppCompatActivity,
        data: VersionBean,
        runnable: Runnable
    ) {
        // Only one dialog is tracked. Cancelling the old one dismisses it, which also fires that
        // dialog's own callback.
        versionCheckerDialog?.cancel()
        val versionCheckDialog =
            VersionCheckDialog(activity, data)
        // The caller's callback runs only after the dialog closes, and that includes when
        // onDestroy cancels it.
        versionCheckDialog.setOnDismissListener {
            runnable.run()
        }
        versionCheckDialog.show()
        versionCheckerDialog = versionCheckDialog
    }

    /**
     * 获取版本更新
     */
    fun getVersion(activity: AppCompatActivity, runnable: Runnable) {
        RetrofitManager.build(VersionApi::class.java).loadUpdateAndroidApk("0")
            .observe(activity, object : ApiObserver<VersionBean>() {
                override fun onSuccess(data: VersionBean?) {
                    if (data == null) {
                        runnable.run()
                        return
                    }
                    // Versions that the comparison places below 3.5.14, and 3.5.14 itself, are
                    // treated as no update.
                    val greaterThanOrEqual = RomUtils.greaterThanOrEqual(data.appVersion, "3.5.14")
                    if (greaterThanOrEqual) {
                        if ("3.5.14" == data.appVersion) {
                            runnable.run()
                            return
                        }
                        if (checkNotMustUpdateToday(data)) {
                            runnable.run()
                            return
                        }
                        showUpdateDialog(activity, data, runnable)
                    } else {
                        runnable.run()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    // The callback still runs on failure, so the caller always continues.
                    super.onError(code, msg)
                    runnable.run()
                }
            })
    }

    fun manualCheckVersion(activity: BasActivity?) {
        // Each callback re-reads the weak reference and stops if the activity is gone.
        val reference = WeakReference<BasActivity?>(activity)
        reference.get()!!.showLoading()
        RetrofitManager.build(VersionApi::class.java).loadUpdateAndroidApk("0")
            .observe(reference.get()!!, object : ApiObserver<VersionBean>() {

                override fun onSuccess(data: VersionBean?) {
                    if (reference.get() == null) return
                    reference.get()!!.hideLoading()
                    if (data == null) return
                    val greaterThanOrEqual = RomUtils.greaterThanOrEqual(data.appVersion, "3.5.14")
                    if (greaterThanOrEqual) {
                        if ("3.5.14" == data.appVersion) {
                            reference.get()!!.toast("亲，已是最新版本")
                            return
                        }
                        // This callback is empty, so nothing follows when the manually opened
                        // dialog is closed.
                        showUpdateDialog(reference.get()!!, data,Runnable { })
                    } else {
                        reference.get()!!.toast("亲，已是最新版本")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    if (reference.get() == null) return
                    reference.get()!!.hideLoading()
                    reference.get()!!.showDialog(msg)
                }
            })
    }

    fun onDestroy() {
        isDialogShow = if (versionCheckerDialog != null) {
            versionCheckerDialog?.cancel()
            true
        } else {
            false
        }
    }

    fun onPause() {
        // hide() keeps the instance and does not fire the dismiss listener, so onResume can show
        // the same dialog again.
        isDialogShow = if (versionCheckerDialog != null && versionCheckerDialog!!.isShowing) {
            versionCheckerDialog?.hide()
            true
        } else {
            false
        }
    }

    fun onResume() {
        if (isDialogShow) {
            versionCheckerDialog?.show()
        }
    }
}
