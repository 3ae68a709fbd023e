/*
 * Set through ChatFacade.setMessageListener; receives message notifications as strings.
 */
package com.example.weblibrary.listener;

public interface MessageListener {
    //新消息提醒
    void onNewMessage(String message);
    //消息已读
    void onUnreadMessageClear(String message);
}
