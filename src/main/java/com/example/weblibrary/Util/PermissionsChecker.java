package com.example.weblibrary.Util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查器
 */
public class PermissionsChecker {
    private final Context appContext;

    /**
     * Only the application context is held, so a checker kept around longer than an Activity does
     * not keep that Activity alive.
     */
    public PermissionsChecker(Context context) {
        appContext = context.getApplicationContext();
    }
    /**
     * 判断权限是否被拒绝
     * @param permission
     * @return  true 函数（被拒绝）  false 函数（没有拒绝）
     */
    private boolean isDenied(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 任何一个权限被拒绝
     * @param permissions
     * @return true 有权限被拒绝  false 没有权限被拒绝
     */
    public boolean isAnyDenied(String... permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)){
                return true;
            }
        }
        return false;
    }
}
