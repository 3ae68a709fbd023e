/*
 * Keeps a process-wide record of open activities in one static Stack, where callers push each
 * activity themselves and the last element counts as the top. The two static getters read the top
 * under the stack's monitor. The instance methods, reached through getInstance(), remove entries
 * and call finish() on them. isAppAlive does not use the stack; it asks the system ActivityManager
 * for the names of running processes.
 */
package com.example.weblibrary.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {

    private static volatile ActivityStack instance;
    private static final Stack<Activity> activityStack;

    /**
     * Uses the lazy holder idiom: INSTANCE is created when SingletonHolder is first loaded, which
     * happens on the first call here.
     */
    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the most recently pushed activity without removing it, or null when the stack is
     * empty.
     */
    public static Activity getTopActivity() {
        synchronized (activityStack) {
            int size = activityStack.size();
            if (size > 0)
                return activityStack.get(size - 1);

            return null;
        }
    }

    public static String getTopActivityName() {
        synchronized (activityStack) {
            int size = activityStack.size();
            if (size > 0)
                return activityStack.get(size - 1).getClass().getName();

            return null;
        }
    }

    /**
     * 检查指定进程名的进程是否处于活跃（运行）状态
     *
     * @param context
     * @param processName
     * @return
     */
    public static boolean isAppAlive(Context context, String processName) {
        // Compares each running process name with processName for exact equality; the first match
        // returns true.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (int i = 0; i < processInfoList.size(); i++) {
            if (processInfoList.get(i).processName.equals(processName)) {
                LogUtil.logInfo("NotificationLaunch: " + String.format("the %s is running, isAppAlive return true", processName));
                return true;
            }
        }

        LogUtil.logInfo("NotificationLaunch: " + String.format("the %s is not running, isAppAlive return false", processName));
        return false;
    }

    /**
     * Appends to the end, which is the top read by getTopActivity; pushing the same activity twice
     * stores it twice.
     */
    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove(Object) drops only the first equal entry, and the activity is finished
            // even if it was not in the stack.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishFirstOfClass(Class<?> cls) {
        if (activityStack == null)
            return;

        Activity activity = null;
        // Matching is by exact runtime class, so subclasses of cls do not match; the earliest
        // pushed match is the one chosen.
        if (activityStack.size() > 0) {
            for (Activity act : activityStack) {
                if (act.getClass().equals(cls)) {
                    activity = act;
                    break;
                }
            }
        }

        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAll() {
        // finish() is called on every non-null entry before clear() empties the stack.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void finishAllExcept(Class<?> cls) {
        if (activityStack.size() == 0)
            return;

        // Works in two passes: first it finishes every activity not of class cls, then it removes
        // those entries walking backwards so a removal never shifts an index still to be visited.
        // Example: [A, B, A] with cls A finishes B, removes index 1 and leaves [A, A].
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null && !activityStack.get(i).getClass().equals(cls)) {
                activityStack.get(i).finish();
            }
        }
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity act = activityStack.get(i);
            if (act == null || !act.getClass().equals(cls)) {
                activityStack.remove(i);
            }
        }
    }

    public void finishTopActivity() {
        // Vector.lastElement throws NoSuchElementException on an empty stack, so call this only
        // when at least one entry exists.
        Activity activity = activityStack.lastElement();
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllOfClass(Class<?> cls) {
        // Matches are gathered first and removed afterwards, because removing from activityStack
        // inside its own for-each would throw ConcurrentModificationException.
        List<Activity> toDelete = new ArrayList<>();

        if (activityStack != null && activityStack.size() > 0) {
            for (Activity act : activityStack) {
                if (act.getClass().equals(cls)) {
                    toDelete.add(act);
                }
            }

            List<Activity> toDeleteCopy = new LinkedList<>(toDelete);
            if (toDeleteCopy.size() > 0) {
                for (Activity act : toDeleteCopy) {
                    activityStack.remove(act);
                    act.finish();
                }
            }
        }
    }

    /**
     * Uses the same exact-class match as finishFirstOfClass and returns false for an empty stack.
     */
    public boolean hasActivityOfClass(Class<?> cls) {
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity act : activityStack) {
                if (act.getClass().equals(cls)) {
                    return true;
                }
            }
        }

        return false;
    }

    static{
        // The stack is created in the static initializer, so it exists before any method of the
        // class can run.
        activityStack = new Stack<>();
    }

    private static class SingletonHolder {
        private static final ActivityStack INSTANCE =  new ActivityStack();
    }

    private ActivityStack() {

    }



}
