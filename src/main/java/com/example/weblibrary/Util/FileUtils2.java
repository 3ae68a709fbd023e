/*
 * Builds paths for cache subdirectories, picks a mipmap icon by file extension, and formats byte
 * counts for display. Both directory getters share getCacheDirPath and append fixed subfolders;
 * they return strings and create no directories. Icon IDs come from AppUtils.getMipmapId, so an
 * icon name with no matching mipmap yields 0.
 */
package com.example.weblibrary.Util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils2 {
    /**
     * 获取缓存路径
     * @param pContext
     * @return
     */
    private static String getCacheDirPath(Context pContext) {
        String cachePath;

        // External cache is used only when storage is mounted and getExternalCacheDir returns
        // non-null; otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File aFile = pContext.getExternalCacheDir();

            if (aFile != null) {
                cachePath = aFile.getPath();
            }
            else {
                cachePath = pContext.getCacheDir().getPath();
            }
        }
        else {
            cachePath = pContext.getCacheDir().getPath();
        }

        return cachePath;
    }

    /**
     * 获取文档路径
     * @param pContext
     *
     * @return
     */
    public static String getFilesDir(Context pContext) {
        return getCacheDirPath(pContext) + File.separator + "53SDK" + File.separator + "files";
    }

    /**
     * 获取文件对应的icon
     * @param pContext
     * @param path
     * @return
     */
    public static int getFileIconId(Context pContext, String path) {
        LogUtil.logInfo("path: "+ path);

        int aResId;
        // The path is lowercased so extensions match in any case, e.g. "Report.PDF" picks
        // type_pdf; matching looks at the suffix only.
        String aPath = path.toLowerCase();
        // This is the default for any extension not listed below.
        aResId = AppUtils.getMipmapId(pContext, "fileunknown");
        if (aPath.endsWith(".txt")) {
            aResId = AppUtils.getMipmapId(pContext, "type_txt");
        }
        else if (aPath.endsWith(".doc") || aPath.endsWith(".docx")) {
            aResId = AppUtils.getMipmapId(pContext, "type_doc");
        }
        else if (aPath.endsWith(".xls") || aPath.endsWith(".xlsx")) {
            aResId = AppUtils.getMipmapId(pContext, "type_xls");
        }
        else if (aPath.endsWith(".ppt") || aPath.endsWith(".pptx")) {
            aResId = AppUtils.getMipmapId(pContext, "type_ppt");
        }
        else if (aPath.endsWith(".pdf") || aPath.endsWith(".pdfx")) {
            aResId = AppUtils.getMipmapId(pContext, "type_pdf");
        }
        else if (aPath.endsWith(".zip") || aPath.endsWith(".zipx")) {
            aResId = AppUtils.getMipmapId(pContext, "compressed");
        }
        else if (aPath.endsWith(".amr") || aPath.endsWith(".mp3") || aPath.endsWith(".wav")) {
            aResId = AppUtils.getMipmapId(pContext, "type_voice");
        }
        else if (aPath.endsWith(".mp4") || aPath.endsWith(".avi") || aPath.endsWith(".rmvb") || aPath.endsWith(".asf") || aPath.endsWith(".wmv") || aPath.endsWith(".flv") || aPath.endsWith(".mov")) {
            aResId = AppUtils.getMipmapId(pContext, "type_video");
        }
        LogUtil.logInfo("iconId: "+ aResId);
        return aResId;
    }

    /**
     * 格式化文件大小
     * @param size
     *
     * @return
     */
    public static String formatFileSize(double size) {
        // Each step divides by 1024 and returns at the first unit whose value is below 1024.
        // Example: 1536 gives k = 1.5, returned as "1.50K". Below 1024 the raw double is printed,
        // so 500 gives "500.0B".
        double k = size/1024;
        if (k < 1)
            return  size + "B";

        double m = k/1024;
        if (m < 1)
            return  new BigDecimal(Double.toString(k)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";

        double g = m/1024;
        if (g < 1)
            return new BigDecimal(Double.toString(m)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";

        double t = g/1024;
        if (t < 1)
            return new BigDecimal(Double.toString(g)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";

        // Sizes of 1024 G or more are shown in T, the largest unit.
        return new BigDecimal(t).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /**
     * 获取图片路径
     * @param pContext
     *
     * @return
     */
    public static String getImagesDir(Context pContext) {
        return getCacheDirPath(pContext) + File.separator + "53SDK" + File.separator + "images";
    }
}
