/*
 * Reacts to TLS handshake failures by advancing a persisted STATE_HTTPS value and downloading a
 * server certificate. When a handshake fails in state 0, it records 3 and fetches a Base64
 * certificate asynchronously. It then records 1 once the certificate is saved through FileTools, 2
 * if writing fails, or resets to 0 if the request or JSON parsing fails. When a handshake fails in
 * state 1, it records 2. Each new state is also reported to the ErrorListener.
 */
package com.ellerix.common.net.http;

import android.util.Base64;
import android.util.Log;

import com.ellerix.common.utils.FileTools;
import com.ellerix.common.utils.SPHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class SslFallbackInterceptor implements Interceptor {
    /**
     * Starts as a no-op so callbacks have a target before setErrorListener is called. The
     * callbacks invoke it without a null check, so pass a non-null listener.
     */
    private ErrorListener listener;

    public SslFallbackInterceptor() {
        listener = code -> {
        };
    }

    // downloads the server certificate over a connection verified by the platform's default trust store and stores it
    private void fetchSslConfig() {
        // The reply is expected to carry data.downloadSSL as a Base64 string.
        Request request = new Request.Builder().url("https://api.example/user/getssl")
                .build();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor())
                .addInterceptor(new SignatureInterceptor())
                .build();
        // enqueue returns at once, and the callbacks run on OkHttp's dispatcher thread, so the
        // listener is also called off the main thread.
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        SPHelper.put("STATE_HTTPS", 0);
                        listener.onError(0);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject reader = new JSONObject(response.body().string());
                                // A missing key throws JSONException, which resets the state to 0
                                // so a later handshake failure starts a new download.
                                String data = reader.getJSONObject("data").getString("downloadSSL");
                                byte[] decode = Base64.decode(data.getBytes(), Base64.DEFAULT);
                                saveSslCertificate(decode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SPHelper.put("STATE_HTTPS", 0);
                                listener.onError(0);
                            }
                        } else {
                            // A non-2xx reply only closes the response: the state stays at 3 and
                            // the listener is not called.
                            response.close();
                        }
                    }
                });
    }

    /**
     * States 2 and 3 cause no change here, so only one download starts until the state returns to
     * 0.
     */
    private void handleSslFailure() {
        int state = (int) SPHelper.get("STATE_HTTPS", Integer.class);
        switch (state) {
            case 0:
                SPHelper.put("STATE_HTTPS", 3);
                listener.onError(3);
                fetchSslConfig();
                break;
            case 1:
                SPHelper.put("STATE_HTTPS", 2);
                listener.onError(2);
                break;
        }
    }

    private void saveSslCertificate(byte[] cert) {
        boolean result = false;
        File file = FileTools.getSaveSSLFile(true);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(cert);
            outputStream.flush();
            result = true;
        } catch (Exception e) {
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException ignored) {

            }
        }
        // result is true only after both write and flush finished; an error while closing does not
        // change it.
        if (result) {
            SPHelper.put("STATE_HTTPS", 1);
            listener.onError(1);
        } else {
            SPHelper.put("STATE_HTTPS", 2);
            listener.onError(2);
        }

    }

    public void setErrorListener(ErrorListener errorListener) {
        this.listener = errorListener;
    }

    public interface ErrorListener {
        // 错误回调 . 1：ssl从文件读取 , 2：http通信
        void onError(int code);
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // Any exception leads to one more proceed on the same chain, and only an
        // SSLHandshakeException also moves the state first. The download is asynchronous, so the
        // retry runs before a new certificate could be saved. An exception from the retry reaches
        // the caller.
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            Log.i("zx", "" + e.getMessage());
            if (e instanceof SSLHandshakeException) {
                handleSslFailure();
            }
            return chain.proceed(chain.request());
        }
    }
}
