/*
 * Static wrappers around the push and user Retrofit APIs. One builds an unsent rule-update call
 * for the child unicast endpoint, and the other removes the device's push registration and signs
 * it out.
 */
package com.ellerix.common.push;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.MineCallBack;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UMengApi;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.utils.GsonUtils;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.SPHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
/**
 * 推送消息帮助类
 */
public class PushHelper {

    /**
     * The name argument is stored under the JSON key action, and the name key is sent empty. The
     * returned Call has not been executed, so the caller must enqueue or execute it.
     */
    public static Call<ApiResponse<String>> sendChildUnicastRule(String action, String name) {
        MyLog.infoCacheTag("上传友盟接口" + "  action：" + action);
        Map<String, String> map = new HashMap<>();
        map.put("action", name);
        map.put("name", "");
        String json = GsonUtils.getGson().toJson(map);
        return RetrofitManager.build(UMengApi.class).childUnicast(action, "updaterule", json);
    }

    public static void unregisterPush() {
        // Both requests use the stored device token and are enqueued independently, so signout is
        // sent without waiting for the unregister result. Only the unregister callback logs.
        String deviceToken = SPHelper.getToken();
        RetrofitManager.build(UMengApi.class).setUnregisterToken("", deviceToken).enqueue(new MineCallBack<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                MyLog.e(" registNotification onFailure: " + errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                MyLog.i("registNotification onResponse: send device token success");
            }
        });

        RetrofitManager.build(UserApi.class).signout(deviceToken).enqueue(new MineCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }
        });
    }
}
