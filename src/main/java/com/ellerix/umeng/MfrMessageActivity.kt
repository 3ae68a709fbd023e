/*
 * Receives offline messages delivered through vendor channels. It passes the intent's extras to
 * the UmengPushWrapper instance when getInstance returns one, then closes itself at once.
 */
package com.ellerix.umeng

import android.content.Intent
import android.util.Log
import com.umeng.message.UmengNotifyClickActivity

/**
 * 厂商通道离线消息跳转界面
 */
class MfrMessageActivity : UmengNotifyClickActivity()  {

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        Log.e("PushzhHelper","MfrMessageActivity:intent="+intent)

        if (intent != null) {
            intent.extras?.let {
                UmengPushWrapper.getInstance()?.handleExtras(it)
            }
        }

        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the newest delivery.
        setIntent(intent)
    }
}
