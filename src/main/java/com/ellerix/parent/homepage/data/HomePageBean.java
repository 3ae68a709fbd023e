/*
 * Holds the parsed data for a parent home page: a top-level flag, a version string and a list of
 * Layout sections, each tagged with an id from 1 to 4 that matches one of the INDEX constants.
 * Each Layout has fields for today's app usage statistics, route entries, task progress and
 * message notifications, and the four getXLayout lookups find a section by scanning the list for
 * the first non-null entry with the wanted id. The nested classes add a few derived values: usage
 * durations in milliseconds become whole hours and minutes, and task progress counts tasks with a
 * given status. MessageNotification.handleJump turns a notification into navigation, choosing the
 * target screen and its extras from the notification type.
 */
package com.ellerix.parent.homepage.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.utils.MyLog;
import com.ellerix.parent.activity.encourage.EncourageApplyActivity;
import com.ellerix.parent.activity.encourage.TaskListActivity;
import com.ellerix.parent.encourage.activity.HabitCenterActivity;

import java.util.List;

public class HomePageBean {
    /**
     * Section ids that the four lookup methods at the bottom compare against Layout.id; a layout
     * whose id matches none of them is never returned by those lookups.
     */
    public final static int INDEX_TODAY_STATISTICS = 1;

    public final static int INDEX_TODAY_ROUTE = 2;

    public final static int INDEX_TASK_PROGRESS = 3;

    public final static int INDEX_MESSAGE_NOTIFICATION = 4;

    int is_create_habit;
    String app_reg_version;

    /**
     * Sections in server order; the list may be null or contain null entries, and the lookups skip
     * both and return null rather than throwing.
     */
    List<Layout> layout;

    /**
     * One app's usage entry; duration is in milliseconds, as the divisions by 1000 in getHour and
     * getMinute show.
     */
    public static class App{

        long duration;
        String icon;
        String name;
        int ranking;

        public App(long duration, String icon, String name, int ranking) {
            this.duration = duration;
            this.icon = icon;
            this.name = name;
            this.ranking = ranking;
        }

        public App()
        {
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Uses integer division, so partial hours are dropped: 5,400,000 ms gives 5400 s, 90 min
         * and 1 h.
         */
        public int getHour() {
            return (int) (duration / 1000/60/60);
        }

        public String getIcon() {
            return icon;
        }


        /**
         * Divides in float and keeps the remainder after whole hours, then truncates on the int
         * cast: 5,400,000 ms gives 90F minutes, 90 % 60 = 30, so together with getHour it reads as
         * 1 h 30 min.
         */
        public int getMinute() {
            return (int) (duration /1000F/60F %60);
        }

        public String getName() {
            return name;
        }

        public int getRanking() {
            return ranking;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }
    }

    /**
     * Today's totals: app_list carries per-app entries and duration_total the overall usage in
     * milliseconds.
     */
    public static class TodayStatistics{
        List<App> app_list;
        long duration_total;

        /**
         * duration_total arrives here as an int and is widened into the long field; the setter
         * accepts a full long.
         */
        public TodayStatistics(List<App> app_list, int duration_total) {
            this.app_list = app_list;
            this.duration_total = duration_total;
        }

        public TodayStatistics() {
        }

        public List<App> getApp_list() {
            return app_list;
        }

        public long getDuration_total() {
            return duration_total;
        }

        /**
         * Whole hours by integer division, e.g. 7,260,000 ms gives 121 minutes and 2 h.
         */
        public int getHour(){
            return (int) (duration_total /1000/60/60);
        }

        /**
         * Minutes left after whole hours, all in long arithmetic: 7,260,000 ms gives 121 % 60 = 1.
         */
        public int getMinute(){
            return (int) (duration_total /1000/60 %60);
        }

        public void setApp_list(List<App> app_list) {
            this.app_list = app_list;
        }

        public void setDuration_total(long duration_total) {
            this.duration_total = duration_total;
        }
    }
    /**
     * One route entry; coordinates, date and state are all kept as strings and are not parsed or
     * checked here.
     */
    public static class TodayRoute{
        String state;
        String address;
        String date;
        String latitude;
        String longitude;

        public TodayRoute(String state, String address, String date, String latitude, String longitude) {
            this.state = state;
            this.address = address;
            this.date = date;
            this.latitude = latitude;
            this.longitude = longitude;
        }
        public TodayRoute() {
        }

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getState() {
            return state;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
    /**
     * Task summary for the day: counts and progress come from the server as given, while the two
     * count methods below recompute figures from list.
     */
    public static class TaskProgress{
        int task_count;
        int task_complete_num;
        String task_integral;
        int task_complete_progress;
        List<Task> list;

        /**
         * One task; status holds one of the STATUS values 0 to 4, which the count methods in
         * TaskProgress compare against.
         */
        public static class Task {
            public final static int STATUS_TOSTART = 0;
            public final static int STATUS_INPROGRESS = 1;
            public final static int STATUS_TBCONFIRM = 2;
            public final static int STATUS_FAILED = 3;
            public final static int STATUS_SUCCEED = 4;

            String open_task_time_end;
            String clock_in_time_date;
            int habit_task_id;
            String task_item_id;
            String title;
            int way_type;
            int status;
            String clock_in_time;
            int is_push_remind_child_clock_in;
            int need_to_clock_in;
            String introduction;
            String open_task_time_start;
            int integral;

            public String getClock_in_time() {
                return clock_in_time;
            }

            public String getClock_in_time_date() {
                return clock_in_time_date;
            }

            public int getHabit_task_id() {
                return habit_task_id;
            }

            public int getIntegral() {
                return integral;
            }

            public String getIntroduction() {
                return introduction;
            }

            public int getIs_push_remind_child_clock_in() {
                return is_push_remind_child_clock_in;
            }

            public int getNeed_to_clock_in() {
                return need_to_clock_in;
            }

            public String getOpen_task_time_end() {
                return open_task_time_end;
            }

            public String getOpen_task_time_start() {
                return open_task_time_start;
            }

            public int getStatus() {
                return status;
            }

            public String getTask_item_id() {
                return task_item_id;
            }

            public String getTitle() {
                return title;
            }

            public int getWay_type() {
                return way_type;
            }

            public void setClock_in_time(String clock_in_time) {
                this.clock_in_time = clock_in_time;
            }

            public void setClock_in_time_date(String clock_in_time_date) {
                this.clock_in_time_date = clock_in_time_date;
            }

            public void setHabit_task_id(int habit_task_id) {
                this.habit_task_id = habit_task_id;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setIs_push_remind_child_clock_in(int is_push_remind_child_clock_in) {
                this.is_push_remind_child_clock_in = is_push_remind_child_clock_in;
            }

            public void setNeed_to_clock_in(int need_to_clock_in) {
                this.need_to_clock_in = need_to_clock_in;
            }

            public void setOpen_task_time_end(String open_task_time_end) {
                this.open_task_time_end = open_task_time_end;
            }

            public void setOpen_task_time_start(String open_task_time_start) {
                this.open_task_time_start = open_task_time_start;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTask_item_id(String task_item_id) {
                this.task_item_id = task_item_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWay_type(int way_type) {
                this.way_type = way_type;
            }
        }

        public int getTask_count() {
            return task_count;
        }

        public int getTask_complete_num() {
            return task_complete_num;
        }

        public String getTask_integral() {
            return task_integral;
        }

        public int getTask_complete_progress() {
            return task_complete_progress;
        }

        public List<Task> getList() {
            return list;
        }

        public void setList(List<Task> list) {
            this.list = list;
        }

        public TaskProgress(int task_count, int task_complete_num, String task_integral, int task_complete_progress, List<Task> list) {
            this.task_count = task_count;
            this.task_complete_num = task_complete_num;
            this.task_integral = task_integral;
            this.task_complete_progress = task_complete_progress;
            this.list = list;
        }

        public TaskProgress() {
        }

        public void setTask_complete_num(int task_complete_num) {
            this.task_complete_num = task_complete_num;
        }

        public void setTask_complete_progress(int task_complete_progress) {
            this.task_complete_progress = task_complete_progress;
        }

        public void setTask_count(int task_count) {
            this.task_count = task_count;
        }

        public void setTask_integral(String task_integral) {
            this.task_integral = task_integral;
        }

        /**
         * Counts tasks whose status is STATUS_TOSTART (0). list must be non-null and free of null
         * entries, since the for-each and task.status dereference both throw NullPointerException
         * otherwise. Statuses [0, 1, 0, 4] give 2; an empty list gives 0.
         */
        public int getNotStartTaskCount(){

            int count = 0;
            for (Task task:list) {
                if (task.status == Task.STATUS_TOSTART)
                {
                    ++count;
                }
            }

            return count;
        }

        /**
         * Same scan as getNotStartTaskCount, matching STATUS_FAILED (3): statuses [3, 4, 3] give
         * 2. A status outside 0 to 4 is counted by neither method.
         */
        public int getFailedTaskCount(){

            int count = 0;
            for (Task task:list) {
                if (task.status == Task.STATUS_FAILED){
                    ++count;
                }
            }

            return count;
        }
    }
    /**
     * One notification; type selects the branch in handleJump, and the unlock fields
     * (unlock_apply_id, lock_end_time, sys_exchange_id, app_name, message) are read only by the
     * TYPE_APPLY_TEMP_UNLOCK branch.
     */
    public static class MessageNotification{
        public static final int TYPE_APPLY_OPEN_HABIT = 1;
        public static final int TYPE_APPLY_TEMP_UNLOCK = 2;
        public static final int TYPE_APPROVE_REWARD = 3;
        public static final int TYPE_GRANT_INTEGRAL = 4;
        public static final int TYPE_UPDATE_CHILD = 5;
        public static final int TYPE_NOTIFICATION_PERMISSION = 6;
        public static final int TYPE_APPROVE_SYSTEM_REWARD = 7;

        int type;
        String device_id;
        String content;
        String unlock_apply_id;
        String lock_end_time;
        String sys_exchange_id;
        String app_name;
        String message;

        /**
         * Sets only type and content, so device_id stays null and handleJump returns false until
         * setDevice_id is called.
         */
        public MessageNotification(int type, String content) {
            this.type = type;
            this.content = content;
        }

        public MessageNotification() {
        }

        public String getApp_name() {
            return app_name;
        }

        public String getContent() {
            return content;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getLock_end_time() {
            return lock_end_time;
        }

        public String getMessage() {
            return message;
        }

        public String getSys_exchange_id() {
            return sys_exchange_id;
        }

        public int getType() {
            return type;
        }

        public String getUnlock_apply_id() {
            return unlock_apply_id;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setLock_end_time(String lock_end_time) {
            this.lock_end_time = lock_end_time;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSys_exchange_id(String sys_exchange_id) {
            this.sys_exchange_id = sys_exchange_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnlock_apply_id(String unlock_apply_id) {
            this.unlock_apply_id = unlock_apply_id;
        }

        /**
         * Returns true when navigation was started or the type has no branch, and false for a
         * missing device_id, a temp-unlock notification without unlock_apply_id, or
         * TYPE_NOTIFICATION_PERMISSION. The Boolean is boxed but never null.
         */
        public Boolean handleJump(Context context){
            // Checked before the switch, so every type needs device_id, including
            // TYPE_APPROVE_REWARD and TYPE_NOTIFICATION_PERMISSION, which do not use it; the
            // failure is written to the log.
            if (TextUtils.isEmpty(device_id)){
                MyLog.saveLog("跳转错误，数据缺少【device_id】字段");
                return false;
            }

            switch (type){
                case TYPE_APPLY_OPEN_HABIT:
                    HabitCenterActivity.Companion.start(context,device_id);
                    break;
                case TYPE_APPLY_TEMP_UNLOCK:
                    // Only unlock_apply_id is required here; the remaining extras may be null and
                    // are forwarded unchanged.
                    if (TextUtils.isEmpty(unlock_apply_id)){
                        MyLog.saveLog("跳转临时解锁错误，数据缺少【unlock_apply_id】字段");
                        return false;
                    }
                    // Navigates by route path, and the receiving screen must read the extras under
                    // these exact string keys; sys_exchange_id is sent under UNLOCK_TYPE.
                    Postcard postcard = ARouter.getInstance().build("/parent/requestUnlock");
                    postcard.withString("KEY_ACTIVITY_DEVICE_ID",device_id);
                    postcard.withString("UNLOCK_ID",unlock_apply_id);
                    postcard.withString("UNLOCK_END_TIME",lock_end_time);
                    postcard.withString("UNLOCK_TYPE",sys_exchange_id);
                    postcard.withString("UNLOCK_APP_NAME",app_name);
                    postcard.withString("UNLOCK_MESSAGE",message);
                    postcard.navigation(context);
                    break;
                case TYPE_APPROVE_REWARD:
                    // Opens the reward approval screen with a plain Intent and no device_id extra,
                    // unlike the other branches.
                    Intent intent = new Intent(context, EncourageApplyActivity.class);
                    context.startActivity(intent);
                    break;
                case TYPE_APPROVE_SYSTEM_REWARD:
                    // Routes to the system exchange approval screen and always preselects tab
                    // index 1.
                    Postcard postcard1 = ARouter.getInstance().build("/parent/approveSysExchange");
                    postcard1.withString("KEY_ACTIVITY_DEVICE_ID",device_id);
                    postcard1.withInt("KEY_ACTIVITY_TABLAYOUT_INDEX",1);
                    postcard1.navigation(context);
                    break;
                case TYPE_GRANT_INTEGRAL:
                    // Grant-integral notifications open the task list for this device.
                    TaskListActivity.Companion.start(context, device_id);
                    break;
                // Returns false without navigating, even though device_id passed the check above.
                case TYPE_NOTIFICATION_PERMISSION:
                    return false;
                // TYPE_UPDATE_CHILD (5) and any unknown type land here, navigate nowhere, and
                // still make handleJump return true.
                default:
                    break;
            }

            return true;
        }

        @Override
        public String toString() {
            // Prints every field, with nulls shown as null inside the quotes.
            return "MessageNotification{" +
                    "type=" + type +
                    ", device_id='" + device_id + '\'' +
                    ", content='" + content + '\'' +
                    ", unlock_apply_id='" + unlock_apply_id + '\'' +
                    ", lock_end_time='" + lock_end_time + '\'' +
                    ", sys_exchange_id='" + sys_exchange_id + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * One home page section; id says which of the four section fields the caller should read
     * through the matching getXLayout lookup.
     */
    public static class Layout{
        int id;
        TodayStatistics today_statistics;
        List<TodayRoute> today_route;
        TaskProgress task_progress;
        List<MessageNotification> message_notification;

        public int getId() {
            return id;
        }

        public List<MessageNotification> getMessage_notification() {
            return message_notification;
        }

        public TaskProgress getTask_progress() {
            return task_progress;
        }

        public List<TodayRoute> getToday_route() {
            return today_route;
        }

        public TodayStatistics getToday_statistics() {
            return today_statistics;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessage_notification(List<MessageNotification> message_notification) {
            this.message_notification = message_notification;
        }

        public void setTask_progress(TaskProgress task_progress) {
            this.task_progress = task_progress;
        }

        public void setToday_route(List<TodayRoute> today_route) {
            this.today_route = today_route;
        }

        public void setToday_statistics(TodayStatistics today_statistics) {
            this.today_statistics = today_statistics;
        }
    }

    public String getApp_reg_version() {
        return app_reg_version;
    }

    public int getIs_create_habit() {
        return is_create_habit;
    }

    public List<Layout> getLayout() {
        return layout;
    }

    public void setApp_reg_version(String app_reg_version) {
        this.app_reg_version = app_reg_version;
    }

    public void setIs_create_habit(int is_create_habit) {
        this.is_create_habit = is_create_habit;
    }

    public void setLayout(List<Layout> layout) {
        this.layout = layout;
    }

    /**
     * Sets only layout; is_create_habit stays 0 and app_reg_version stays null.
     */
    public HomePageBean(List<Layout> layout) {
        this.layout = layout;
    }

    public HomePageBean() {

    }

    /**
     * Returns the first layout in list order with id INDEX_TODAY_STATISTICS; later duplicates are
     * ignored. For [null, {id 2}, {id 1}, {id 1}] it skips the null and returns the element at
     * index 2, and it returns null when layout is null or nothing matches.
     */
    public Layout getTodayStatisticsLayout(){
        if (layout != null){
            for (Layout l:layout) {
                if (l == null) continue;

                if (INDEX_TODAY_STATISTICS == l.id){
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match scan as getTodayStatisticsLayout, looking for id INDEX_TODAY_ROUTE (2).
     */
    public Layout getTodayRouteLayout(){
        if (layout != null){
            for (Layout l:layout) {
                if (l == null) continue;

                if (INDEX_TODAY_ROUTE == l.id){
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match scan, looking for id INDEX_TASK_PROGRESS (3); the caller still has to
     * null-check both the result and its task_progress before using the count methods.
     */
    public Layout getTaskProgressLayout(){
        if (layout != null){
            for (Layout l:layout) {
                if (l == null) continue;

                if (INDEX_TASK_PROGRESS == l.id){
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match scan, looking for id INDEX_MESSAGE_NOTIFICATION (4); null when the list is
     * absent or has no such section.
     */
    public Layout getMessageNotificationLayout(){
        if (layout != null){
            for (Layout l:layout) {
                if (l == null) continue;

                if (INDEX_MESSAGE_NOTIFICATION == l.id){
                    return l;
                }
            }
        }
        return null;
    }
}
