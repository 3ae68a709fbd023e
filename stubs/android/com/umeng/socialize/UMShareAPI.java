// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core), which Maven Central does not
// serve; the sign-in and share service itself is not rebuilt. A platform's client counts as installed
// when the package manager has its app. Signing in hands back the identity set for the run in the
// system property "umeng.share.<platform>" (platform in lower case, e.g. umeng.share.weixin), as
// "uid,name", or a cancel when none is set.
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
    private static final int ACTION_DELETE = 1, ACTION_GET_INFO = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Nothing is kept between sign-ins here, so there is no authorization to delete. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String identity = System.getProperty("umeng.share." + platform.name().toLowerCase(Locale.ROOT));
        if (identity == null) {
            listener.onCancel(platform, ACTION_GET_INFO);
            return;
        }
        String[] uidAndName = identity.split(",", 2);
        Map<String, String> data = new HashMap<>();
        data.put("unionid", uidAndName[0]);
        data.put("screen_name", uidAndName.length > 1 ? uidAndName[1] : "");
        listener.onComplete(platform, ACTION_GET_INFO, data);
    }

    /** No client app answers through the activity here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
