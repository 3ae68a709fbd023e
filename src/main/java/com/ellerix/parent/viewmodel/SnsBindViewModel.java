/*
 * Binds and unbinds third-party accounts. bindThirdPlatform2 parses the success string into a
 * LoginBean with Gson and stores the user and devices in the shared managers. bindDashboardSns and
 * unbindThirdPlatform2 only return the request's LiveData and store nothing.
 */
package com.ellerix.parent.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;

public class SnsBindViewModel extends ViewModel {

    public LiveData<ApiResponse<String>> bindThirdPlatform2(String platformName, String userId, String accessToken) {
        LiveData<ApiResponse<String>> result = RetrofitManager.build(UserApi.class).bindThirdPlatform(userId, platformName
                , "android", accessToken);
        // Attached with observeForever, so the storing step runs on success even when no screen
        // observes the returned LiveData.
        result.observeForever(new ApiObserver<String>() {
            @Override
            public void onSuccess(String t) {
                // Gson returns null for null or empty input, which the check below handles;
                // malformed JSON throws JsonSyntaxException, which this method does not catch.
                LoginBean loginBean = new Gson().fromJson(t, LoginBean.class);
                if (loginBean != null) {
                    // No password is known after a platform bind, so an empty string is saved.
                    UserManager.getInstance().saveUserInfo(loginBean, "");
                    DeviceManager.getInstance().setDeviceList(loginBean.getDevices());
                }
            }
        });
        return result;
    }

    public LiveData<ApiResponse<String>> bindDashboardSns(String platformName, String userId, String accessToken) {
        return RetrofitManager.build(UserApi.class).dashboardBindSns(userId, platformName, accessToken);
    }

    public LiveData<ApiResponse<String>> unbindThirdPlatform2(String platformName) {
        return RetrofitManager.build(UserApi.class).unbindThirdPlatform(platformName);
    }
}
