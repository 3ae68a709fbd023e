package com.ellerix.parent.callback;

/**
 * The page under the host's edit mode: it is told the number of picked rows, and masks its input
 * while the host is in edit mode (disableInput) and opens it again afterwards (enableInput).
 */
public interface CountListener {
    void onCountChanged(int count);

    void disableInput();

    void enableInput();
}
