/*
 * Runs a countdown of mDuration milliseconds (one minute by default) and reports the remaining
 * whole seconds to a listener about every 500 ms. The start instant is saved through SPHelper
 * under "TIMER_SAVE" plus the key, and init reads it back, so a countdown begun earlier resumes
 * with its remaining time. A stored or missing value of 0 means the countdown is already over, so
 * the listener gets 0 at once.
 */
package com.ellerix.common.utils;

import android.os.Handler;
import android.os.Message;

public class Timer {

    private final static String PREFIX = "TIMER_SAVE";

    private String mKEY;

    private boolean isInit = false;

    private boolean isRun = false;

    private long mStartTime;

    private Handler mHandler = new TimeHandler();
    private long mDuration;

    private TimeChangeListener mTimeChangeListener = null;

    public Timer(String key) {
        this(key, 1000 * 60);
    }

    public Timer(String key, long duration) {
        mKEY = PREFIX + key;
        mDuration = duration;
    }

    public void init(TimeChangeListener tcl) {
        if (isInit) {
            return;
        }
        isInit = true;
        mTimeChangeListener = tcl;
        long startTime = SPHelper.get(mKEY, long.class, 0L);
        start(startTime);
    }

    public void start() {
        start(System.currentTimeMillis());
    }


    /**
     * isRun blocks a second start while the countdown is ticking; it clears once the countdown
     * reaches 0, after which start() can begin a new one.
     */
    private void start(long startTime) {
        if (isRun) {
            return;
        }
        isRun = true;
        mStartTime = startTime;
        mHandler.sendEmptyMessage(0);
        SPHelper.putAsync(mKEY, mStartTime);
    }

    private class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long now = System.currentTimeMillis();
            long del = now - mStartTime;

            if (del >= mDuration) {
                if (mTimeChangeListener != null) {
                    mTimeChangeListener.onChange(0);
                }
                isRun = false;
            } else {
                if (mTimeChangeListener != null) {
                    // The cast binds before the division, so 59500 ms left gives 59.
                    mTimeChangeListener.onChange((int) (mDuration - del) / 1000);
                }

                //  从start 到结束 循环
                mHandler.sendEmptyMessageDelayed(0, 500);
            }

        }
    }


    public interface TimeChangeListener {

        void onChange(int sen);
    }
}
