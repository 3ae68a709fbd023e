/*
 * Watches connectivity and reports each change to one NetworkListener as a NetworkState.
 * startMonitoring stores the listener and, when SDK_INT is 21 or higher, registers a
 * ConnectivityCallback with ConnectivityManager; below that it registers a ConnectivityReceiver
 * for the connectivity-change broadcast. Both inner classes read the listener field at event time,
 * and stopMonitoring must get a context that can undo the registration startMonitoring made.
 */
package com.ellerix.parent.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.utils.GeneralUtils;

public class NetworkMonitor {
    private NetworkListener listener;
    private ConnectivityCallback networkCallback;
    private ConnectivityReceiver receiver;

    /**
     * State 0 means disconnected; isConnected treats 1 and any other nonzero value alike as
     * connected.
     */
    public static class NetworkState {
        private int state;

        public NetworkState(int state) {
            this.state = state;
        }
        public int getState() {
            return this.state;
        }

        public boolean isConnected() {
            return this.state != 0;
        }
    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkState networkState);
    }

    public void startMonitoring(Context context, NetworkListener networkListener) {
        // Stored before registering, so events that arrive right after registration already find a
        // listener.
        this.listener = networkListener;
        if (Build.VERSION.SDK_INT >= 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Built with no extra capabilities or transports added.
            NetworkRequest build = new NetworkRequest.Builder().build();
            ConnectivityCallback connectivityCallback = new ConnectivityCallback();
            this.networkCallback = connectivityCallback;
            connectivityManager.registerNetworkCallback(build, connectivityCallback);
            // Returns early so each start call registers only one of the two mechanisms.
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
        this.receiver = connectivityReceiver;
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    public void stopMonitoring(Context context) {
        // Errors such as unregistering something that was never registered are swallowed, so
        // calling stop twice or without start has no visible effect; the fields keep their
        // references afterwards.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                if (this.networkCallback != null) {
                    ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(this.networkCallback);
                }
            } else if (this.receiver != null) {
                context.unregisterReceiver(this.receiver);
            }
        } catch (Exception unused) {

        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores other actions, and drops events while no listener is set.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") && NetworkMonitor.this.listener != null) {
                boolean checkNetwork = GeneralUtils.checkConnect(CommonBaseApplication.context);
                // The state is the inverse of checkConnect: true gives 0 and false gives 1; the
                // check uses the application context, not the receiver's.
                NetworkMonitor.this.listener.onNetworkChanged(new NetworkState(!checkNetwork ? 1 : 0));
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        private ConnectivityCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Every event builds a fresh NetworkState; no previous state is kept or compared, so
            // repeated events repeat notifications.
            if (NetworkMonitor.this.listener != null) {
                NetworkMonitor.this.listener.onNetworkChanged(new NetworkState(1));
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            if (NetworkMonitor.this.listener != null) {
                NetworkMonitor.this.listener.onNetworkChanged(new NetworkState(0));
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            if (NetworkMonitor.this.listener != null) {
                NetworkMonitor.this.listener.onNetworkChanged(new NetworkState(0));
            }
        }
    }
}
