/*
 * Routes notification-style jump requests into the parent app's screens. dispatchJump accepts a
 * map only when it has app_page_id and is_skip, and sends logged-out users to login. Otherwise it
 * either handles the map at once or hands it to the dashboard as noticeContent JSON, which
 * handleNoticeIntent later parses back. Every path ends in handleJump. It asks the server whether
 * and where to jump, may switch the current device, then calls actionJump on the bean, and
 * separately marks the message as seen. handleSkippableJump wraps handleJump in a 1500 ms throttle
 * kept in lastJumpTime.
 */
package com.ellerix.parent.analytics

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.api.MessageApi
import com.ellerix.common.api.MineCallBack
import com.ellerix.common.api.ParentApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.data.bean.parent.JumpBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.GsonUtils
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.activity.DashBoardActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import org.json.JSONObject

object JumpHandler {

    /**
     * These are the return codes of dispatchJump: ignored when the required keys are missing,
     * login required when no parent is logged in, and handled otherwise.
     */
    const val RESULT_IGNORED = 0
    const val RESULT_LOGIN_REQUIRED = 1
    const val RESULT_HANDLED = 2

    /**
     * This is set when the object is first initialised, so a skippable jump arriving within 1500
     * ms of that moment is dropped.
     */
    private var lastJumpTime: Long = TimeUtils.getTimeNow()

    private fun handleJump(context: Context, jumpBean: JumpBean) {
        MyLog.e("receiveMessage:jumpBean=$jumpBean")
        try {
            var finalBean = jumpBean
            // A deviceId that is missing or not a number falls back to the current device's id.
            // The result is still null when there is no current device.
            val controlDeviceId = finalBean.deviceId?.toLongOrNull()
                ?: DeviceManager.getInstance().realCurrentDevice?.id
            MyLog.e("receiveMessage：controlDeviceId=$controlDeviceId")
            // The request is enqueued, so navigation and any device switch happen only in the
            // success callback. On error nothing navigates.
            RetrofitManager.build(ParentApi::class.java)
                .jumpControl(1, jumpBean.app_page_id, controlDeviceId, jumpBean.sendTime)
                .enqueue(object : MineCallBack<String>() {
                    override fun onError(code: Int, msg: String?) {
                        MyLog.e("receiveMessage:跳转失败：错误码=$code 错误信息=$msg")
                    }

                    override fun onSuccess(data: String?) {
                        MyLog.e("receiveMessage:后台跳转判断：data=$data")
                        // An empty, null or non-object body, or "[]", keeps the original bean. A
                        // JSON object response builds a fresh bean from newBean(), with is_skip and
                        // app_page_id read from the response.
                        if (data != "[]" && data != "") {
                            try {
                                val json = JSONObject(data)
                                finalBean = jumpBean.newBean()
                                finalBean.is_skip = json.optInt("is_skip")
                                finalBean.app_page_id = json.optInt("app_page_id")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The device is switched unless the page id is 1000 and the bean does not
                        // force it. For example, page 1000 without force keeps the current device,
                        // while page 5 switches to controlDeviceId if it differs.
                        if (finalBean.forceSwitchDevice() || 1000 != finalBean.app_page_id) {
                            if (controlDeviceId != null) {
                                val currentDevice = DeviceManager.getInstance().realCurrentDevice
                                if (currentDevice?.id != controlDeviceId) {
                                    DeviceManager.getInstance().setCurrentDevice(controlDeviceId)
                                }
                            }
                        }
                        finalBean.actionJump(context)
                    }
                })
            // The seen-sync request is issued right after enqueueing the jump request, without
            // waiting for its response.
            if (!finalBean.messageId.isNullOrEmpty()) {
                RetrofitManager.build(MessageApi::class.java)
                    .syncMessageSee(finalBean.messageId)
                    .enqueue(object : MineCallBack<String>() {
                        override fun onError(code: Int, msg: String?) {
                            MyLog.e("receiveMessage:同步：messageId=${finalBean.messageId} 错误码=$code 错误信息=$msg")
                        }

                        override fun onSuccess(data: String?) {
                            MyLog.e("receiveMessage:同步结果：messageId=${finalBean.messageId} data=$data")
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleJumpParams(context: Context, params: Map<String, String>) {
        val jumpBean = JumpBean.parseJumpBean(params)
        handleJump(context, jumpBean)
    }

    fun handleSkippableJump(context: Context, jumpBean: JumpBean) {
        MyLog.e("receiveMessage:jumpBean.is_skip=${jumpBean.is_skip}")
        // Only is_skip equal to 1 leads to a jump; any other value does nothing.
        if (jumpBean.is_skip == 1) {
            // Ignore jumps arriving within 1500 ms of the previous one.
            if (lastJumpTime + 1500 <= TimeUtils.getTimeNow()) {
                jumpBean.parameter
                handleJump(context, jumpBean)
                // This is updated only when a jump goes through. With a last time of 10000, a call
                // at 11200 is dropped (11500 > 11200), while one at 11500 proceeds and stores
                // 11500.
                lastJumpTime = TimeUtils.getTimeNow()
            }
        }
    }

    fun handleNoticeIntent(context: Context, intent: Intent?) {
        if (intent == null) return
        val type = intent.getStringExtra("type")
        // Only intents marked type=notice are handled; they carry the map that dispatchJump
        // serialises when the dashboard is not open.
        if (type != null && type == "notice") {
            val notice = intent.getStringExtra("noticeContent")
            if (TextUtils.isEmpty(notice)) return
            try {
                // A malformed JSON string is caught and logged, and no jump happens.
                val params = JSON.parseObject(notice, object : TypeReference<Map<String, String>>() {})
                handleJumpParams(context, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dispatchJump(context: Context, extra: Map<String, String>): Int {
        MyLog.saveLog("处理跳转：${extra}")
        // Both keys must be present, but their values are not checked here.
        if (extra.containsKey("app_page_id") && extra.containsKey("is_skip")) {
            if (!UserManager.getInstance().isParentLogin) {
                MyLog.saveLog("当前未登录，跳转到登录页")
                ARouter.getInstance().build("/parent/login")
                    .withString("toast", "当前未登录，跳转到登录页")
                    .navigation()
                return RESULT_LOGIN_REQUIRED
            }
            // If the dashboard is already in the activity stack, the jump runs now. Otherwise the
            // dashboard is opened with the map as JSON, under the type and noticeContent extras
            // that handleNoticeIntent reads.
            if (ActivityStack.getInstance().containsActivity(DashBoardActivity::class.java)) {
                handleJumpParams(context, extra)
            } else {
                ARouter.getInstance().build("/parent/dashBoard")
                    .withString("type", "notice")
                    .withString("noticeContent", GsonUtils.toJson(extra))
                    .navigation()
            }
            return RESULT_HANDLED
        }
        return RESULT_IGNORED
    }
}
