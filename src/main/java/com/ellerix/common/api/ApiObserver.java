/*
 * LiveData observer that unpacks an ApiResponse, keeps its data, message and time for the getters,
 * and sends code 200 to onSuccess and any other code to both onError overloads in turn. Subclasses
 * override whichever onError form they need; a null response only reaches the two-argument form,
 * with code -1.
 */
package com.ellerix.common.api;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public abstract class ApiObserver<T> implements Observer<ApiResponse<T>> {
    private T mData;
    private String msg;
    private Long time;

    public abstract void onSuccess(T data);

    public void onError(int code, String error) {
    }

    public void onError(int code, String error, T data) {
    }

    public T getData() {
        return mData;
    }

    public String getMsg() {
        return msg;
    }

    public Long getTime() {
        return time;
    }

    @Override
    public final void onChanged(@Nullable ApiResponse<T> response) {
        if (response == null) {
            onError(-1, "暂无数据");
            return;
        }
        mData = response.getData();
        msg = response.getMsg();
        time = response.getTime();
        //操作结果Code
        int code = response.getCode();
        if (code == 200) {
            onSuccess(mData);
        } else {
            onError(response.getCode(), msg);
            onError(response.getCode(), msg, mData);
        }
    }
}
