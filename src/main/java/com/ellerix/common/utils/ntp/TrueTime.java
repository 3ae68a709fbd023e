package com.ellerix.common.utils.ntp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * NTP 时间：向 NTP 服务器做一次 SNTP 查询，记下服务器时间与当时的开机时长，
 * 之后的当前时间 = 服务器时间 + 开机时长的增量。未初始化前使用系统时间。
 */
public class TrueTime {

    private static final String TAG = "TrueTime";

    private static final String PREFS_NAME = "com.ellerix.common.utils.ntp.TrueTime";
    private static final String KEY_NTP_TIME = "ntp_time";
    private static final String KEY_ELAPSED_TIME = "elapsed_time";
    private static final String KEY_BOOT_TIME = "boot_time";

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_MODE_SERVER = 4;
    private static final int NTP_MODE_BROADCAST = 5;
    private static final int NTP_VERSION = 3;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    /**
     * 1900-01-01 到 1970-01-01 的秒数
     */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private static volatile boolean sInitialized;
    private static volatile long sNtpTime;
    private static volatile long sElapsedTime;

    protected SharedPreferences preferences;
    protected int connectionTimeoutMs = 30_000;
    protected boolean loggingEnabled;

    /**
     * 当前时间（毫秒）
     */
    public static long getTimeNow() {
        if (!sInitialized) {
            return System.currentTimeMillis();
        }
        return sNtpTime + (SystemClock.elapsedRealtime() - sElapsedTime);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * 缓存到 SharedPreferences，同一次开机内可直接使用上次的结果
     */
    protected void setSharedPreferencesCache(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long bootTime = preferences.getLong(KEY_BOOT_TIME, 0L);
        // 开机时间差 1 秒以内视为同一次开机
        if (bootTime != 0L && Math.abs(bootTime - currentBootTime()) < 1000L) {
            setTime(preferences.getLong(KEY_NTP_TIME, 0L), preferences.getLong(KEY_ELAPSED_TIME, 0L));
            log("cached ntp time loaded");
        }
    }

    protected void clearCache() {
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
        sInitialized = false;
        log("cache cleared");
    }

    /**
     * 查询 NTP 服务器并记下结果，失败时抛出 IOException
     */
    protected long requestTime(String host) throws IOException {
        long[] result = querySntp(host, connectionTimeoutMs);
        setTime(result[0], result[1]);
        if (preferences != null) {
            preferences.edit()
                    .putLong(KEY_NTP_TIME, result[0])
                    .putLong(KEY_ELAPSED_TIME, result[1])
                    .putLong(KEY_BOOT_TIME, currentBootTime())
                    .apply();
        }
        log("ntp time from " + host + ": " + result[0]);
        return getTimeNow();
    }

    protected void log(String msg) {
        if (loggingEnabled) {
            Log.i(TAG, msg);
        }
    }

    private static void setTime(long ntpTime, long elapsedTime) {
        sNtpTime = ntpTime;
        sElapsedTime = elapsedTime;
        sInitialized = true;
    }

    private static long currentBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * SNTP（RFC 4330）查询，返回 {服务器时间, 收到回复时的开机时长}
     */
    private static long[] querySntp(String host, int timeoutMs) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            buffer[0] = (byte) (NTP_VERSION << 3 | NTP_MODE_CLIENT);

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            byte[] transmitted = Arrays.copyOfRange(buffer, TRANSMIT_TIME_OFFSET, TRANSMIT_TIME_OFFSET + 8);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);

            int leap = (buffer[0] >> 6) & 0x3;
            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            if (leap == 3) {
                throw new IOException("ntp server is not synchronized");
            }
            if (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) {
                throw new IOException("untrusted ntp mode: " + mode);
            }
            if (stratum == 0 || stratum > 15) {
                throw new IOException("untrusted ntp stratum: " + stratum);
            }
            if (!Arrays.equals(transmitted,
                    Arrays.copyOfRange(buffer, ORIGINATE_TIME_OFFSET, ORIGINATE_TIME_OFFSET + 8))) {
                throw new IOException("ntp reply does not answer this request");
            }
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            if (transmitTime <= 0) {
                throw new IOException("ntp reply has no transmit time");
            }
            // offset = ((T2 - T1) + (T3 - T4)) / 2
            long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            return new long[]{responseTime + clockOffset, responseTicks};
        }
    }

    private static long read32(byte[] buffer, int offset) {
        return ((long) (buffer[offset] & 0xff) << 24)
                | ((long) (buffer[offset + 1] & 0xff) << 16)
                | ((long) (buffer[offset + 2] & 0xff) << 8)
                | (long) (buffer[offset + 3] & 0xff);
    }

    /**
     * NTP 时间戳（1900 起的秒数 + 2^32 分之一秒）转为 1970 起的毫秒数
     */
    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return (seconds - OFFSET_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        long fraction = milliseconds * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) seconds;
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) fraction;
            fraction >>= 8;
        }
    }
}
