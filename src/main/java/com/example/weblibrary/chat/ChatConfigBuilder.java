/*
 * Fluent builder for chat appearance settings. Most setters fill a ChatConfig, which send
 * serializes to JSON with Gson and hands to ScriptBridge.notifyChatConfig. A few setters instead
 * write static SdkConfig fields directly. One shared instance is used: getInstance installs a
 * fresh ChatConfig, and send clears it, so each round must start with getInstance before any
 * setter is called.
 */
package com.example.weblibrary.chat;

import androidx.annotation.NonNull;

import com.example.weblibrary.Bean.ChatConfig;
import com.example.weblibrary.Bean.TitleTheme;
import com.example.weblibrary.ChatExchange.ScriptBridge;
import com.example.weblibrary.SdkConfig;
import com.google.gson.Gson;

public class ChatConfigBuilder {
    /**
     * Filled by the setters and serialized by send. getInstance replaces it and send sets it to
     * null, so a ChatConfig setter called between send and the next getInstance would find no
     * object to write to.
     */
    private ChatConfig config;

    private ChatConfigBuilder() {
    }

    private static class InstanceHolder {
        private static final ChatConfigBuilder instance = new ChatConfigBuilder();
    }

    /**
     * Every call discards any unsent settings by putting a new ChatConfig on the single shared
     * instance; ChatFacade.getConfig reaches this from the same package.
     */
    protected static ChatConfigBuilder getInstance() {
        InstanceHolder.instance.config = new ChatConfig();
        return InstanceHolder.instance;
    }

    /**
     * Nulling config after notifying means the same settings are never delivered twice by a second
     * send.
     */
    public void send() {
        Gson gson = new Gson();
        String json = gson.toJson(config);
        ScriptBridge.getInstance().notifyChatConfig(json);
        config = null;
    }

    /**
     * This and the other int color setters turn an ARGB int into six uppercase hex digits. %08x
     * prints the int as unsigned hex, for example 0xFF3366CC gives "ff3366cc", which is uppercased
     * to "FF3366CC", and substring(2) drops the alpha pair, leaving "3366CC". Alpha is therefore
     * ignored: 0x803366CC yields the same "3366CC".
     */
    public ChatConfigBuilder leftBubbleColor(int newColor) {
        String colorString = String.format("%08x", newColor);
        String colorString1 = colorString.toUpperCase();
        colorString1 = colorString1.substring(2);
        config.setLeftChatBubbleBackgroundColor(colorString1);
        return this;
    }

    /**
     * The double is stored as text, e.g. 8.0 becomes "8.0"; the same holds for rightBubbleRadius.
     */
    public ChatConfigBuilder leftBubbleRadius(double radius) {
        config.setLeftChatBubbleRadius(String.valueOf(radius));
        return this;
    }

    public ChatConfigBuilder leftTextColor(int newColor) {
        String colorString = String.format("%08x", newColor);
        String colorString1 = colorString.toUpperCase();
        colorString1 = colorString1.substring(2);
        config.setLeftChatTextColor(colorString1);
        return this;
    }

    public ChatConfigBuilder refreshingHeaderText(String headerText) {
        config.setRefreshingHeaderText(headerText);
        return this;
    }

    public ChatConfigBuilder refreshingHeaderTextColor(int newColor) {
        String colorString = String.format("%08x", newColor);
        String colorString1 = colorString.toUpperCase();
        colorString1 = colorString1.substring(2);
        config.setRefreshingHeaderTextColor(colorString1);
        return this;
    }

    public ChatConfigBuilder refreshNoMoreDataHeaderText(String headerText) {
        config.setRefreshNoMoreDataHeaderText(headerText);
        return this;
    }

    public ChatConfigBuilder rightBubbleColor(int newColor) {
        String colorString = String.format("%08x", newColor);
        String colorString1 = colorString.toUpperCase();
        colorString1 = colorString1.substring(2);
        config.setRightChatBubbleBackgroundColor(colorString1);
        return this;
    }

    public ChatConfigBuilder rightBubbleRadius(double radius) {
        config.setRightChatBubbleRadius(String.valueOf(radius));
        return this;
    }

    public ChatConfigBuilder rightTextColor(int newColor) {
        String colorString = String.format("%08x", newColor);
        String colorString1 = colorString.toUpperCase();
        colorString1 = colorString1.substring(2);
        config.setRightChatTextColor(colorString1);
        return this;
    }

    //显示消息时间的时间间隔
    public ChatConfigBuilder messageTimeInterval(int messageTimeInterval) {
        // The int is sent as decimal text, e.g. 300 becomes "300".
        config.setM_53_show_time_interval(String.valueOf(messageTimeInterval));
        return this;
    }

    /**
     * This setter and the navIcon, toolbar, titleTheme and enabled setters after it write static
     * SdkConfig fields at once. They are not in the JSON that send delivers, and they are stored
     * even if send is never called. The mode value lands in SdkConfig.statusBarColor.
     */
    public ChatConfigBuilder displayMode(int mode) {
        SdkConfig.statusBarColor = mode;
        return this;
    }

    public ChatConfigBuilder systemTipsBackgroundColor(int newColor) {
        String colorString = String.format("%08x", newColor);
        String colorString1 = colorString.toUpperCase();
        colorString1 = colorString1.substring(2);
        config.setSystemTipsBackgroundColor(colorString1);
        return this;
    }

    public ChatConfigBuilder systemTipsTextColor(int newColor) {
        String colorString = String.format("%08x", newColor);
        String colorString1 = colorString.toUpperCase();
        colorString1 = colorString1.substring(2);
        config.setSystemTipsTextColor(colorString1);
        return this;
    }

    public ChatConfigBuilder navIcon(int resId) {
        SdkConfig.navIconResId = resId;
        return this;
    }

    public ChatConfigBuilder toolbarBackgroundColor(int color) {
        SdkConfig.toolbarBackgroundColor = color;
        return this;
    }

    public ChatConfigBuilder toolbarElevation(int elevationDp) {
        SdkConfig.toolbarElevation = elevationDp;
        return this;
    }

    public ChatConfigBuilder titleTheme(@NonNull TitleTheme theme) {
        SdkConfig.titleTheme = theme;
        return this;
    }

    public ChatConfigBuilder enabled(boolean enabled) {
        SdkConfig.showChatToolbar = enabled;
        return this;
    }

    public ChatConfigBuilder welcomeText(String welcomeText) {
        config.setWelcomeText(welcomeText);
        return this;
    }
}
