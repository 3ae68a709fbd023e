package com.ellerix.common.utils.ntp;

import android.content.Context;

import java.util.Date;

import io.reactivex.Single;

/**
 * TrueTime 的 Rx 入口：配置后 initializeRx(host) 查询 NTP 服务器，成功后 TrueTime.getTimeNow() 返回 NTP 时间
 */
public class TrueTimeRx extends TrueTime {

    private static final TrueTimeRx INSTANCE = new TrueTimeRx();

    private int retryCount = 1;

    public static TrueTimeRx build() {
        return INSTANCE;
    }

    public synchronized TrueTimeRx withSharedPreferencesCache(Context context) {
        setSharedPreferencesCache(context);
        return this;
    }

    public synchronized TrueTimeRx clearCachedInfo() {
        clearCache();
        return this;
    }

    public synchronized TrueTimeRx withConnectionTimeout(int timeoutInMillis) {
        connectionTimeoutMs = timeoutInMillis;
        return this;
    }

    public synchronized TrueTimeRx withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public synchronized TrueTimeRx withLoggingEnabled(boolean isLoggingEnabled) {
        loggingEnabled = isLoggingEnabled;
        return this;
    }

    /**
     * 查询 host，失败时重试 retryCount 次，全部失败时以最后的异常结束
     */
    public Single<Date> initializeRx(final String host) {
        return Single.fromCallable(() -> new Date(requestTime(host)))
                .doOnError(e -> log("ntp request to " + host + " failed: " + e))
                .retry(retryCount);
    }
}
