/*
 * Retrofit interface of form-encoded POSTs that register or clear a push device token, send a
 * typed message to a child device, and report a channel activation. Each returns a Call of
 * ApiResponse<String>, which callbacks such as MineCallBack can handle.
 */
package com.ellerix.common.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
/**
 * setUnregisterToken sets its token header from oldToken on this one request. The paths with a
 * leading slash resolve from the host root, while umeng/child_unicast is appended to the base URL.
 */
public interface UMengApi {

    /**
     * 推送device token
     */
    @POST("/parents/umeng/set_device_token")
    @FormUrlEncoded
    Call<ApiResponse<String>> setDeviceToken(@Field("device_token") String deviceToken);

    /**
     * 删除后台存储的device token
     */
    @POST("/parents/umeng/set_device_token")
    @FormUrlEncoded
    Call<ApiResponse<String>> setUnregisterToken(@Field("device_token") String deviceToken, @Header("Monimaster-Token") String oldToken);

    /**
     * 发送msg给孩子端设备
     *
     * @param deviceId 设备id
     * @param type     消息类型
     * @param msg      发送的信息
     */
    @POST("umeng/child_unicast")
    @FormUrlEncoded
    Call<ApiResponse<String>> childUnicast(@Field("device_id") String deviceId, @Field("type") String type, @Field("msg") String msg);

    /**
     * 渠道激活
     * @param channel_hash_code 渠道hash code
     * @param channel_name 渠道名称
     */
    @POST("/parents/public/channelActivation")
    @FormUrlEncoded
    Call<ApiResponse<String>>channelActivation(@Field("hashcode") String channel_hash_code,@Field("channel_name") String channel_name);
}
