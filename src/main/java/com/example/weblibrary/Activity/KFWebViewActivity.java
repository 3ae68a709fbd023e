/*
 * Shows one URL in a WebView with JavaScript and DOM storage on, keeping navigation inside the
 * page in the same view. initIntent reads the URL, initView sets up the WebView, initListeners
 * attaches a chrome client that copies each received page title into the toolbar, and initData
 * loads the URL. initListeners reads webView, so it relies on initView having run first.
 */
package com.example.weblibrary.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.weblibrary.Util.AppUtils;
import com.example.weblibrary.Util.LogUtil;

/**
 * Opens a link from the chat page (ChatWebViewClient passes it as the "url" extra) in its own
 * WebView. The toolbar shows the page's title once it is known.
 */
public class KFWebViewActivity extends KFBaseActivity {
    private String url;
    private WebView webView;

    @Override
    protected int getNavIconResId() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        // Empty until the page reports its own title through onReceivedTitle.
        return "";
    }

    @Override
    protected int getLayoutWhiteId() {
        return AppUtils.getLayoutId(this, "activity_kf_web_view");
    }

    @Override
    protected int getLayoutBlackId() {
        return AppUtils.getLayoutId(this, "activity_kf_web_view");
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        LogUtil.logDebug("KFWebViewActivity url: " + url);
    }

    @Override
    protected void initListeners() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        webView = findViewById(AppUtils.getIdId(this, "kf_web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links inside the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Without a url extra nothing loads and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and leaves the screen only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources before the activity is torn down; the view cannot be used
        // after this.
        webView.destroy();
        super.onDestroy();
    }
}
