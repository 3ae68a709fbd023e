// Stand-in for Umeng's OPPO vendor push channel (com.umeng.umsdk:oppo-umengaccs): not served by Maven Central, and the vendor's push service does not exist on this host, so registering only logs.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel is not available here, nothing registered");
    }
}
