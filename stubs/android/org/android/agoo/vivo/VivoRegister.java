// Stand-in for Umeng's vivo vendor push channel (com.umeng.umsdk:vivo-umengaccs): not served by Maven Central, and the vendor's push service does not exist on this host, so registering only logs.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel is not available here, nothing registered");
    }
}
