/*
 * Delivers chat SDK events to the host app's listeners on the main thread. Any thread calls a
 * notify method, which only posts a Message to a static main-looper Handler; handleMessage then
 * switches on the message code and calls whichever listener the singleton currently holds. The
 * init, logout and quit listeners fire once and are then cleared, while the login, message and
 * worker-name listeners stay until they are cleared or replaced. New-message payloads are also
 * parsed for an agent or company name, and a successful quit closes the socket through
 * SocketManager and resets the login and chat flags and the chat web view held in SdkConfig.
 */
package com.example.weblibrary.ChatExchange;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.SocketAndService.SocketManager;
import com.example.weblibrary.Util.LogUtil;
import com.example.weblibrary.listener.InitCallback;
import com.example.weblibrary.listener.LoginListener;
import com.example.weblibrary.listener.MessageListener;
import com.example.weblibrary.listener.QuitListener;
import com.example.weblibrary.listener.StringCallback;
import com.example.weblibrary.listener.VoidCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Singleton that holds at most one listener of each kind; a setter replaces any earlier listener,
 * and a null listener means that event is dropped without error.
 */
public class ChatCallbackManager {
    /**
     * Message codes for the handler below; each notify method posts one of them and handleMessage
     * switches on it, so the values only need to be distinct from each other.
     */
    private static final int MSG_INIT_SUCCESS = 0x100;
    private static final int MSG_INIT_ERROR = 0x101;
    private static final int MSG_LOAD_FINISH = 0x102;
    private static final int MSG_LOGIN_SUCCESS = 0x103;
    private static final int MSG_LOGIN_ERROR = 0x104;
    private static final int MSG_NEW_MESSAGE = 0x105;
    private static final int MSG_UNREAD_CLEAR = 0x106;
    private static final int MSG_QUIT = 0x107;
    private static final int MSG_LOGOUT = 0x108;

    /**
     * Delivers the SDK callbacks on the main thread.
     */

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so listener calls and the web view removal below happen on
            // the UI thread whichever thread posted the message.
            switch (msg.what) {
                case MSG_LOGOUT:
                    if (ChatCallbackManager.getInstance().logoutCallback != null) {
                        ChatCallbackManager.getInstance().logoutCallback.onComplete();
                        // Cleared after one delivery, so a second notifyLogout does nothing until
                        // setLogoutCallback is called again.
                        ChatCallbackManager.getInstance().logoutCallback = null;
                    }
                    break;
                case MSG_NEW_MESSAGE:
                    String newMessage = (String) msg.obj;
                    if (ChatCallbackManager.getInstance().messageCallback != null) {
                        // The raw payload goes to the listener before any parsing, so the listener
                        // still receives it when the parsing below fails.
                        ChatCallbackManager.getInstance().messageCallback.onNewMessage(newMessage);
                    }
                    JsonParser parser = new JsonParser();
                    try {
                        // The payload must hold a "msgList" array. If msgList is missing, or an
                        // entry lacks a field read below or holds a JSON null in it, the exception
                        // is logged by the catch, and later entries in the list are skipped.
                        JsonObject data = (JsonObject) parser.parse(newMessage);
                        JsonArray array = (JsonArray) data.get("msgList");
                        for (JsonElement element : array) {
                            if (element instanceof JsonNull) {
                                LogUtil.logInfo("body: JsonNull");
                            } else {
                                JsonObject msgBody = (JsonObject) element;
                                String sender = msgBody.get("sender").getAsString();
                                // Only entries whose sender is "2" are checked for a name; every
                                // other entry is passed over.
                                if (sender != null && sender.equals("2")) {
                                    // Example: {"sender":"2","workerName":"Ann"} gives
                                    // onResult("Ann"), and the continue below then skips the
                                    // companyName lookup.
                                    String workerName = msgBody.get("workerName").getAsString();
                                    if (workerName != null && !workerName.isEmpty()) {
                                        LogUtil.logInfo("workerName: " + workerName);
                                        if (ChatCallbackManager.getInstance().workerNameCallback != null) {
                                            ChatCallbackManager.getInstance().workerNameCallback.onResult(workerName);
                                        }
                                        // Skipping the companyName lookup means that when an entry
                                        // has both names, only workerName is reported.
                                        continue;
                                    }
                                    // Reached only when workerName is empty; the company name is
                                    // then reported through the same worker-name listener.
                                    String serviceName = msgBody.get("companyName").getAsString();
                                    if (serviceName != null && !serviceName.isEmpty()) {
                                        LogUtil.logInfo("companyName: " + serviceName);
                                        if (ChatCallbackManager.getInstance().workerNameCallback != null) {
                                            ChatCallbackManager.getInstance().workerNameCallback.onResult(serviceName);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JsonParseException | NullPointerException | UnsupportedOperationException e) {
                        e.printStackTrace();
                        LogUtil.logError(e.getLocalizedMessage());
                    }
                    break;
                case MSG_UNREAD_CLEAR:
                    String unread = (String) msg.obj;
                    if (ChatCallbackManager.getInstance().messageCallback != null) {
                        ChatCallbackManager.getInstance().messageCallback.onUnreadMessageClear(unread);
                    }
                    break;
                case MSG_LOGIN_ERROR:
                    String loginError = (String) msg.obj;
                    if (ChatCallbackManager.getInstance().loginCallback != null) {
                        ChatCallbackManager.getInstance().loginCallback.onLoginError(loginError);
                        SdkConfig.loggedIn = false;
                    }
                    break;
                case MSG_LOGIN_SUCCESS:
                    String loginSuccess = (String) msg.obj;
                    if (ChatCallbackManager.getInstance().loginCallback != null) {
                        // The login listener is not cleared after success, error or load finish;
                        // it stays until clearLoadCallback or setLoginCallback replaces it.
                        ChatCallbackManager.getInstance().loginCallback.onLoginSuccess(loginSuccess);
                    }
                    break;
                case MSG_LOAD_FINISH:
                    if (ChatCallbackManager.getInstance().loginCallback != null) {
                        ChatCallbackManager.getInstance().loginCallback.onLoadFinish();
                    }
                    break;
                case MSG_INIT_SUCCESS:
                    if (ChatCallbackManager.getInstance().initCallback != null) {
                        ChatCallbackManager.getInstance().initCallback.onInitSuccess();
                        // Cleared so the init result is reported once; a later init notice is
                        // dropped unless setInitCallback is called again.
                        ChatCallbackManager.getInstance().initCallback = null;
                    }
                    break;
                case MSG_INIT_ERROR:
                    if (ChatCallbackManager.getInstance().initCallback != null) {
                        // notifyInitError takes no data, so the listener always receives an empty
                        // string here.
                        ChatCallbackManager.getInstance().initCallback.onInitError("");
                        ChatCallbackManager.getInstance().initCallback = null;
                    }
                    break;
                case MSG_QUIT:
                    String result = (String) msg.obj;
                    // The quit payload must be a JSON object with a "code" field. Only "1" counts
                    // as success: it closes the socket, resets the flags and drops the chat web
                    // view. Any other code, or a payload without one, reports failure and leaves
                    // all state as it was.
                    String code = "";
                    try {
                        // getAsJsonObject throws IllegalStateException when the payload is JSON
                        // but not an object, such as an array; the catch below handles it and code
                        // stays empty.
                        JsonObject quit = new JsonParser().parse(result).getAsJsonObject();
                        code = quit.get("code").getAsString();
                    } catch (JsonParseException | IllegalStateException | NullPointerException | UnsupportedOperationException e) {
                        LogUtil.logError(e.getLocalizedMessage());
                    }
                    if (code.equals("1")) {
                        // The socket is closed first, ahead of the listener call and the flag
                        // reset.
                        SocketManager.getInstance().close();
                        if (ChatCallbackManager.getInstance().quitCallback != null) {
                            ChatCallbackManager.getInstance().quitCallback.onQuitSuccess();
                            ChatCallbackManager.getInstance().quitCallback = null;
                        }
                        SdkConfig.loggedIn = false;
                        SdkConfig.chatStarted = false;

                        if (SdkConfig.chatWebView != null) {
                            // The web view's parent must be a LinearLayout for this cast to
                            // succeed.
                            LinearLayout parent = (LinearLayout) SdkConfig.chatWebView.getParent();
                            if (parent != null) {
                                parent.removeView(SdkConfig.chatWebView);
                            }
                            // Passing false clears only the in-memory cache and keeps disk cache
                            // files; setting the field to null afterwards makes ScriptBridge drop
                            // any later scripts.
                            SdkConfig.chatWebView.clearCache(false);
                            SdkConfig.chatWebView = null;
                        }
                    } else {
                        if (ChatCallbackManager.getInstance().quitCallback != null) {
                            ChatCallbackManager.getInstance().quitCallback.onQuitFailed();
                            ChatCallbackManager.getInstance().quitCallback = null;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Written by the setters and clear methods from the caller's thread, and read by handleMessage
     * on the main thread.
     */
    private LoginListener loginCallback;
    private MessageListener messageCallback;
    private VoidCallback logoutCallback;
    private StringCallback workerNameCallback;
    private QuitListener quitCallback;
    private InitCallback initCallback;

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once.
     */
    public static ChatCallbackManager getInstance() {
        return ChatCallbackManagerHolder.instance;
    }

    private ChatCallbackManager() {
    }

    public void setWorkerNameCallback(StringCallback callback) {
        this.workerNameCallback = callback;
    }

    public void setQuitCallback(QuitListener callback) {
        this.quitCallback = callback;
    }

    /**
     * Every notify method only enqueues a message, so it returns at once and listeners run later,
     * in posting order, on the main thread.
     */
    public void notifyInitError() {
        handler.sendEmptyMessage(MSG_INIT_ERROR);
    }

    public void notifyInitSuccess() {
        handler.sendEmptyMessage(MSG_INIT_SUCCESS);
    }

    public void notifyLoadFinish() {
        handler.sendEmptyMessage(MSG_LOAD_FINISH);
    }

    public void notifyLoginError(String data) {
        // obtainMessage takes a Message from the pool with this handler already set as its target;
        // the payload travels in obj and is cast back to String in handleMessage.
        Message msg = handler.obtainMessage();
        msg.what = MSG_LOGIN_ERROR;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void notifyLoginSuccess(String data) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_LOGIN_SUCCESS;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void notifyLogout() {
        handler.sendEmptyMessage(MSG_LOGOUT);
    }

    public void notifyNewMessage(String data) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_NEW_MESSAGE;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void notifyQuit(String data) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_QUIT;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void notifyUnreadCleared(String data) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_UNREAD_CLEAR;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * Despite the name, this clears the login listener, which also receives the load-finish event.
     */
    public void clearLoadCallback() {
        loginCallback = null;
    }

    public void clearMessageCallback() {
        messageCallback = null;
    }

    public void clearWorkerNameCallback() {
        workerNameCallback = null;
    }

    /**
     * Holder idiom: class initialisation creates the single instance without explicit locking.
     */
    private static class ChatCallbackManagerHolder {
        private static final ChatCallbackManager instance = new ChatCallbackManager();
    }

    public void setLogoutCallback(VoidCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void setLoginCallback(LoginListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setMessageCallback(MessageListener messageCallback) {
        this.messageCallback = messageCallback;
    }
}
