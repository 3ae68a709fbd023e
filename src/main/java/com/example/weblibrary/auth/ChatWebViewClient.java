/*
 * Controls navigation inside the chat WebView. It reports when the local chat page has finished
 * loading, and it sends every link the page opens somewhere else, so the chat page itself stays in
 * place. Web links open in KFWebViewActivity on top of the current top Activity, other schemes go
 * to the system, and download links are left to the WebView.
 */
package com.example.weblibrary.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.example.weblibrary.Activity.KFWebViewActivity;
import com.example.weblibrary.ChatExchange.ChatCallbackManager;
import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.ActivityStack;
import com.example.weblibrary.Util.LogUtil;

/**
 * WebViewClient
 */

public class ChatWebViewClient extends WebViewClient {

    public interface PageLoadListener {
        void onPageLoaded(boolean success);
    }

    private final PageLoadListener pageListener;

    public ChatWebViewClient(PageLoadListener pageListener) {
        super();
        this.pageListener = pageListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the local chat page counts here: it sets SdkConfig.chatStarted and notifies
        // listeners, while other pages loaded in this view are ignored.
        if (url.contains("m_sdk.html")) {
            // 页面加载完成
            SdkConfig.chatStarted = true;
            // 通知页面加载成功
            ChatCallbackManager.getInstance().notifyLoadFinish();
            if (pageListener != null) {
                pageListener.onPageLoaded(true);
            }
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        LogUtil.logError("onReceivedSslError: " + error);
        // The default handling cancels the load, so a page with a certificate error is not shown.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.logDebug("ReWebViewClient shouldOverrideUrlLoading: " + url);

        // The base class returns false for download links, so the WebView handles them itself.
        if (url.contains("down_file.php")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            if (url.contains("up1.chatvendor.example")) {
                // Everything from the first * onward is dropped; for example, .../a.jpg*120
                // becomes .../a.jpg.
                if (url.contains("*")) {
                    url = url.substring(0, url.indexOf("*"));
                }

                Activity topActivity = ActivityStack.getTopActivity();
                if (topActivity != null) {
                    Intent loadActivity = new Intent(topActivity, KFWebViewActivity.class);
                    loadActivity.putExtra("url", url);
                    topActivity.startActivity(loadActivity);
                }
            } else if (url.startsWith("http")) {
                Activity topActivity = ActivityStack.getTopActivity();
                if (topActivity != null) {
                    Intent loadActivity = new Intent(topActivity, KFWebViewActivity.class);
                    loadActivity.putExtra("url", url);
                    topActivity.startActivity(loadActivity);
                }
            } else {
                // Other schemes go to whichever app handles them; a failure such as no matching
                // app is caught and printed.
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    Activity topActivity = ActivityStack.getTopActivity();
                    if (topActivity != null) {
                        topActivity.startActivity(in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning true keeps the chat WebView on its page; when there is no top Activity,
            // the link is simply dropped.
            return true;
        }
    }
}
