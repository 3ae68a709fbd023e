package com.example.weblibrary.auth;

import android.content.Context;

import com.example.weblibrary.Bean.WebProphetMessage;

import java.util.List;

/**
 * 聊天相关接口
 */
public interface ChatApi2 {
    // 1.初始化
    void init(String appKey, String appName, boolean enableLog, Context context);
    // 2.设置额外参数
    void setExtraInfo(String visitorPhone, String visitorExtraInfo);
    // 3.断开连接
    void disconnect();
    // 4.登录通道
    void login(String token);
    // 5.发送消息
    void sendMessage(String message);
    // 开启聊天
    void openChat(String settingId, String chatStyle, String title, Context context, List<WebProphetMessage> chatMessages);
}
