/*
 * Downloads a URL to a file path asynchronously with OkHttp and reports to a DownloadListener2 on
 * OkHttp's background thread, not on the caller's thread. A non-2xx response or any IOException
 * ends in onFailure2. Otherwise the body is streamed to the file in 2048-byte chunks with a
 * progress call after each chunk, and onSuccess fires once both streams are closed.
 */
package com.example.weblibrary.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    /**
     * For each download the code calls at most one of onFailure2 and onSuccess, preceded by any
     * number of onProgress calls.
     */
    public interface DownloadListener2 {
        void onFailure2();
        void onSuccess(String filePath);
        void onProgress(int progress, long bytes);
    }

    public void download(final String url, final String path, final DownloadListener2 listener) {
        LogUtil.logInfo("文件路径: "+path);
        //创建请求体
        Request.Builder builder = new Request.Builder().url(
                url
        ).build().newBuilder();

        // A new OkHttpClient is built for every call, so downloads share no connection pool or
        // client settings.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(builder.build());      //创建访问链接

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure2();
                LogUtil.logError(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.logInfo("文件json: "+response.toString());
                // A non-2xx status reports failure and closes the response so its connection is
                // released; the file is left untouched.
                if (!response.isSuccessful()) {
                    listener.onFailure2();
                    response.close();
                    return;
                }

                InputStream inputStream = null;
                FileOutputStream fos = null;
                IOException exception = null;

                File file = new File(path);         //创建文件对象

                try {
                    inputStream = response.body().byteStream();       //获取流

                    byte[] buffer = new byte[2048];
                    int readLength = 0;

                    //获取总大小
                    long contentLength = response.body().contentLength();
                    LogUtil.logInfo("本次下载总大小: "+contentLength);

                    File parentDir = file.getParentFile();
                    if (!parentDir.exists()) {
                        if (parentDir.mkdirs()) {
                            LogUtil.logInfo("创建文件夹成功: " + parentDir.getAbsolutePath());
                        } else {
                            LogUtil.logInfo("创建文件夹失败: " + parentDir.getAbsolutePath());
                        }
                    } else {
                        LogUtil.logInfo("文件夹已存在: " + parentDir.getAbsolutePath());
                    }

                    // 检查文件是否存在并删除
                    if (file.exists()) {
                        if (file.delete()) {
                            LogUtil.logInfo("旧文件删除成功: " + file.getAbsolutePath());
                        } else {
                            LogUtil.logInfo("旧文件删除失败: " + file.getAbsolutePath());
                        }
                    }

                    long total = 0;
                    fos = new FileOutputStream(file);   //创建输出流
                    while ((readLength = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, readLength);
                        total += readLength;

                        //当前读取了总文件的百分比
                        long progress = total*1;
                        // Gives the percentage of contentLength, truncated to an int. Example:
                        // 2048 of 4096 bytes gives 50. contentLength is -1 when the server sends
                        // no length; progress then stays 0 while total still counts the bytes.
                        int process = contentLength > 0 ? (int) ((progress*1.0f /contentLength)*100) : 0;

                        //显示当前进度和字节数
                        listener.onProgress(process, total);
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onFailure2();
                    exception = e;
                    LogUtil.logError(e.getLocalizedMessage());
                } finally {
                    // 确保文件已完全写入并关闭流
                    LogUtil.logInfo("文件已下载大小: "+file.length());
                    // The nested try/finally closes the output stream even when closing the input
                    // stream throws.
                    try {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } finally {
                            if (fos != null) {
                                fos.close();
                            }
                        }
                    } catch (IOException e) {
                        // A close failure is reported only when the copy itself succeeded, so
                        // onFailure2 is not called twice.
                        if (exception == null) {
                            listener.onFailure2();
                        }
                        exception = e;
                        LogUtil.logError(e.getLocalizedMessage());
                    }

                    // Success is reported only after both streams are closed, so the file is
                    // complete on disk; after any error the partial file is deleted instead.
                    if (exception == null) {
                        listener.onSuccess(file.getPath());
                    } else {
                        // 如果下载失败，删除未完成的文件
                        if (file.delete()) {
                            LogUtil.logInfo("文件删除成功: " + file.getAbsolutePath());
                        }
                    }
                }
            }
        });
    }
}
