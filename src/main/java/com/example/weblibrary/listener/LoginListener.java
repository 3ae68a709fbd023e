/*
 * Registered by ChatFacade.login when non-null; reports load finish, success or error.
 */
package com.example.weblibrary.listener;

public interface LoginListener {
    void onLoadFinish();
    void onLoginSuccess(String from);
    void onLoginError(String errormessage);
}
