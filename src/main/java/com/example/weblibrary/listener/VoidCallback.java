/*
 * No-argument completion callback; ChatFacade.openChat registers one, possibly null, as the logout
 * callback.
 */
package com.example.weblibrary.listener;

public interface VoidCallback {
    void onComplete();
}
