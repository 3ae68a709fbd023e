/*
 * Hides, checks and shows the soft keyboard for a view through the system InputMethodManager;
 * showing is delayed by a one-shot Timer.
 */
package com.ellerix.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class SoftInputUtils {
    /**
     * Uses the view's window token, so the view must be attached to a window for the hide to
     * apply.
     */
    public static void hideSoftInput(Context context, View view) {
        ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isShowSoftInput(Context context, View view) {
        // isActive(view) reports whether the view is the input method's current target, not
        // whether the keyboard is visible.
        return ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE)).isActive(view);
    }

    public static void showSoftInput(final Context context, final View view) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer thread after this single run.
                timer.cancel();
                ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE)).showSoftInput(view, 16);
            }
        };
        // The task runs after 998 ms on the Timer's own thread, not the main thread.
        timer.schedule(task, 998);
    }
}
