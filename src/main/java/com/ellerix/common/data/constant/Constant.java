/*
 * Groups shared keys and codes: string tags and extra names used to pass page and geofence data,
 * integer request codes, event ids, device-expiry statuses and notification id/name pairs. Nothing
 * here has behaviour; other classes compare or pass these values, so changing one changes what
 * already stored or already sent data will match.
 */
package com.ellerix.common.data.constant;

public class Constant {
    public static final int XUANFU_WINDOW = 1234;

    public static final String TAG_ACTIVITIES_PAGE = "TAG_ACTIVITIES_PAGE";
    public final static String TAG_ACTIVITIES_PAGE_APP = "AppActivity";
    public final static String TAG_ACTIVITIES_PAGE_WEB = "WebActivity";
    public static final String TAG_ACTIVITIES_PAGE_LOCATION = "LocationHistory";
    public static final String TAG_ACTIVITIES_PAGE_GEOFENCE_REPORTS = "GeofenceReports";
    public static final String TAG_ACTIVITIES_PAGE_ALL = "TAG_ACTIVITIES_PAGE_ALL";

    public final static String GEOFENCE_MAP_LOCATION = "GEOFENCE_MAP_LOCATION";
    public final static String REAL_TIME_LOCATION = "REAL_TIME_LOCATION";

    /**
     * UserManager.isExpired treats only DEVICE_STATUS_EXPIRED as expired by comparing it with what
     * TimeUtils.getExpiredStatus returns, so these three values must keep matching that method's
     * results.
     */
    public static final int DEVICE_STATUS_EXPIRED = 0;//设备已过期
    public static final int DEVICE_STATUS_EXPIRED_SOON = 1;//设备即将过期
    public static final int DEVICE_STATUS_NORMAL = 2;//设备尚未过期

    //Geofence
    public static final String TAG_REPORT_CHART = "TAG_REPORT_CHART";
    public static final int TAG_REPORT_CHART_DAILY = 0;
    public static final int TAG_REPORT_CHART_WEEKLY = 1;

    public static final String PASSWORD_ENC_SECRET = "YOUR_PASSWORD_ENC_SECRET";// 密码加密密钥
    public static final String SP_USER_LOCATION = "SP_USER_LOCATION";

    public static final String FLAG_IS_FROM_NEW_GOEFENCE = "FLAG_IS_FROM_NEW_GOEFENCE";
    public static final String CURRENT_GEOFENCE_NAME = "CURRENT_GEOFENCE_NAME";
    public static final String CURRENT_GEOFENCE_BEAN = "CURRENT_GEOFENCE_BEAN";
    public static final String CURRENT_GEOFENCE_ID = "CURRENT_GEOFENCE_ID";
    public static final String CURRENT_DEVICE_ID = "CURRENT_DEVICE_ID";
    public static final String LIST_GEOFENCE = "LIST_GEOFENCE";
    public static final String TAG_SET_RULE_PAGE = "TAG_SET_RULE_PAGE";

    /**
     * Request codes must stay distinct from each other so a result handler can tell which request
     * a returned result belongs to.
     */
    public static final int REQUEST_CODE_LOCATION = 1000;
    public static final int REQUEST_CODE_GEOFENCE = 1002;
    public static final int REQUEST_CODE_FLUTTER = 1003;

    /**
     * UserManager.clearParentLogin reads this key before SPHelper.clear and writes it back
     * afterwards, so its value survives logout.
     */
    public static final String UPDATA_RMIND_IGNORE = "UPDATA_RMIND_IGNORE"; //更新版本信息

    public interface Event {
        /**
         * Event codes are plain ints; each must stay distinct from the others in this group so
         * receivers can tell events apart.
         */
        int SET_RULE_BTN_ONCLICK = 100;
        int SET_RULE_BTN_STATUS_CHANGE = 101;

        int NOTIFICATION_LOCATION = 103;//已经存在定位信息的通知
        int NOTIFICATION_SCREEN_CAPTURE_FINISH = 104;
        int NOTIFICATION_USING_APP = 105;//正在使用的APP

        int CHILD_PERMISSION_LIST = 106;//权限信息
        int CHILD_ENCOURAGE_ENABLE = 107;//奖励模式

        int BIND_SUCCESS = 108;//关联成功刷新页面
    }

    public interface Intents {
        /**
         * Each id constant is followed by its display name constant, forming one id/name pair per
         * notification kind; the names are user-visible text while the ids are keys.
         */
        interface Notification {
            public static final String CUSTOM_SERVICE_ID = "custom_service";
            public static final String CUSTOM_SERVICE_NAME = "客服消息";


            String GEOFENCE_REPORT_ID = "geofence_report_id";
            String GEOFENCE_REPORT_NAME = "安全围栏推送报告";

            String UM_CHANNEL_ID = "normal";
            String UM_CHANNEL_NAME = "常规推送";

        }
    }
}
