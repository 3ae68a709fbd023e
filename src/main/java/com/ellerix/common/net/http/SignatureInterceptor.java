/*
 * Signs requests bound for the API. For URLs containing RetrofitManager.API it adds device-type
 * and API-version headers, plus a token header from SPHelper when the request has none, and
 * appends timeStamp, randomStr and signature query parameters. Requests to other URLs pass through
 * unchanged.
 */
package com.ellerix.common.net.http;

import android.text.TextUtils;

import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.utils.EncryptedUtil;
import com.ellerix.common.utils.SPHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {

    /**
     * A new timestamp and random string are made for each request, and EncryptedUtil computes the
     * signature from both. The three values belong together and must be sent as one set.
     */
    private static String[] generateSignatureParams() {
        String timeStamp = EncryptedUtil.getTimestamp();
        String random = EncryptedUtil.getRandomStr();
        String signature = EncryptedUtil.getEncryptedStr(timeStamp, random);
        return new String[]{timeStamp, random, signature};
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // This is a plain substring test on the full URL string.
        if (request.url().toString().contains(RetrofitManager.API)) {
            HttpUrl url = request.url();

            Request.Builder builder = request.newBuilder()
                    .addHeader("Monimaster-Device-Type", "android")
                    .addHeader("Monimaster-Api-Version", "3.5.14");
            // A token already set on the request, as signout does, is kept; only an absent or
            // empty one is filled from storage.
            if (TextUtils.isEmpty(request.header("Monimaster-Token")))
                builder.addHeader("Monimaster-Token", SPHelper.getToken());

            // 添加Query参数
            String[] params = generateSignatureParams();
            // The parameters are appended to the existing query, so query parameters the method
            // already set, such as those of checkPayStatus, stay in place.
            return chain.proceed(builder.url(url.newBuilder()
                    .addQueryParameter("timeStamp", params[0])
                    .addQueryParameter("randomStr", params[1])
                    .addQueryParameter("signature", params[2])
                    .build())
                    .build());
        } else {
            return chain.proceed(chain.request());
        }
    }

}
