/*
 * Downloads an APK into the app's files directory under a name built from its expected MD5,
 * resumes from any partial file with an HTTP Range header, then verifies the file and installs it.
 * setSource must be called before start, or start's non-null assertions throw. executeDownload
 * launches a coroutine on Main. download fetches the body and saveFile appends it in chunks on IO,
 * posting progress back to Main. checkAndInstall runs last and fires the finish or fail callback.
 */
package com.ellerix.common.utils.download

import android.content.Context
import android.util.Log
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.VersionApi

import com.ellerix.common.net.http.LoggingInterceptor
import okhttp3.OkHttpClient
import okio.Buffer
import okio.BufferedSource
import okio.sink
import java.io.File
import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * fileProvider is only used as the authority handed to installApk.
 */
class DownHelper(var fileProvider: String = "cn.ellerix.famiguard.parent.fileprovider") {

    private val mOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(LoggingInterceptor())
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl("https://api.download-service.example/").client(mOkHttpClient).build()
    }

    private var downPath: String? = null

    private var fileDesireMD5: String? = null

    //文件期望大小
    private var fileDesireSize: Long = 0

    private var downJob: Job? = null

    private var finishInvoke: (() -> Unit)? = null

    private var failInvoke: (() -> Unit)? = null

    private var progressInvoke: ((Float) -> Unit)? = null

    /**
     * Any exception thrown inside the download coroutine, including the empty-body error, is
     * logged here and reported through the fail callback; cancellation from stop is not routed to
     * this handler.
     */
    private var handler = CoroutineExceptionHandler { _, throwable ->
        Log.e("下载异常：", throwable.message + "------" + throwable.localizedMessage)
        failInvoke?.invoke()
    }

    private fun executeDownload(downPath: String, fileDesireMD5: String, fileDesireSize: Long) {
        val context = CommonBaseApplication.sInstance
        // Naming the file by MD5 means a later start with the same MD5 finds and continues the
        // same partial file.
        val fileSaveName = "${fileDesireMD5}.apk"
        val filePath = "${context.filesDir.absolutePath}${File.separator}${fileSaveName}"
        val nativeFile = File(filePath)
        downJob = GlobalScope.launch(
            Dispatchers.Main + handler
        ) {
            // A file that already has exactly the expected length skips the network and goes
            // straight to verification.
            if (nativeFile.length() != fileDesireSize) {
                // A file longer than expected cannot be resumed, so it is removed and the download
                // restarts from zero.
                if (nativeFile.length() > fileDesireSize) {
                    nativeFile.delete()
                }
                if (!nativeFile.parentFile.exists()) {
                    nativeFile.parentFile.mkdirs()
                }
                // For example, with 1000 bytes on disk and an expected size of 5000, the header is
                // "bytes=1000-4999"; after a delete it becomes "bytes=0-4999".
                val range = if (nativeFile.exists()) {
                    "bytes=${nativeFile.length()}-${fileDesireSize - 1}"
                } else {
                    nativeFile.createNewFile()
                    "bytes=0-${fileDesireSize - 1}"
                }

                // Reports the resumed starting point as a percentage, e.g. 1000 * 100 / 5000 = 20.
                progressInvoke?.invoke(nativeFile.length() * 100f / fileDesireSize)
                download(downPath, nativeFile, range, fileDesireSize)
            } else {
                progressInvoke?.invoke(100f)
            }
            checkAndInstall(context, nativeFile, fileDesireMD5)
        }
    }

    private suspend fun checkAndInstall(context: Context, nativeFile: File, fileDesireMD5: String) {
        // A file that fails the check is deleted, so the next start downloads it again from zero.
        if (nativeFile.checkFileValid(fileDesireMD5)) {
            nativeFile.installApk(context, fileProvider)
            finishInvoke?.invoke()
        } else {
            nativeFile.delete()
            failInvoke?.invoke()
        }
    }

    private suspend fun download(
        downPath: String,
        nativeFile: File,
        range: String,
        fileDesireSize: Long
    ) {
        val mDownloadApi = retrofit.create(VersionApi::class.java)
        val responseBody = mDownloadApi.downloadApk(downPath, range)?.body()
        // Throwing here ends the coroutine through the exception handler, which calls the fail
        // callback.
        if (responseBody == null) {
            throw IllegalStateException("empty response body")
        }
        val source = responseBody.source()
        saveFile(source, nativeFile, fileDesireSize)
    }

    private suspend fun saveFile(source: BufferedSource, nativeFile: File, fileDesireSize: Long) {
        withContext(Dispatchers.IO) {
            //以追加方式写入已下载的部分
            nativeFile.sink(true).use { kSink ->
                val kTemp = Buffer()
                source.use {
                    // The check runs once per chunk, so stop or pause ends the loop and leaves the
                    // bytes written so far for a later resume.
                    while (isActive) {
                        val readCount = source.read(kTemp, 4096L)
                        if (readCount == -1L) {
                            break
                        }
                        kSink.write(kTemp, readCount)
                        // Progress is read from the file length after each write and delivered on
                        // Main.
                        withContext(Dispatchers.Main) {
                            progressInvoke?.invoke(nativeFile.length() * 100f / fileDesireSize)
                        }
                    }
                }
                kSink.flush()
            }
        }
    }

    //进入下载
    fun start() {
        val path: String
        val md5: String
        val size: Long
        // The fields are copied under the same lock setSource uses, so start never mixes values
        // from two different setSource calls.
        synchronized(this) {
            path = downPath!!
            md5 = fileDesireMD5!!
            size = fileDesireSize
        }
        executeDownload(path, md5, size)
    }

    fun setSource(downPath: String, fileDesireMD5: String, fileDesireSize: Long) {
        synchronized(this) {
            this.downPath = downPath
            this.fileDesireMD5 = fileDesireMD5
            this.fileDesireSize = fileDesireSize
        }
    }

    fun stop() {
        // Cancelling keeps the partial file on disk, so resume continues with a Range header.
        downJob?.cancel()
    }


    fun onProgress(block: (Float) -> Unit): DownHelper {
        this.progressInvoke = block
        return this
    }

    fun onFinish(block: () -> Unit): DownHelper {
        this.finishInvoke = block
        return this
    }

    fun onFail(block: () -> Unit): DownHelper {
        this.failInvoke = block
        return this
    }

    fun pause() {
        stop()
    }

    fun resume() {
        // start computes the Range from the current file length, so resuming continues where the
        // last run stopped.
        start()
    }
}
