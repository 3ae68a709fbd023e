/*
 * Writes to logcat through show and showLog, and through appendLog to the xlog file appender. Each
 * short-form call such as d or e builds a "[file | line | method]" tag from the caller's stack
 * frame. show then filters by currentLevel, drops empty input and splits long text before showLog
 * picks the logcat method. initialize sets the level and may open the file appender; until it
 * lowers the level, the default of 8 sits above every logcat priority and show prints nothing.
 */
package com.ellerix.common.utils;

import android.text.TextUtils;

import com.ellerix.common.CommonBaseApplication;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyLog {
    public static final int CLOSE = 8;
    private static final String DEF_TAG = "maifeng";
    private static final String DEF_TAG_CACHE = "FamiGuardCaChe";
    /**
     * Minimum priority that show lets through. Android priorities run from VERBOSE 2 to ASSERT 7,
     * so 8 (the same as CLOSE) silences logcat output.
     */
    private static int currentLevel = 8;

    /**
     * Goes through the xlog Log class, not show, so currentLevel does not filter it; it reaches
     * the file only after initXLog has installed the Xlog implementation.
     */
    public static void appendLog(String tag, String info) {
        Log.e(tag, info);
    }

    public static void appenderClose() {
         Log.appenderClose();
    }

    public static void appenderFlush() {
        // Flushes buffered entries, then logs a fixed message under the default tag to logcat.
        Log.appenderFlush(false);
        infoDefaultTag("关闭日志：");
    }

    public static void infoDefaultTag(String msg) {
        i(DEF_TAG, msg);
    }

    public static void infoCacheTag(String msg) {
        i(DEF_TAG_CACHE, msg);
    }

    public static void log(String msg) {
        infoDefaultTag(msg);
    }

    public static void infoDefault(String msg) {
        infoDefaultTag(msg);
    }

    public static final void debug(String msg) {
        show(android.util.Log.DEBUG, getFileLineMethod(), msg);
    }

    public static final void d(String msg) {
        String simpleInfo = getFileLineMethod();
        show(android.util.Log.DEBUG, simpleInfo, msg);

    }

    public static final void e(String msg) {
        String simpleInfo = getFileLineMethod();
        show(android.util.Log.ERROR, simpleInfo, msg);

    }

    /**
     * Uses the same files-dir log folder and "error" prefix that initXLog passes to Xlog.open,
     * with the day formatted as yyyyMMdd.
     */
    public static File getErrorLog(long time) {
        final String filepath = CommonBaseApplication.sInstance.getFilesDir() + "/log";
        final String filename = "error" + "_" + TimeUtils.long2Str(time, "yyyyMMdd") + ".xlog";
        return new File(filepath, filename);
    }

    private static String getFileLineMethod() {
        // Frame 0 is this method and frame 1 is the MyLog method that called it, so frame 2 is the
        // application code that called MyLog. Calling this from any deeper helper would tag the
        // wrong frame.
        StackTraceElement traceElement = ((new Exception()).getStackTrace())[2];
        StringBuffer toStringBuffer = new StringBuffer("[").append(traceElement.getFileName())
                .append(" | ").append(traceElement.getLineNumber()).append(" | ")
                .append(traceElement.getMethodName()).append("]");
        return toStringBuffer.toString();
    }

    public static final void i(String msg) {
        String simpleInfo = getFileLineMethod();
        show(android.util.Log.INFO, simpleInfo, msg);

    }

    private static void initXLog() {
        String logPath = CommonBaseApplication.sInstance.getFilesDir() + "/log";
        String cachePath = CommonBaseApplication.sInstance.getCacheDir() + "/log";

        // Passes the cache directory first, then the log directory, with "error" as the file name
        // prefix.
        Xlog.open(true, 2, 0, cachePath, logPath, "error", "1e99525787e1d52d7326900b24750f33d0b0ed6edf700bd9e7e0a69b1f6f306766fa8768ffb6412e4b6dabe7391c4d07e3c92750032d4d8baa067da26b8d80cc");

        // Routes later Log calls, including appendLog, to the xlog file appender.
        Log.setLogImp(new Xlog());

    }

    public static final void initialize(int level, boolean openErrLog) {
        // The level is stored before the appender is opened, and any exception from initXLog is
        // discarded, so logcat filtering still works if opening the file appender fails.
        currentLevel = level;
        if (openErrLog) {
            try {
                initXLog();
            } catch (Exception e) {
            }
        }
    }

    public static void saveLog(String msg) {
        String simpleInfo = getFileLineMethod();
        appendLog(simpleInfo, msg);
    }

    private static final void show(int level, String tag, String msg) {
        // A message is shown when its priority is at least currentLevel: with currentLevel 4, INFO
        // (4) passes and DEBUG (3) does not.
        if (currentLevel <= level) {
            if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(tag)) {
                return;
            }
            // logcat truncates long lines, so print in chunks of 3000 chars
            if (msg.length() > 3000) {
                // Chunks start every 3000 characters, so a 7000-character message prints as 3000,
                // 3000 and 1000 characters under the same tag.
                for (int i = 0; i < msg.length(); i += 3000) {
                    showLog(level, tag, msg.substring(i, Math.min(msg.length(), i + 3000)));
                }
            } else {
                showLog(level, tag, msg);
            }
        }
    }


    private static void showLog(int level, String tag, String msg) {
        switch (level) {
            case android.util.Log.VERBOSE:
                android.util.Log.v(tag, msg);
                break;
            case android.util.Log.DEBUG:
                android.util.Log.d(tag, msg);
                break;
            case android.util.Log.INFO:
                android.util.Log.i(tag, msg);
                break;
            case android.util.Log.WARN:
                android.util.Log.w(tag, msg);
                break;
            case android.util.Log.ERROR:
                android.util.Log.e(tag, msg);
                break;
            case android.util.Log.ASSERT:
                // ASSERT is sent back through i, so it prints at INFO priority after a second
                // level check against INFO.
                i(tag, msg);
                break;
        }
    }

    public static final void v(String msg) {
        String simpleInfo = getFileLineMethod();
        show(android.util.Log.VERBOSE, simpleInfo, msg);

    }

    public static final void w(String msg) {
        String simpleInfo = getFileLineMethod();
        show(android.util.Log.WARN, simpleInfo, msg);

    }

    public static void infoDefaultTag(String msggg, Object msg) {
        try {
            // Returns before JSON serialisation when INFO is filtered, saving its cost;
            // serialisation errors are swallowed.
            if (currentLevel > android.util.Log.INFO) {
                return;
            } else {
                i(DEF_TAG, msggg + (msg == null ? "" : JSON.toJSONString(msg)));
            }
        } catch (Exception e) {

        }
    }


    /**
     * Unlike infoDefaultTag(String, Object), a null object drops the whole message, including msggg.
     */
    public static void infoCacheTag(String msggg,Object msg) {
        try {
            if (currentLevel > android.util.Log.INFO) {
                return;
            } else {
                if (msg == null){
                    return;
                }
                i(DEF_TAG_CACHE, msggg+ JSON.toJSONString(msg));
            }
        } catch (Exception e) {

        }
    }

    public static final void d(String tag, String msg) {
        show(android.util.Log.DEBUG, tag, msg);

    }


    public static final void e(String tag, String msg) {
        show(android.util.Log.ERROR, tag, msg);
    }

    public static final void i(String tag, String msg) {
        show(android.util.Log.INFO, tag, msg);

    }


    public static final void v(String tag, String msg) {
        show(android.util.Log.VERBOSE, tag, msg);

    }

    public static final void w(String tag, String msg) {
        show(android.util.Log.WARN, tag, msg);

    }

    /**
     * Source retention means the annotation is gone after compilation and cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

}
