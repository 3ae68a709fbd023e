/*
 * Gives the Umeng push layer a message handler and a click handler that add app rules around the
 * logging base classes. Incoming messages are dropped while no parent is logged in. A custom
 * payload containing error_log/ is taken as a command to upload an error log and is never shown.
 * Custom messages also go to SocketMessageHandler. Notifications with builder_id 0 or 1 are built
 * by NotificationBuilder where it can. The log upload has two stages: the file goes to OSS, then
 * the URL it returns is reported through UserApi.
 */
package com.ellerix.parent.notification

import android.app.Notification
import android.content.Context
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.MineCallBack
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.common.utils.upload.OssClient
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.umeng.LoggingClickHandler
import com.ellerix.umeng.LoggingMessageHandler
import com.umeng.message.entity.UMessage
import push.core.base.PushEvent
import push.core.base.PushHandlerFactory

class UmengMessageHandler2(private val helper: PushEvent) : PushHandlerFactory {
    override fun getMessageHandler(): LoggingMessageHandler {
        return object : LoggingMessageHandler(helper) {
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                super.dealWithCustomMessage(context, msg)
                // The raw custom string is handed on unchanged, after the base class has handled
                // it.
                SocketMessageHandler.handleMessage(msg.custom, true)
            }

            override fun getNotification(context: Context, msg: UMessage): Notification? {
                return when (msg.builder_id) {
                    0, 1 -> {
                        helper.logInfo("getNotification:" + msg.raw)
                        // A null result means NotificationBuilder built nothing for this message,
                        // so the default Umeng notification is shown in its place.
                        when (val notification = NotificationBuilder.createNotification(this, context, msg)) {
                            null -> {
                                super.getNotification(context, msg)
                            }
                            else -> notification
                        }
                    }
                    else -> super.getNotification(context, msg)
                }


            }

            override fun handleMessage(context: Context, msg: UMessage) {
                // This check runs before the error-log intercept, so log commands are ignored too
                // while logged out.
                if (!UserManager.getInstance().isParentLogin) {
                    MyLog.infoDefaultTag("推送拦截,当前未登录")
                    return
                }
                if (interceptErrorLogCheck(msg)) return
                super.handleMessage(context, msg)

            }
        }
    }

    override fun getNotificationClickHandler(): LoggingClickHandler {
        return object : LoggingClickHandler(helper) {
            override fun openActivity(context: Context, msg: UMessage) {
                helper.logInfo("getNotification:" + msg.raw)
                // Replaces the base activity launch with dealWithCustomAction.
                dealWithCustomAction(context, msg)
            }
        }
    }

    override fun getDisplayNotificationNumber(): Int {
        return super.getDisplayNotificationNumber()
    }

    /**
     * 处理日志采集消息 return true 表示拦截不进行推送,丢弃消息
     */
    private fun interceptErrorLogCheck(msg: UMessage): Boolean {
        // Example: error_log/1700000000000 splits into two parts, and index 1 parses to that
        // millisecond time. A parse or index failure is only printed, yet true is still returned,
        // so a malformed command is dropped rather than shown.
        val custom = msg.custom
        if (!custom.contains("error_log/")) return false
        try {
            val split = custom.split("/".toRegex()).toTypedArray()
            val logTime = split[1].toLong()
            uploadErrorLog(logTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun postErrorLogReport(url: String, type: Int, user: String, source: Int, date: String) {
        RetrofitManager.build(UserApi::class.java)
            .collectUserErrorLog(url, type, user, source, date)
            .enqueue(ErrorLogCallback())
    }

    private fun uploadErrorLog(timeMillis: Long) {
        // The date string and the phone read from SPHelper go with every report, whether or not
        // the log file exists.
        val logDate = TimeUtils.long2Str(timeMillis, "yyyy-MM-dd")
        val userPhone = SPHelper.get("USER_PHONE_", String::class.java)
        val errorLog = MyLog.getErrorLog(timeMillis)
        if (!errorLog.exists()) { //日志文件不存在   直接通知服务器
            // Source 2 reports a missing file with an empty URL; source 1 below carries the URL of
            // the uploaded file.
            postErrorLogReport("", 1, userPhone, 2, logDate)
            return
        }
        val uploadTarget = OssClient.getLogFile(errorLog.name)
        // The report is posted only from onSuccess, with the string the upload returns as the URL.
        OssClient.asyncSaveFile(uploadTarget, errorLog, object : ApiObserver<String>() {
            override fun onSuccess(data: String) {
                postErrorLogReport(data, 1, userPhone, 1, logDate)
            }
        })

    }

    /**
     * Ends both report paths and only writes the outcome to the log; super.onError runs first.
     */
    class ErrorLogCallback : MineCallBack<String>() {
        override fun onSuccess(data: String) {
            MyLog.e("上传日志成功 $data")
        }

        override fun onError(code: Int, msg: String) {
            super.onError(code, msg)
            MyLog.e("上传日志失败")
        }
    }
}
