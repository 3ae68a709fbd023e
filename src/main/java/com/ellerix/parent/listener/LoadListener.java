package com.ellerix.parent.listener;

/**
 * A page that loads data and shows a load or input error to the user.
 */
public interface LoadListener {
    void showErrorMessage(String content);
}
