/*
 * Turns a Umeng push message into an expandable big-text system notification. The public
 * createNotification calls createCompatNotification and turns any exception into a null result,
 * which callers must handle. The title falls back to the app name, and the icon comes from the
 * application or from the message handler.
 */
package com.ellerix.parent.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.StringUtils;
import com.ellerix.common.utils.TimeUtils;
import com.ellerix.parent.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class NotificationBuilder {
    /**
     * Any exception while building is printed and swallowed, and null is returned in its place.
     */
    public static Notification createNotification(UmengMessageHandler messageHandle, Context context, UMessage message) {
        try {
            return createCompatNotification(messageHandle, context, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Notification createCompatNotification(UmengMessageHandler messageHandle, Context context, UMessage message) {
        MyLog.log("showCustomView");
        // Uses the app name when the message carries no title.
        String title = StringUtils.isEmpty(message.title) ? context.getString(R.string.app_name) : message.title;
        String content = message.text;
        TimeUtils.long2Str("HH:mm");
        // With no icon named in the message the app's launcher icon is used; otherwise the handler
        // resolves the message's icon id.
        int smallIconRes = TextUtils.isEmpty(message.icon) ? context.getApplicationInfo().icon : messageHandle.getSmallIconId(context, message);

        NotificationCompat.Builder compatBuilder = null;

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title).bigText(content);

        // On Android 8 and later the channel id "normal" must match a channel registered with the
        // NotificationManager, or the system does not show the notification. The large icon
        // decodes the same resource, and BitmapFactory yields null for a resource it cannot decode
        // as a bitmap. Auto-cancel removes the notification when it is tapped.
        compatBuilder = new NotificationCompat.Builder(context, "normal")
                .setSmallIcon(smallIconRes)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIconRes))
                .setTicker(message.ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(bigTextStyle)
                .setAutoCancel(true);

        Notification notification = compatBuilder.build();
        return notification;

    }

    private static Notification createBigTextNotification(UmengMessageHandler messageHandle, Context context, UMessage message) {
        String title = StringUtils.isEmpty(message.title) ? context.getString(R.string.app_name) : message.title;
        String content = message.text;
        TimeUtils.long2Str("HH:mm");
        int smallIconRes = messageHandle.getSmallIconId(context, message);

        Notification.Builder builder = null;

        builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIconRes)
                .setAutoCancel(true);

        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.setBigContentTitle(title)
                .setSummaryText("test")
                .bigText(content);
        builder.setStyle(bigTextStyle);
        Notification notification = builder.build();
        return notification;

    }

}
