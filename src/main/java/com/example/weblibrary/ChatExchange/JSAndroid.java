package com.example.weblibrary.ChatExchange;

import android.webkit.JavascriptInterface;

import com.example.weblibrary.SocketAndService.SocketManager;
import com.example.weblibrary.Util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat page's way back to native code: ChatManager adds it to the chat WebView under the name
 * "Android". ScriptBridge carries native events into the page; these methods carry the page's
 * events out, to the socket and to the SDK listeners (through ChatCallbackManager, which moves
 * them to the main thread, since the page calls in on a WebView thread).
 */
public class JSAndroid {

    /**
     * The page hands a chat payload (a JSON object in text) for the server; it goes out on the
     * socket. Text that is not a JSON object is logged and dropped.
     */
    @JavascriptInterface
    public void sendMessage(String data) {
        try {
            SocketManager.getInstance().emit(new JSONObject(data));
        } catch (JSONException e) {
            LogUtil.logError(e.getLocalizedMessage());
        }
    }

    /**
     * New messages shown in the page ({"msgList": [...], ...}); goes to the message listener.
     */
    @JavascriptInterface
    public void newMessage(String data) {
        ChatCallbackManager.getInstance().notifyNewMessage(data);
    }

    @JavascriptInterface
    public void unreadMessageClear(String data) {
        ChatCallbackManager.getInstance().notifyUnreadCleared(data);
    }

    /**
     * The page's answer to sdkSocket.quitService(): a JSON object whose "code" is "1" on success.
     */
    @JavascriptInterface
    public void quitService(String data) {
        ChatCallbackManager.getInstance().notifyQuit(data);
    }
}
