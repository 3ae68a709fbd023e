/*
 * Registered by ChatFacade.init; reports initialization success or an error message.
 */
package com.example.weblibrary.listener;

public interface InitCallback {
    void onInitSuccess();
    void onInitError(String message);
}
