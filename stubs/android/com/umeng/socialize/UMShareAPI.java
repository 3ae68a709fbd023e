// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core), which Maven Central does not serve.
// It tells whether a platform's app is installed; the sign-in service itself is not rebuilt: a
// sign-in hands back the identity set for the run in the system property "umeng.share.<platform>"
// (platform in lower case, e.g. umeng.share.weixin) as "uid,name", or a cancel when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity != null ? activity : context, platform);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String identity = System.getProperty("umeng.share." + platform.name().toLowerCase(Locale.ROOT));
        if (identity == null) {
            listener.onCancel(platform, 2);
            return;
        }
        String[] uidAndName = identity.split(",", 2);
        Map<String, String> data = new HashMap<>();
        data.put("unionid", uidAndName[0]);
        data.put("screen_name", uidAndName.length > 1 ? uidAndName[1] : "");
        listener.onComplete(platform, 2, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, 1, null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
