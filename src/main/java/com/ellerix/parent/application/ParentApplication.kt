package com.ellerix.parent.application

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.push.callback.EventListener
import app.push.callback.PushMessageCallback
import app.push.event.PushEvent
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.ActivityLifecycleTracker
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.CustomHelper
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.PushTokenUtils
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.firebase.FirebasePushzhHelper
import com.ellerix.parent.analytics.JumpHandler
import com.ellerix.parent.notification.UmengMessageHandler2
import com.ellerix.umeng.MfrMessageActivity
import com.ellerix.umeng.UmengPushWrapper
import com.google.firebase.messaging.RemoteMessage
import com.umeng.message.entity.UMessage

/**
 * The app: starts what every screen expects ready (stored settings, network, routes, the activity
 * stack, push and analytics, network time).
 */
class ParentApplication : CommonBaseApplication() {

    override fun onCreate() {
        super.onCreate()
        SPHelper.init(this)
        MyLog.initialize(MyLog.CLOSE, true)
        RetrofitManager.init(this)
        // ARouter finds the route tables of arouter-compiler by scanning the dex, which this host
        // has none of, unless the version is one it has seen: then it reads them from its cache.
        // Its own tables are put there; the app's @Route classes come from the list that the
        // build writes (tools/sources.sh).
        val version = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, setOf("Root", "Providers").map { "com.alibaba.android.arouter.routes.ARouter\$\$$it\$\$arouterapi" }.toSet())
            .putString(Consts.LAST_VERSION_NAME, version.versionName).putInt(Consts.LAST_VERSION_CODE, version.versionCode).commit()
        ARouter.init(this)
        javaClass.getResourceAsStream("/arouter-routes.txt")?.bufferedReader()?.forEachLine { line ->
            val (path, name) = line.split(" ")
            val cls = Class.forName(name)
            val type = when {
                Activity::class.java.isAssignableFrom(cls) -> RouteType.ACTIVITY
                IProvider::class.java.isAssignableFrom(cls) -> RouteType.PROVIDER
                else -> RouteType.FRAGMENT
            }
            ARouter.getInstance().addRouteGroup { it[path] = RouteMeta.build(type, cls, path, path.split("/")[1], -1, Int.MIN_VALUE) }
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        initPush()
        // the customer-service chat, which SplashActivity starts when the policy is agreed to
        if (SPHelper.get("AGREE_POLICY_TIME", Long::class.java, 0L) != 0L) CustomHelper.init(this)
        EventHelper.init(this)
        initTrueTime()
    }

    /**
     * The screen in front, from which a tapped notification's page (or JumpBean's expiry dialog) opens;
     * MfrMessageActivity, which hands on a phone maker's tap, closes at once, so the screen under it.
     */
    private fun frontActivity(): Activity? =
        ActivityStack.getInstance().run { if (topActivity is MfrMessageActivity) getActivityFromTop(2) else topActivity }

    /**
     * Umeng's push and analytics in China, Firebase elsewhere; the push token goes to UserManager,
     * which uploads it once the parent is signed in.
     */
    private fun initPush() {
        val push = if (TimeUtils.isInChinaTimeZone()) UmengPushWrapper.create(this, packageName) else FirebasePushzhHelper.getOrCreate(this)
        push.setEventListener(object : EventListener {
            override fun onEvent(eventType: PushEvent, message: String) {
                if (eventType != PushEvent.REGISTER_SUCCESS) return
                UserManager.getInstance().setUMPushToken(message)
                // a token that comes or changes while signed in goes to the server now; else the dashboard sends it after sign-in
                if (UserManager.getInstance().isParentLogin) PushTokenUtils.registerParentPush()
            }

            override fun onEventDetail(eventType: PushEvent, itemUID: String, message: String) {
            }
        })
        // a notification's click (Umeng's, or a phone maker's channel through MfrMessageActivity) opens the page its extra names
        push.setMessageCallback(object : PushMessageCallback {
            override fun onUmessageParsed(context: Context, message: UMessage, params: Map<String, String>) {
                JumpHandler.dispatchJump(frontActivity() ?: context, params)
            }

            override fun onExtrasParsed(extras: Bundle, params: Map<String, String>) {
                JumpHandler.dispatchJump(frontActivity() ?: this@ParentApplication, params)
            }

            // an FCM message comes here as it arrives, not on a tap: nothing in the app shows it or opens its page
            override fun onFcmMessageParsed(remoteMessage: RemoteMessage, params: Map<String, String>) {
            }
        })
        // the app's handlers of Umeng's messages and notification clicks
        if (push is UmengPushWrapper) push.setMessageProxy(UmengMessageHandler2(push))
        push.preInit()
        if (SPHelper.get("AGREE_POLICY_TIME", Long::class.java, 0L) != 0L) {
            if (push is FirebasePushzhHelper) push.initFirebase() else push.initPushInBackground()
        }
    }
}

fun Context.startActivityFromContext(clazz: Class<*>) {
    startActivity(Intent(this, clazz))
}

@JvmName("startActivity")
fun startActivityFromContext(context: Context, clazz: Class<*>) = context.startActivityFromContext(clazz)

fun Fragment.openActivity(clazz: Class<*>) = requireContext().startActivityFromContext(clazz)
