/*
 * Keeps a process-wide registry of live activities in creation order, plus a separate list of
 * those currently resumed, both filled by the lifecycle callbacks. Over these lists it offers bulk
 * finishing, lookup by exact class, top-of-stack access and task queries, treating the last
 * element of the full list as the top. Finishing does not shrink the list; entries leave when
 * onActivityDestroyed calls removeActivity, except in finishAndRemove. The chat-screen class gets
 * a white status bar on creation, and its resume cancels a custom-service notification.
 */
package com.ellerix.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.example.weblibrary.Activity.KFChatActivity;
import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.utils.ListUtils;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    private List<Activity> resumedActivities;
    /**
     * Creation order: index 0 is the oldest activity and the last index the newest, which the
     * top-related methods treat as the top.
     */
    private List<Activity> activities;

    private ActivityStack() {
        resumedActivities = new ArrayList<>();
        activities = new ArrayList<>();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
        if(activity instanceof KFChatActivity){
            ((KFChatActivity)activity).getWindow().setStatusBarColor(0xFFFFFFFF);

        }
    }

    /**
     * Finishes every activity below the top, then runs onFinish while the top is still unfinished,
     * so the callback can start a new screen from it. Only after that is the top finished. With an
     * empty list it just runs onFinish.
     */
    public void finishOthersThen(Runnable onFinish) {
        Activity topActivity = null;
        // The size is read once. finish() does not remove entries here, so the indices stay valid
        // for the whole loop.
        int currentSize = this.activities.size();
        for (int i = 0; i < currentSize; i++) {
            Activity activity = this.activities.get(i);
            if (i == currentSize - 1) {
                topActivity = activity;
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        onFinish.run();
        if (topActivity != null && !topActivity.isFinishing()) {
            topActivity.finish();
        }
    }

    public void finishAllExcept(Activity activity) {
        // Walks from the newest entry down and compares by reference, so exactly the given
        // instance survives. If that instance is not in the list, every activity is finished.
        for (int i = this.activities.size() - 1; i >= 0; i--) {
            if (this.activities.get(i) != activity)
                this.activities.get(i).finish();
        }
    }

    public void finishAllExceptRoot() {
        // Stops at index 1, leaving index 0, the oldest activity. With one entry or none, nothing
        // is finished.
        for (int i = this.activities.size() - 1; i > 0; i--) {
            this.activities.get(i).finish();
        }
    }

    public void finishAll() {
        int size = this.activities.size();
        for (int i = 0; i < size; i++) {
            this.activities.get(i).finish();
        }
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the oldest match, or null when
     * there is none.
     */
    public Activity findActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    public Activity getTopActivity() {
        return (this.activities != null && this.activities.size() > 0) ?
                this.activities.get(this.activities.size() - 1) : null;
    }

    /**
     * pos counts from the top starting at 1: with three activities, pos 2 gives index 1, the one
     * just under the top.
     */
    public Activity getActivityFromTop(int pos) {
        return (this.activities != null && this.activities.size() >= pos) ?
                this.activities.get(this.activities.size() - pos) : null;
    }

    /**
     * Asks the system to move the top activity's task to the front together with home. Any
     * exception from that call is ignored.
     */
    public void bringTopToFront() {

        final int count = this.activities.size();
        if (count > 0) {
            final Activity topActivity = this.activities.get(count - 1);
            try {
                ((ActivityManager) CommonBaseApplication.sInstance.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(topActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Takes the newest activity of exactly cls, then returns true when some other tracked activity
     * has the same task id. Returns false when no activity of that class is tracked.
     */
    public boolean isActivityInOtherTask(Class cls) {
        final int count = this.activities == null ? 0 : this.activities.size();
        Activity origin = null;
        for (int i = 0; i < count; i++) {
            if (this.activities.get(i).getClass() == cls) {
                origin = this.activities.get(i);
            }
        }
        if (origin == null) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            Activity temp = this.activities.get(i);
            if (origin != temp && origin.getTaskId() == temp.getTaskId()) {
                return true;
            }
        }
        return false;
    }

    public boolean containsActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public boolean isResumed(Class<? extends Activity> cls) {
        for (Activity resumedActivity : resumedActivities) {
            if (resumedActivity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public boolean hasResumedActivity() {
        return !ListUtils.isEmpty(resumedActivities);
    }

    public void removeResumed(Activity resumed) {
        resumedActivities.remove(resumed);
    }

    public void addResumed(Activity resumed) {
        resumedActivities.add(resumed);
        if ((resumed instanceof KFChatActivity)) {
            NotificationUtils.cancelCustomServiceView(CommonBaseApplication.sInstance);
        }
    }


    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 抛出异常
     */
    public void finishAndRemove(Activity activity) throws NullPointerException {
        // Removes the entry at once instead of waiting for onActivityDestroyed, whose later
        // removeActivity then finds nothing. A null activity reaches finish() and throws
        // NullPointerException.
        activities.remove(activity);
        activity.finish();
    }

    public void logStackSize() {
        MyLog.e("showSize = " + (activities == null ? 0 : activities.size()));
    }


}
