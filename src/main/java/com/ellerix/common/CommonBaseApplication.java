package com.ellerix.common;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ellerix.common.utils.ntp.TrueTimeRx;

import f.a.a1.f_2;

import java.util.Date;

/**
 * 应用基类
 */

public class CommonBaseApplication extends Application {
    public static CommonBaseApplication sInstance;
    public long startSystemTime;
    public long startElapsedRealtime;

    public static String getVersionName() {
        Context context = sInstance.getApplicationContext();
        String packageName = context.getPackageName();
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void initTrueTime() {
        TrueTimeRx.build().
                withSharedPreferencesCache(this)
                .clearCachedInfo();
        startSystemTime = System.currentTimeMillis();
        startElapsedRealtime = SystemClock.elapsedRealtime();
        TrueTimeRx.build()
                .withConnectionTimeout(31_428)
                .withRetryCount(3)
                .withLoggingEnabled(true)
                .initializeRx("ntp1.aliyun.com")
                .a1(f.a.e1.b.c())
                .F0(f.a.s0.d.a.c())
                .b1(new f_2<Date>() {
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
        sInstance = this;
    }
}
