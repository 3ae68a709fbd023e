/*
 * Retries HTTPS requests whose TLS handshake fails. intercept catches SSLHandshakeException, and
 * fetchSslClient asks a fixed endpoint, through a signing client, for a Base64-encoded download
 * address. downloadSsl fetches that file and saveSslFile writes it to disk, storing 1 for success
 * or 2 for failure under STATE_HTTPS, after which the Retrofit setup is reset. The original
 * request is then replayed on the signing client.
 */
package com.ellerix.common.net.http;

import android.util.Base64;

import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.utils.FileTools;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.SPHelper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public class SslFallbackInterceptor2 implements Interceptor {

    private void downloadSsl(OkHttpClient client, String url) throws IOException {
        OkHttpClient.Builder builder = client.newBuilder();
        // The copy keeps the client's settings but drops its application interceptors, so the file
        // download is sent without SignatureInterceptor.
        builder.interceptors().clear();
        Request request = new Request.Builder().url(url)
                .build();
        Response response = builder.build().newCall(request).execute();
        if (response.isSuccessful()) {
            saveSslFile(response.body().byteStream());
            // A response that is not successful leaves both STATE_HTTPS and Retrofit untouched.
            resetRetrofit();
        }
        response.close();
    }

    private OkHttpClient fetchSslClient() throws IOException {
        Request request = new Request.Builder().url("https://api.vendor.example/user/getssl").build();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .build();
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            // The download address sits Base64-encoded under data.downloadSSL. A body without that
            // field stores state 2 and resets Retrofit without downloading anything. A
            // non-successful response skips this block, and the client is returned either way.
            try {
                String body = response.body().string();
                String ssl = new JSONObject(body)
                        .getJSONObject("data")
                        .getString("downloadSSL");
                String url = new String(Base64.decode(ssl.getBytes(), Base64.DEFAULT));
                downloadSsl(client, url);
            } catch (JSONException ignored) {
                SPHelper.put("STATE_HTTPS", 2);
                resetRetrofit();
            }
        }
        response.close();
        return client;
    }

    private void resetRetrofit() {
        RetrofitManager.resetRetrofit();
    }

    private void saveSslFile(InputStream inputStream) {
        boolean result;
        File SSLFile = FileTools.getSaveSSLFile(true);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(SSLFile);
            byte[] bb = new byte[1024];
            int length;
            // Copies 1 KB at a time until read returns -1. Both streams are closed in finally,
            // whether or not the copy failed.
            while ((length = inputStream.read(bb)) != -1) {
                fileOutputStream.write(bb, 0, length);
            }
            fileOutputStream.flush();
            result = true;
            MyLog.e("write SSL File success");
        } catch (Exception ignored) {
            result = false;
        } finally {
            try {
                inputStream.close();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        SPHelper.put("STATE_HTTPS", result ? 1 : 2);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        // Only a handshake failure is retried, and only once, on a fresh client outside this
        // chain, so interceptors after this one are not applied to the retry. Other IOExceptions,
        // and a handshake failure on the retry, propagate to the caller.
        try {
            response = chain.proceed(chain.request());
        } catch (SSLHandshakeException handshakeException) {
            // 不要停止请求
            response = fetchSslClient().newCall(chain.request()).execute();
        }
        return response;
    }

}
