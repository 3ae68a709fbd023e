/*
 * Single-method callback that receives one string result.
 */
package com.example.weblibrary.listener;

public interface StringCallback {
    void onResult(String s);
}
