/*
 * Retrofit callback base that turns an ApiResponse reply into onSuccess with the payload or
 * onError with a code and message. A network failure becomes code -1 with a localized message
 * chosen by exception type, and the exception text is written to MyLog. A reply without a body
 * reports its HTTP status and reason phrase.
 */
package com.ellerix.common.api;

import android.text.TextUtils;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.R;
import com.ellerix.common.utils.MyLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
/**
 * 网络请求回调基类
 */
public abstract class MineCallBack<T> implements Callback<ApiResponse<T>> {

    public abstract void onSuccess(T data);

    public void onError(int code, String error) {

    }

    /**
     * Reads sInstance, so it needs CommonBaseApplication.onCreate to have run.
     */
    public String getString(int id) {
        return CommonBaseApplication.sInstance.getString(id);
    }


    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        call.cancel();
        // The checks run in order: socket timeout, then refused connection, then a generic network
        // message for anything else, including a null throwable.
        if (t instanceof SocketTimeoutException) {
            onError(-1, getString(R.string.Request_timed_out));
        } else if (t instanceof ConnectException) {
            onError(-1, getString(R.string.Network_erro));
        } else {
            onError(-1, getString(R.string.please_check_network));
        }
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            MyLog.saveLog(t.getMessage());
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        // 接口返回的数据
        ApiResponse<T> result = response.body();
        // Called before the null check: it returns at once for a null body, otherwise logs the
        // exchange and posts the login event for codes 10001 and 10002. Its boolean result is
        // ignored, so those codes still reach onError below.
        RetrofitManager.dealErrorCode(result, response.raw());
        if (result == null) {
            //4xx、5xx失败走此处
            onError(response.code(), response.message());
            return;
        }
        int code = result.getCode();
        String message = result.getMsg();
        if (code == 200) {
            T data = result.getData();
            onSuccess(data);
        } else {
            onError(code, message);
        }
    }
}
