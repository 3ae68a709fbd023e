/*
 * Holds the SDK's process-wide settings and shared state as mutable static fields that the
 * activities read directly. These cover theme and toolbar appearance, the FileProvider authority
 * used for camera capture, visitor and login data, and the single chat WebView that the chat
 * screen adopts. Most values are read at use time, so a change affects screens created afterward.
 */
package com.example.weblibrary;

import android.content.Context;
import android.webkit.WebView;

import com.example.weblibrary.Bean.TitleTheme;

public class SdkConfig {
    public static final boolean IS_TEST_MODE = false;	//测试模式
    public static boolean sdkInitialized = false; //sdk是否已经初始化
    public static int navIconResId = 0;	//自定导航栏图标
    public static boolean isDebug = false;	//debug模式
    public static String sdkVersion = "v3.4_220901";	//sdk版本
    public static Context appContext;//全局Context
    public static String packageName = "com.example.weblibrary";//包名
    public static String fileProviderName = "KFFileProvider";
    /**
     * Computed once at class load from packageName, so reassigning packageName later does not
     * change it. FileProvider.getUriForFile needs it to match a declared provider authority, here
     * com.example.weblibrary.KFFileProvider.
     */
    public static String fileProviderAuthority =  packageName + "." + fileProviderName;//FileProvider的authority
    public static final String WEBVIEW_LIBRARY_NAME = "chromium_library";
    public static final String SDK_TAG = "DemoSDK";
    public static final String IMAGES_DIR_NAME = "images";//图片文件夹名字
    public static final String FILES_DIR_NAME = "files";//文件文件夹名字
    public static final String LOCAL_HELP_PAGE_URL = "file:///android_asset/m_sdk.html";
    /**
     * Only one chat screen holds it at a time: KFChatActivity moves it into its own container and
     * detaches it in onDestroy.
     */
    public static WebView chatWebView;//全局聊天页WebView
    public static boolean pendingFlagO;
    public static boolean loggedIn = false;// 登录标记
    public static boolean chatStarted = false;
    public static String visitorName = "";
    public static String visitorPhone = "";
    public static String autoLoginToken = "";
    public static String appKey = "";
    public static String sdkAppTag = SDK_TAG;
    public static String customerId = "";
    public static String visitorId = "";
    // the settings parent.chat_service_url and parent.chat_socket_url point the chat at another host (runs and tests on this machine)
    public static String serviceUrl = System.getProperty("parent.chat_service_url", "https://api.vendor.example/saas");
    /**
     * Both system properties are read once at class load; when they are absent the built-in
     * defaults are used.
     */
    public static String sdkBaseUrl = System.getProperty("parent.chat_socket_url", "https://sdk.vendor.example");
    public static int statusBarColor = 0;//全局状态栏背景颜色，为0时不修改
    public static boolean showChatToolbar = true;//聊天页是否显示导航栏
    public static int toolbarBackgroundColor = 0;//导航栏背景颜色，若该值为0则使用系统默认颜色
    /**
     * Passed to setElevation, which takes pixels, on Lollipop and later.
     */
    public static int toolbarElevation = 1;//导航栏阴影
    /**
     * Selects the layout, the status-bar icon color and the nav icon tint in KFBaseActivity, where
     * each check names either white or black and everything else takes the default branch.
     */
    public static TitleTheme titleTheme = TitleTheme.white;//导航栏主题
}
