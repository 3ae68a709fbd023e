/*
 * NotificationUtils checks whether the app's notifications and channels are on, opens the matching
 * system settings page, and builds or posts the app's notifications. The list checks call the
 * single-channel Boolean check once per id. The two "all on" helpers then reduce that list, with a
 * minimum importance of HIGH in one and MIN in the other. showCustomView only builds a
 * Notification and creates the "normal" channel if it is absent. The customer-service, geofence
 * and payment methods build and post under fixed ids 1024, 1111 and 2048, and the two cancel
 * methods reuse the first two. No state is kept between calls.
 */
package com.ellerix.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.ellerix.common.R
import com.ellerix.common.broadcast.CustomServiceBroadcast

import kotlin.jvm.JvmStatic

object NotificationUtils {

    const val INTENT_SHOW_NOTIFICATION = "showNotification"

    /**
     * 获取通知渠道的重要程度,通知关闭或 channelId 为空时返回 0,渠道不存在时返回 1
     * @param channelId 通知 channel id,API < 26 时忽略参数并返回 [NotificationManagerCompat.IMPORTANCE_HIGH]
     */
    fun checkNotification(
        context: Context,
        channelId: String = "normal"
    ): Int {
        // The result mixes sentinels with channel importance: IMPORTANCE_NONE is 0 and
        // IMPORTANCE_MIN is 1, so a blocked channel reads the same as notifications being off, and
        // a missing channel reads the same as a MIN channel.
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return 0
        }
        if (channelId.isEmpty()) {
            return 0
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                notificationManagerCompat.getNotificationChannel(channelId) ?: return 1
            MyLog.e("zhangsan", "channelId=$channelId" + ";importance=${notificationChannel.importance}")
            return notificationChannel.importance
        }
        // Before API 26 there are no channels, so HIGH is reported and callers treat notifications
        // as fully on once the master switch is on.
        return NotificationManagerCompat.IMPORTANCE_HIGH
    }


    /**
     * 检查各通知渠道是否打开,默认检查重要程度为 [NotificationManagerCompat.IMPORTANCE_HIGH]
     * @param channelIdList 通知 channel id List,API < 26 时忽略参数
     * @return list :每个渠道对应一项,true：通知开启；false：通知没有开启
     */
    fun checkNotificationState(context: Context, channelIdList: List<String>, minImportance: Int = NotificationManagerCompat.IMPORTANCE_HIGH): List<Boolean> {
        // Index i of the result answers for channelIdList[i]; an empty id list gives an empty
        // result.
        val list = ArrayList<Boolean>(channelIdList.size)
        for (item in channelIdList) {
            list.add(checkNotificationState(context, item, minImportance))
        }
        return list
    }

    /**
     * 打开通知设置页
     * @param channelId 通知 channel id
     */
    fun intentToNotificationSetting(activity: Activity, requestCode: Int, options: Bundle? = null, channelId : String = "") {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the given channel, or "normal" when none is given. A result of 0 or less opens the app-level page,
            // because a channel page is of little use while notifications are off.
            if (checkNotification(activity, channelId.ifEmpty { "normal" }) <= 0) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            } else {
                intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                intent.putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    channelId.ifEmpty { "normal" }
                )
            }
            // Both settings actions read the package from this extra, so it is added on either
            // branch.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            // Before API 26 there is no channel page, so the app-level page is always opened and
            // the package and uid are passed as plain extras.
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        }
        // The settings screen's result comes back to the activity's onActivityResult with
        // requestCode, where the caller can run the checks again.
        activity.startActivityForResult(intent, requestCode, options)
    }

    /**
     * 检查通知是否打开,检查重要程度为 [NotificationManagerCompat.IMPORTANCE_HIGH]
     * @param channelIdList 通知 channel id List,API < 26 时忽略参数
     * @return true, 通知全部开启；false：通知没有全部开启
     */
    fun isNotificationsHighest(context: Context, channelIdList: List<String>): Boolean {
        val checkNotificationStateList =
            checkNotificationState(context, channelIdList)
        // With the HIGH threshold, a channel at DEFAULT (3) fails against HIGH (4) and makes the
        // whole answer false. An empty list returns true, as does a list where every channel
        // passes.
        for (item in checkNotificationStateList) {
            if (!item) {
                return false
            }
        }
        return true
    }

    /**
     * 检查通知是否打開
     * @param channelIdList 通知 channel id List,API < 26 时忽略参数
     * @return true, 通知全部开启；false：通知没有全部开启
     */
    fun isNotificationsOpen(context: Context, channelIdList: List<String>): Boolean {
        // MIN (1) as the threshold means only a blocked channel (importance 0) or the master
        // switch being off fails the check.
        val checkNotificationStateList =
            checkNotificationState(
                context,
                channelIdList, NotificationManagerCompat.IMPORTANCE_MIN
            )
        for (item in checkNotificationStateList) {
            if (!item) {
                return false
            }
        }
        return true
    }

    /**
     * 检查通知是否打开
     * @param channelId 通知 channel id,为空时只检查通知总开关
     * @param minImportance 渠道的最低重要程度
     * @return true, 通知打开；false：通知没有打开
     */
    fun checkNotificationState(
        context: Context,
        channelId: String = "",
        minImportance: Int
    ): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return false
        }
        // An empty id checks only the app-wide switch.
        if (channelId.isEmpty()) {
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                notificationManagerCompat.getNotificationChannel(channelId)
            // A channel that does not exist counts as on here, while checkNotification returns 1
            // for it. Example: a LOW channel (2) checked against HIGH (4) returns false.
            if (notificationChannel != null) {
                MyLog.e("zhangsan", "channelId=$channelId" + ";importance=${notificationChannel.importance}")
                if (notificationChannel.importance < minImportance) {
                    return false
                }
            }
        }
        return true
    }

    fun showCustomView(context: Context, msg: String): Notification {
        MyLog.infoDefaultTag("showCustomView")
        val contentTitle: String = context.getString(R.string.app_name)
        val contentText = msg
        // The current time, formatted with TimeUtils.HM, fills the time field of the custom
        // layout.
        val time = TimeUtils.long2Str(TimeUtils.HM)
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "normal")
        val view = RemoteViews(context.packageName, R.layout.notification_view)
        view.setTextViewText(R.id.notification_title, contentTitle)
        view.setTextViewText(R.id.notification_text, contentText)
        view.setTextViewText(R.id.notification_tv_time, time)
        view.setImageViewResource(R.id.notification_large_icon, R.drawable.ic_launcher_app)
        // Only messages ending with this exact phrase use the view as the expanded layout; all
        // other messages use it as the collapsed layout.
        if (contentText.endsWith("please change the password in time.")) {
            builder.setCustomBigContentView(view)
        } else {
            builder.setCustomContentView(view)
        }

        // The standard ticker, title and text are also set, alongside the custom view.
        builder.setSmallIcon(R.drawable.ic_launcher_app)
            .setTicker(contentText)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setAutoCancel(true)

        //***** 在Android_o以上的版本，需要设置渠道的通知级别及属性*****
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when it is absent, so later calls skip this block and keep
        // any settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(
                "normal"
            ) == null
        ) {
            MyLog.infoDefaultTag("进来创建道!!")
            val notificationChannel = NotificationChannel(
                //唯一标识id
                "normal", "常规推送",
                //级别：重要,用于控制通知的展示形式
                NotificationManager.IMPORTANCE_HIGH
            )

            //是否绕过请勿打扰模式展示通知
            notificationChannel.setBypassDnd(true)
            //锁屏状态下不展示通知
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET

            notificationChannel.enableLights(true)//开启指示灯

            notificationChannel.setShowBadge(true)//设置该渠道是否允许在“启动器”中显示通知提示

            notificationChannel.enableVibration(true)//开启振动
            notificationChannel.vibrationPattern = longArrayOf(100, 100, 200)//设置振动的模式

            notificationManager.createNotificationChannel(notificationChannel) //创建通知渠道
        }
        // The notification is returned without being posted; the caller decides how to show it.
        return builder.build()
    }

    /**
     * 客服通知
     */
    fun showCustomServiceView(context: Context, msg: String): Notification {
        // Tapping the notification sends a broadcast to CustomServiceBroadcast. FLAG_ONE_SHOT lets
        // that PendingIntent fire once.
        val intentCustomService = Intent(context, CustomServiceBroadcast::class.java)
        val appName = context.getString(R.string.app_name)
        // This method does not create the "custom_service" channel. On API 26 and later, the
        // notification appears only if a channel with that id already exists.
        val notify2: Notification =
            NotificationCompat.Builder(context, "custom_service")
                .setTicker(msg)
                .setContentTitle(appName)
                .setContentIntent(
                    PendingIntent.getBroadcast(
                        context, 1024,
                        intentCustomService, PendingIntent.FLAG_ONE_SHOT
                    )
                )
                .setContentText(msg)
                .setSmallIcon(R.drawable.ic_launcher_app)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_launcher_app
                    )
                )
                .setAutoCancel(true).build()

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id matches the request code 1024, so posting again replaces the earlier
        // customer-service notice.
        notificationManager.notify(1024, notify2)
        return notify2
    }

    /**
     * JvmStatic lets Java callers write NotificationUtils.cancelCustomServiceView(context) without
     * going through INSTANCE.
     */
    @JvmStatic
    fun cancelCustomServiceView(context: Context) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This removes the notice that showCustomServiceView posted under id 1024.
        notificationManager.cancel(1024)
    }

    /**
     * 地理围栏报告通知
     */
    fun showGeofenceReportNotice(context: Context, msg: String, intent : Intent?): Notification {
        val appName = context.getString(R.string.app_name)
        // This uses the same "custom_service" channel as the customer-service notice. The caller's
        // intent, which may be null, opens an activity when the notification is tapped.
        val notify2: Notification =
            NotificationCompat.Builder(context, "custom_service")
                .setTicker(msg)
                .setContentTitle(appName)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context, 1111,
                        intent, PendingIntent.FLAG_ONE_SHOT
                    )
                )
                .setContentText(msg)
                .setSmallIcon(R.drawable.ic_launcher_app)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_launcher_app
                    )
                )
                .setAutoCancel(true).build()

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting under id 1111 replaces any earlier geofence notice; cancelGeofenceReportNotice
        // clears it.
        notificationManager.notify(1111, notify2)
        return notify2
    }

    fun cancelGeofenceReportNotice(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1111)
    }

    /**
     * 支付类通知
     */
    @SuppressLint("LaunchActivityFromNotification")
    fun showPayTipsView(context: Context, title: String, msg: String): Notification {
        // This posts on the "normal" channel, which showCustomView creates when it is absent.
        val notify2: Notification =
            NotificationCompat.Builder(context, "normal")
                .setTicker(msg)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(R.drawable.ic_launcher_app)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_launcher_app
                    )
                )
                .setContentIntent(
                    PendingIntent.getBroadcast(context, 2048,Intent(), PendingIntent.FLAG_NO_CREATE)
                )
                .setAutoCancel(true).build()

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting under id 2048 means a later payment notice replaces the earlier one.
        notificationManager.notify(2048, notify2)
        return notify2
    }

}
