package com.ellerix.parent.callback;

/**
 * Told by WebsiteExceptionsFragment whether its exceptions list has entries, so that the host
 * shows or hides the trash icon that starts edit mode.
 */
public interface ExceptionListCallback {
    void showTrashIcon();

    void hideTrashIcon();
}
