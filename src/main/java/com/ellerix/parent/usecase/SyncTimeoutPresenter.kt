/*
 * Shows the data-sync timeout dialog while the presenter is being constructed, so all of its work
 * happens in init. A manual trigger always shows the dialog. An automatic trigger shows it only
 * while the device's DeviceFlagStore flag is still false; if the flag is already true, nothing is
 * shown and onDismiss is never called. Pressing the positive button runs the callback, which sets
 * that flag to true and calls onDismiss.
 */
package com.ellerix.parent.usecase

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.dialog.CommonDialog2

class SyncTimeoutPresenter(
    fm: FragmentManager,
    deviceId: String?,
    isManual: Boolean,
    onDismiss: (() -> Unit)? = null,
) {
    init {
        if (isManual) {
            showTimeoutDialog(fm) {
                onDismiss?.invoke()
                if (deviceId != null) DeviceFlagStore(deviceId).saveFlag(true)
            }
        } else if (deviceId != null) {
            DeviceFlagStore(deviceId).run {
                if (!readValue()) {
                    showTimeoutDialog(fm) {
                        saveFlag(true)
                        onDismiss?.invoke()
                    }
                }
            }
        } else {
            // No dialog is shown here, but onDismiss still runs.
            MyLog.e("unsupported condition: isManual = false && deviceId = null")
            onDismiss?.invoke()
        }
    }

    /**
     * Any dialog already under the Time_out tag is closed before a new one is shown under that
     * tag. The function runs only from the positive button, before the dialog dismisses itself.
     */
    private fun showTimeoutDialog(
        manager: FragmentManager,
        function: (() -> Unit)? = null
    ) {
        (manager.findFragmentByTag("Time_out") as? CommonDialog2)?.dismissAllowingStateLoss()
        CommonDialog2().setTitle("数据同步超时")
            .setContent(R.string.tip_bind_sync_time_out, Gravity.START)
            .setPositiveButton("好的") {
                function?.invoke()
                it.dismiss()
            }
            .show(manager, "Time_out")
    }

}
