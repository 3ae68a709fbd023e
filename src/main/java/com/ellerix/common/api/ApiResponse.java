/*
 * Holds the server's reply envelope: a status code, a message, a typed payload and a time. The
 * no-argument constructor and the setters let a converter fill it, and the other constructors
 * build results locally.
 */
package com.ellerix.common.api;

/**
 * 统一请求返回结果: the server's envelope {code, msg, data, time}; 200 is the only success.
 */
public class ApiResponse<T> {

    private int code;
    private String msg;
    /**
     * Null when the two-argument constructor is used.
     */
    private T data;
    /**
     * The constructors do not set this, so it stays 0 unless setTime is called.
     */
    private long time;

    public ApiResponse() {
    }

    public ApiResponse(T data, int code, String msg) {
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public ApiResponse(int code, String msg) {
        this(null, code, msg);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
