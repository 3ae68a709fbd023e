/*
 * Shows a captcha page in a WebView inside a dialog and reports whether the user passed it.
 * showDialog loads the asset behavior_h5.html, and the page talks back through the JsBridge
 * registered as "android". Each bridge call is posted to the main thread, where it updates the
 * refresh and error views or dismisses the dialog and calls the VerificationCallback. A failure to
 * load the captcha script, seen by the WebViewClient or, below Android M, in console messages,
 * shows an error with a refresh button that reloads the page. Callback is an adapter that maps
 * onto VerificationCallback and the dismiss listener.
 */
package com.ellerix.common.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ellerix.common.R;
import com.ellerix.common.utils.MyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 行为验证
 */
@kotlin.Deprecated(message = "禁止使用拦截")
public class BehaviorVerificationDialog extends Dialog {


    /**
     * Matched as a substring of each failing request URL, so any scheme or query around that
     * address still counts.
     */
    private static final String CAPTCHA_SCRIPT_URL = "g.alicdn.com/sd/nch5/index.js";
    private TextView errorMessageView;
    private View refreshView;
    private WebView webView;

    private ImageView closeView;

    /**
     * JavascriptInterface methods are called on a WebView background thread, so JsBridge posts
     * through this handler before touching views or dismissing.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until setCallback is called; JsBridge checks for that and then skips the notification.
     */
    private VerificationCallback callback;

    public BehaviorVerificationDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_behavior_verification);
        
        getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_retangle_white));
        // Touching outside doesn't close the dialog; it closes through the close icon, the back
        // key, or a passed verification.
        setCanceledOnTouchOutside(false);
        initViews();

        closeView = findViewById(R.id.iv_behavior_close);
        closeView.setOnClickListener(this::onCloseClicked);
    }

    private void hideError() {
        errorMessageView.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
    }

    private void initViews() {
        errorMessageView = findViewById(R.id.tv_error_message);
        refreshView = findViewById(R.id.ic_behavior_refresh);
        webView = findViewById(R.id.wv_window);
        webView.setWebViewClient(new WebViewClient(){

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String url = request.getUrl().toString();
                if (url.contains(CAPTCHA_SCRIPT_URL)){
                    showError();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // Only 404 and 500 on the captcha script count; other HTTP errors such as 503
                // leave the page as it is.
                if (404 == statusCode || 500 == statusCode) {
                    String url = request.getUrl().toString();
                    if (url.contains(CAPTCHA_SCRIPT_URL)){
                        showError();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                MyLog.e(consoleMessage.message());
                String msg = consoleMessage.message();
                // The request-based error callbacks above exist only from Android M on, so older
                // devices fall back to a case-insensitive search for "NoCaptcha" in console
                // messages.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (msg != null && msg.toLowerCase().contains("NoCaptcha".toLowerCase())) {
                        showError();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With no cache, the captcha script is fetched again on every load and refresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setJavaScriptEnabled(true);
        // The page reaches onPass, onError and onLoadFinish as window.android methods under this
        // name.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // Alpha is zero, so the WebView is transparent and the dialog's white background shows
        // through.
        webView.setBackgroundColor(0x00ffffff);
       
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Reloads the whole page after the script failed to load; the error views are hidden first and
     * come back only if the new load fails too.
     */
    private void onRefreshClicked(View view) {
        hideError();
        loadLocalHtml();
    }

    /**
     * Calls the page's resetNC function to reset the widget without a reload, so it depends on the
     * page having loaded.
     */
    private void onResetClicked(View view) {
        webView.loadUrl("javascript:resetNC()");
    }

    private void loadLocalHtml() {
        try (InputStream inputStream = getContext().getAssets().open("behavior_h5.html");
             BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line).append("\n");
            }
            // 加载html
            webView.loadDataWithBaseURL("https://localhost", builder.toString(), "text/html",
                    "UTF-8", null);
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The refresh view is shared with showRetry; whichever of the two ran last decides whether a
     * tap reloads the page or resets the widget.
     */
    private void showError() {
        errorMessageView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setOnClickListener(this::onRefreshClicked);
    }

    private void showRetry() {
        //调用js方法刷新
        refreshView.setVisibility(View.VISIBLE);
        errorMessageView.setVisibility(View.GONE);
        refreshView.setOnClickListener(this::onResetClicked);
    }

    public void setCallback(VerificationCallback callback) {
        this.callback = callback;
    }

    /**
     * Use this rather than a plain show(), because only this loads the page into the WebView.
     */
    public void showDialog() {
        loadLocalHtml();
        show();
    }

    /**
     * The callback as LoginActivity writes it: the verification result, and the dialog closing.
     */
    public interface Callback {
        void onDismiss();

        void onVerificationSuccess(String json);
    }

    /**
     * Replaces both the dismiss listener and the VerificationCallback. Failures reported by the
     * page are dropped, and onDismiss also fires when a pass dismisses the dialog.
     */
    public void setCallback(Callback callback) {
        setOnDismissListener(dialog -> callback.onDismiss());
        setCallback(new VerificationCallback() {
            @Override
            public void onPass2(String jsonString) {
                callback.onVerificationSuccess(jsonString);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public interface VerificationCallback {
        /**
         * 验证通过
         *
         * @param jsonString 页面返回的验证结果
         */
        void onPass2(String jsonString);

        void onFailure();
    }


    /**
     * The page calls the public methods; each one hands its work to a private notify method that
     * runs on the main thread.
     */
    private class JsBridge {

        private void notifyFailure() {
            if (callback == null) {
                return;
            }
            callback.onFailure();
        }

        private void notifyLoadFinish() {
            // The page has finished loading, so the refresh view turns into a reset button and any
            // error text is hidden.
            showRetry();
        }

        private void notifyPass(String jsonString) {
            // Dismisses before notifying, so the dialog closes even when no callback is set.
            dismiss();

            if (callback == null) {
                return;
            }
            callback.onPass2(jsonString);

        }

        @JavascriptInterface
        public void onError(String str) {
            // The error text from the page is not forwarded; only the failure signal reaches the
            // callback.
            mainHandler.post(() -> notifyFailure());
        }

        @JavascriptInterface
        public void onLoadFinish() {
            mainHandler.post(() -> notifyLoadFinish());
        }


        @JavascriptInterface
        public void onPass(final String str) {

            mainHandler.post(() -> notifyPass(str));
        }


    }


}
