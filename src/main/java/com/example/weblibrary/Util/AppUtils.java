/*
 * Looks up Android resource IDs by type and name, reads this app's label and package name from
 * PackageManager, and checks whether a service class is running. Each public getXxxId method
 * passes a fixed type string such as "layout" or "mipmap" through getResourceIdOfType to
 * findResourceId, which asks Resources.getIdentifier inside this app's own package. getRFieldValue
 * reads the same kind of ID by reflection over the generated R class instead.
 */
package com.example.weblibrary.Util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 描述：App工具类
 */
public class AppUtils {
    /**
     * 查找资源ID
     *
     * @param context        上下文
     * @param resourceType   资源类型
     * @param resourceString 资源名称
     * @return 资源ID
     */
    private static int findResourceId(Context context, String resourceType, String resourceString) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package, so
        // callers must treat 0 as not found.
        return context.getResources().getIdentifier(resourceString, resourceType, context.getPackageName());
    }

    /**
     * 获取App名称
     */
    public static String getAppName(Context context) {
        try {
            // labelRes is the string resource of the application label. Any failure, including a
            // label ID the resources cannot resolve, is caught and logged, and the method then
            // returns an empty string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logError(e.getLocalizedMessage());
        }

        return "";
    }

    /**
     * 获取Array对应的ID
     *
     * @param context     上下文
     * @param anArrayName 资源名称
     * @return Array对应的ID
     */
    public static int getArrayId(Context context, String anArrayName) {
        // Example: getArrayId(ctx, "colors") resolves the array resource named colors in this
        // package, or yields 0 when there is none.
        return getResourceIdOfType(context, "array", anArrayName);
    }

    /**
     * 获取颜色对应的ID
     *
     * @param context    上下文
     * @param aColorName 资源名称
     * @return 颜色对应的ID
     */
    public static int getColorId(Context context, String aColorName) {
        return getResourceIdOfType(context, "color", aColorName);
    }

    /**
     * 获取图片对应ID
     *
     * @param context 上下文
     * @param aDrawableName 资源名称
     * @return 图片对应ID
     */
    public static int getDrawableId(Context context, String aDrawableName) {
        return getResourceIdOfType(context, "drawable", aDrawableName);
    }

    /**
     * 获取ID
     *
     * @param context 上下文
     * @param anID      资源名称
     * @return ID
     */
    public static int getIdId(Context context, String anID) {
        return getResourceIdOfType(context, "id", anID);
    }

    /**
     * 查找特定类型的资源ID
     *
     * @param context     上下文
     * @param type        类型
     * @param identifier  资源名称
     * @return 特定类型的资源ID
     */
    private static int getResourceIdOfType(Context context, String type, String identifier) {
        // Every typed lookup goes through this method, so changing the lookup strategy here
        // changes all the getXxxId methods at once.
        return findResourceId(context, type, identifier);
    }

    // 通过反射读取R类中对应字段获取资源ID
    private static int getRFieldValue(Context context, String aType, String aName) {
        String packageName = context.getPackageName();
        Class<?>[] types;
        Class<?> rClass;
        int rID = 0;
        try {
            // Nested classes of R have binary names such as pkg.R$layout. Splitting on "$" puts
            // the type at index 1, and the first nested class whose suffix equals aType is used.
            types = Class.forName(packageName + ".R").getClasses();
            Class<?> aClass = null;
            for (Class<?> classType : types) {
                String[] temp = classType.getName().split("\\$");
                if (temp[1].equals(aType)) {
                    aClass = classType;
                    break;
                }
            }
            if (aClass != null) {
                rClass = aClass;
                // Reads the static int field named aName. A missing class or field leaves rID at
                // 0, because any reflection exception is printed and swallowed.
                rID = rClass.getField(aName).getInt(rClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rID;
    }

    /**
     * 获取layout对应ID
     *
     * @param context 上下文
     * @param aLayoutName 资源名称
     * @return layout对应ID
     */
    public static int getLayoutId(Context context, String aLayoutName) {
        return getResourceIdOfType(context, "layout", aLayoutName);
    }

    /**
     * 获取mip_map对应ID
     *
     * @param context 上下文
     * @param aMipMapName   资源名称
     * @return mip_map对应ID
     */
    public static int getMipmapId(Context context, String aMipMapName) {
        return getResourceIdOfType(context, "mipmap", aMipMapName);
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = context.getPackageManager();
            // Returns the package name PackageManager reports for this context's own package; on a
            // lookup failure it returns null rather than an empty string.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取String对应ID
     *
     * @param context 上下文
     * @param aStringName   资源名称
     * @return String对应ID
     */
    public static int getStringId(Context context, String aStringName) {
        return getResourceIdOfType(context, "string", aStringName);
    }

    /**
     * 获取Style对应ID
     *
     * @param context 上下文
     * @param aStyleName    资源名称
     * @return Style对应ID
     */
    public static int getStyleId(Context context, String aStyleName) {
        return getResourceIdOfType(context, "style", aStyleName);
    }

    /**
     * 服务是否已开启
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager skips the scan and returns false.
        if (manager != null) {
            // Asks for at most 100 running services and compares each service's fully qualified
            // class name with className exactly.
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
            int serviceNumber = services.size();
            if (serviceNumber <= 0)
                return false;

            for (ActivityManager.RunningServiceInfo serviceInfo : services) {
                if (serviceInfo.service.getClassName().equals(className))
                    return true;
            }
        }

        return false;
    }

}
