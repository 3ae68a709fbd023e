/*
 * When the broadcast arrives, calls CustomHelper.startChat with the activity on top of
 * ActivityStack, and does nothing if no activity is on top.
 */
package com.ellerix.common.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.utils.CustomHelper

class CustomServiceBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (ActivityStack.getInstance().topActivity != null) {
            val activity = ActivityStack.getInstance().topActivity
            CustomHelper.startChat(activity)
        }
    }
}
