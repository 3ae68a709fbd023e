/*
 * Declares the Retrofit service for the parent account backend: login and registration,
 * verification codes, passwords and PINs, third-party account binding, payments and coupons,
 * feedback, configuration and sharing. Form endpoints send each parameter under its @Field key,
 * not under the Java parameter name, so a parameter can be renamed freely but the key must still
 * match the server. Most calls return LiveData or ForeverLiveData wrapping ApiResponse, which
 * relies on a call adapter registered where the Retrofit instance is built. signout and
 * collectUserErrorLog return a plain Call instead. ParentInfo and its UserBean model the response
 * of loadUserInfo.
 */
package com.ellerix.common.api;

import androidx.lifecycle.LiveData;

import com.ellerix.common.base.BaseViewModel.ForeverLiveData;
import com.ellerix.common.data.bean.CouponBean;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.bean.parent.ShareInfoBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several paths are shared between methods, and the server tells them apart only by which fields
 * arrive. user/forgotpassword serves verifyForgetCode (mobile and verify_code) and forgotPassword
 * (email alone). user/send_code serves sendCode and sendCodeByLogin, and user/createqrcode serves
 * both autoPayProduct overloads. signout passes its own token header, which SignatureInterceptor
 * keeps instead of adding the stored token.
 */
public interface UserApi {

    /**
     * Verification-code purpose strings. sendCode and sendCodeByLogin take the purpose as a plain
     * String type field, and nothing here ties that field to these values, so a misspelt purpose
     * still compiles. The values differ from the names: CAPTCHA_LOGIN is "free_login" and
     * CAPTCHA_FORGET_PASSWORD is "forgot_password".
     */
    String CAPTCHA_BIND_MOBILE = "bind_mobile"; //绑定新机主
    String CAPTCHA_UPDATE_MOBILE = "update_mobile";// 修改机主
    String CAPTCHA_UPDATE_PIN = "update_pin";// 修改pin码
    String CAPTCHA_LOGIN = "free_login";// 免费登录
    String CAPTCHA_FORGET_PASSWORD = "forgot_password";// 忘记密码
    String CAPTCHA_CANCEL_USER = "cancel_account";// 注销用户

    /**
     * 免密登录接口
     *
     * @param mobile       手机号信息
     * @param agreement    协议信息
     * @param code         验证码
     * @param device_type  设备类型
     * @param channel_name 注册渠道名称
     * @return
     */
    @FormUrlEncoded
    @POST("parents/user/register")
    LiveData<ApiResponse<LoginBean>> loginByCode(@Field("mobile") String mobile,
                                                 @Field("is_agreement") String agreement, @Field("verify_code") String code,
                                                 @Field("device_type") String device_type,@Field("hashcode") String hashcode,
                                                 @Field("channel_name") String channel_name);


    /**
     * 登陆接口
     *
     * @param account     邮箱或者手机号
     * @param password    密码信息
     * @param device_type 设备类型
     * @return
     */
    @FormUrlEncoded
    @POST("parents/user/signin")
    LiveData<ApiResponse<LoginBean>> login(@Field("mobile") String account, @Field("password") String password, @Field("device_type") String device_type);

    /**
     * 根据设备的id获取子账号的token
     *
     * @param device_id 设备id
     * @return
     */
    @FormUrlEncoded
    @POST("user/gettokenbydeviceid")
    LiveData<ApiResponse<String>> getChildToken(@Field("device_id") String device_id);

    /**
     * 再次登录
     *
     * @return
     */
    @GET("user/againlogin")
    @Headers({"Cache-Control: no-cache"})
    ForeverLiveData<ApiResponse<LoginBean>> againLogin();

    /**
     * 成功后获取设备列表
     *
     * @return
     */
    @Headers({"Cache-Control: no-cache"})
    @POST("parents/user/get_info")
    ForeverLiveData<ApiResponse<ParentInfo>> loadUserInfo();

    /**
     * 注册
     *
     * @param account          邮箱
     * @param password         密码
     * @param confirm_password 确认密码
     * @param agreement        是否同意协议
     * @param veryCode         验证码
     * @return
     */
    @FormUrlEncoded
    @POST("user/register_app")
    LiveData<ApiResponse<String>> register(@Field("email") String account, @Field("password") String password,
                                           @Field("confirm_password") String confirm_password, @Field("is_agreement") String agreement,
                                           @Field("verify_code") String veryCode, @Field("captchaId") String captchaId);

    /**
     * 三方登录
     *
     * @param openId          三方登录id
     * @param nickName        昵称
     * @param socialType      三方登录类型
     * @param deviceType      设备类型
     * @return
     */
    @FormUrlEncoded
    @POST("user/savesns")
    LiveData<ApiResponse<String>> bindThirdPlatform(@Field("openid") String openId,
                                                    @Field("channel") String socialType,
                                                    @Field("device_type") String deviceType,
                                                    @Field("nickname") String nickName);

    /**
     * 注销用户
     * @param mobile
     * @param verify_code
     * @return
     */
    @FormUrlEncoded
    @POST("parents/user/cancel_account")
    LiveData<ApiResponse<String>> checkCancelUser(@Field("mobile") String mobile, @Field("verify_code") String verify_code);

    /**
     * verify
     * @param mobile
     * @param verify_code
     * @return
     */
    @FormUrlEncoded
    @POST("user/forgotpassword")
    LiveData<ApiResponse<String>> verifyForgetCode(@Field("mobile") String mobile, @Field("verify_code") String verify_code);

    /**
     * Sends the new password twice together with the account's user_id. No verification code or
     * old password is part of this form, unlike updatePassword, which names the account only
     * through request headers and requires original_password.
     */
    @FormUrlEncoded
    @POST("user/passwordreset")
    LiveData<ApiResponse<String>> resetPassword(@Field("password") String password, @Field("confirm_password") String confirm_password, @Field("user_id") String user_id);

    /**
     * This is a GET, so token and the caller's timestamp travel as query parameters, beside the
     * timeStamp, randomStr and signature parameters that SignatureInterceptor appends for API
     * URLs. The Java parameter timestamp is sent under the key expire.
     */
    @GET("user/ispaymentsuccess")
    ForeverLiveData<ApiResponse<String>> checkPayStatus(@Query("token") String token, @Query("expire") String timestamp);

    /**
     * 获取协议信息
     *
     * @return
     */
    @GET("user/faq")
    ForeverLiveData<ApiResponse<String>> getFaq();

    /**
     * @param type_name    协议类型
     * @param is_agreement 是否同意协议
     * @param mobile       手机号
     * @return
     */
    @FormUrlEncoded
    @POST("user/saveagreement")
    LiveData<ApiResponse<String>> agreeAgreement(@Field("mobile") String mobile, @Field(value = "type_name") String type_name, @Field(value = "is_agreement") String is_agreement);

    /**
     * 添加支付交易
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/addtransactionpay")
    ForeverLiveData<ApiResponse<String>> payProduct(@Field("mobile") String mobile, @Field("payment_code") String code, @Field("product_id") String product_id, @Field("device_id") String device_id, @Field("coupon_code") String coupon_code);

    /**
     * 仪表盘里添加账号的接口
     *
     * @param openId
     * @param channel
     * @param nickName
     * @return
     */
    @FormUrlEncoded
    @POST("user/dashboardbindsns")
    LiveData<ApiResponse<String>> dashboardBindSns(@Field("openid") String openId,
                                                   @Field("channel") String channel,
                                                   @Field("nickname") String nickName);

    /**
     * 注销
     *
     * @return
     */
    @POST("user/signout")
    Call<ApiResponse<String>> signout(@Header("Monimaster-Token") String token);

    /**
     * 登录时 发送验证码
     *
     * @param mobile
     * @param type   验证码类型
     * @return
     */
    @FormUrlEncoded
    @POST("user/send_code")
    LiveData<ApiResponse<String>> sendCode(@Field("mobile") String mobile, @Field(value = "type") String type);

    // 发送短信验证码
    @FormUrlEncoded
    @POST("user/send_code")
    LiveData<ApiResponse<String>> sendCodeByLogin(@Field("mobile") String mobile,
                                                  @Field(value = "type") String type,
                                                  @Field("nc_token") String nc_token,
                                                  @Field("csessionid") String sessionid,
                                                  @Field("sig") String sig);

    /**
     * 忘记密码 交互
     *
     * @param email
     * @return
     */
    @FormUrlEncoded
    @POST("user/forgotpassword")
    LiveData<ApiResponse<String>> forgotPassword(@Field("email") String email);

    /**
     * 是否 设置密码
     *
     * @return
     */
    @POST("user/isuserpass")
    LiveData<ApiResponse<String>> isUserPassword();

    /**
     * 设置密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/setpassword")
    LiveData<ApiResponse<String>> setPassword(@Field("password") String password, @Field("confirm_password") String confirm_password);

    /**
     * 更改密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/updatepassword")
    LiveData<ApiResponse<String>> updatePassword(@Field("original_password") String original_password, @Field("new_password") String new_password, @Field("confirm_password") String confirm_password);

    /**
     * 编辑 pin码
     *
     * @param old_pin
     * @param new_pin
     * @param confirm_pin
     * @return
     */
    @FormUrlEncoded
    @POST("/user/modify_pin")
    LiveData<ApiResponse<String>> updatePin(@Field("old_pin") String old_pin, @Field("new_pin") String new_pin, @Field("confirm_pin") String confirm_pin);

    /**
     * 重置 pin码
     *
     * @param pin 新的 pin码
     * @return
     */
    @FormUrlEncoded
    @POST("user/reset_pin")
    LiveData<ApiResponse<String>> resetPin(@Field("pin") String pin);

    // 第一次设置pin码
    @FormUrlEncoded
    @POST("user/set_pin")
    LiveData<ApiResponse<String>> setPin(@Field("pin") String pin);

    /**
     * 意见反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/feedback")
    LiveData<ApiResponse<String>> feedback(@Field("app_version") String appversion, @Field("device_model") String devicemodel, @Field("device_version") String deviceversion, @Field("child_system_version") String childversion, @Field("email") String email, @Field("type") String type, @Field("message") String message);

    /**
     * 绑定手机号
     *
     * @param mobile
     * @param code
     * @param device_type
     * @return
     */
    @FormUrlEncoded
    @POST("user/snsbindmobile")
    LiveData<ApiResponse<LoginBean>> bindPhone(@Field("mobile") String mobile, @Field("verify_code") String code, @Field("device_type") String device_type, @Field("str_encrypt") String str_encrypt);

    /**
     * 解除绑定
     *
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @POST("user/snsremove")
    LiveData<ApiResponse<String>> unbindThirdPlatform(@Field("channel") String channel);

    /**
     * There are no form fields at all, so the server can identify the user only from headers, such
     * as the token SignatureInterceptor adds to API requests. isUserContract and isUserPassword
     * work the same way.
     */
    @POST("user/stopusercontract")
    LiveData<ApiResponse<String>> stopUserContract();

    /**
     * Queries the contract status instead of ending it, and hands back the raw String data for the
     * caller to interpret.
     */
    @POST("user/isusercontract")
    ForeverLiveData<ApiResponse<String>> isUserContract();

    /**
     * 检查验证码是否匹配成功
     *
     * @param captcha
     * @return
     */
    @GET("user/check_captcha")
    LiveData<ApiResponse<String>> checkCaptcha(@Query("id") String captcha);

    /**
     * 免费优惠券兑换
     *
     * @param couponCode
     * @return
     */
    @FormUrlEncoded
    @POST("user/no_payment")
    LiveData<ApiResponse<String>> useFreeCoupon(@Field("coupon_code") String couponCode, @Field("product_id") int productId, @Field("device_id") String sn);

    /**
     * productId is an int that Retrofit writes as decimal text, so 12 is sent as product_id=12.
     * checkCouponCode below sends the code alone, without tying it to a product; both decode the
     * data into CouponBean.
     */
    @FormUrlEncoded
    @POST("user/check_coupon")
    LiveData<ApiResponse<CouponBean>> checkCoupon(@Field("coupon_code") String coupon_code, @Field("product_id") int product_id);
    /**
     * 唯一码验证
     *
     * @param couponCode
     * @return
     */
    @FormUrlEncoded
    @POST("user/check_coupon_code")
    LiveData<ApiResponse<CouponBean>> checkCouponCode(@Field("coupon_code") String couponCode);

    /**
     * 一键支付
     *
     * @param product_id
     * @param coupon_code
     * @param is_mobile
     * @return
     */
    @FormUrlEncoded
    @POST("user/createqrcode")
    ForeverLiveData<ApiResponse<String>> autoPayProduct(@Field("product_id") String product_id, @Field("coupon_code") String coupon_code, @Field("paycode") String paycode, @Field("is_mobile") String is_mobile,@Field("activity_id")String activityId);
    /**
     * Uses the same endpoint as the five-argument overload plus a source field. Java picks the
     * overload by argument count, and the shorter form leaves source out of the form entirely.
     * Every field here is a String, whereas useFreeCoupon and checkCoupon send product_id as an
     * int.
     */
    @FormUrlEncoded
    @POST("user/createqrcode")
    ForeverLiveData<ApiResponse<String>> autoPayProduct(@Field("product_id") String product_id, @Field("coupon_code") String coupon_code, @Field("paycode") String paycode, @Field("is_mobile") String is_mobile,@Field("activity_id")String activityId,@Field("source")String source);

    /**
     * 检查敏感词
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("user/check_sensitive")
    LiveData<ApiResponse<String>> checkSensitive(@Field("content") String content);

    /**
     * Posts only product_id and returns the raw String data, leaving its interpretation to the
     * caller.
     */
    @FormUrlEncoded
    @POST("user/isproductcontract")
    LiveData<ApiResponse<String>> checkIOSPay(@Field("product_id") String product_id);

    /**
     * device_type chooses which configuration comes back. The data is a String, so any structure
     * inside it must be parsed by the caller.
     */
    @FormUrlEncoded
    @POST("update/get_app_config")
    ForeverLiveData<ApiResponse<String>> getUserConfigInfo(@Field("device_type") String deviceType);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL. updatePin's /user/modify_pin behaves the same way, while the other
     * paths stay under the base URL.
     */
    @FormUrlEncoded
    @POST("/summer/public/encrypt_token")
    ForeverLiveData<ApiResponse<String>> getEncryptToken(@Field("token") String token);

    /**
     * The Java parameter is named token, but its value is posted as the form field code.
     */
    @FormUrlEncoded
    @POST("parents/member/member_exchange")
    ForeverLiveData<ApiResponse<String>> memberExchange(@Field("code") String token);

    /**
     * Returns a bare Call, so nothing is sent until the caller executes or enqueues it.
     * origin_type and upload_status are ints written as decimal text.
     */
    @FormUrlEncoded
    @POST("user/user_collect_error")
    retrofit2.Call<ApiResponse<String>> collectUserErrorLog(@Field("oss_route") String oss_route, @Field("origin_type") int origin_type, @Field("origin") String origin, @Field("upload_status") int upload_status, @Field("oss_time") String oss_time);

    /**
     * share_code is an int, so only numeric codes can be sent.
     */
    @FormUrlEncoded
    @POST("parents/share/get_share_info")
    ForeverLiveData<ApiResponse<ShareInfoBean>> getShareInfo(@Field("share_code") int share_code);

    /**
     * Response model for loadUserInfo: the device list plus the profile block. Field and accessor
     * names keep the snake_case JSON keys device_list and user_info, so renaming them would break
     * the mapping onto the response.
     */
    class ParentInfo {
        /**
         * Holds the same DevicesBean entries that LoginBean uses, so login and the info refresh
         * yield one device type.
         */
        private List<LoginBean.DevicesBean> device_list;
        private UserBean user_info;

        public List<LoginBean.DevicesBean> getDevice_list() {
            return device_list;
        }

        public UserBean getUser_info() {
            return user_info;
        }

        public void setDevice_list(List<LoginBean.DevicesBean> device_list) {
            this.device_list = device_list;
        }

        public void setUser_info(UserBean user_info) {
            this.user_info = user_info;
        }


        /**
         * It is static so a JSON parser can create it without an enclosing ParentInfo. Its fields
         * are package-private, so code outside the package goes through the accessors.
         */
        public static class UserBean {
            String nickname;
            String profile;
            String user_pass;
            /**
             * Kept as a String; no date parsing happens here.
             */
            String expired_time;
            String product_name;
            /**
             * The only int field and the only camelCase name, so its JSON key is userType. It
             * stays 0 when the response leaves it out.
             */
            int userType;

            public String getExpired_time() {
                return expired_time;
            }

            public String getNickname() {
                return nickname;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProfile() {
                return profile;
            }

            public int getUserType() {
                return userType;
            }

            public String getUser_pass() {
                return user_pass;
            }

            public void setExpired_time(String expired_time) {
                this.expired_time = expired_time;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public void setUser_pass(String user_pass) {
                this.user_pass = user_pass;
            }
        }
    }


}
