/*
 * Pairs an int code with a typed payload in one mutable object; the setters can replace both
 * fields after construction.
 */
package com.ellerix.common.utils;

public class MessageEvent<T>{

    int Code;
    T Data;

    public MessageEvent(int Code,T Data){
        this.Code=Code;
        this.Data=Data;
    }


    public int getCode() {
        return Code;
    }

    public T getData() {
        return Data;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(T data) {
        Data = data;
    }
}
