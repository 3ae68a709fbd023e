/*
 * Device and app queries plus window tweaks for an Android UI: notification and location-provider
 * status, a jump to location settings, dark status-bar icons, build and package version info, and
 * hiding the soft keyboard. The status-bar helper applies the standard light-status-bar flag and
 * then two reflection-based variants. Each variant silently reports false where its hidden fields
 * or methods are absent, so one caller can apply all three without checking the device.
 */
package com.ellerix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.NotificationManagerCompat;

import com.ellerix.common.service.FloatViewService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemUtils {

    /**
     * 判断通知是否开启
     *
     */
    public static boolean isNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 判断定位服务是否开启
     */
    public static boolean isOpenLocation(Context context) {
        // Starts as true, so a failed service lookup or provider query reports location as on;
        // otherwise, either GPS or the network provider is enough.
        boolean ok = true;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // true为GPS已开启
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // true为网络已开启
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            ok = gps || network;
        } catch (Exception e) {

        }
        return ok;
    }

    /**
     * 跳转定位服务
     */
    public static void openLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); //打开系统location页面
        context.startActivity(intent);
        FloatViewService.startFloatView(context);
    }

    /**
     * 设置黑色状态栏字体
     */
    public static void setBlackStatusBarFont(Activity activity) {
        // setSystemUiVisibility replaces the whole visibility mask, so any other system UI flags
        // set earlier on the decor view are cleared here.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Both reflection helpers run on every device, and their boolean results are ignored.
        MIUISetStatusBarLightMode(activity.getWindow(), true);
        FlymeSetStatusBarLightMode(activity.getWindow(), true);
    }

    /**
     * 小米深色模式
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag bit is read from a static field of a window class looked up by name;
                // where that class is absent, Class.forName throws and the method returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes (value, mask): passing the bit as both sets it, while
                // passing 0 with the bit as the mask clears only that bit.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;

            } catch (Exception ignored) {

            }
        }
        return result;
    }

    /**
     * 魅族深色模式
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up on the framework LayoutParams class itself; where they
                // do not exist, getDeclaredField throws and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, hence the null receiver; the flags word is read from
                // this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                // Editing the LayoutParams alone changes nothing on screen; setAttributes hands
                // the edited object back to the window so the change is applied.
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;

    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;

    }


    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * versionCode is the deprecated int field; 0 is returned if the package cannot be found.
     */
    public static int versionCode(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to "" only when the package lookup fails.
     */
    public static String versionName(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        String versionName = "";
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 关闭键盘事件
     */
    public static void closeInput(Context ctx, EditText editText){
        // Hides the keyboard tied to the EditText's window token; flags of 0 set no extra hide
        // conditions.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
    }
}
