/*
 * Application subclass that publishes itself through several static fields in onCreate and
 * installs MultiDex while the base context is attached. getVersionName reads the package's version
 * name through sInstance, so it only works after onCreate has run. initTrueTime is called
 * separately: it records the wall clock and elapsed realtime in public fields, then starts an NTP
 * query off the main thread and only logs the result.
 */
package com.ellerix.common;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ellerix.common.utils.ntp.TrueTimeRx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * 应用基类
 */

public class CommonBaseApplication extends Application {
    /**
     * Null until onCreate runs, so getVersionName here and getString in the network callbacks
     * throw NullPointerException if called earlier.
     */
    public static CommonBaseApplication sInstance;
    // The same instance under the names its callers use; set together with sInstance.
    public static CommonBaseApplication instance, mApplication, appContext, context;
    /**
     * Wall-clock milliseconds taken by initTrueTime just before the time query starts; zero until
     * that method runs.
     */
    public long startSystemTime;
    /**
     * Milliseconds since boot taken at the same moment as startSystemTime; unlike the wall clock
     * it does not move when the user changes the device time.
     */
    public long startElapsedRealtime;

    public static String getVersionName() {
        Context context = sInstance.getApplicationContext();
        String packageName = context.getPackageName();
        try {
            // Flag 0 requests no extra package data; any exception, such as the package not being
            // found, makes the method return null instead of throwing.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded on platforms
        // without native multidex support.
        MultiDex.install(this);
    }

    public void initTrueTime() {
        TrueTimeRx.build().
                withSharedPreferencesCache(this)
                .clearCachedInfo();
        startSystemTime = System.currentTimeMillis();
        startElapsedRealtime = SystemClock.elapsedRealtime();
        // The query runs on the io scheduler and reports on the main thread, with the given
        // connection timeout and three retries; onSuccess logs the device clock next to the synced
        // Date, and onError logs the throwable.
        TrueTimeRx.build()
                .withConnectionTimeout(31_428)
                .withRetryCount(3)
                .withLoggingEnabled(true)
                // the setting parent.ntp_host points the time query at another host (runs and tests on this machine)
                .initializeRx(System.getProperty("parent.ntp_host", "ntp1.aliyun.com"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Date>() {
                    @Override
                    public void onSuccess(Date date) {
                        Log.i("ntp_log", "initRxTrueTime  sys:" + System.currentTimeMillis() + "true:" + date.getTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("ntp_log", "initRxTrueTime error" + e);
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All five static names point to this one instance and stay null until this line runs.
        sInstance = instance = mApplication = appContext = context = this;
    }
}
