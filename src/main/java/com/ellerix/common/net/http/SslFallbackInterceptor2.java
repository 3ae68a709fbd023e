package com.ellerix.common.net.http;

import android.util.Base64;

import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.utils.FileTools;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.SPHelper;

import http.client.b0;
import http.client.d0;
import http.client.f0;
import http.client.w;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLHandshakeException;

import j.c.g_2;
import j.c.i_2;

public class SslFallbackInterceptor2 implements w {

    private void downloadSsl(b0 client, String url) throws IOException {
        b0.a builder = client.Z();
        builder.a0().clear();
        d0 request = new d0.a().B(url)
                .b();
        f0 response = builder.f().a(request).execute();
        if (response.u0()) {
            saveSslFile(response.i0().byteStream());
            resetRetrofit();
        }
    }

    private b0 fetchSslClient() throws IOException {
        d0 request = new d0.a().B("https://api.vendor.example/user/getssl").b();
        b0 client = new b0.a()
                .c(new SignatureInterceptor())
                .Q0(CertificateSslFactory.createSocketFactory(2), new CertificateSslFactory())
                .Z(new CertificateSslFactory.NonEmptyHostnameVerifier())
                .f();
        f0 response = client.a(request).execute();
        if (response.u0()) {
            try {
                String body = response.i0().string();
                String ssl = new i_2(body)
                        .C("data")
                        .F("downloadSSL");
                String url = new String(Base64.decode(ssl.getBytes(), Base64.DEFAULT));
                downloadSsl(client, url);
            } catch (g_2 ignored) {
                SPHelper.put("STATE_HTTPS", 2);
                resetRetrofit();
            }
        }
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
    public f0 intercept(w.a chain) throws IOException {
        f0 response;
        try {
            response = chain.e(chain.request());
        } catch (SSLHandshakeException handshakeException) {
            // 不要停止请求
            response = fetchSslClient().a(chain.request()).execute();
        }
        return response;
    }

}
