/*
 * Owns the single Socket.IO connection used by the chat SDK. connect builds a client on a
 * one-thread executor, registers the event listeners and starts connecting; the connect listener
 * sets the connected flags and asks ScriptBridge to send connection details to the page, while
 * disconnect, connect error and timeout clear them. Each incoming chat event is forwarded to
 * ScriptBridge as a receiveMsg call, and emit sends on the same event only while connected. close
 * removes the listeners and disconnects, and ChatCallbackManager calls it after a successful quit.
 * A lock guards every access to the client field.
 */
package com.example.weblibrary.SocketAndService;

import com.example.weblibrary.ChatExchange.ScriptBridge;
import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.LogUtil;
import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SocketManager {
    /**
     * Guarded by lock; null before the first connect and after close.
     */
    private Socket socketClient;
    /**
     * Volatile because the socket's listener threads write it and emit reads it without holding
     * the lock.
     */
    private volatile boolean connected = false;
    private final Object lock = new Object();
    /**
     * One thread, so connect requests run one after another in the order they were made.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Logs each argument as JSON; the socket state is not changed.
     */
    private final Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient error");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient error: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
        }
    };
    private final Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient message");
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient message: " + new Gson().toJson(arg));
            }
        }
    };
    private final Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient connected");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient connected: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
            // Both flags are set before ScriptBridge is notified, because its handler checks
            // pendingFlagO when it builds the connect payload.
            SdkConfig.pendingFlagO = true;
            connected = true;
            ScriptBridge.getInstance().notifyConnectSuccess();
        }
    };
    private final Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient disconnect");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient disconnect: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
            // Clearing pendingFlagO here means a connect-success message still queued in
            // ScriptBridge sends nothing to the page.
            SdkConfig.pendingFlagO = false;
            connected = false;
        }
    };
    private final Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient connect error");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient connect error: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
            SdkConfig.pendingFlagO = false;
            connected = false;
        }
    };
    private final Emitter.Listener connectTimeoutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient connect timeout");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient connect timeout: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
            SdkConfig.pendingFlagO = false;
            connected = false;
        }
    };
    private final Emitter.Listener reconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient reconnect");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient reconnect: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
        }
    };
    private final Emitter.Listener chatMessageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            for (Object arg : args) {
                // Each argument must be a JSONObject and is forwarded as a separate receiveMsg call.
                JSONObject json = (JSONObject) arg;
                ScriptBridge.getInstance().notifyReceiveMessage(json);
            }
        }
    };

    public static SocketManager getInstance() {
        return SocketManagerHolder.instance;
    }

    /**
     * The disconnect listener is removed before disconnecting, so it will not fire; the flags are
     * reset here directly instead.
     */
    public void close() {
        LogUtil.logInfo("SocketIOClient close");
        // Java monitors are reentrant, so connect can call close while it already holds this lock
        // without deadlocking.
        synchronized (lock) {
            if (socketClient != null) {
                socketClient.off("connect", connectListener);
                socketClient.off("disconnect", disconnectListener);
                socketClient.off("connect_error", connectErrorListener);
                socketClient.off("connect_timeout", connectTimeoutListener);
                socketClient.off("reconnect", reconnectListener);

                socketClient.off("com_eiisys_sdk", chatMessageListener);

                socketClient.disconnect();
                socketClient = null;
                SdkConfig.pendingFlagO = false;
                connected = false;
            }
        }
    }

    public void emit(Object data) {
        // While disconnected the data is dropped, not queued; connected is checked before taking
        // the lock, and the client is checked again under it.
        if (connected) {
            synchronized (lock) {
                if (socketClient != null) {
                    socketClient.emit("com_eiisys_sdk", data);
                }
            }
        }
    }

    public void connect() {
        Runnable connecting = new Runnable() {
            @Override
            public void run() {
                try {
                    IO.Options options = new IO.Options();
                    // Websocket only, with no polling fallback; it reconnects after 1000 ms, and a
                    // connection attempt times out after 500 ms.
                    options.transports = new String[]{"websocket"};
                    options.reconnection = true;
                    options.reconnectionDelay = 1000L;
                    options.timeout = 500L;
                    // The visitor name is form-encoded as UTF-8, so "A B" is sent as arg=A+B;
                    // UTF-8 is always available, but the checked exception must still be caught.
                    options.query = "srv=kfsdk&arg=" + URLEncoder.encode(SdkConfig.visitorName, "UTF-8");
                    String url = SdkConfig.sdkBaseUrl;
                    LogUtil.logInfo("SocketIOClient connecting " + url);
                    synchronized (lock) {
                        if (socketClient != null) {
                            // An existing client is closed and replaced, so a repeated connect
                            // leaves only one live connection.
                            close();
                        }
                        // IO.socket only builds the client; all listeners are registered before
                        // connect() so no early event is missed.
                        socketClient = IO.socket(url, options);
                        socketClient.on("error", errorListener);
                        socketClient.on("message", messageListener);
                        socketClient.on("connect", connectListener);
                        socketClient.on("disconnect", disconnectListener);

                        socketClient.on("connect_error", connectErrorListener);
                        socketClient.on("connect_timeout", connectTimeoutListener);
                        socketClient.on("reconnect", reconnectListener);

                        socketClient.on("com_eiisys_sdk", chatMessageListener);

                        socketClient.connect();
                    }
                } catch (URISyntaxException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    LogUtil.logError(e.getLocalizedMessage());
                }
            }
        };

        // Returns at once; the client is built and connected on the executor thread.
        executor.execute(connecting);
    }

    private SocketManager() {
    }

    /**
     * Holder idiom: the instance is created on first use by class initialisation.
     */
    private static class SocketManagerHolder {
        private static final SocketManager instance = new SocketManager();
    }
}
