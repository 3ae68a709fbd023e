/*
 * Uploads a local file to Alibaba Cloud OSS and builds object paths for it. asyncSaveFile starts a
 * chain of asynchronous steps: loadOssConfig asks ConfigureHelper for the bucket and endpoint,
 * then for STS credentials. OnOssCallBack.onSuccess builds a new OSS client from these, and
 * onCreatedOSS hands it to saveFile2Oss, which puts the file and reports the object key. Every
 * call repeats both fetches and builds a new client, so nothing is kept between uploads. A failure
 * at any step ends the chain and reaches the caller's observer.onError.
 */
package com.ellerix.common.utils.upload;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.ConfigureHelper;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.SPHelper;

import java.io.File;

public class OssClient {

    /**
     * Used as both the connection and the socket timeout of each client, in milliseconds.
     */
    private static final int TIME_OUT_CONNECTION = 30000;//链接超时时间

    private OssClient() {
    }

    /**
     * 异步保存文件
     *
     * @param ossPath   文件在oss的路径
     * @param localFile 上传文件
     */
    public static void asyncSaveFile(String ossPath, File localFile, ApiObserver<String> observer) {
        // The caller's observer is reached only from inside these callbacks, so asyncSaveFile
        // returns before the upload has finished.
        loadOssConfig(new OnOssCallBack() {
            @Override
            public void onCreatedOSS(OSS oss, String bucket) {
                saveFile2Oss(oss, bucket, ossPath, localFile, new ApiObserver<String>() {
                    @Override
                    public void onError(int code, String message) {
                        // Runs the base ApiObserver error handling before forwarding the code and
                        // message to the caller.
                        super.onError(code, message);
                        observer.onError(code, message);
                    }

                    @Override
                    public void onSuccess(String key) {
                        // The key passed on is the ossPath the caller gave, since saveFile2Oss
                        // reports that on success.
                        observer.onSuccess(key);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                observer.onError(code, message);
            }
        });

    }

    /**
     * 根据用户目录、文件夹和文件名获取oss上的文件路径
     *
     * @param folder   内部文件夹
     * @param fileName 文件名
     * @return oss上的文件路径
     */
    public static String getFile(String email, String folder, String fileName) {
        // Joins the three parts with slashes and no escaping, e.g. ("u1", "log", "a.txt") gives
        // "u1/log/a.txt"; a null part becomes the text "null".
        return String.format("%s/%s/%s", email, folder, fileName);
    }

    /**
     * Returns null unless a parent user is logged in and a non-empty value is stored under
     * "USER_PHONE_". That value becomes the first path segment, with the file placed under the
     * folder "log".
     */
    public static String getLogFile(String fileName){
        String email = null;
        if (UserManager.getInstance().isParentLogin())
            email = SPHelper.get("USER_PHONE_", String.class);
        if (TextUtils.isEmpty(email))
            return null;
        return getFile(email,"log",fileName);
    }


    /**
     * 回调
     */
    private abstract static class OnOssCallBack {
        /**
         * oss实例创建成功
         *
         * @param oss oss实例
         */
        public abstract void onCreatedOSS(OSS oss, String bucketName);

        /**
         * 实例创建失败
         */
        public void onError(int code, String errorMsg) {

        }

        /**
         * 获取参数成功，创建oss实例
         */
        public void onSuccess(String AccessKey, String AccessKeySecret, String SecurityToken, String bucketName, String endPoint) {
            // STS credentials: the access key pair plus the temporary security token that
            // loadOssToken fetched.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKey, AccessKeySecret, SecurityToken);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(TIME_OUT_CONNECTION);
            conf.setSocketTimeout(TIME_OUT_CONNECTION);
            // Allows up to 15 parallel requests per client and 2 retries of a failed request
            // before it is reported as a failure.
            conf.setMaxConcurrentRequest(15);
            conf.setMaxErrorRetry(2);
            OSS oss = new OSSClient(CommonBaseApplication.sInstance, endPoint, credentialProvider, conf);
            // Turns off the SDK's own logging after each client is built.
            OSSLog.disableLog();
            // Control reaches the subclass only once the client exists; for asyncSaveFile, this is
            // where the upload starts.
            onCreatedOSS(oss, bucketName);
        }
    }


    /**
     * The two fetches are nested: the token is requested only after the configure call succeeds.
     * The bucket name and endpoint from the first call are carried into the second call's success.
     * An error from either fetch goes to the same callBack.onError with the helper's code.
     */
    private static void loadOssConfig(OnOssCallBack callBack) {
        ConfigureHelper.loadOssConfigure(new ConfigureHelper.OssConfigureListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                callBack.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String key, String bucketName, String endpoint) {
                ConfigureHelper.loadOssToken(new ConfigureHelper.OssTokenListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callBack.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(String AccessKey, String AccessKeySecret, String SecurityToken) {
                        callBack.onSuccess(AccessKey, AccessKeySecret, SecurityToken, bucketName, endpoint);
                    }
                });
            }
        });
    }


    /**
     * Checks its arguments before any network work and reports both problems with code -1. Only a
     * null localFile is rejected; the SDK reads the file by its path when it sends it.
     */
    private static void saveFile2Oss(OSS oss, String bucketName, String ossPath, File localFile, ApiObserver<String> observer) {
        if (TextUtils.isEmpty(ossPath)) {
            observer.onError(-1, "ossPath Can not be empty");
            return;
        }
        if (localFile == null) {
            observer.onError(-1, "localFile Can not be empty");
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, ossPath, localFile.getPath());
        //设置是否进行上传后文件crc64校验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // Runs asynchronously. On failure, the server's raw message is passed on when there is
        // one, else the client exception's message, else null, always with code -1.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                MyLog.e("saveFile2Oss onSuccess");

                observer.onSuccess(ossPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                MyLog.e("saveFile2Oss onSuccess");
                // 本地/网络异常时 serviceException 为 null
                String message = serviceException != null ? serviceException.getRawMessage()
                        : (clientException != null ? clientException.getMessage() : null);
                observer.onError(-1, message);
            }
        });
    }


}
