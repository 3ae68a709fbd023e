package com.example.weblibrary.Util;

import android.util.Log;

import com.example.weblibrary.SdkConfig;

/**
 * 描述：日志工具类
 */

public class LogUtil {

    /**
     * This is the default tag for the single-argument methods. In the *Tag variants the parameter
     * shadows it.
     */
    private static String tag = "chromium_library";

    /**
     * 打印调试日志
     * @param log 日志内容
     */
    public static void logDebug(String log) {
        // Every method here does nothing unless SdkConfig.isDebug is true, so errors and warnings
        // are dropped as well when it is false.
        if(SdkConfig.isDebug){
            Log.d(tag, log);
        }
    }

    /**
     * 打印调试日志(指定TAG)
     * @param tag 标签
     * @param log 日志内容
     */
    public static void logDebugTag(String tag, String log) {
        if(SdkConfig.isDebug){
            Log.d(tag, log);
        }
    }

    /**
     * 打印错误日志
     * @param log 日志内容
     */
    public static void logError(String log) {
        if(SdkConfig.isDebug){
            Log.e(tag, log);
        }
    }

    /**
     * 打印错误日志(指定TAG)
     * @param tag 标签
     * @param log 日志内容
     */
    public static void logErrorTag(String tag, String log) {
        if(SdkConfig.isDebug){
            Log.e(tag, log);
        }
    }

    /**
     * 打印信息日志
     * @param log 日志内容
     */
    public static void logInfo(String log) {
        if(SdkConfig.isDebug){
            Log.i(tag, log);
        }
    }

    /**
     * 打印信息日志(指定TAG)
     * @param tag 标签
     * @param log 日志内容
     */
    public static void logInfoTag(String tag, String log) {
        if(SdkConfig.isDebug){
            Log.i(tag, log);
        }
    }

    /**
     * 打印详细日志
     * @param log 日志内容
     */
    public static void logVerbose(String log) {
        if(SdkConfig.isDebug){
            Log.v(tag, log);
        }
    }

    /**
     * 打印详细日志(指定TAG)
     * @param tag 标签
     * @param log 日志内容
     */
    public static void logVerboseTag(String tag, String log) {
        if(SdkConfig.isDebug){
            Log.v(tag, log);
        }
    }

    /**
     * 打印警告日志
     * @param log 日志内容
     */
    public static void logWarn(String log) {
        if(SdkConfig.isDebug){
            Log.w(tag, log);
        }
    }

    /**
     * 打印警告日志(指定TAG)
     * @param tag 标签
     * @param log 日志内容
     */
    public static void logWarnTag(String tag, String log) {
        if(SdkConfig.isDebug){
            Log.w(tag, log);
        }
    }
}
