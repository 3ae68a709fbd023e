/*
 * Helpers for Android runtime permissions: checking whether one or several permissions are
 * granted, asking only for the ones still denied, and showing a non-cancelable explanation dialog
 * whose confirm button makes the request. The request codes below select both the explanation text
 * and the value passed to the Activity's permission-result callback. A request made through
 * showPermissionRationale or requestPermissions therefore comes back in onRequestPermissionsResult
 * with that code. Checks below API 23 treat every permission as granted, because runtime
 * permissions start there.
 */
package com.example.weblibrary.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {
    /**
     * Request codes passed through to Activity.requestPermissions; each one also selects one
     * explanation text in PERMISSION_MESSAGES.
     */
    public static final int REQUEST_READ_IMAGE = 0x101;
    public static final int REQUEST_CAMERA = 0x102;
    public static final int REQUEST_READ_FILE = 0x103;
    public static final int REQUEST_WRITE_STORAGE = 0x104;

    /**
     * Explanation text shown by showPermissionRationale, looked up by request code; a code with no
     * entry gives a dialog with no message.
     */
    private static final Map<Integer, String> PERMISSION_MESSAGES;
    static {
        PERMISSION_MESSAGES = new HashMap<Integer, String>() {
            {
                put(REQUEST_READ_IMAGE, "应用需要【文件读取权限】，用于聊天的时候选择相册图片进行发送");
                put(REQUEST_CAMERA, "应用需要【相机权限】，用于聊天的时候选择拍照获取图片并进行发送");
                put(REQUEST_READ_FILE, "应用需要【文件读取权限】，用于聊天的时候选择本地文件进行发送");
                put(REQUEST_WRITE_STORAGE, "应用需要【文件写入权限】，用于文件下载时保存文件到本地");
            }
        };
    }

    // 筛选出未授予的权限
    @TargetApi(23)
    public static List<String> filterDeniedPermissions(Activity context, List<String> permissions) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // null, as requestPermissions does.
        if (permissions == null || permissions.size() == 0)
            return null;

        List<String> deniedPermissions = new ArrayList<>();

        for (String perm : permissions) {
            // A permission whose check throws is logged and left out of the result, so it is
            // treated as granted and will not be requested.
            try {
                if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(perm);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(e.getLocalizedMessage());
            }
        }

        return deniedPermissions;
    }

    // 检查权限
    // 是否有指定权限
    public static boolean hasPermission(Activity context, String permission) {
        try {
            // Runtime permissions exist only from API 23, so older versions report granted; any
            // exception from the check reports not granted.
            if (Build.VERSION.SDK_INT >= 23) {
                int result = ContextCompat.checkSelfPermission(context, permission);
                LogUtil.logDebug("checkSelfPermission: " + result);
                return (result == PackageManager.PERMISSION_GRANTED);
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(e.getLocalizedMessage());
            return false;
        }
    }

    // 是否有所有权限
    public static boolean hasAllPermissions(Activity context, String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {

                // Stops at the first denied permission; an empty argument list, or an API level
                // below 23, falls through to true.
                for (String perm : permissions) {
                    if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(e.getLocalizedMessage());

            return false;
        }
        return true;
    }

    // 显示权限说明
    @TargetApi(23)
    public static void showPermissionRationale(final Activity activity, final int requestCode, final String permission) {
        LogUtil.logDebug("requestPermissions requestCode: " + requestCode);

        // A null or empty permission shows no dialog and requests nothing.
        if (permission == null || permission.equals("")) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("权限使用说明");
        builder.setMessage(PERMISSION_MESSAGES.get(requestCode));
        // The dialog cannot be cancelled, so its only way out is the confirm button, which always
        // leads to the system request.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] permissions = { permission };
                    activity.requestPermissions(permissions, requestCode);
                }
            }
        });
        builder.show();

    }

    // 请求权限
    @TargetApi(23)
    public static void requestPermissions(Activity context, int requestCode, String... permissions) {
        LogUtil.logDebug("requestPermissions requestCode: " + requestCode);

        if (permissions == null || permissions.length == 0)
            return;

        if (Build.VERSION.SDK_INT >= 23) {
            List<String> ps = filterDeniedPermissions(context, Arrays.asList(permissions));
            if (ps != null && ps.size() > 0) {
                // Only the permissions still denied are requested; when all are already granted no
                // request is made, so onRequestPermissionsResult is not called for this code.
                context.requestPermissions(ps.toArray(new String[ps.size()]), requestCode);
            }
        }
    }
}
