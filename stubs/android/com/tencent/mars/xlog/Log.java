// Stand-in for Tencent Mars xlog (com.tencent.mars:mars-xlog is not served): the log facade that
// MyLog calls. Without an implementation set it writes to logcat.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void log(String tag, String msg);

        void flush(boolean isSync);

        void close();
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void e(String tag, String msg) {
        if (logImp != null) {
            logImp.log(tag, msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.flush(isSync);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.close();
        }
    }
}
