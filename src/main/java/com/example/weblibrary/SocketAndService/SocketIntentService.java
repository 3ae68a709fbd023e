package com.example.weblibrary.SocketAndService;

import android.app.IntentService;
import android.content.Intent;

/**
 * Started by ChatManager once the guest login succeeds: opens the chat socket. SocketManager runs
 * the connect on its own thread and replaces any earlier client, so starting it again is safe.
 */
public class SocketIntentService extends IntentService {

    public SocketIntentService() {
        super("SocketIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SocketManager.getInstance().connect();
    }
}
