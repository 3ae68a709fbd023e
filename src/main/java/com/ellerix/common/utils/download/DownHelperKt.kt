/*
 * Extension helpers for the APK update flow: they verify a downloaded file's MD5, launch the
 * system installer on it, and configure a DownHelper from a server VersionBean.
 */
@file:JvmName("DownHelperKt")

package com.ellerix.common.utils.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.core.content.FileProvider
import com.ellerix.common.data.bean.VersionBean
import com.ellerix.common.utils.MD5Utils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hashes the file on the IO dispatcher and compares the result case-insensitively, so both
 * upper-case and lower-case hex match.
 */
suspend fun File.checkFileValid(md5: String): Boolean {
    return withContext(Dispatchers.IO) {
        MD5Utils.getFileMD5String(this@checkFileValid)
    }.equals(md5,true)
}

fun File.installApk(context: Context,fileProvider:String){
    val intent = Intent(Intent.ACTION_VIEW);
    // Required because the supplied context may not be an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // From Android N on, file URIs cannot be shared, so a content URI is built through the
    // FileProvider registered under the given authority.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        val contentUri = FileProvider.getUriForFile(context, fileProvider, this);//通过FileProvider创建一个content类型的Uri
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
    } else {
        try {
            // On older versions the installer reads the file path directly, so the file is made
            // world-readable. A failure here is ignored and installation is still attempted.
            Runtime.getRuntime().exec("chmod 644 " + this.canonicalPath);
        } catch (e: IOException) {
        }

        intent.setDataAndType(Uri.fromFile(this), "application/vnd.android.package-archive");
    }
    context.startActivity(intent);
}

fun DownHelper.setSource(data: VersionBean){
    // The download URL arrives Base64-encoded and is decoded with the platform's default charset.
    val downloadApkUrl = String(Base64.decode(data.downloadApk,Base64.DEFAULT))
    val md5 = data.fileMd5;
    val fileSize = data.downloadApkSize;
    this.setSource(
        downloadApkUrl, md5, fileSize.toLong()
    )
}
