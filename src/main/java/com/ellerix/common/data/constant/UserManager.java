/*
 * Keeps the signed-in user's state in one lazily created instance: a cached UserInfo loaded from
 * SPHelper storage and republished through a live data stream, the login and guide flags, tip
 * counters, the time zone and a push token. Values are read from storage on first access and
 * cached in fields, while writes go to both the field and storage, either the private preferences
 * file opened in the constructor, reached through put, or SPHelper. Network refreshes through
 * RetrofitManager feed adapterUserInfo, which rebuilds UserInfo, saves it and posts it to
 * observers. clearParentLogin wipes SPHelper storage on logout but first copies out and then
 * restores a fixed set of keys.
 */
package com.ellerix.common.data.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BaseViewModel.ForeverLiveData;
import com.ellerix.common.base.BaseViewModel.ForeverMutableLiveData;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.push.PushHelper;
import com.ellerix.common.utils.CustomHelper;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.PushTokenUtils;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.utils.SPHelper;
import com.ellerix.common.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.TimeZone;

/**
 * 用户模块管理单例
 *
 * */
public class UserManager {
    /**
     * Holder idiom: the JVM runs this static block once, on the first call to getInstance,
     * building the instance from the application context, loading the stored UserInfo and posting
     * it so observers receive the saved user.
     */
    private static class UserManagerHolder{
        static UserManager userManager;
        static {
            userManager = new UserManager(CommonBaseApplication.sInstance);
            userManager.userInfo = UserInfo.get();
            userManager.mUserInfoLiveData.postValue(userManager.userInfo);
        }
    }

    public static UserManager getInstance() {
        return UserManager.UserManagerHolder.userManager;
    }

    /**
     * Name of the private preferences file behind getPreferences and put.
     */
    private final static String PERMISSION_NAME = "permission_data";

    private String mTimeZone;
    private String mUmDeviceToken;
    private SharedPreferences mPreferences;
    private UserInfo userInfo;

    private MutableLiveData<Integer> mUserType = new MutableLiveData<>();
    private Boolean mUserParentLogin = null;;
    private ForeverMutableLiveData<Integer> mAutoPayLiveData = new ForeverMutableLiveData<>();
    private ForeverMutableLiveData<UserInfo> mUserInfoLiveData = new ForeverMutableLiveData<UserInfo>();

    //是否完成任务引导
    private Boolean isGuideSetTask = null;

    //是否完成控制引导
    private Boolean isGuideControl = null;

    //子女端安装版本提示次数
    private Integer childVersionTipCount = null;
    /**
     * A tip is shown only while its stored count is below its limit, so with 3 each tip appears
     * for at most three counted showings.
     */
    private int MAX_CHILD_VERSION_TIP_COUNT = 3;
    private int MAX_CHILD_LOST_CONTROL_TIP_COUNT = 3;

    private UserManager(Context application) {
        mPreferences = application.getSharedPreferences(PERMISSION_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the flag from preferences once and caches it; later calls return the cached value even
     * if the stored value is changed by other means.
     */
    public Boolean isParentLogin() {
        if (mUserParentLogin == null) {
            mUserParentLogin = getPreferences().getBoolean("USER_PARENT_LOGIN_", false);
        }
        return mUserParentLogin;
    }

    /**
     * Persists the login flag and updates the cache, so isParentLogin returns true without another
     * read.
     */
    public void actionParentLogin() {
        synchronized (isParentLogin()) {
            put("USER_PARENT_LOGIN_", Boolean.TRUE);
            mUserParentLogin = Boolean.TRUE;
        }
    }

    public void clearParentLogin() {
        synchronized (isParentLogin()) {
            // Does nothing when not logged in, so a repeated logout does not unregister push or
            // wipe storage again.
            if (!isParentLogin()) {
                return;
            }
            MobclickAgent.onProfileSignOff();
            PushHelper.unregisterPush();
            put("USER_PARENT_LOGIN_", Boolean.FALSE);
            mUserParentLogin = Boolean.FALSE;

            //清除前保存一些值
            String phone = SPHelper.get("USER_PHONE_", String.class, "");
            String updateRemindStr = SPHelper.get(Constant.UPDATA_RMIND_IGNORE, String.class, "");
            String pwd = UserManager.getInstance().getUserPassword();
            long aLong = SPHelper.get("AGREE_POLICY_TIME", Long.class, 0L);
            int isRead35 = SPHelper.get("3.5.14", Integer.class, 0);

            boolean isGuideSetTask = SPHelper.get("IS_GUIDE_SET_TASK_"
                ,Boolean.class, false);
            boolean isGuideControl = SPHelper.get("IS_GUIDE_CONTROL_"
                ,Boolean.class, false);

            String updateVersion = SPHelper.get("updateVersion",
                String.class,"");
            long updateVersionDate = 0;
            // updateVersionDate may be stored as a Long or as a date string; a ClassCastException
            // from the Long read switches to parsing the string with the pattern yyyy-MM-dd, and
            // the value is written back as a long below, so later reads take the Long path.
            try {
                updateVersionDate = SPHelper.get("updateVersionDate",
                    Long.class,0L);
            } catch (ClassCastException e) {
                String updateVersionDateStr =  SPHelper.get("updateVersionDate",
                    String.class,"");
                 updateVersionDate = TimeUtils.str2Long(updateVersionDateStr, "yyyy-MM-dd");
            }

            boolean isTbl = SPHelper.get("TASK_LIST_HINT_TBC", Boolean.class, true);

            boolean isHintExpired =
                SPHelper.get("TASK_LIST_HINT_EXPIRED", Boolean.class, true);

            boolean isNewFunctionHint =
                SPHelper.get("NEW_FUNCTION_GUIDE", Boolean.class, false);

            boolean isOldUser =
                SPHelper.get("OLD_USER_GUIDE", Boolean.class, false);
            // Clears SPHelper storage, which removes keys such as USER_INFO_ and TOKEN_ unless
            // they are restored below; every restore must come after this call.
            SPHelper.clear();

            SPHelper.put("OLD_USER_GUIDE", isOldUser);
            SPHelper.put("NEW_FUNCTION_GUIDE", isNewFunctionHint);
            SPHelper.put("IS_GUIDE_SET_TASK_", isGuideSetTask);
            SPHelper.put("IS_GUIDE_CONTROL_", isGuideControl);
            SPHelper.put("AGREE_POLICY_TIME", aLong);
            SPHelper.put(Constant.UPDATA_RMIND_IGNORE, updateRemindStr);
            //保存
            SPHelper.put("USER_PHONE_",phone);
            // Restores the password read earlier through getUserPassword, so the last phone and
            // password stay stored after logout.
            SPHelper.put("USER_PASSWORD_", pwd);
            SPHelper.put("3.5.14", isRead35);
            SPHelper.put("updateVersion", updateVersion);
            SPHelper.put("updateVersionDate", updateVersionDate);
            SPHelper.put("TASK_LIST_HINT_TBC", isTbl);
            SPHelper.put("TASK_LIST_HINT_EXPIRED", isHintExpired);

            PushTokenUtils.clear();
            CustomHelper.Companion.quitService();
        }
    }

    public ForeverLiveData<Integer> autoPayLiveData() {
        return mAutoPayLiveData;
    }

    public ForeverLiveData<UserInfo> userInfoLiveData() {
        return mUserInfoLiveData;
    }

    public void agreeAgreement() {
        put("agreenment_permisson", Boolean.TRUE);
    }

    public boolean isReadAgreement() {
        return getPreferences().getBoolean("agreenment_permisson", false);
    }

    public void setGuidePermission() {
        UserManager.getInstance().put("guide_permisson", Boolean.TRUE);
    }

    /**
     * Returns the flag written by setGuidePermission, or false if it was never written.
     */
    public boolean isShowGuidePermission() {
        return getPreferences().getBoolean("guide_permisson", false);
    }

    public void setAiGuide() {
        // Stores false: getAiGuide defaults to true, so the guide reads as pending until this is
        // called and as done afterwards.
        UserManager.getInstance().put("guide_ai", Boolean.FALSE);
    }

    public boolean getAiGuide() {
        return getPreferences().getBoolean("guide_ai", true);
    }

    public void setAiWechatUrl(String url) {
        UserManager.getInstance().put("wechat_ai_url", url);
    }

    public String getAiWechatUrl() {
        return getPreferences().getString("wechat_ai_url", "https://articles.example/ai-wechat");
    }

    public SharedPreferences getPreferences() {
        return mPreferences;
    }

    /**
     * On the first call takes the saved zone, or else the default zone's short daylight-time name,
     * and writes it back through setTimeZone, so the first value seen is persisted and reused.
     */
    public String getTimeZone() {
        if (mTimeZone == null) {
            String defaultTimeZone = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);
            mTimeZone = mPreferences.getString("DEVICE_TIMEZONE_", defaultTimeZone);
            setTimeZone(mTimeZone);
        }
        return mTimeZone;
    }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
        mPreferences.edit().putString("DEVICE_TIMEZONE_", timeZone).apply();
    }

    /**
     * A null token is ignored; the return is the cached field, which is not loaded from
     * preferences here, so it is null if no token was set and getUMPushToken has not run.
     */
    public String setUMPushToken(String token) {
        if (token != null) {
            mUmDeviceToken = token;
            mPreferences.edit().putString("um_device_token", token).apply();
        }
        return mUmDeviceToken;
    }

    public String getUMPushToken() {
        if (mUmDeviceToken == null) {
            mUmDeviceToken = mPreferences.getString("um_device_token", null);
        }
        return mUmDeviceToken;
    }

    /**
     * Reads from SPHelper storage, not from the preferences file behind put.
     */
    public String getUserPassword() {
        return SPHelper.get("USER_PASSWORD_", String.class, "");
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 结束引导
     */
    public void finishGuideSetTask() {
        isGuideSetTask = Boolean.TRUE;
        SPHelper.put("IS_GUIDE_SET_TASK_", isGuideSetTask);
    }

    /**
     * 是否完成任务引导
     */
    public boolean isGuideSetTask() {
        if (isGuideSetTask == null) {
            isGuideSetTask = SPHelper.get("IS_GUIDE_SET_TASK_", Boolean.class, false);
        }
        return isGuideSetTask;
    }

    /**
     * 结束控制引导
     */
    public void finishGuideControl() {
        isGuideControl = Boolean.TRUE;
        SPHelper.put("IS_GUIDE_CONTROL_", isGuideControl);
    }

    /**
     * 是否完成控制引导
     */
    public boolean isGuideControl() {
        if (isGuideControl == null) {
            isGuideControl = SPHelper.get("IS_GUIDE_CONTROL_", Boolean.class, false);
        }
        return isGuideControl;
    }

    /**
     * Increments the cached count, which isShowChildVersionTip loads from storage when unset, and
     * persists the new value.
     */
    public void addShowChildVersionTip() {
        childVersionTipCount = childVersionTipCount + 1;
        SPHelper.put("CHILD_VERSION_TIP_COUNT", childVersionTipCount);
    }

    public boolean isShowChildVersionTip() {
        if (childVersionTipCount == null) {
            childVersionTipCount = SPHelper.get("CHILD_VERSION_TIP_COUNT", Integer.class, 0);
        }
        return childVersionTipCount < MAX_CHILD_VERSION_TIP_COUNT;
    }

    /**
     * Counts are kept per device under the key prefix plus imei; after three calls for one imei
     * the count is 3, isShowChildLostControlTip returns false for it, and clearChildLostControlTip
     * resets it to 0.
     */
    public void addShowChildLostControlTip(final String imei) {
        Integer count = SPHelper.get("CHILD_Lost_Control_TIP_COUNT" + imei, Integer.class, 0);
        count++;
        SPHelper.put("CHILD_Lost_Control_TIP_COUNT" + imei, count);
    }

    public void clearChildLostControlTip(final String imei) {
        SPHelper.put("CHILD_Lost_Control_TIP_COUNT" + imei, 0);
    }

    public boolean isShowChildLostControlTip(final String imei) {
        int count = SPHelper.get("CHILD_Lost_Control_TIP_COUNT" + imei, Integer.class, 0);
        return count < MAX_CHILD_LOST_CONTROL_TIP_COUNT;
    }

    /**
     * Any exception, including one from a null userInfo or one thrown by
     * TimeUtils.getExpiredStatus, is swallowed and reported as not expired.
     */
    public boolean isExpired() {
        boolean isExpired = false;
        try {
            isExpired = TimeUtils.getExpiredStatus(userInfo.expiredTime)
                == Constant.DEVICE_STATUS_EXPIRED;
        } catch (Exception e) {
        }
        return isExpired;
    }

    /**
     * VIP requires userType 2 and an expiry that has not passed; the null check is needed because
     * isExpired returns false when userInfo is null.
     */
    public boolean isVIP() {
        return !isExpired()
            && userInfo != null
            && userInfo.userType == 2;
    }

    /**
     * Stores the value PwordUtils.getPassWord returns, while USER_SET_PASSWORD is set from the raw
     * input: "2" for empty or null, "1" otherwise, the same 1/2 meaning used in saveUserInfo.
     */
    public void setUserPassword(String password) {
        SPHelper.put("USER_PASSWORD_", PwordUtils.getPassWord(password));
        if (TextUtils.isEmpty(password)) {
            //未设置过密码
            SPHelper.put("USER_SET_PASSWORD", "2");
        } else {
            SPHelper.put("USER_SET_PASSWORD", "1");
        }
    }

    /**
     * Builds a fresh UserInfo from the login response, replaces the cached one, persists it under
     * USER_INFO_ and posts it to observers; the overload below does the same from the profile
     * response.
     */
    public void adapterUserInfo(LoginBean.UserBean userBean){
        UserInfo info = new UserInfo();
        info.nickName = userBean.getNickname();
        info.profile = userBean.getProfile();
        info.productName = userBean.getProductName();
        info.userType = userBean.getUser_type();
        info.expiredTime = userBean.getExpired_time();
        info.userPass = userBean.getUser_pass();
        setUserInfo(info);
        UserInfo.save(info);
        mUserInfoLiveData.postValue(info);
    }

    public void adapterUserInfo(UserApi.ParentInfo.UserBean userBean){
        UserInfo info = new UserInfo();
        info.nickName = userBean.getNickname();
        info.profile = userBean.getProfile();
        info.productName = userBean.getProduct_name();
        info.userType = userBean.getUserType();
        info.expiredTime = userBean.getExpired_time();
        info.userPass = userBean.getUser_pass();
        setUserInfo(info);
        UserInfo.save(info);
        mUserInfoLiveData.postValue(info);
    }

    /**
     * 刷新自动支付-是否开启
     */
    public void refreshAutoPay() {
        // Observes forever, so the observer stays attached; a missing isUserContract key posts 0,
        // and data that fails to parse posts nothing.
        RetrofitManager.build(UserApi.class).isUserContract().observeForever(new ApiObserver<String>() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject valueReader = new JSONObject(data);
                    int isUserContract = valueReader.optInt("isUserContract", 0);
                    mAutoPayLiveData.postValue(isUserContract);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns the request's live data so callers can observe it too; on success only the parts
     * present in the response update the user and the device list.
     */
    public ForeverLiveData<ApiResponse<UserApi.ParentInfo>> refreshUserInfo() {
        ForeverLiveData<ApiResponse<UserApi.ParentInfo>> parentInfo = RetrofitManager.build(UserApi.class).loadUserInfo();
        parentInfo.observeForever(new ApiObserver<UserApi.ParentInfo>() {
            @Override
            public void onSuccess(UserApi.ParentInfo parentInfo) {
                if (parentInfo == null) {
                    return;
                }
                if (parentInfo.getUser_info() != null) {
                    adapterUserInfo(parentInfo.getUser_info());
                }

                //刷新设备数据
                if (parentInfo.getDevice_list() != null) {
                    DeviceManager.getInstance().setDeviceList(parentInfo.getDevice_list());
                }
            }
        });
        return parentInfo;
    }

    /**
     * Updates the cached UserInfo and notifies observers without calling UserInfo.save, so the
     * stored copy keeps the old nickname until a later save; nothing happens before a user is
     * loaded.
     */
    public void freshNickname(String nickname) {
        if (userInfo != null) {
            MyLog.infoDefaultTag("freshNickname:" + nickname);
            userInfo.nickName = nickname;
            mUserInfoLiveData.postValue(userInfo);
        }
    }

    /**
     * Same as freshNickname: updates and posts only the cached profile, leaving the stored copy
     * unchanged.
     */
    public void freshProfile(String profile) {
        if (userInfo != null) {
            userInfo.profile = profile;
            mUserInfoLiveData.postValue(userInfo);
        }
    }

    /**
     * Marks the user as having a password ("1", the same meaning as USER_SET_PASSWORD), persists
     * and posts it; requires userInfo to be loaded.
     */
    public void finishSetPassword() {
        userInfo.userPass = "1";
        UserInfo.save(userInfo);
        mUserInfoLiveData.postValue(userInfo);
    }

    /**
     * Plain holder stored by SPHelper under USER_INFO_; userType 2 is the value isVIP checks, and
     * expiredTime is read by isExpired.
     */
    public static class UserInfo {

        private String nickName;
        private String profile;
        private String userPass;
        private String productName;
        private int userType;//2：VIP版
        private String expiredTime;

        public static UserInfo get() {
            return SPHelper.get("USER_INFO_", UserInfo.class);
        }

        public static void save(UserInfo userInfo){
            SPHelper.put("USER_INFO_", userInfo);
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProductName() {
            return productName;
        }

        public String getProfile() {
            return profile;
        }

        public String getUserPass() {
            return userPass;
        }

        public int getUserType() {
            return userType;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setUserPass(String userPass) {
            this.userPass = userPass;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    /**
     * Writes one value to the private preferences file, choosing the typed setter by runtime type;
     * a null key or value, or any other type such as Double, is ignored without error.
     */
    public void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        if (value instanceof Boolean) {
            getPreferences().edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            getPreferences().edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Integer) {
            getPreferences().edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            getPreferences().edit().putLong(key, (Long) value).apply();
        } else if (value instanceof String) {
            getPreferences().edit().putString(key, (String) value).apply();
        }
    }


    /**
     * Caches and stores the user, then writes the phone, password, password flag, token and
     * remaining device count to SPHelper.
     */
    public void saveUserInfo(LoginBean loginBean, String pwd) {

        LoginBean.UserBean user = loginBean.getUser();
        //保存用户信息
        MyLog.infoCacheTag("保存 mobile：" + user.getMobile());

        adapterUserInfo(loginBean.getUser());

        //保存登录信息和密码
        String phoneBeforeRequest = SPHelper.get("USER_PHONE_",String.class,"");
        SPHelper.put("USER_PHONE_",user.getMobile());

        // Same phone as before: keep the stored password unless a new non-empty one is given.
        // Different phone: always overwrite, so logging in as a new phone B over stored phone A
        // with an empty pwd leaves USER_PASSWORD_ empty.
        if (phoneBeforeRequest != null && phoneBeforeRequest.equals(user.getMobile())) {
            if (!TextUtils.isEmpty(pwd)) {
                SPHelper.put("USER_PASSWORD_", pwd);
            }
        } else {
            SPHelper.put("USER_PASSWORD_", pwd);
        }

        SPHelper.put("USER_SET_PASSWORD", user.getUser_pass());//是否有密码 1有 2没有

        // An empty token leaves the previous TOKEN_ in place; a new token also resets
        // entrypt_token to an empty string.
        if(!TextUtils.isEmpty(loginBean.getToken())){//保存上一次token
            SPHelper.put("TOKEN_",loginBean.getToken());
            SPHelper.put("entrypt_token","");
        }

        //设备剩余数量
        SPHelper.put("DEVICE_REMAINED", user.getDeviceRemained());
    }
}
