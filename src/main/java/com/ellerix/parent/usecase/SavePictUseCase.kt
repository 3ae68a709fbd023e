/*
 * Saves a bitmap, or an image downloaded with Glide, into the device's public pictures collection
 * and reports the result through a callback. On Android 10 and above, both public methods go
 * through insertShareImage, which creates a pending MediaStore entry, lets a passed-in block write
 * the bytes to its stream, then clears the pending flag; the callback gets the generated display
 * name. On older versions they write a timestamped file straight into the public Pictures
 * directory, ask the media scanner to index it, and pass its absolute path. Exceptions become a
 * null result instead of propagating.
 */
package com.ellerix.parent.usecase

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import okhttp3.internal.closeQuietly
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The held Context supplies the content resolver, the Glide request and the scanner broadcasts.
 */
class SavePictUseCase(private val context: Context) {

    /**
     * 将 Bitmap 写入目标 File（写 PNG）
     */
    private fun writePng(bitmap: Bitmap, targetFile: File): Boolean {
        val os = targetFile.outputStream()
        // The quality argument has no effect for lossless PNG; the return value is false when
        // compression fails.
        val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        os.flush()
        // Errors on close are swallowed, so the result reflects only the compress call.
        os.closeQuietly()
        return compressed
    }

    /**
     * 向 OutputStream 写入 Bitmap（写 PNG）
     */
    private fun compressPng(bitmap: Bitmap, outputStream: OutputStream): Boolean {
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    }

    /**
     * 获取公共图片目录下的目标文件（如果可直接写文件）
     */
    private fun getPublicPictureFile(fileName: String): File? {
        return try {
            // Only builds the path; the directory is neither checked nor created here, so a
            // missing directory surfaces later as a write exception.
            val picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            File(picturesDir, fileName)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 通过 MediaStore API 插入一张图片，返回写入的文件名（或 null）
     *
     * @param context    Context
     * @param writeBlock lambda，接收一个 OutputStream，并写入图片数据。
     *                   返回值 true 表示写入成功，false 表示写入失败。
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun insertShareImage(
        context: Context,
        writeBlock: (OutputStream) -> Boolean
    ): String? {
        return try {
            // For example, a clock reading of 1234 gives "FamiGuard_share_1234.png"; this string
            // is what a successful call returns.
            val displayName = "FamiGuard_share_${System.currentTimeMillis()}.png"
            // Falls back to the internal volume when external storage is not mounted.
            val storeUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
            val cv = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // A pending entry is kept hidden from other apps until the flag is cleared below.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            // A null insert or stream throws here, and the catch turns that into a null result.
            val insertUri = resolver.insert(storeUri, cv)!!
            val os = resolver.openOutputStream(insertUri)!!
            // use closes the stream even if writeBlock throws.
            val success = os.use { writeBlock(it) }
            // Clearing first makes the update change only IS_PENDING; the flag is reset even when
            // the write reported failure.
            cv.clear()
            cv.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(insertUri, cv, null, null)
            if (success) displayName else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将 Bitmap 保存到相册，并通过回调返回保存结果
     *
     * @param bitmap   要保存的 Bitmap
     * @param callback 保存结果回调，参数为保存的文件路径（本地路径）或 MediaStore 中的文件名，
     *                 如果失败则返回 null。
     */
    suspend fun saveBitmap(bitmap: Bitmap, callback: (String?) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            withContext(Dispatchers.IO) {
                saveBitmapViaMediaStore(context, bitmap)
            }.apply {
                callback(this)
            }
        } else {
            val targetFile = withContext(Dispatchers.IO) {
                val fileName = "FamiGuard_share_${System.currentTimeMillis()}.png"
                // A null file makes the callback receive null.
                val file = getPublicPictureFile(fileName) ?: return@withContext null
                return@withContext try {
                    if (writePng(bitmap, file)) {
                        // Scanning is requested only after a successful write, so galleries can
                        // list the new file.
                        context.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                        )
                        file
                    } else {
                        null
                    }
                } catch (_: Exception) {
                    null
                }
            }
            callback.invoke(targetFile?.absolutePath)
        }
    }

    /**
     * Android 10+：把 Bitmap 插入 MediaStore，返回保存的文件名或 null
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private suspend fun saveBitmapViaMediaStore(
        context: Context,
        bitmap: Bitmap
    ): String? {
        return insertShareImage(context) { os ->
            compressPng(bitmap, os)
        }
    }

    /**
     * 把本地文件直接插入 MediaStore，返回保存的文件名或 null
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private suspend fun saveFileViaMediaStore(
        context: Context,
        file: File,
    ): String? {
        // The block reports true whenever the copy finishes; a read or write error throws instead,
        // and insertShareImage then returns null.
        return insertShareImage(
            context = context,
            writeBlock = { os ->
                val inputStream = FileInputStream(file)
                inputStream.copyTo(os)
                inputStream.closeQuietly()
                true
            }
        )
    }

    /**
     * 把 Bitmap 写到公共图片目录，返回是否写入成功
     */
    private suspend fun saveBitmapToPublicDir(context: Context, bitmap: Bitmap): Boolean =
        withContext(Dispatchers.Default) {
            // Runs on Dispatchers.Default, and the scan broadcast is sent whether or not
            // compression succeeded.
            try {
                val fileName = "FamiGuard_share_${System.currentTimeMillis()}.png"
                val picturesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(picturesDir, fileName)
                val result = compressPng(bitmap, file.outputStream())
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                )
                result
            } catch (e: Exception) {
                false
            }
        }

    /**
     * 将一张图片（通过 Glide 下载）保存到相册，并通过回调返回保存结果。
     *
     * @param url      要下载并保存到相册的图片地址
     * @param callback 保存结果回调，参数为保存后的文件绝对路径（如果是 Android 9 及以下）
     *                 或 MediaStore 中的文件名（如果是 Android 10 及以上），失败则为 null。
     */
    suspend fun saveImageFromUrl(
        url: String,
        callback: (String?) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            withContext(Dispatchers.IO) {
                // submit().get() blocks this IO thread until Glide has the file; any load failure
                // ends with a null callback.
                val pictFile = try {
                    Glide.with(context)
                        .asFile()
                        .load(url)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    return@withContext null
                }
                // The downloaded bytes are copied unchanged, whatever their format, under the .png
                // display name.
                val saveUrl =  saveFileViaMediaStore(context, pictFile)
                try {
                    // The downloaded file is deleted whether or not the MediaStore insert
                    // succeeded, and delete errors are ignored.
                    pictFile.delete()
                } catch (e: Exception) {
                }
                saveUrl
            }.apply(callback)
        } else {

            val targetFile = withContext(Dispatchers.IO) {
                val fileName = "FamiGuard_share_${System.currentTimeMillis()}.png"
                val file = getPublicPictureFile(fileName) ?: return@withContext null
                try {
                    val pictFile = Glide.with(context)
                        .asFile()
                        .load(url)
                        .submit()
                        .get()
                    // copyTo without overwrite throws if the target already exists, which ends in
                    // a null result.
                    pictFile.copyTo(file)
                    // Here the downloaded file is removed only after a successful copy; a failed
                    // copy leaves it in place.
                    pictFile.delete()
                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )
                    file
                } catch (_: Exception) {
                    null
                }
            }
            // Gives the absolute path of the new file, or null if any step failed.
            callback.invoke(targetFile?.absolutePath)
        }
    }

}
