package com.ellerix.common.views;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Wraps the input connection of PwdEditText and tells a listener about each backspace, whether
 * the keyboard sends it as a DEL key or as a deletion of the character before the cursor. The
 * key or deletion still reaches the wrapped connection.
 */
public class BackspaceInputConnection extends InputConnectionWrapper {

    public interface OnBackSpaceListener {
        void onBackSpace();
    }

    private OnBackSpaceListener onBackSpaceListener;

    public BackspaceInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setOnBackSpaceListener(OnBackSpaceListener listener) {
        this.onBackSpaceListener = listener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && onBackSpaceListener != null) {
            onBackSpaceListener.onBackSpace();
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && onBackSpaceListener != null) {
            onBackSpaceListener.onBackSpace();
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
