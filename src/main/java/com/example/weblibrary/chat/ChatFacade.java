/*
 * Single public entry point of the chat SDK. Session work is delegated to one ChatManager, and the
 * caller's listeners are registered with ChatCallbackManager before the matching session call.
 * Shared SdkConfig state links the operations: login sets loggedIn, which later decides how quit
 * proceeds. The chatWebView reference gates openChat and is torn down by quit when not logged in.
 * Builders for chat and visitor settings are handed out from here.
 */
package com.example.weblibrary.chat;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.ChatExchange.ChatCallbackManager;
import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.auth.ChatManager;
import com.example.weblibrary.listener.InitCallback;
import com.example.weblibrary.listener.LoginListener;
import com.example.weblibrary.listener.MessageListener;
import com.example.weblibrary.listener.QuitListener;
import com.example.weblibrary.listener.VoidCallback;

import java.util.List;

/**
 * sdk外观类
 */

public class ChatFacade {

    /**
     * One ChatManager is created with the singleton and receives every init, login, message,
     * disconnect and openChat call.
     */
    private final ChatManager session;

    private ChatFacade() {
        session = new ChatManager();
    }

    public static ChatFacade getInstance() {
        return ChatFacade.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final ChatFacade instance = new ChatFacade();
    }

    public ChatConfigBuilder getConfig() {
        return ChatConfigBuilder.getInstance();
    }


    public String getVersion() {
        return SdkConfig.sdkVersion;
    }

    public VisitorConfigBuilder visitorBuilder(String visitorName, String visitorId) {
        return VisitorConfigBuilder.create(visitorName, visitorId);
    }

    /**
     * A null context is rejected before anything is registered. The init callback is then set
     * before session.init runs.
     */
    public void init(String user, String customerId, boolean enableLbs, Context context, InitCallback initCallback) {
        if (context == null) {
            throw new IllegalArgumentException("context is null !");
        }
        ChatCallbackManager.getInstance().setInitCallback(initCallback);
        session.init(user, customerId, enableLbs, context);
    }

    /**
     * The logout reason goes out through session.sendMessage, and then the load callback is
     * cleared.
     */
    public void logout(String reason) {

        session.sendMessage(reason);
        ChatCallbackManager.getInstance().clearLoadCallback();

    }

    /**
     * A null listener leaves any earlier login callback in place. loggedIn is set before
     * session.login, so from here on quit takes the disconnect path.
     */
    public void login(String from, LoginListener loginListener) {
        if (loginListener != null) {
            ChatCallbackManager.getInstance().setLoginCallback(loginListener);
        }
        SdkConfig.loggedIn = true;
        session.login(from);
    }

    //完全退出sdk
    public void quit(QuitListener quitListener) {
        ChatCallbackManager.getInstance().setQuitCallback(quitListener);
        // When logged in, quitting is left to session.disconnect, with the quit callback already
        // registered. Otherwise success is reported at once and local chat state is reset here, so
        // quitListener must be non-null on this path.
        if (SdkConfig.loggedIn) {
            session.disconnect();
        } else {
            quitListener.onQuitSuccess();
            SdkConfig.chatStarted = false;
            //清空缓存
            if (SdkConfig.chatWebView != null) {
                // The cast requires the WebView's parent, when one exists, to be a LinearLayout.
                // clearCache(false) clears only the in-memory cache and keeps disk files.
                LinearLayout parent = (LinearLayout) SdkConfig.chatWebView.getParent();
                if (parent != null) {
                    parent.removeView(SdkConfig.chatWebView);
                }
                SdkConfig.chatWebView.clearCache(false);
                SdkConfig.chatWebView = null;
            }
        }
    }

    public void setMessageListener(MessageListener messageListener) {
        ChatCallbackManager.getInstance().setMessageCallback(messageListener);
    }

    public void updateUser(String visitorName, String visitorId) {
        session.setExtraInfo(visitorName, visitorId);
    }

    //打开聊天窗口，需先登录
    public void openChat(String prompt, String display, String visitorId, Context context, List<WebProphetMessage> quickMessages, @Nullable VoidCallback notice) {
        // A null chatWebView short-circuits to a toast, and in that case neither the logout
        // callback nor the session is touched.
        if (SdkConfig.chatWebView != null) {
            ChatCallbackManager.getInstance().setLogoutCallback(notice);
            session.openChat(prompt, display, visitorId, context, quickMessages);
        } else {
            Toast.makeText(context, "请先登录服务", Toast.LENGTH_SHORT).show();
        }
    }

    public void clearUnread() {
        ChatCallbackManager.getInstance().clearMessageCallback();
    }
}
