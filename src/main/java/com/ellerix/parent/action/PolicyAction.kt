/*
 * Runs the privacy-policy step of the parent startup chain: it decides whether the agreement
 * dialog must appear, shows it, and calls ActionManager.advance() once the user agrees or no
 * dialog is needed. checkPolicyTime makes the decision and reports it through one callback. It
 * answers at once from the cold-start flag and the stored agreement time, or later through
 * ProtocolVersionObserver.
 */
package com.ellerix.parent.action

import com.ellerix.common.api.PublicApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.dialog.PolicyDialog
import com.ellerix.umeng.UmengPushWrapper

class PolicyAction : ParentAction {

    private var done = false

    private var dialog: PolicyDialog? = null

    private fun checkPolicyTime(context: ActionActivity, function: (show: Boolean, time: Long) -> Unit) {
        if (PolicyDialog.isShown()) { //协议弹框已经执行过一次
            MyLog.saveLog("当前协议冷启动已经出来一次了，忽略")
            function.invoke(false, 0L)
            return
        }
        // Zero means no agreement was ever stored, so the dialog is shown stamped with the current
        // time without asking the server.
        val localTime = SPHelper.get("AGREE_POLICY_TIME", Long::class.java, 0L)
        if (localTime == 0L) { //从未同意过
            function.invoke(true, TimeUtils.getTimeNow())
            return
        }
        //后台发布的协议最新签署时间
        RetrofitManager.build(PublicApi::class.java).loadProtocolVersion()
            .observe(context, ProtocolVersionObserver(function, localTime))
    }

    override fun perform(activity: ActionActivity) {
        checkPolicyTime(activity) { show, time ->
            if (show) {
                PolicyDialog(activity).apply {
                    dialog = this
                    setOnAgree {
                        UmengPushWrapper.factory.getInstance()?.onAppStart()
                        SPHelper.put("AGREE_POLICY_TIME", it)
                        cancel()
                        ActionManager.advance()
                    }
                    // Declining ends the whole process, so the chain never advances.
                    setOnDisagree {
                        System.exit(0)
                        false
                    }
                    startTime = time
                    show()
                }
            } else {
                done = true
                ActionManager.advance()
            }
        }
    }

    /**
     * True while the check is pending (dialog still null) or the dialog is showing; after
     * agreeing, the cancelled dialog makes this false even though done stays unset.
     */
    override fun isVisible(): Boolean = !done && dialog?.isShowing != false

    override fun onDestroy() {
        dialog?.cancel()
    }
}
