package com.example.weblibrary.SocketAndService;

import com.example.weblibrary.ChatExchange.ScriptBridge;
import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.LogUtil;
import com.google.gson.Gson;

import f.b.b.e_2;
import f.b.c.a.a_2;

import j.c.i_2;

import java.net.URISyntaxException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Singleton that owns at most one socket client. Connection events set the flags that the script
 * bridge reads.
 */
public class SocketManager {
    private e_2 socketClient;
    private boolean connected = false;
    private final Object lock = new Object();
    /**
     * A single thread makes connect attempts run one after another, never in parallel.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private final a_2 errorListener = new a_2() {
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
    private final a_2 messageListener = new a_2() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient message");
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient message: " + new Gson().toJson(arg));
            }
        }
    };
    private final a_2 connectListener = new a_2() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient connected");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient connected: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
            // The flags are set before the bridge is notified, so the connect-success handler sees
            // pendingFlagO as true.
            SdkConfig.pendingFlagO = true;
            connected = true;
            ScriptBridge.getInstance().notifyConnectSuccess();
        }
    };
    private final a_2 disconnectListener = new a_2() {
        @Override
        public void call(Object... args) {
            LogUtil.logInfo("SocketIOClient disconnect");
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                LogUtil.logInfo("SocketIOClient disconnect: " + new Gson().toJson(arg));
                buffer.append(new Gson().toJson(arg));
            }
            // Disconnect, connect error and timeout all clear both flags, which blocks emit and
            // any pending connect-success payload.
            SdkConfig.pendingFlagO = false;
            connected = false;
        }
    };
    private final a_2 connectErrorListener = new a_2() {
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
    private final a_2 connectTimeoutListener = new a_2() {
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
    private final a_2 reconnectListener = new a_2() {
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
    private final a_2 chatMessageListener = new a_2() {
        @Override
        public void call(Object... args) {
            for (Object arg : args) {
                // Each argument must be an i_2 and is forwarded as a separate receiveMsg call.
                i_2 json = (i_2) arg;
                ScriptBridge.getInstance().notifyReceiveMessage(json);
            }
        }
    };

    public static SocketManager getInstance() {
        return SocketManagerHolder.instance;
    }

    /**
     * Also called from the main thread on a successful quit. socketClient is nulled so that later
     * emit calls do nothing.
     */
    public void close() {
        LogUtil.logInfo("SocketIOClient close");
        if (socketClient != null) {
            socketClient.f("connect", connectListener);
            socketClient.f("disconnect", disconnectListener);
            socketClient.f("connect_error", connectErrorListener);
            socketClient.f("connect_timeout", connectTimeoutListener);
            socketClient.f("reconnect", reconnectListener);

            socketClient.f("com_eiisys_sdk", chatMessageListener);

            socketClient.D();
            socketClient = null;
        }
    }

    public void emit(Object data) {
        // While not connected, data is dropped without any error or retry.
        if (connected) {
            synchronized (lock) {
                if (socketClient != null) {
                    socketClient.a("com_eiisys_sdk", data);
                }
            }
        }
    }

    public void connect() {
        Runnable connecting = new Runnable() {
            @Override
            public void run() {
                try {
                    f.b.b.b.a options = new f.b.b.b.a();
                    options.l = new String[]{"websocket"};
                    options.r = true;
                    options.t = 1000L;
                    options.y = 500L;
                    options.p = "srv=kfsdk&arg=" + SdkConfig.visitorName;
                    String url = SdkConfig.sdkBaseUrl;
                    LogUtil.logInfo("SocketIOClient connecting " + url);
                    // Closes any previous client, so repeated connect calls never leave two
                    // clients registered.
                    if (socketClient != null) {
                        close();
                    }
                    socketClient = f.b.b.b.d(url, options);
                    socketClient.g("error", errorListener);
                    socketClient.g("message", messageListener);
                    socketClient.g("connect", connectListener);
                    socketClient.g("disconnect", disconnectListener);

                    socketClient.g("connect_error", connectErrorListener);
                    socketClient.g("connect_timeout", connectTimeoutListener);
                    socketClient.g("reconnect", reconnectListener);

                    socketClient.g("com_eiisys_sdk", chatMessageListener);

                    socketClient.A();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    LogUtil.logError(e.getLocalizedMessage());
                }
            }
        };

        executor.execute(connecting);
    }

    private SocketManager() {
    }

    private static class SocketManagerHolder {
        private static final SocketManager instance = new SocketManager();
    }
}
