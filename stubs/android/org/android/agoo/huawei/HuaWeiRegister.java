// Stand-in for Umeng's Huawei vendor push channel (com.umeng.umsdk:huawei-umengaccs): not served by Maven Central, and the vendor's push service does not exist on this host, so registering only logs.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel is not available here, nothing registered");
    }
}
