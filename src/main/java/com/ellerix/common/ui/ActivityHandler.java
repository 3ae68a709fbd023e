/*
 * Handler that holds its Activity only weakly, so queued messages do not keep a finished Activity
 * reachable. Code using activityRef must handle get() returning null.
 */
package com.ellerix.common.ui;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
    public WeakReference<Activity> activityRef;

    public ActivityHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
