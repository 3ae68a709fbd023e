/*
 * Logs each stage of incoming Umeng messages through the PushEvent's logger: custom message,
 * notification message, notification building and the general handleMessage entry. After each log
 * line the real work is left to UmengMessageHandler, so behaviour matches the base handler.
 */
package com.ellerix.umeng

import android.app.Notification
import android.content.Context
import push.core.base.PushEvent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

/**
 * 友盟消息处理
 */
open class LoggingMessageHandler(helper: PushEvent) : UmengMessageHandler() {

    private val logger = helper.getLogger()

    override fun dealWithCustomMessage(context: Context, msg: UMessage) {
        logger.i("dealWithCustomMessage:${msg.raw}")
        super.dealWithCustomMessage(context, msg)
    }

    override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
        logger.i("dealWithNotificationMessage:${msg.raw}")
        super.dealWithNotificationMessage(context, msg)

    }

    override fun getNotification(context: Context, msg: UMessage): Notification? {
        logger.i("getNotification:${msg.raw}")
        // Returns the base class's notification unchanged, including null.
        return super.getNotification(context, msg)
    }

    override fun handleMessage(context: Context, msg: UMessage) {
        logger.i("handleMessage:${msg.raw}")
        super.handleMessage(context, msg)
    }
}
