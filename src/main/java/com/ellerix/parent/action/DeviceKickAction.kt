/*
 * Shows a non-cancelable dialog with the given message when deviceId matches the current device's
 * device_code and the activity allows actions; otherwise it finishes immediately. Either dialog
 * button closes the dialog and finishes, which marks the action done and asks ActionManager for
 * the next one.
 */
package com.ellerix.parent.action

import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.views.CommonDialog

class DeviceKickAction(var deviceId: String, var message: String) : ParentAction {

    private var isFinished: Boolean = false

    private var commonDialog: CommonDialog? = null

    override fun perform(activity: ActionActivity) {
        val realCurrentDevice = DeviceManager.getInstance().realCurrentDevice
        // 没有子设备或设备不一致时不显示
        if (realCurrentDevice == null || deviceId != realCurrentDevice.device_code) {
            finish()
            return
        }
        if (activity.canShowActions().not()) {
            finish()
            return
        }
        commonDialog = CommonDialog(activity).apply {
            setDialogListener(object : CommonDialog.DialogListener {
                override fun cancel() {
                    this@apply.cancel()
                    finish()
                }

                override fun ok() {
                    this@apply.cancel()
                    finish()
                }
            })
            initViews()
            setMessage(message)
            show()
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun finish() {
        isFinished = true
        ActionManager.advance()
    }

    override fun isVisible(): Boolean {
        // A missing dialog counts as visible because the null comparison is true. Once the dialog
        // is shown, the action ends when it is finished or the dialog closes.
        return !isFinished && commonDialog?.isShowing != false
    }

    override fun onDestroy() {
        commonDialog?.cancel()
    }
}
