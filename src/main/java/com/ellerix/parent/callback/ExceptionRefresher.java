package com.ellerix.parent.callback;

/**
 * Loads the website exceptions again, after the host deleted some.
 */
public interface ExceptionRefresher {
    void reloadExceptions();
}
