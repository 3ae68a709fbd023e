/*
 * Two independent calls wrap parameterless POST requests built through RetrofitManager: each
 * enqueues its request and hands named entries of the returned string map to a listener, or passes
 * MineCallBack's code and message through on failure. Nothing in the code chains them, so a caller
 * that needs both makes both calls.
 */
package com.ellerix.common.utils;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.MineCallBack;
import com.ellerix.common.api.RetrofitManager;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * Loads from the server what an upload to OSS needs: the bucket and its endpoint, then a
 * short-lived STS credential. Each listener hears the server's code and message on failure.
 */
public class ConfigureHelper {

    /**
     * Package-private Retrofit interface; both endpoints take no parameters and reply with a
     * string map.
     */
    interface OssApi {
        @POST("parents/public/get_oss_config")
        Call<ApiResponse<Map<String, String>>> getOssConfig();

        @POST("parents/public/get_oss_token")
        Call<ApiResponse<Map<String, String>>> getOssToken();
    }

    public interface OssConfigureListener {
        void onError(int errorCode, String errorMsg);

        void onSuccess(String key, String bucketName, String endpoint);
    }

    public interface OssTokenListener {
        void onError(int errorCode, String errorMsg);

        void onSuccess(String AccessKey, String AccessKeySecret, String SecurityToken);
    }

    public static void loadOssConfigure(OssConfigureListener listener) {
        RetrofitManager.build(OssApi.class).getOssConfig().enqueue(new MineCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // Keys are read by name; a key missing from the map gives null for that argument
                // rather than an error.
                listener.onSuccess(data.get("key"), data.get("bucket"), data.get("endpoint"));
            }

            @Override
            public void onError(int code, String error) {
                listener.onError(code, error);
            }
        });
    }

    public static void loadOssToken(OssTokenListener listener) {
        RetrofitManager.build(OssApi.class).getOssToken().enqueue(new MineCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // The map key is AccessKeyId while the listener's first parameter is named
                // AccessKey; the value passed first is the AccessKeyId entry.
                listener.onSuccess(data.get("AccessKeyId"), data.get("AccessKeySecret"), data.get("SecurityToken"));
            }

            @Override
            public void onError(int code, String error) {
                listener.onError(code, error);
            }
        });
    }
}
