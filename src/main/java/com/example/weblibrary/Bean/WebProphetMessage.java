package com.example.weblibrary.Bean;

/**
 * One preset message for the chat page. ChatManager.openChat turns each into JSON with Gson and
 * hands the list to KFChatActivity as "chatMessagesStr"; no caller sets any field, so it has
 * none.
 */
public class WebProphetMessage {
}
