/*
 * Handles downloads started in the chat WebView by working out a file name and opening
 * KFFileDownloadActivity over the top Activity with the name, URL and size. When there is no top
 * Activity, the download is ignored.
 */
package com.example.weblibrary.auth;

import android.app.Activity;
import android.content.Intent;
import android.webkit.DownloadListener;

import com.example.weblibrary.Activity.KFFileDownloadActivity;
import com.example.weblibrary.Util.ActivityStack;
import com.example.weblibrary.Util.LogUtil;

import java.util.Locale;

/**
 * 文件下载处理
 */

public class FileDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtil.logDebug("onDownloadStart url: " + downloadUrl);
        LogUtil.logDebug("userAgent: " + userAgent);
        LogUtil.logDebug("contentDisposition: " + contentDisposition);
        LogUtil.logDebug("mimeType: " + mimetype);
        LogUtil.logDebug("contentLength: " + contentLength);

        Activity activity = ActivityStack.getTopActivity();
        if (activity != null) {
            String fileName = "";
            if (!contentDisposition.isEmpty()) {
                // Each part is lowercased, so the name is too, and a later filename= part replaces
                // an earlier one; for example, attachment; filename="Report.PDF" gives report.pdf.
                String[] strs = contentDisposition.split(";");
                for (String str : strs) {
                    str = str.toLowerCase(Locale.ROOT);
                    if (str.contains("filename=")) {
                        if (!str.endsWith("filename=")) {
                            fileName = str.split("=")[1].replace("\"", "");
                        }
                    }
                }
            }

            // 未取到文件名时使用链接最后一段
            if (fileName.isEmpty()) {
                String[] split = downloadUrl.split("/");
                fileName = split[split.length - 1];
            }

            Intent intent = new Intent(activity, KFFileDownloadActivity.class);
            intent.putExtra("file_name", fileName);
            intent.putExtra("file_url", downloadUrl);
            intent.putExtra("file_size", contentLength);
            activity.startActivity(intent);
        }
    }
}
