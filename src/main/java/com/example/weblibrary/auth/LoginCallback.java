/*
 * Callback passed along with GuestLogin requests: a response string or an IOException.
 */
package com.example.weblibrary.auth;

import java.io.IOException;

public interface LoginCallback {
    void onSuccess(String s);
    void onError(IOException e);
}
