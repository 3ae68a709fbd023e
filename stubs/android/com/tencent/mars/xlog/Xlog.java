// Stand-in for Tencent Mars xlog (com.tencent.mars:mars-xlog is not served): appends each line as
// plain text to <logDir>/<prefix>_yyyyMMdd.xlog, the file that MyLog.getErrorLog names. No
// compression or encryption (the public key is accepted and not used).
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    private static String logDir;
    private static String namePrefix;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        new File(logDir).mkdirs();
    }

    @Override
    public void log(String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(logDir, namePrefix + "_" + day + ".xlog"), true)) {
            writer.write(now.getTime() + " " + tag + " " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e(tag, msg);
        }
    }

    @Override
    public void flush(boolean isSync) {
    }

    @Override
    public void close() {
    }
}
