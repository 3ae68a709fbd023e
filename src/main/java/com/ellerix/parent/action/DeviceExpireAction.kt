/*
 * Shows a sync-timeout prompt through SyncTimeoutPresenter when the current device's status and
 * timeout flags call for it, and otherwise finishes at once. Both paths mark the action finished
 * before calling ActionManager.advance, so isVisible is already false when the queue moves on.
 */
package com.ellerix.parent.action

import com.ellerix.common.utils.DeviceManager
import com.ellerix.parent.usecase.SyncTimeoutPresenter

class DeviceExpireAction : ParentAction {
    private var isFinished = false

    override fun perform(activity: ActionActivity) {
        // 当前设备存在、状态不为 1 且已超时才弹出提示
        val subDevice = DeviceManager.getInstance().realCurrentDevice
        if (subDevice == null ||
            subDevice.device_status == 1 ||
            subDevice.is_over_time == 0
        ) {
            finish()
            return
        }
        SyncTimeoutPresenter(
            activity.supportFragmentManager,
            subDevice.id.toString(),
            false,
            ::finishFromDialog
        )
    }

    private fun finishFromDialog() {
        finish()
    }

    private fun finish() {
        isFinished = true
        ActionManager.advance()
    }

    override fun isVisible(): Boolean {
        return !isFinished
    }

    override fun onDestroy() {
    }
}
