/*
 * Builds a new LoggingMessageHandler or LoggingClickHandler on every call. Both share the
 * PushEvent given to the constructor for logging and custom actions.
 */
package com.ellerix.umeng

import push.core.base.PushEvent
import push.core.base.PushHandlerFactory
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler

/**
 * 提供消息处理与通知点击处理
 */
open class PushHandlerProvider(private val helper: PushEvent) : PushHandlerFactory {

    override fun getMessageHandler(): UmengMessageHandler {
        return LoggingMessageHandler(helper)
    }

    override fun getNotificationClickHandler(): UmengNotificationClickHandler {
        // 点击事件 处理
        return LoggingClickHandler(helper)
    }
}
