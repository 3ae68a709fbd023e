/*
 * Sends the stored push device token to the server and records success in the static isRegister
 * flag. registerParentPush reads the token from UserManager and enqueues the request without
 * checking the flag, and clear resets the flag to false.
 */
package com.ellerix.common.utils;

import com.ellerix.common.api.MineCallBack;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UMengApi;
import com.ellerix.common.data.constant.UserManager;

public class PushTokenUtils {

    static boolean isRegister=false;

    public static void clear(){
        isRegister=false;
    }

    public static void registerParentPush() {
        registerParentPushRequest(UserManager.getInstance().getUMPushToken());
    }

    private static void registerParentPushRequest(String deviceToken) {
        RetrofitManager.build(UMengApi.class)
                .setDeviceToken(deviceToken).enqueue(new MineCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // A null response leaves isRegister unchanged.
                if (response == null) {
                    return;
                }
                MyLog.e("registNotification onResponse: send device token success");
                isRegister=true;
            }

        });
    }

}
