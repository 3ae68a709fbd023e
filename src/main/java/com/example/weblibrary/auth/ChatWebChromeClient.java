/*
 * Routes the chat WebView's JavaScript alerts and file-picker requests to a ChromeCallback
 * supplied by the host. The openFileChooser overloads are the method names that older WebView
 * versions look up, and each one ends in chooseFile. From API 21, onShowFileChooser passes the
 * request to handleFileChooser instead.
 */
package com.example.weblibrary.auth;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

/**
 * ChromeClient
 */

public class ChatWebChromeClient extends WebChromeClient {

    private ChromeCallback callback;

    public interface ChromeCallback {
        void showAlertMessage(String msg);

        // < 5.0 通知选择文件
        void chooseFile(ValueCallback<Uri> uploadMsg, String acceptType);
        // ≥ 5.0 通知选择文件
        boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }

    public ChatWebChromeClient(ChromeCallback callback) {
        this.callback = callback;
    }

    /** 文件上传 */
    // 显示选择窗口
    public void openDefaultFileChooser(ValueCallback<Uri> uploadMsg) {
        callback.chooseFile(uploadMsg, "");
    }
    public void openFileChooserWithType(ValueCallback<Uri> uploadMsg, String acceptType) {
        callback.chooseFile(uploadMsg, acceptType);
    }

    /**
     * The capture hint is not passed on; only the accept type reaches chooseFile.
     */
    public void openFileChooserWithCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callback.chooseFile(uploadMsg, acceptType);
    }

    // Names looked up by WebView before 5.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openDefaultFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooserWithType(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooserWithCapture(uploadMsg, acceptType, capture);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is dismissed at once and its text handed to the callback; returning true stops
        // the WebView from showing its own dialog.
        result.cancel();
        callback.showAlertMessage(message);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @RequiresApi(api = 21)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();

        // The callback's return value goes straight to the WebView. True promises an answer
        // through filePathCallback, which must then be given, even as null to cancel.
        return callback.handleFileChooser(webView, filePathCallback, fileChooserParams);
    }

}
