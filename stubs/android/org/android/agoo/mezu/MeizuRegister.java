// Stand-in for Umeng's Meizu vendor push channel (com.umeng.umsdk:meizu-umengaccs): not served by Maven Central, and the vendor's push service does not exist on this host, so registering only logs.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "Meizu push channel is not available here, nothing registered");
    }
}
