/*
 * Mirrors each activity's lifecycle into the ActivityStack singleton and logs each handled
 * callback. Creation and destruction add it to and remove it from the full list, while resume and
 * pause do the same for the resumed list. Creation also limits how large the activity's font scale
 * can get.
 */
package com.ellerix.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import com.ellerix.common.utils.MyLog;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MyLog.infoCacheTag("onActivityCreated:" + activity.getClass().getName());
        ActivityStack.getInstance().addActivity(activity);
        // The Configuration object is changed in place and then re-applied by
        // updateConfiguration(null, null). A system scale of 1.3 becomes 1.2, while 1.0 stays 1.0.
        Resources resources = activity.getResources();
        // cap the font scale at 1.2
        resources.getConfiguration().fontScale = Math.min(resources.getConfiguration().fontScale, 1.2f);
        resources.updateConfiguration(null, null);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        MyLog.infoDefaultTag("onActivityResumed:" + activity.getClass().getName());
        ActivityStack.getInstance().addResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MyLog.infoDefaultTag("onActivityPaused:" + activity.getClass().getName());
        ActivityStack.getInstance().removeResumed(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        MyLog.infoCacheTag("onActivityStopped:" + activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MyLog.infoDefaultTag("onActivityDestroyed:" + activity.getClass().getName());
        // Keeps the list in step with addActivity, so destroyed activities leave it. An activity
        // already taken out by finishAndRemove is simply not found.
        ActivityStack.getInstance().removeActivity(activity);
    }
}
