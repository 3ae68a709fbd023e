package com.ellerix.common.api;

import k.b;
import k.z.c;
import k.z.e_2;
import k.z.i_2;
import k.z.o;

public interface UMengApi {

    /**
     * 推送device token
     */
    @o("/parents/umeng/set_device_token")
    @e_2
    b<ApiResponse<String>> setDeviceToken(@c("device_token") String deviceToken);

    /**
     * 删除后台存储的device token
     */
    @o("/parents/umeng/set_device_token")
    @e_2
    b<ApiResponse<String>> setUnregisterToken(@c("device_token") String deviceToken, @i_2("Monimaster-Token") String oldToken);

    /**
     * 发送msg给孩子端设备
     *
     * @param deviceId 设备id
     * @param type     消息类型
     * @param msg      发送的信息
     */
    @o("umeng/child_unicast")
    @e_2
    b<ApiResponse<String>> childUnicast(@c("device_id") String deviceId, @c("type") String type, @c("msg") String msg);

    /**
     * 渠道激活
     * @param channel_hash_code 渠道hash code
     * @param channel_name 渠道名称
     */
    @o("/parents/public/channelActivation")
    @e_2
    b<ApiResponse<String>>channelActivation(@c("hashcode") String channel_hash_code,@c("channel_name") String channel_name);
}
