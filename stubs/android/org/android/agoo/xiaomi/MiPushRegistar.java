// Stand-in for Umeng's Xiaomi vendor push channel (com.umeng.umsdk:xiaomi-umengaccs): not served by Maven Central, and the vendor's push service does not exist on this host, so registering only logs.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel is not available here, nothing registered");
    }
}
