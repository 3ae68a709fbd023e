/*
 * Builds Intents for picking an image from the gallery and for taking a photo with the camera, and
 * reads the chosen image's Uri back from a result. The camera receives its output location as a
 * Uri, either a content Uri built here with FileProvider or one the caller passes in.
 */
package com.example.weblibrary.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.example.weblibrary.SdkConfig;

import java.io.File;

public class ImageUtils {
    private static final String TAG = "ImageUtil";

    /**
     * 拍照和图片选择工具类
     */

    /**
     * 创建一个打开系统图库的Intent
     */
    public static Intent createPickImageIntent(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");  // 设置选择内容为图像类型
        return Intent.createChooser(intent, null);  // 创建选择器Intent
    }

    /**
     * 从结果Intent中获取图片的Uri
     */
    public static Uri getImageUri(Intent dataIntent, Intent sourceIntent){
        Uri uri = null;
        // The result intent's data is preferred; the source intent is only the fallback, and null
        // is returned when neither holds a Uri.
        if(dataIntent != null){  // 如果dataIntent不为空，尝试从dataIntent中获取Uri
            uri = dataIntent.getData();  // 获取Uri
            if (uri != null){
                LogUtil.logInfo("dataIntent Uri: "+ uri.getPath());
                return uri;
            }
        }

        if(sourceIntent != null){  // 如果sourceIntent不为空，尝试从sourceIntent中获取Uri
            uri = sourceIntent.getData();  // 获取Uri
            if (uri != null) {
                LogUtil.logInfo("sourceIntent Uri: "+ uri.getPath());
            }
        }

        return uri; // 返回获取到的Uri，可能为null
    }

    /**
     * 判断文件是否存在
     */
    private static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 根据文件路径转换成Uri
     */
    private static Uri pathToUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * 创建拍照Intent
     */
    public static Intent createCaptureIntent(Context context, File file){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  // 创建拍照Intent
        // getUriForFile needs SdkConfig.fileProviderAuthority to match a declared FileProvider
        // whose paths cover the file; otherwise it throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, SdkConfig.fileProviderAuthority, file));  // 设置输出Uri为指定文件的Uri
        return intent;  // 返回拍照Intent
    }

    /**
     * 拍照上传
     */
    public static void takePicture(Activity aActivity, Uri aUri, int aRequestCode){
        Intent aIntent = new Intent();
        LogUtil.logInfo("takePicture: "+ aUri);
        // Grant flags are added only on Android N and later, letting the camera app read and write
        // aUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判断是否大于或等于Android N的版本
            LogUtil.logInfo("声明临时授权");
            aIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        aIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);  // 设置Intent为拍照Intent
        aIntent.putExtra(MediaStore.EXTRA_OUTPUT, aUri);  // 设置输出Uri为指定Uri
        // With a null activity the intent is built but nothing is started, so no result will
        // arrive.
        if(aActivity!=null){
            aActivity.startActivityForResult(aIntent, aRequestCode);
        }
    }
}
