/*
 * Edit text that gives the input method a BackspaceInputConnection in place of the framework's own
 * connection, so callers can attach a backspace listener.
 */
package com.ellerix.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class PwdEditText extends AppCompatEditText {
    private BackspaceInputConnection inputWrapper;

    public PwdEditText(Context context) {
        super(context);
        initWrapper();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWrapper();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWrapper();
    }

    private void initWrapper() {
        // The wrapper starts with a null target and is reused; each new connection from the
        // framework is set as its target.
        inputWrapper = new BackspaceInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // This runs again whenever the input method reconnects, so the wrapper always has the
        // current connection.
        inputWrapper.setTarget(target);
        return inputWrapper;
    }

    public void setBackSpaceListener(BackspaceInputConnection.OnBackSpaceListener listener) {
        // The listener is kept on the long-lived wrapper, so it survives reconnections.
        inputWrapper.setOnBackSpaceListener(listener);
    }
}
