package com.ellerix.common.utils;

import com.ellerix.common.CommonBaseApplication;

import java.io.File;

public class FileTools {

    /**
     * The server certificate saved by the SSL fallback (files/ssl/server.cer). With create, its
     * folder is made so the file can be written.
     */
    public static File getSaveSSLFile(boolean create) {
        File file = new File(CommonBaseApplication.sInstance.getFilesDir(), "ssl/server.cer");
        if (create) {
            file.getParentFile().mkdirs();
        }
        return file;
    }
}
