/*
 * Forwards native chat events into the chat page's JavaScript. Callers post a Message to a
 * main-looper handler, whose handleMessage turns the payload into a JSON argument, builds a
 * "javascript:" URL naming the matching page function, and passes it to runJavascript, which loads
 * it into SdkConfig.chatWebView. Until SdkConfig.chatStarted is set, each script is re-posted
 * every 100 ms, and a null web view drops it. The connect-success payload is built from SdkConfig
 * fields and is sent only while pendingFlagO is set.
 */
package com.example.weblibrary.ChatExchange;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.LogUtil;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless singleton; all shared state lives in SdkConfig and the static handler.
 */
public class ScriptBridge {
    /**
     * Message codes for scriptHandler; they only need to be distinct from each other.
     */
    private static final int CODE_CHAT_CONFIG = 0x10;
    private static final int CODE_TALK_INFO = 0x20;
    private static final int CODE_CONNECT_SUCCESS = 0x30;
    private static final int CODE_REGISTER_INFO = 0x40;
    private static final int CODE_IN_TALK_PAGE = 0x50;
    private static final int CODE_RECEIVE_MSG = 0x60;
    private static final int CODE_OUT_TALK_PAGE = 0x70;
    private static final int CODE_QUIT_SERVICE = 0x80;

    private static final Handler scriptHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_CHAT_CONFIG:
                    // A null result means the data was not valid JSON, so no script is run. Null
                    // data gives chatConfig(null), and blank data gives chatConfig() with no
                    // argument.
                    String arg1 = toScriptArgument((String) msg.obj);
                    if (arg1 != null) {
                        String script1 = "javascript:SdkList.chatConfig(" + arg1 + ")";
                        runJavascript(script1);
                    }
                    break;
                case CODE_TALK_INFO:
                    String arg2 = toScriptArgument((String) msg.obj);
                    if (arg2 != null) {
                        String script2 = "javascript:sdkSocket.talkinfo(" + arg2 + ")";
                        runJavascript(script2);
                    }
                    break;
                case CODE_CONNECT_SUCCESS:
                    // pendingFlagO is set by SocketManager's connect listener and cleared on
                    // disconnect, connect error, timeout or close, so if the socket dropped before
                    // this message is handled the page is not told.
                    if (SdkConfig.pendingFlagO) {
                        JSONObject connect = new JSONObject();
                        try {
                            connect.put("system", "Android");
                            connect.put("appId", SdkConfig.appKey);
                            connect.put("appName", SdkConfig.sdkAppTag);
                            connect.put("pushType", SdkConfig.customerId);
                            connect.put("token", SdkConfig.visitorId);
                            connect.put("firstLogin", "");
                            connect.put("AdvertisementId", "");
                            connect.put("visitHeadUrl", "");
                            connect.put("visitNickName", "");
                            connect.put("visitorId", SdkConfig.autoLoginToken);
                            connect.put("groupCompanyId", SdkConfig.visitorPhone);
                            // Concatenation calls the JSONObject's toString, which inserts it as a
                            // compact JSON literal in the call.
                            String script = "javascript:sdkSocket.connectSuccess(" + connect + ")";
                            runJavascript(script);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.logError(e.getLocalizedMessage());
                        }
                    }
                    break;
                case CODE_REGISTER_INFO:
                    String arg3 = toScriptArgument((String) msg.obj);
                    if (arg3 != null) {
                        String script3 = "javascript:sdkSocket.registerInfo(" + arg3 + ")";
                        runJavascript(script3);
                    }
                    break;
                case CODE_RECEIVE_MSG:
                    // obj must be a JSONObject; it is wrapped in a one-element array, so the page
                    // always receives an array.
                    JSONObject json = (JSONObject) msg.obj;
                    JSONArray obj = new JSONArray();
                    obj.put(json);
                    String script5 = "javascript:sdkSocket.receiveMsg(" + obj.toString().replace("%", "\\u0025") + ")";
                    runJavascript(script5);
                    break;
                case CODE_IN_TALK_PAGE:
                    String arg6 = toScriptArgument((String) msg.obj);
                    if (arg6 != null) {
                        String script6 = "javascript:sdkSocket.inTalkPage(" + arg6 + ")";
                        runJavascript(script6);
                    }
                    break;
                case CODE_OUT_TALK_PAGE:
                    String script7 = "javascript:sdkSocket.outTalkPage()";
                    runJavascript(script7);
                    break;
                case CODE_QUIT_SERVICE:
                    String script = "javascript:sdkSocket.quitService()";
                    runJavascript(script);
                    break;
                default:
                    break;
            }
        }
    };

    static void runJavascript(String data) {
        executeScript(data);
    }

    /**
     * Turns a raw payload into a script argument: null becomes the literal null, blank text
     * becomes an empty argument, and malformed JSON is logged and returns null so the caller skips
     * the call.
     */
    private static String toScriptArgument(String data) {
        if (data == null) {
            return "null";
        }
        if (data.trim().isEmpty()) {
            return "";
        }
        try {
            // Parsing and reserialising gives compact JSON, for example { "a": 1 } becomes
            // {"a":1}, and the "%" escape follows the same reason as for receiveMsg.
            return new JsonParser().parse(data).toString().replace("%", "\\u0025");
        } catch (JsonParseException e) {
            LogUtil.logError(e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * @return ScriptBridge 单例
     */

    public static ScriptBridge getInstance() {
        return ScriptBridgeHolder.instance;
    }

    private ScriptBridge() {
    }

    private static class ScriptBridgeHolder {
        private static final ScriptBridge instance = new ScriptBridge();
    }

    /**
     * Posted back onto the same main-looper handler, so the retry also runs on the UI thread; it
     * repeats every 100 ms for as long as the web view exists and chatStarted stays false.
     */
    private static void executeScriptDelayed(final String data) {
        scriptHandler.postDelayed(new Runnable() {
            public void run() {
                runJavascript(data);
            }
        }, 100);
    }

    // Retries after a short delay until the chat page has started
    private static void executeScript(final String script) {
        // With no web view the script is dropped and not retried.
        if (SdkConfig.chatWebView != null) {
            if (SdkConfig.chatStarted) {
                // Loading a javascript: URL runs the script in the page already loaded rather than
                // navigating away.
                SdkConfig.chatWebView.loadUrl(script);
            } else {
                executeScriptDelayed(script);
            }
        }
    }

    /**
     * Like the other notify methods, this only enqueues a message; the script is built and run
     * later on the main thread, in posting order.
     */
    public void notifyConnectSuccess() {
        scriptHandler.sendEmptyMessage(CODE_CONNECT_SUCCESS);
    }

    public void notifyInTalkPage(String data) {
        Message msg = scriptHandler.obtainMessage();
        msg.what = CODE_IN_TALK_PAGE;
        msg.obj = data;
        scriptHandler.sendMessage(msg);
    }

    public void notifyOutTalkPage() {
        scriptHandler.sendEmptyMessage(CODE_OUT_TALK_PAGE);
    }

    public void notifyQuitService() {
        scriptHandler.sendEmptyMessage(CODE_QUIT_SERVICE);
    }

    public void notifyReceiveMessage(JSONObject json) {
        Message msg = scriptHandler.obtainMessage();
        msg.what = CODE_RECEIVE_MSG;
        msg.obj = json;
        scriptHandler.sendMessage(msg);
    }

    public void notifyRegisterInfo(String data) {
        Message msg = scriptHandler.obtainMessage();
        msg.what = CODE_REGISTER_INFO;
        msg.obj = data;
        scriptHandler.sendMessage(msg);
    }

    public void notifyChatConfig(String data) {
        Message msg = scriptHandler.obtainMessage();
        msg.what = CODE_CHAT_CONFIG;
        msg.obj = data;
        scriptHandler.sendMessage(msg);
    }

    public void notifyTalkInfo(String data) {
        Message msg = scriptHandler.obtainMessage();
        msg.what = CODE_TALK_INFO;
        msg.obj = data;
        scriptHandler.sendMessage(msg);
    }
}
