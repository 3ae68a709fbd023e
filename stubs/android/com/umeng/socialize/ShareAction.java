// Stand-in for Umeng share's ShareAction (com.umeng.umsdk:share-core), which Maven Central does not serve.
// A share goes to the platform's app; with the app missing it reports an error, and with the app
// present it starts the app with the link or the text, and the app reports the result later.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private String text = "";

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.text = web.title + " " + web.url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.text = image.url != null ? image.url : "";
        return this;
    }

    /** The share board: the first listed platform whose app is installed. */
    public void open() {
        for (SHARE_MEDIA media : displayList) {
            if (UMShareAPI.isInstalled(activity, media)) {
                setPlatform(media).share();
                return;
            }
        }
        if (callback != null && displayList.length > 0) {
            callback.onError(displayList[0], new IllegalStateException("no share app is installed"));
        }
    }

    public void share() {
        if (!UMShareAPI.isInstalled(activity, platform)) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException(platform + " is not installed"));
            }
            return;
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(platform.getAppPackage()).putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }
}
