/*
 * Base class for push helpers that keeps one registration's state (the last token, the registered
 * flag and the analytics flag) and routes SDK results outward. onTokenReceived and
 * onRegisterFailure become REGISTER_SUCCESS and REGISTER_FAILURE events on the EventListener.
 * Incoming Umeng messages, offline extras and FCM messages go to the PushMessageCallback. The open
 * lifecycle hooks only log here: initPushInBackground leads to startPushRegistration and
 * initFirebase to registerPush, for subclasses to fill. Mutable fields are volatile, and the
 * companion holds a single process-wide current instance.
 */
package push.core.base

import android.content.Context
import android.os.Bundle
import app.logging.TaggedLogger
import app.push.callback.EventListener
import app.push.callback.LifecycleCallback
import app.push.callback.PushMessageCallback
import com.google.firebase.messaging.RemoteMessage
import com.umeng.message.entity.UMessage
import java.util.concurrent.CopyOnWriteArrayList
import app.push.event.PushEvent as PushEventType

/**
 * 推送帮助类的基类（友盟 UmengPushWrapper、谷歌 FirebasePushzhHelper）：
 * 保存当前实例、注册状态与 token，把注册结果交给 [EventListener]，把收到的消息交给 [PushMessageCallback]
 */
abstract class PushEvent {

    private val logger = TaggedLogger("PushzhHelper")

    /**
     * Copy-on-write, so adding a callback while another thread iterates never throws; that
     * iteration keeps the snapshot taken when it began.
     */
    private val lifecycleCallbacks = CopyOnWriteArrayList<LifecycleCallback>()

    private var eventListener: EventListener? = null

    private var messageCallback: PushMessageCallback? = null

    @Volatile
    private var deviceToken: String = ""

    /**
     * Private, and only preInit sets it, to true; nothing here turns it back off.
     */
    @Volatile
    private var analyticsEnabled = false

    /**
     * 已收到推送 token
     */
    @Volatile
    var isRegistered = false
        /**
         * Only onTokenReceived sets this. onRegisterFailure leaves the flag and the stored token
         * unchanged, so a failure after an earlier success still reads as registered.
         */
        private set

    fun getLogger(): TaggedLogger {
        return logger
    }

    fun logInfo(msg: String) {
        logger.i(msg)
    }

    fun logError(msg: String) {
        logger.e(msg)
    }

    /**
     * sdk 预初始化，之后统计接口可用
     */
    open fun preInit() {
        analyticsEnabled = true
        logInfo("preInit")
    }

    fun isAnalyticsEnabled(): Boolean {
        return analyticsEnabled
    }

    /**
     * 初始化推送，默认在当前线程注册
     */
    open fun initPushInBackground() {
        startPushRegistration()
    }

    open fun startPushRegistration() {
        logInfo("startPushRegistration")
    }

    /**
     * 初始化 Firebase，默认直接注册推送
     */
    open fun initFirebase() {
        registerPush()
    }

    open fun registerPush() {
        logInfo("registerPush")
    }

    open fun onAppStart() {
        logInfo("onAppStart")
    }

    open fun onAppResume() {
        logInfo("onAppResume")
    }

    /**
     * 最近一次收到的 token，未注册时为 ""
     */
    open fun getRegistrationId(): String {
        return deviceToken
    }

    /**
     * 注册成功或 token 刷新
     */
    fun onTokenReceived(token: String) {
        // The token and the flag are written before the listener runs, so a listener calling the
        // base getRegistrationId already sees the new token.
        deviceToken = token
        isRegistered = true
        // With no listener set, the event is dropped, not kept for one set later.
        eventListener?.onEvent(PushEventType.REGISTER_SUCCESS, token)
    }

    fun onRegisterFailure(errCode: String, errDesc: String) {
        // The two parts are joined with a colon: errCode "-1" and errDesc "timeout" give
        // "-1:timeout".
        eventListener?.onEvent(PushEventType.REGISTER_FAILURE, "$errCode:$errDesc")
    }

    /**
     * 友盟通知点击的自定义行为
     */
    fun handleCustomAction(context: Context, msg: UMessage) {
        // With no callback set, the message is only logged and then lost.
        messageCallback?.onUmessageReceived(context, msg) ?: logInfo("handleCustomAction: no message callback")
    }

    /**
     * 厂商通道离线消息的 extras
     */
    fun handleExtras(extras: Bundle) {
        messageCallback?.onExtrasReceived(extras) ?: logInfo("handleExtras: no message callback")
    }

    /**
     * FCM 消息
     */
    fun onMessage(msg: RemoteMessage) {
        messageCallback?.onFcmMessageReceived(msg) ?: logInfo("onMessage: no message callback")
    }

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun setMessageCallback(callback: PushMessageCallback?) {
        messageCallback = callback
    }

    fun addLifecycleCallback(callback: LifecycleCallback) {
        lifecycleCallbacks.add(callback)
    }

    fun getLifecycleCallbacks(): List<LifecycleCallback> {
        // Hands out the live list itself, typed read-only, so later additions show up in it.
        return lifecycleCallbacks
    }

    fun <T> notifyCallbacks(callbacks: Iterable<T>, action: (T) -> Unit) {
        for (callback in callbacks) {
            // An exception from one action ends the loop, and the remaining callbacks are skipped.
            action(callback)
        }
    }

    /**
     * 当前的推送实例（同一时间只有一个）
     */
    companion object {
        private val lock = Any()

        @Volatile
        private var current: PushEvent? = null

        fun lock(): Any {
            return lock
        }

        fun current(): PushEvent? {
            return current
        }

        fun setCurrent(event: PushEvent) {
            // Does not take the lock and does not detach the previous instance; it only replaces
            // the reference.
            current = event
        }
    }
}
