/*
 * Holds the chat page's style settings as text and has only setters. The values leave this object
 * only through Gson, which reads the private fields directly, so renaming a field renames its JSON
 * key. Because every field is a String, numbers and colours reach the page as JSON strings rather
 * than JSON numbers.
 */
package com.example.weblibrary.Bean;

/**
 * Chat page style that ChatConfigBuilder fills and sends to the page as JSON (Gson, so the field
 * names are the JSON keys and fields left null are omitted). Colours are six hex digits without
 * alpha, radii and the time interval are decimal text.
 */
public class ChatConfig {
    private String leftChatBubbleBackgroundColor;
    /**
     * Decimal text such as "8", which the JSON carries as "8", not as 8.
     */
    private String leftChatBubbleRadius;
    private String leftChatTextColor;
    private String rightChatBubbleBackgroundColor;
    private String rightChatBubbleRadius;
    private String rightChatTextColor;
    private String refreshingHeaderText;
    private String refreshingHeaderTextColor;
    private String refreshNoMoreDataHeaderText;
    /**
     * Decimal text like the radii, for example "5"; the key is sent spelled exactly as this field
     * is.
     */
    private String m_53_show_time_interval;
    private String systemTipsBackgroundColor;
    private String systemTipsTextColor;
    /**
     * Null leaves the key out of the JSON, while an empty string is sent as an empty value.
     */
    private String welcomeText;

    public void setLeftChatBubbleBackgroundColor(String leftChatBubbleBackgroundColor) {
        this.leftChatBubbleBackgroundColor = leftChatBubbleBackgroundColor;
    }

    public void setLeftChatBubbleRadius(String leftChatBubbleRadius) {
        this.leftChatBubbleRadius = leftChatBubbleRadius;
    }

    public void setLeftChatTextColor(String leftChatTextColor) {
        this.leftChatTextColor = leftChatTextColor;
    }

    public void setRightChatBubbleBackgroundColor(String rightChatBubbleBackgroundColor) {
        this.rightChatBubbleBackgroundColor = rightChatBubbleBackgroundColor;
    }

    public void setRightChatBubbleRadius(String rightChatBubbleRadius) {
        this.rightChatBubbleRadius = rightChatBubbleRadius;
    }

    public void setRightChatTextColor(String rightChatTextColor) {
        this.rightChatTextColor = rightChatTextColor;
    }

    public void setRefreshingHeaderText(String refreshingHeaderText) {
        this.refreshingHeaderText = refreshingHeaderText;
    }

    public void setRefreshingHeaderTextColor(String refreshingHeaderTextColor) {
        this.refreshingHeaderTextColor = refreshingHeaderTextColor;
    }

    public void setRefreshNoMoreDataHeaderText(String refreshNoMoreDataHeaderText) {
        this.refreshNoMoreDataHeaderText = refreshNoMoreDataHeaderText;
    }

    public void setM_53_show_time_interval(String m_53_show_time_interval) {
        this.m_53_show_time_interval = m_53_show_time_interval;
    }

    public void setSystemTipsBackgroundColor(String systemTipsBackgroundColor) {
        this.systemTipsBackgroundColor = systemTipsBackgroundColor;
    }

    public void setSystemTipsTextColor(String systemTipsTextColor) {
        this.systemTipsTextColor = systemTipsTextColor;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }
}
