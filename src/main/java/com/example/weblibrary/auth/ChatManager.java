/*
 * Implements the chat entry API on top of shared static state in SdkConfig. init stores the app
 * settings and creates the Handler; login stores the token, creates the single chat WebView and
 * starts the guest login; openChat launches the chat screen. handleLoginResponse parses the login
 * result, and on success it records visitor data, reports success and starts the socket service.
 * Network or parse failures are retried through retryTask with growing delays for as long as
 * SdkConfig.loggedIn stays true. init has to run before login, because login uses the application
 * context and the Handler that init sets.
 */
package com.example.weblibrary.auth;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import com.example.weblibrary.Activity.KFChatActivity;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.ChatExchange.ChatCallbackManager;
import com.example.weblibrary.ChatExchange.JSAndroid;
import com.example.weblibrary.ChatExchange.ScriptBridge;
import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.SocketAndService.SocketIntentService;
import com.example.weblibrary.Util.AppUtils;
import com.example.weblibrary.Util.LogUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天接口入口
 */

public class ChatManager implements ChatApi2 {

    /**
     * Created in init on the calling thread's Looper; retry attempts are posted to it, so they run
     * on that thread.
     */
    private Handler handler;

    // 获取当前进程名
    private String getCurrentProcessName(Context context) {
        // Returns the name of the process whose pid matches this one; returns null when the
        // context is null, the service is unavailable or no entry matches.
        if (context == null) return null;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /** 登录相关 */
    private int retryCount = 0;

    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // 重新登录
            if (retryCount < 10) {
                retryCount += 1;
            }
            requestLogin();
        }
    };

    // 处理登录相关返回消息
    private void handleLoginResponse(String responseStr, JSONObject serverResponse) {
        try {
            // Only status_code 201 counts as success; any other code reports the whole raw
            // response text as a login error, with no retry.
            String statusCode = serverResponse.get("status_code").toString();

            if (statusCode.equals("201")) {
                JSONObject details = serverResponse.getJSONObject("details");

                String visitorId = details.get("visitorId").toString();
                // An empty visitorId keeps the token already stored in SdkConfig.autoLoginToken.
                if (!visitorId.isEmpty()) {
                    SdkConfig.autoLoginToken = visitorId;
                }
                String companyId = details.get("companyId").toString();
                // The companyId from the response is stored in SdkConfig.visitorPhone.
                SdkConfig.visitorPhone = companyId;

                String isExpire = details.get("isExpire").toString();
                // An isExpire of n, in either case, means the account is active; any other value
                // reports an expired account instead of success.
                if (isExpire.equalsIgnoreCase("n")) {
                    // 登录通道成功
                    ChatCallbackManager.getInstance().notifyLoginSuccess(visitorId);
                    // 启动服务
                    SdkConfig.appContext.startService(new Intent(SdkConfig.appContext, SocketIntentService.class));
                } else {
                    showError("账号已到期");
                }
            } else {
                showError(responseStr);
            }
        } catch (JSONException e) {
            // A missing key or wrong type inside details reports an error but does not retry,
            // unlike a failure to parse server_response.
            e.printStackTrace();
            showError(e.getLocalizedMessage());
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(Context context) {
        // The WebView is created once and kept in SdkConfig.chatWebView, so later login calls
        // reuse the loaded page; being a WebView, it has to be created on the main thread.
        if (SdkConfig.chatWebView == null) {
            LogUtil.logDebug("Thread init: "  + Thread.currentThread());
            SdkConfig.chatWebView = new WebView(context);
            SdkConfig.chatWebView.getSettings().setDatabaseEnabled(true);
            SdkConfig.chatWebView.getSettings().setBlockNetworkImage(false);
            SdkConfig.chatWebView.getSettings().setJavaScriptEnabled(true);
            SdkConfig.chatWebView.getSettings().setDomStorageEnabled(true);

            // Exposes JSAndroid to the page's JavaScript under the name Android, which is how the
            // page calls back into the app.
            SdkConfig.chatWebView.addJavascriptInterface(new JSAndroid(), "Android");

            SdkConfig.chatWebView.setDownloadListener(new FileDownloadListener());

            // 设置WebViewClient
            SdkConfig.chatWebView.setWebViewClient(new ChatWebViewClient(new ChatWebViewClient.PageLoadListener() {
                @Override
                public void onPageLoaded(boolean success) {
                }
            }));

            // 加载页面
            SdkConfig.chatWebView.loadUrl("file:///android_asset/m_sdk.html");
        }
    }

    private void showError(String msg) {
        LogUtil.logError(msg);
        ChatCallbackManager.getInstance().notifyLoginError(msg);
    }

    // 登录
    private void requestLogin() {
        // Nothing is sent unless SdkConfig.loggedIn is set; both callbacks check it again, so a
        // result that arrives after logout is only logged.
        if (SdkConfig.loggedIn) {
            GuestLogin.getInstance().login(new LoginCallback() {
                @Override
                public void onError(final IOException ex) {
                    if (SdkConfig.loggedIn) {
                        ex.printStackTrace();
                        LogUtil.logError(ex.getLocalizedMessage());

                        // The delay grows with retryCount: 3 s while the count is below 5, 10 s
                        // while it is 5 to 9, then 20 s. For example, a first failure at count 0
                        // retries after 3 s.
                        if (retryCount < 5) {
                            handler.postDelayed(retryTask, 3*1000);
                        } else if (retryCount < 10) {
                            handler.postDelayed(retryTask, 10*1000);
                        } else {
                            handler.postDelayed(retryTask, 20*1000);
                        }
                    } else {
                        LogUtil.logDebug("isLogin: false");
                    }
                }

                @Override
                public void onSuccess(final String response) {
                    if (SdkConfig.loggedIn) {
                        try {
                            JSONObject serverResponse = new JSONObject(response).getJSONObject("server_response");

                            // handle login response
                            handleLoginResponse(response, serverResponse);

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            LogUtil.logError(ex.getLocalizedMessage());

                            // A response without server_response is retried on the same delay
                            // schedule as a network error.
                            if (retryCount < 5) {
                                handler.postDelayed(retryTask, 3*1000);
                            } else if (retryCount < 10) {
                                handler.postDelayed(retryTask, 10*1000);
                            } else {
                                handler.postDelayed(retryTask, 20*1000);
                            }
                        }
                    } else {
                        LogUtil.logDebug("isLogin: false");
                    }
                }
            });
        }
    }

    /** 接口实现 */
    @Override
    public void init(String appKey, String appName, boolean enableLog, Context context) {
        // A null appKey or appName keeps any earlier value.
        if (appKey != null) {
            SdkConfig.appKey = appKey;
        }
        if (appName != null) {
            SdkConfig.visitorName = appName;
        }
        SdkConfig.isDebug = enableLog;
        // The application context is stored rather than the one passed in, so SdkConfig does not
        // hold on to an Activity.
        SdkConfig.appContext = context.getApplicationContext();

        if (handler == null) {
            handler = new Handler();
        }

        // 包名
        SdkConfig.packageName = AppUtils.getPackageName(context);

        // file provider Authority
        SdkConfig.fileProviderAuthority = SdkConfig.packageName + "." + SdkConfig.fileProviderName;
        // The authority is the package name plus the configured provider name; for example,
        // package com.demo and name fileprovider give com.demo.fileprovider.
        LogUtil.logDebug("fileProvider: " + SdkConfig.fileProviderAuthority);

        // sdkApp 标记
        SdkConfig.sdkAppTag = AppUtils.getAppName(context);
        LogUtil.logDebug("appName: " + SdkConfig.sdkAppTag);

        // 获取导航图标的资源ID
        SdkConfig.navIconResId = AppUtils.getDrawableId(context, "ic_arrow_back_20dp");

        // 回调初始化成功
        ChatCallbackManager.getInstance().notifyInitSuccess();
    }

    @Override
    public void setExtraInfo(String extraInfo1, String extraInfo2) {
        // The first value goes to SdkConfig.customerId and the second to SdkConfig.visitorId; a
        // null leaves the earlier value in place.
        if (extraInfo1 != null) {
            SdkConfig.customerId = extraInfo1;
        }
        if (extraInfo2 != null) {
            SdkConfig.visitorId = extraInfo2;
        }
    }

    @Override
    public void disconnect() {
        ScriptBridge.getInstance().notifyQuitService();
    }

    @Override
    public void login(String token) {
        SdkConfig.autoLoginToken = token;
        // Resetting the count and removing any pending retry makes this login start from the
        // shortest delay, with no stale retry firing alongside it.
        retryCount = 0;
        if (handler != null) {
            handler.removeCallbacks(retryTask);
        }

        // 启动WebView
        initWebView(SdkConfig.appContext);

        // 登录通道
        requestLogin();
    }

    @Override
    public void sendMessage(String message) {
        ScriptBridge.getInstance().notifyTalkInfo(message);
    }

    @Override
    public void openChat(String settingId, String chatStyle, String title, Context context, List<WebProphetMessage> chatMessages) {
        if (settingId == null || settingId.isEmpty()) {
            // settingId is required; an empty or null chatStyle falls back to style 1.
            throw new IllegalArgumentException("arg is error");
        }
        if (chatStyle == null || chatStyle.isEmpty()) {
            chatStyle = "1";
        }

        // Stays empty when no messages are given. Otherwise Gson turns each message into JSON and
        // List.toString joins them as [a, b], which reads as a JSON array; an empty list gives [].
        String chatMessagesStr = "";
        if (chatMessages != null) {
            List<String> tempList = new ArrayList<>();
            for (WebProphetMessage message : chatMessages) {
                String json = new Gson().toJson(message);
                tempList.add(json);
            }
            chatMessagesStr = tempList.toString();
        }

        // 开启聊天
        Intent loadActivity = new Intent(context, KFChatActivity.class);
        loadActivity.putExtra("arg", settingId);
        loadActivity.putExtra("title", title);
        loadActivity.putExtra("style", chatStyle);
        loadActivity.putExtra("chatMessagesStr", chatMessagesStr);
        // Needed because the context may not be an Activity, and starting an Activity from any
        // other context requires a new task.
        loadActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loadActivity);
    }
}
