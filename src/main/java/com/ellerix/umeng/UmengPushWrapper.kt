/*
 * Wraps the Umeng push and analytics SDKs behind the PushEvent base class and keeps one
 * process-wide instance, which create stores with PushEvent.setCurrent and getInstance reads back.
 * preInit writes the app key and message secret into MessageSharedPrefs and calls
 * UMConfigure.preInit. initPushInBackground then runs startPushRegistration, which calls
 * UMConfigure.init, wires the handlers from a PushHandlerFactory onto PushAgent, registers the
 * device and the vendor channels, and notifies lifecycle callbacks. The remaining methods forward
 * alias, tag and notification settings to PushAgent and analytics events to MobclickAgent, and
 * they read the SDK keys from the mutable parameters.
 */
package com.ellerix.umeng

import android.app.Application
import android.content.Context

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.MessageSharedPrefs
import com.umeng.message.PushAgent

import push.core.base.PushEvent
import push.core.base.PushHandlerFactory
import push.core.base.PushParameters

import app.push.callback.LogCallback

import kotlin.concurrent.thread

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * The constructor is private, so instances come only from create, which also makes the new
 * instance the current PushEvent.
 */
internal class UmengPushWrapper private constructor(
    private val context: Context,
    resourcePackageName: String,
    private var parameters: PushParameters
) : PushEvent() {

    /**
     * Supplies the message handler, click handler and notification count. It stays null until
     * startPushRegistration builds a PushHandlerProvider, unless setMessageProxy has already set
     * one.
     */
    private var proxy: PushHandlerFactory? = null

    /**
     * Receives alias results. When it is null, those results are only logged.
     */
    private var aliasCallback: LogCallback? = null

    init {
        // The resource package name is passed to the push agent as soon as this wrapper is built,
        // before create registers it as current.
        setResourcePackageName2(resourcePackageName)
    }

    /**
     * 初始化，主进程中在子线程进行
     */
    override fun initPushInBackground() {
        // In the main process registration runs on a new thread, so the caller returns at once. In
        // other processes it runs on the calling thread.
        if (UMUtils.isMainProgress(context)) {
            // 主进程中，异步初始化
            thread {
                startPushRegistration()
            }
        } else {
            startPushRegistration()
        }
    }

    /***
     * sdk初始化预处理
     */
    override fun preInit() {
        super.preInit()
        // push 6.0.1 has no PushAgent.setup: the key and secret go to its MessageSharedPrefs
        MessageSharedPrefs.getInstance(context).apply {
            setMessageAppKey(parameters.getUmengAppKey())
            setMessageAppSecret(parameters.getUmengMessageSecret())
        }
        UMConfigure.preInit(context, parameters.getUmengAppKey(), parameters.getUmengChannel())
    }

    override fun startPushRegistration() {
        super.startPushRegistration()
        // Copying the fields to locals means one registration pass, including
        // registerDeviceChannel, reads a single PushParameters object even if setParameters
        // replaces it meanwhile.
        val context = this.context
        val parameters = this.parameters

        val appKey = parameters.getUmengAppKey()
        val channel = parameters.getUmengChannel()
        val messageSecret = parameters.getUmengMessageSecret()
        // The message secret passed here is the same value preInit stored in MessageSharedPrefs.
        UMConfigure.init(
            context, appKey, channel,
            UMConfigure.DEVICE_TYPE_PHONE, messageSecret
        )

        val pushAgent = PushAgent.getInstance(context)

        // This is a double-checked lazy creation that locks on the PushEvent class. A factory
        // already installed through setMessageProxy is kept and not replaced.
        if (proxy == null) {
            // 双重校验
            synchronized(PushEvent::class.java) {
                if (proxy == null) {
                    proxy = PushHandlerProvider(this)
                }
            }
        }

        // The block above guarantees a non-null value, and the local lets the lines below use it
        // without further null checks.
        val proxy = proxy!!

        //设置消息回调
        pushAgent.setNoDisturbMode(0, 0, 0, 0)
        // The handlers are copied onto PushAgent only here. A factory set through setMessageProxy
        // after registration has run does not reach the agent.
        pushAgent.displayNotificationNumber = proxy.getDisplayNotificationNumber()
        pushAgent.messageHandler = proxy.getMessageHandler()
        pushAgent.notificationClickHandler = proxy.getNotificationClickHandler()
        // Both callbacks fire when the SDK answers, which can be after this method has returned.
        // Success passes the device token to onTokenReceived, and failure passes the code and
        // description to onRegisterFailure.
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                logInfo("注册成功:--> deviceToken = $deviceToken,channel=${getChannel()}")
                onTokenReceived(deviceToken)
            }

            override fun onFailure(errCode: String, errDesc: String) {
                logError("注册失败:--> code:$errCode,desc:$errDesc")
                onRegisterFailure(errCode, errDesc)
            }
        })

        // 注册推送通道
        registerDeviceChannel(context, parameters)

        // 通知已注册的回调
        notifyCallbacks(getLifecycleCallbacks()) { it.onPushInit() }
    }

    override fun getRegistrationId(): String {
        // The base class value wins. Only a blank result, either empty or whitespace only, falls
        // back to the registration id held by PushAgent.
        var registrationId = super.getRegistrationId()
        // 为空时，去获取umeng的
        if (registrationId.isBlank()) {
            val pushAgent = PushAgent.getInstance(context)
            registrationId = pushAgent.registrationId
        }
        return registrationId
    }

    /**
     * 注册厂商通道
     */
    private fun registerDeviceChannel(context: Context, parameters: PushParameters) {
        // Xiaomi, Meizu and Oppo register only when both of their credentials are non-blank, while
        // Huawei and Vivo always register. An exception from any registrar stops the sequence at
        // that point and leaves just one log line with no exception detail.
        try {
            /**
             * 添加小米通道
             * **/
            if (!parameters.getXiaomiAppId().isNullOrBlank() && !parameters.getXiaomiApiKey().isNullOrBlank()) {
                MiPushRegistar.register(context, parameters.getXiaomiAppId(), parameters.getXiaomiApiKey())
            }
            /**
             * 添加华为通道
             * **/
            HuaWeiRegister.register(context.applicationContext as Application)

            /**
             * 添加魅族通道
             * **/
            if (!parameters.getMeizuAppId().isNullOrBlank() && !parameters.getMeizuApiKey().isNullOrBlank()
            ) {
                MeizuRegister.register(
                    context,
                    parameters.getMeizuAppId(),
                    parameters.getMeizuApiKey()
                )
            }
            /**
             * 添加Oppo通道
             * **/
            if (!parameters.getOppoApiKey().isNullOrBlank() && !parameters.getOppoAppSecret().isNullOrBlank()
            ) {
                OppoRegister.register(
                    context,
                    parameters.getOppoApiKey(),
                    parameters.getOppoAppSecret()
                )
            }
            /**
             * 添加VIVO通道
             * **/
            VivoRegister.register(context)

        } catch (e: Exception) {
            logError("registerDeviceChannel: failed")
        }
    }

    /**
     * onAppStart and onAppResume both run the base hook first and then call PushAgent.onAppStart.
     */
    override fun onAppStart() {
        super.onAppStart()
        PushAgent.getInstance(context).onAppStart()
    }

    override fun onAppResume() {
        super.onAppResume()
        PushAgent.getInstance(context).onAppStart()
    }

    /**
     * Each analytics method is a no-op unless isAnalyticsEnabled returns true, and only then is
     * the call passed to MobclickAgent.
     */
    fun onEvent(context: Context, eventKey: String) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onEvent(context, eventKey)
        }
    }

    /**
     * Java callers see this overload as onEventWithParams.
     */
    @JvmName("onEventWithParams")
    fun onEvent(context: Context, eventKey: String, paramsMap: Map<String, String>) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onEvent(context, eventKey, paramsMap)
        }
    }

    fun onResume(context: Context) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onResume(context)
        }
    }

    fun onPause(context: Context) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPause(context)
        }
    }

    fun setCatchUncaughtExceptions(catchExceptionEnabled: Boolean) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.setCatchUncaughtExceptions(catchExceptionEnabled)
        }
    }

    companion object {
        // SplashActivity and PolicyAction reach the companion as UmengPushWrapper.factory
        val factory get() = this

        /**
         * 线程同步
         */
        fun create(
            context: Context,
            resourcePackageName: String,
            pushParameter: PushParameters = DefaultPushParameters(context)
        ): UmengPushWrapper {
            // The fast path reads the current instance without locking. Under PushEvent.lock() the
            // instance is read again before anything is constructed, so concurrent callers get one
            // wrapper. Once an instance exists, later arguments are ignored: a second create with
            // different parameters returns the first wrapper unchanged.
            return this.getInstance() ?: run {
                val holder = PushEvent
                synchronized(holder.lock()) {
                    // 同步中去，再取一次
                    this.getInstance()
                        ?: UmengPushWrapper(context, resourcePackageName, pushParameter).also {
                            holder.setCurrent(it)
                        }
                }
            }
        }

        /**
         * The safe cast yields null both when no PushEvent is current and when the current one is
         * another subclass.
         */
        fun getInstance(): UmengPushWrapper? {
            return PushEvent.current() as? UmengPushWrapper
        }
    }

    /**
     * The three notify helpers each log the outcome and then forward it to the callback held by
     * the given wrapper, if one is set.
     */
    private fun notifyAddAlias(wrapper: UmengPushWrapper, isSuccess: Boolean, message: String) {
        wrapper.logInfo("addAlias: $isSuccess msg:$message")
        wrapper.getCallback()?.onAddAlias(isSuccess, message)
    }

    /**
     * The alias operations return immediately, and their results reach the callback later through
     * the SDK's completion lambda.
     */
    fun addAlias2(alias: String, type: String) {
        PushAgent.getInstance(context).addAlias(alias, type) { isSuccess, message ->
            notifyAddAlias(this, isSuccess, message)
        }
    }

    private fun notifySetAlias(wrapper: UmengPushWrapper, isSuccess: Boolean, message: String) {
        wrapper.logInfo("setAlias: $isSuccess msg:$message")
        wrapper.getCallback()?.onSetAlias(isSuccess, message)
    }

    fun setAlias2(alias: String, type: String) {
        PushAgent.getInstance(context).setAlias(alias, type) { isSuccess, message ->
            notifySetAlias(this, isSuccess, message)
        }
    }

    private fun notifyDeleteAlias(wrapper: UmengPushWrapper, isSuccess: Boolean, message: String) {
        wrapper.logInfo("deleteAlias: $isSuccess msg:$message")
        wrapper.getCallback()?.onDeleteAlias(isSuccess, message)
    }

    fun deleteAlias2(alias: String, type: String) {
        PushAgent.getInstance(context).deleteAlias(alias, type) { isSuccess, message ->
            notifyDeleteAlias(this, isSuccess, message)
        }
    }

    fun setPushCheck2(isCheck: Boolean) {
        PushAgent.getInstance(context).setPushCheck(isCheck)
    }

    fun getTagManager2() = PushAgent.getInstance(context).tagManager

    fun setNoDisturbMode2(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ) {
        PushAgent.getInstance(context).setNoDisturbMode(startHour, startMinute, endHour, endMinute)
    }

    fun setMuteDurationSeconds2(second: Int) {
        PushAgent.getInstance(context).setMuteDurationSeconds(second)
    }

    fun setNotificationOnForeground2(on: Boolean) {
        PushAgent.getInstance(context).setNotificaitonOnForeground(on)
    }

    fun setDisplayNotificationNumber2(num: Int) {
        PushAgent.getInstance(context).setDisplayNotificationNumber(num)
    }

    fun setResourcePackageName2(resourcePackageName: String) {
        PushAgent.getInstance(context).setResourcePackageName(resourcePackageName)
    }

    fun getResourcePackageName2() = PushAgent.getInstance(context).resourcePackageName

    fun setPullUpEnable2(isEnabled: Boolean) {
        // push 6.0.1 has no PushAgent.setPullUpEnable (a later API), so the setting is only logged
        logInfo("setPullUpEnable: $isEnabled")
    }

    fun setCallback(callback: LogCallback?) {
        aliasCallback = callback
    }

    /**
     * The new parameters affect later registrations and the key getters below, and the call
     * returns this for chaining. A registration already in progress keeps its local copy.
     */
    fun setParameters(parameters: PushParameters): PushEvent {
        this.parameters = parameters
        return this
    }

    /**
     * This only takes effect if it is called before startPushRegistration, because that is where
     * the handlers are read from the factory.
     */
    fun setMessageProxy(proxy: PushHandlerFactory): PushEvent {
        this.proxy = proxy
        return this
    }

    fun getCallback(): LogCallback? {
        return aliasCallback
    }

    fun getParameters(): PushParameters {
        return parameters
    }

    fun getAppKey(): String {
        return parameters.getUmengAppKey()
    }

    fun getChannel(): String {
        return parameters.getUmengChannel()
    }

    /**
     * This returns the master secret, which is nullable and separate from the message secret used
     * for registration.
     */
    fun getAppSecret(): String? {
        return parameters.getUmengMasterSecret()
    }

    fun getMessageSecret(): String {
        return parameters.getUmengMessageSecret()
    }
}
