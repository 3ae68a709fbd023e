/*
 * Backs the login screen: it loads a banner image URL into LiveData and starts password login,
 * code login and phone binding requests. Each of those three calls hands the request's LiveData
 * back to the caller and also attaches a LoginObserver with observeForever. That observer writes
 * the returned user and device list into the shared UserManager and DeviceManager singletons,
 * whether or not any screen still observes. Sending a login code only returns the response.
 */
package com.ellerix.parent.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.PublicApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BaseAndroidViewModel;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.EventHelper;
import com.ellerix.common.utils.ManifestUtils;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.utils.SPHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public final class LoginViewModel extends BaseAndroidViewModel {
    /**
     * Stays null until loadBanner succeeds.
     */
    private androidx.lifecycle.MutableLiveData<String> bannerImage = new androidx.lifecycle.MutableLiveData<>();

    public LoginViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
    }

    public LiveData<String> getBannerImage() {
        return bannerImage;
    }

    /**
     * Only the first element of the returned JSON array is read; an empty array makes
     * getJSONObject throw, which is caught and printed, leaving bannerImage unchanged. optString
     * yields an empty string when the "image" key is absent.
     */
    public void loadBanner() {
        RetrofitManager.build(PublicApi.class).loadBannerLoginPage("login", 1).
                observeForViewModel(this, new ApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            bannerImage.setValue(jsonObject.optString("image"));
                        } catch (JSONException jsonValue) {
                            jsonValue.printStackTrace();
                        }
                    }
                });
    }

    /**
     * With isEncrypted false the password is transformed by PwordUtils first; a value that is
     * already transformed must be passed with isEncrypted true to avoid transforming it twice. The
     * same sent value goes to LoginObserver, so the saved password matches what the server
     * received.
     */
    public LiveData<ApiResponse<LoginBean>> login2(String account, String password, boolean isEncrypted) {
        String encrypted_password = password;
        if (!isEncrypted) {
            encrypted_password = PwordUtils.getPassWord(password);
        }

        LiveData<ApiResponse<LoginBean>> result = RetrofitManager.build(UserApi.class).login(account,
                encrypted_password, "android");
        // observeForever has no lifecycle owner, so this observer stays attached to result and
        // runs even if the caller never observes it.
        result.observeForever(new LoginObserver(encrypted_password));
        return result;
    }

    public LiveData<ApiResponse<LoginBean>> loginByCode(@NotNull String mobile, String code) {
        // Also sends the stored "hashcode" preference, an empty string when absent, and the
        // UMENG_CHANNEL manifest meta-data.
        LiveData<ApiResponse<LoginBean>> result = RetrofitManager.build(UserApi.class).loginByCode(mobile,
                "1", code, "android", SPHelper.get("hashcode",String.class, ""),
                ManifestUtils.getMetaData(getApplication(), "UMENG_CHANNEL"));
        // Code login has no password, so an empty string is saved with the user info.
        result.observeForever(new LoginObserver(""));
        return result;
    }

    public LiveData<ApiResponse<LoginBean>> bindPhone2(String mobile, String code, String type) {
        LiveData<ApiResponse<LoginBean>> result = RetrofitManager.build(UserApi.class).bindPhone(mobile, code,
                "android", type);
        result.observeForever(new LoginObserver(""));
        return result;
    }


    public LiveData<ApiResponse<String>> sendLoginCode(String mobile, String region, String captcentVervifyRet, String captcentVerifyTicket) {
        return RetrofitManager.build(UserApi.class).sendCodeByLogin(mobile, "free_login", region, captcentVervifyRet, captcentVerifyTicket);
    }

    /**
     * create ignores modelClass and returns a LoginViewModel for every requested class.
     */
    public static final class ViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        private final Application application;

        /**
         * Creates {@link ViewModelFactory}
         *
         */
        public ViewModelFactory(@NotNull Application application) {
            this.application = application;
        }

        @Override
        public LoginViewModel create(@NotNull Class modelClass) {
            //noinspection unchecked
            return new LoginViewModel(application);
        }
    }


    private final class LoginObserver extends ApiObserver<LoginBean> {
        private String password;

        public LoginObserver(String password) {
            this.password = password;
        }

        @Override
        public void onSuccess(LoginBean t) {
            // A null body skips saving entirely, leaving the previous user and devices in place.
            if (t != null) {
                UserManager.getInstance().saveUserInfo(t, password);
                DeviceManager.getInstance().setDeviceList(t.getDevices());
            }
            // The login event fires only when the user's is_register flag equals "1"; the
            // constant-first equals call avoids an exception on a null flag.
            if (t != null && t.getUser() != null && "1".equals(t.getUser().getIs_register())) {
                EventHelper.login(CommonBaseApplication.instance, t);
            }
        }
    }
}
