/*
 * Builds a guest-login form request from SdkConfig values and posts it through an HttpClient,
 * handing over a dedicated single-thread executor and the caller's LoginCallback. The client and
 * the executor are created once, when the singleton is first built, and are reused by every login
 * call.
 */
package com.example.weblibrary.auth;

import com.example.weblibrary.SdkConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GuestLogin {
    private HttpClient requester;
    private ExecutorService worker;

    private GuestLogin() {
        requester = new HttpClient();
        worker = Executors.newSingleThreadExecutor();
    }

    public static GuestLogin getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so all callers share one instance.
     */
    private static class InstanceHolder {
        private static final GuestLogin instance = new GuestLogin();
    }

    public void login(LoginCallback listener) {
        String loginParams, initialToken = SdkConfig.autoLoginToken;
        // No initial token (null or empty) sends type=1, otherwise type=0; visitorName is appended
        // form-encoded.
        if (initialToken == null || initialToken.isEmpty()) {
            loginParams = "action=SdkGuestLgn&app_key=YOUR_APP_KEY&type=1&arg=" + encodeArg(SdkConfig.visitorName);
        } else {
            loginParams = "action=SdkGuestLgn&app_key=YOUR_APP_KEY&type=0&arg=" + encodeArg(SdkConfig.visitorName);
        }

        requester.postRawAsync(worker, SdkConfig.serviceUrl, loginParams, listener);
    }

    /**
     * String.valueOf turns a null name into the text "null" before form-encoding. Every Java
     * platform must support UTF-8, so the checked exception is rethrown unchecked.
     */
    private static String encodeArg(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
