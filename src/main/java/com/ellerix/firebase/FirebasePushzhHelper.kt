/*
 * Initializes Firebase for push and hands the registration token to the PushEvent base.
 * registerPush runs only when initializeApp returns an app; it enables messaging auto-init and
 * analytics collection, then requests the token asynchronously, and handleTokenResult routes the
 * outcome to onTokenReceived or onRegisterFailure. The companion stores one instance through
 * PushEvent.setCurrent.
 */
package com.ellerix.firebase

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import push.core.base.PushEvent

class FirebasePushzhHelper(
    private val appContext: Context
) : PushEvent() {

    override fun initFirebase() {
        FirebaseApp.initializeApp(appContext)
            ?.also { registerPush() }
            ?: logError("FirebaseApp初始化失败！")
    }

    override fun registerPush() {
        super.registerPush()
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseAnalytics.getInstance(appContext).setAnalyticsCollectionEnabled(true)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { handleTokenResult(it) }
    }

    private fun handleTokenResult(task: Task<String>) {
        if (!task.isSuccessful) {
            logError("注册失败:--> message:${task.exception?.message}")
            // When exception is null, toString gives the text "null" and the message falls back to
            // an empty string.
            onRegisterFailure(task.exception.toString(), task.exception?.message ?: "")
            return
        }
        logInfo("注册成功:--> deviceToken = ${task.result}")
        onTokenReceived(task.result)
    }

    companion object Factory {
        fun getInstance(): FirebasePushzhHelper? = PushEvent.current() as? FirebasePushzhHelper
        fun getOrCreate(context: Context): FirebasePushzhHelper {
            // Double-checked creation: the second getInstance inside the lock stops two racing
            // callers from each creating and storing an instance.
            return getInstance() ?: synchronized(PushEvent.lock()) {
                getInstance() ?: FirebasePushzhHelper(context).also { PushEvent.setCurrent(it) }
            }
        }
    }
}
