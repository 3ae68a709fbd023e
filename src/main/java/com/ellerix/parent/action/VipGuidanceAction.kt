/*
 * Shows a one-time membership prompt when the account has devices and is expired, and otherwise
 * finishes at once. The SPHelper flag is set right after the dialog is shown, so later runs finish
 * without showing it. Confirming navigates to the pay route and then finishes; cancelling only
 * finishes.
 */
package com.ellerix.parent.action

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.ListUtils
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.views.BecomeVipDialog
import com.ellerix.parent.fragment.HomeFragment
import java.lang.ref.WeakReference

class VipGuidanceAction : ParentAction {
    private var isFinished = false
    private var activityRef: WeakReference<ActionActivity>? = null


    private fun finishFromDialog() {
        finish()
    }

    private fun finish() {
        isFinished = true
        ActionManager.advance()
    }

    private fun showVipDialog() {
        // Requires the activity to still be reachable; perform stores activityRef just before this
        // path runs.
        val activity = activityRef!!.get()!!
        val dialog = BecomeVipDialog(activity)
        dialog.setTitle("会员专享")
        dialog.setContent("成为会员立享：立即锁屏、安全巡查、激励任务等功能")
        dialog.setOnConfirm {
            ARouter.getInstance().build("/parent/pay")
                .withSerializable("PARENT_PAY_FROM_", HomeFragment::class.java)
                .withString("PARENT_PAGE_SOURCE","首页弹窗")
                .navigation(activityRef?.get(), 0)
            finishFromDialog()
        }
        dialog.setOnCancel { finishFromDialog() }
        dialog.show()
        // Turning the manager off here means the advance called from finish does nothing, so later
        // actions wait until enable is called again.
        ActionManager.disable()
    }


    override fun perform(activity: ActionActivity) {
        if (activity.canShowActions().not()) {
            finish()
            return
        }
        activityRef = WeakReference(activity)

        val realDeviceList = DeviceManager.getInstance().realDeviceList
        if (ListUtils.isEmpty(realDeviceList)) {
            finish()
            return
        }

        if (UserManager.getInstance().isExpired) {
            val hasShownVipGuidance = SPHelper.get("TAG_ACTION_PAID_GUIDANCE", Boolean::class.java, false)
            if (!hasShownVipGuidance) {
                showVipDialog()
                SPHelper.put("TAG_ACTION_PAID_GUIDANCE", true)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun isVisible(): Boolean {
        // Only isFinished is checked here; the dialog's own showing state is not.
        return !isFinished
    }

    override fun onDestroy() {
        activityRef?.clear()
        activityRef = null
    }
}
