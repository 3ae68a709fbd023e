/*
 * Customises Umeng's notification click handling using the given PushEvent. Launch, activity and
 * URL clicks are logged through its logger and then passed to the base class. Custom actions are
 * logged and handed to helper.handleCustomAction without calling super.
 */
package com.ellerix.umeng

import android.content.Context
import push.core.base.PushEvent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

/**
 * 点击通知相关回调的默认处理
 */
open class LoggingClickHandler(private val helper: PushEvent) : UmengNotificationClickHandler() {

    private val logger = helper.getLogger()

    override fun dealWithCustomAction(context: Context, msg: UMessage) {
        logger.i("dealWithCustomAction: ${msg.raw}")
        helper.handleCustomAction(context, msg)
    }

    override fun handleMessage(context: Context, msg: UMessage) {
        // Copies title and text into the extras map before the base handling, so they travel with
        // the extras; both puts are skipped when extras is null.
        msg.extra?.put("title", msg.title)
        msg.extra?.put("content", msg.text)
        super.handleMessage(context, msg)
    }

    override fun launchApp(context: Context, msg: UMessage) {
        logger.i("launchApp: ${msg.raw}")
        super.launchApp(context, msg)
    }

    override fun openActivity(context: Context, msg: UMessage) {
        logger.i("openActivity: ${msg.raw}")
        super.openActivity(context, msg)
    }

    override fun openUrl(context: Context, msg: UMessage) {
        logger.i("openUrl: ${msg.raw}")
        super.openUrl(context, msg)
    }
}
