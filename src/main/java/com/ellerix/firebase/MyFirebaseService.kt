/*
 * Forwards Firebase messages and token refreshes to the current FirebasePushzhHelper; if none has
 * been created yet, getInstance returns null and the event is dropped.
 */
package com.ellerix.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        Log.e("MyFirebaseService", msg.data.toString())
        FirebasePushzhHelper.getInstance()?.onMessage(msg)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FirebasePushzhHelper.getInstance()?.onTokenReceived(token)
    }
}
