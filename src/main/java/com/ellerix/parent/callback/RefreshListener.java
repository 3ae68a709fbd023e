package com.ellerix.parent.callback;

/**
 * Reloads a page's data.
 */
public interface RefreshListener {
    void onRefresh();
}
