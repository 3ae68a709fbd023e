/*
 * Retrofit interface for app version checks and APK download. The update checks all hit
 * user/new_getApk with a type query and return either LiveData or a suspend result. downloadApk
 * streams the body from an absolute URL and sends an optional Range header; Retrofit leaves out a
 * null header.
 */
package com.ellerix.common.api

import androidx.lifecycle.LiveData
import com.ellerix.common.data.bean.VersionBean
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VersionApi {

    @GET("user/new_getApk")
    fun loadUpdateIosApk(
        @Query("type") type: String?,
        @Query("device_type") device_type: String?
    ): LiveData<ApiResponse<VersionBean>>?

    @GET("user/new_getApk")
    fun loadUpdateAndroidApk(@Query("type") type: String): LiveData<ApiResponse<VersionBean>>

    /**
     * This is the coroutine form of loadUpdateAndroidApk, returning a nullable Api wrapper instead
     * of LiveData.
     */
    @GET("user/new_getApk")
    suspend fun loadUpdateAndroidApkKt(@Query("type") type: String): Api<VersionBean>?

    @Streaming
    @GET
    suspend fun downloadApk(@Url url: String, @Header("Range") range: String?): Response<ResponseBody>?
}
