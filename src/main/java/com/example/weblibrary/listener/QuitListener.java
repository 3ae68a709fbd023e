/*
 * Passed to ChatFacade.quit, which calls onQuitSuccess directly when not logged in.
 */
package com.example.weblibrary.listener;

public interface QuitListener {
    void onQuitSuccess();
    void onQuitFailed();
}
