/*
 * Holds the data of a pushed or listed message and turns it into navigation to one screen of the
 * app. A bean is built by parseJumpBean from a JSON string or a key/value map, or through the
 * setters. actionJump then switches on app_page_id to a route, a private jump method, an external
 * view intent or an action, but only when is_skip is 1. Most jump methods read their extras from
 * parameterMap. getParameter fills that map lazily from the raw parameter JSON and, as a side
 * effect, also fills deviceId, sendTime and messageId. A route that tests parameterMap directly
 * therefore depends on parseJumpBean, setParameterMap or getParameter having run first.
 */
package com.ellerix.common.data.bean.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.base.ActivityStack;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.ui.options.FeatureFlags;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.ToastUtils;
import com.ellerix.common.views.CommonDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * 消息JumpBean
 */
public class JumpBean {

    /**
     *  是否跳转，1需要跳转，0不跳转
     */
    protected int is_skip;
    /**
     * Display fields; parseJumpBean copies them from the keys of the same names and actionJump
     * never reads them.
     */
    protected String image;
    protected String title;
    protected String content;
    /**
     * Used as the KEY_WEB_URL extra for page id 0 and turned into a Uri for an ACTION_VIEW intent
     * for page id 17.
     */
    protected String link;
    /**
     * 跳转端页面id app中设置的页面id(类似路由地址，用作push消息等内容的跳转),如果是0，就使用link
     */
    protected int app_page_id;
    /**
     * parseJumpBean fills add_time with Long.parseLong, while update_time and datetime are kept as
     * the raw strings.
     */
    protected long add_time;
    protected String update_time;
    protected String datetime;
    //跳转参数,JSON格式
    protected String parameter;
    /**
     * Filled from "device_id" by parseJumpBean, setDeviceId or getParameter; jumpUsageReport reads
     * this field instead of the map.
     */
    protected String deviceId;
    /**
     * messageId and sendTime come from the "message_id" and "send_time" keys, in the same way as
     * deviceId.
     */
    protected String messageId;
    protected String sendTime;
    /**
     * Flat string map of jump extras; parseJumpBean stores its whole input map here, so the map
     * also holds top-level keys such as title and app_page_id.
     */
    protected Map<String,String> parameterMap;

    /**
     * Leaves is_skip and app_page_id at 0, so actionJump only logs until is_skip is set to 1.
     */
    public JumpBean() {
    }

    /**
     * Logs the bean through toString, then dispatches on app_page_id. For example, is_skip=1 with
     * app_page_id=7 goes through enterChildData to the geofence route with the current device
     * code. Ids with no case, such as 22 or 29, show the generic toast.
     */
    public void actionJump(Context context) {
        MyLog.e("开始跳转:" + toString());
        // Any is_skip other than 1, including the default 0, ends the call after the log line.
        if (is_skip == 1) {
            switch (app_page_id) {
                // Id 0 opens the in-app web route with link passed unchanged, which may be null.
                case 0://web页面
                    ARouter.getInstance()
                            .build("/parent/web")
                            .withString("KEY_WEB_URL", link)
                            .navigation(context);
                    break;

                // Ids 1 to 3 all go to the dashboard; the id only chooses which FeatureFlags event
                // enterDash posts first.
                case 1:
                case 2:
                case 3:
                    enterDash(context, app_page_id);
                    break;
                // Id 16 reaches the same guide route that enterChildData uses when there is no
                // current device.
                case 16:
                    enterScanActivity(context);
                    break;
                // Ids 4 to 13 all pass through enterChildData, which needs a current device and a
                // membership that has not expired.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    enterChildData(context, app_page_id);
                    break;
                case 14:
                    ARouter.getInstance().build("/parent/exchange").navigation(context);
                    break;
                // The calling context's class is passed as a serializable extra, and a fixed
                // source label is passed with it.
                case 15://开通会员
                    ARouter.getInstance().build("/parent/pay")
                            .withSerializable("PARENT_PAY_FROM_", context.getClass())
                            .withString("PARENT_PAGE_SOURCE", "会员卡片")
                            .navigation(context);
                    break;
                // FLAG_ACTIVITY_NEW_TASK allows this start from a context that is not an Activity,
                // such as an application context.
                case 17://外部打开链接
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 18://月报
                    jumpMonthReport(context);
                    break;
                case 19:
                    approveExchange(context);
                    break;
                case 20:
                    shareGift(context);
                    break;
                case 21:
                    exchangeGift(context);
                    break;
                case 23://激励任务报告-日表
                    jumpEncourageReportDaily(context);
                    break;
                // Ids 24 and 26 open the same usage report screen; they differ only in the
                // USAGE_REPORT_TYPE extra, 0 or 1.
                case 24:
                    jumpUsageReport(context,0);
                    break;
                // Ids 25 and 32 both lead to jumpHabitCenter with the same device_id check.
                case 25:
                    jumpHabitCenter(context);
                    break;
                case 26:
                    jumpUsageReport(context,1);
                    break;
                case 27:
                    jumpTaskList(context);
                    break;
                case 28:
                    jumpUnLockRequest(context);
                    break;
                case 30:
                    jumpApproveSysExchange(context);
                    break;
                case 31:
                    jumpHabitReport(context);
                    break;
                case 32:
                    jumpHabitCenter(context);
                    break;
                // appToFront in this class always returns true, so unless a subclass overrides it,
                // this case only brings the top activity of ActivityStack to the front.
                case 1000://切屏到前台
                    if (!appToFront()){
                        ToastUtils.toast("暂无法查看详情");
                    }else {
                        ActivityStack.getInstance().bringTopToFront();
                    }
                    break;
                default:
                    ToastUtils.toast("暂无法查看详情");
                    break;
            }
        }
    }

    /**
     * 跳转仪表盘，先通知要显示的页面
     */
    private void enterDash(Context context,int page_id) {
        // The event is posted before navigating, and only if page_id is 1, 2 or 3. Because it is a
        // plain EventBus post, only subscribers already registered receive it.
        switch (page_id){
            case 1:
                EventBus.getDefault().post(
                        new FeatureFlags.Builder()
                                .pageOne()
                                .build());
                break;
            case 2:
                EventBus.getDefault().post(
                        new FeatureFlags.Builder()
                                .pageTwo()
                                .build()
                );
                break;
            case 3:
                EventBus.getDefault().post(
                        new FeatureFlags.Builder()
                                .pageThree()
                                .build()
                );
                break;
        }
        // Navigation runs for every page_id, including ones that posted no event.
        ARouter.getInstance().build("/parent/dashBoard").navigation(context);

    }

    /**
     * 孩子数据页,没有设备时跳转引导页，会员过期时提示购买
     */
    private void enterChildData(Context context, int page_id) {
        // With no current device the user is sent to the guide route, and no membership check or
        // page switch is done.
        LoginBean.DevicesBean device = DeviceManager.getInstance().getRealCurrentDevice();
        if (device == null) {
            ARouter.getInstance().build("/parent/guide").navigation(context);
            return;
        }
        // When membership has expired the method always returns without navigating. The dialog is
        // built only when the context is an Activity, so any other context returns silently.
        if(UserManager.getInstance().isExpired()){
            if(context instanceof Activity){
                CommonDialog dialog = new CommonDialog(context);
                dialog.setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void ok() {
                        ARouter.getInstance().build("/parent/pay")
                                .withSerializable("PARENT_PAY_FROM_", context.getClass())
                                .withString("PARENT_PAGE_SOURCE", "首页弹窗")
                                .navigation(context);
                    }

                    // Only cancel dismisses the dialog; close and the overload of ok that takes a
                    // dialog do nothing.
                    @Override
                    public void cancel() {
                        dialog.cancel();
                    }

                    @Override
                    public void close() {
                    }

                    @Override
                    public void ok(@Nullable CommonDialog dialog) {
                    }
                });
                dialog.setMessage("您的会员已到期，守护孩子的功能暂不可用，请先购买会员套餐");
                dialog.setCancelText("关闭");
                dialog.show();
            }
            return;
        }
        // Every case except 12 passes the device code, under either CURRENT_DEVICE_ID or
        // KEY_ACTIVITY_DEVICE_CODE depending on the screen; a page_id outside 4 to 13 does nothing
        // here.
        switch (page_id) {

            case 4:
                ARouter.getInstance().build("/parent/trailReport")
                        .withString("CURRENT_DEVICE_ID", device.getDevice_code()).navigation(context);
                break;
            case 5:
                ARouter.getInstance().build("/parent/realTimeLocation").withString("CURRENT_DEVICE_ID", device.getDevice_code()).navigation(context);
                break;
            case 6:
                ARouter.getInstance().build("/parent/historyLocation")
                        .withString("CURRENT_DEVICE_ID", device.getDevice_code()).navigation(context);
                break;
            case 7:
                ARouter.getInstance().build("/parent/geofence").withString("CURRENT_DEVICE_ID", device.getDevice_code()).navigation(context);
                break;
            case 8:
                ARouter.getInstance().build("/parent/familyPhone").withString("KEY_ACTIVITY_DEVICE_CODE", device.getDevice_code()).navigation(context);
                break;
            case 9://截屏
                ARouter.getInstance().build("/parent/captureScreen").withString("KEY_ACTIVITY_DEVICE_CODE", device.getDevice_code()).navigation(context);
                break;
            case 10:
                ARouter.getInstance().build("/parent/setRule")
                        .withString("KEY_ACTIVITY_DEVICE_CODE", device.getDevice_code()).navigation(context);
                break;
            case 11:
                ARouter.getInstance().build("/parent/screenTime")
                        .withString("KEY_ACTIVITY_DEVICE_CODE", device.getDevice_code()).navigation(context);
                break;
            case 12:
                ARouter.getInstance().build("/parent/appCategory").navigation(context);
                break;
            case 13:
                ARouter.getInstance().build("/parent/networkBlocker").withString("CURRENT_DEVICE_ID", device.getDevice_code()).navigation(context);
                break;
        }
    }

    /**
     * Calls getParameter, so the map may be parsed from the raw JSON here. It needs "device_id",
     * otherwise a toast names the missing key and nothing opens. The route always gets
     * EXCHANGE_GIFT_TYPE=true.
     */
    private void exchangeGift(Context context) {
        Postcard postcard = ARouter.getInstance().build("/parent/exchangeGift");
        Map<String,String> parCom=getParameter();
        String key="device_id";
        if(parCom==null){
            Toast.makeText(context, "跳转审批奖励错误,参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean containsKey=parCom.containsKey(key);
        if(containsKey){
            postcard.withString("EXCHANGE_GIFT_DEVICE_ID_", parCom.get(key));
        }else{
            Toast.makeText(context, "跳转审批奖励错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        postcard.withBoolean("EXCHANGE_GIFT_TYPE",true);
        // Navigates without passing a context, unlike most other jump methods here.
        postcard.navigation();
    }

    /**
     * Checks "apply_id" and then "child_name", and stops at the first one that is missing. For
     * example, a map with only apply_id shows a toast naming child_name.
     */
    private void approveExchange(Context context) {
        Postcard postcard = ARouter.getInstance().build("/parent/approveExchange");
        Map<String,String> parCom=getParameter();
        String key="apply_id";
        if(parCom==null){
            Toast.makeText(context, "跳转审批奖励错误,参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean containsKey=parCom.containsKey(key);
        if(containsKey){
            postcard.withString("APPROVE_EXCHANGE_APPROVE_ID_", parCom.get(key));
        }else{
            Toast.makeText(context, "跳转审批奖励错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        key="child_name";
        containsKey=parCom.containsKey(key);
        if(containsKey){
            postcard.withString("APPROVE_EXCHANGE_CHILD_NAME_", parCom.get(key));
        }else{
            Toast.makeText(context, "跳转审批奖励错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        postcard.navigation(context);
    }

    /**
     * Needs no parameters; the context argument is not used.
     */
    private void shareGift(Context context) {
        Postcard postcard = ARouter.getInstance().build("/parent/shareGift");
        postcard.navigation();
    }

    /**
     * Goes to the same guide route as enterChildData with no device.
     */
    private void enterScanActivity(Context context) {
        ARouter.getInstance().build("/parent/guide").navigation(context);
    }

    /**
     * Needs four keys, checked in this order: current_time, device_code, device_id, monitorName.
     * Each is copied to its own extra, and the first one missing aborts. For example, a map with
     * only current_time and device_code shows a toast naming device_id.
     */
    private void jumpMonthReport(Context context) {

        Postcard postcard = ARouter.getInstance().build("/parent/monthReport");
        Map<String, String> parameter = getParameter();

        String key;
        if (parameter == null) {
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        key = "current_time";
        boolean containsKey = parameter.containsKey(key);
        if (containsKey) {
            postcard.withString("MONTH_REPORT_DEVICE_TIME_", parameter.get(key));
        } else {
            Toast.makeText(context, "跳转月报错误，数据缺少【" + key + "】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        key = "device_code";
        containsKey = parameter.containsKey(key);
        if (containsKey) {
            postcard.withString("MONTH_REPORT_DEVICE_CODE_", parameter.get(key));
        } else {
            Toast.makeText(context, "跳转月报错误，数据缺少【" + key + "】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        key = "device_id";
        containsKey = parameter.containsKey(key);
        if (containsKey) {
            postcard.withString("MONTH_REPORT_DEVICE_ID_", parameter.get(key));
        } else {
            Toast.makeText(context, "跳转月报错误，数据缺少【" + key + "】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        key = "monitorName";
        containsKey = parameter.containsKey(key);
        if (containsKey) {
            postcard.withString("MONTH_REPORT_DEVICE_NAME", parameter.get(key));
        } else {
            Toast.makeText(context, "跳转月报错误，数据缺少【" + key + "】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        postcard.navigation(context);

    }
    /**
     * Goes through getParameter, so a raw parameter string is turned into a map when none is set.
     * Every jump method below that tests the parameterMap field directly only sees a map set by
     * parseJumpBean, setParameterMap or an earlier getParameter call.
     */
    private void jumpUnLockRequest(Context context) {

        // The postcard is built before any check, but it is only used if the required keys are
        // present.
        Postcard postcard = ARouter.getInstance().build("/parent/requestUnlock");

        String key="device_id";
        // A non-null result from getParameter means parameterMap is set, because that method
        // either returns the field or assigns it before returning it, so the direct field reads
        // below cannot see null.
        if(getParameter()==null){
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // device_id and unlock_apply_id are required, and both failures show the same toast naming
        // the two keys.
        boolean containsKey=parameterMap.containsKey(key);
        if(containsKey){
            postcard.withString("KEY_ACTIVITY_DEVICE_ID", parameterMap.get(key));
        }else{
            Toast.makeText(context, "跳转临时解锁错误，数据缺少【device_id】或【unlock_apply_id】字段", Toast.LENGTH_SHORT).show();
            return;
        }

        key="unlock_apply_id";
         containsKey=parameterMap.containsKey(key);
        if(containsKey){
            postcard.withString("UNLOCK_ID", parameterMap.get(key));
        }else{
            Toast.makeText(context, "跳转临时解锁错误，数据缺少【device_id】或【unlock_apply_id】字段", Toast.LENGTH_SHORT).show();
            return;
        }

        // The two arrays pair up by index, so both must keep the same length and order. These four
        // keys are optional: a missing one is passed as a null extra and does not stop navigation.
        String share_keys[]={"lock_end_time","sys_exchange_id","app_name","message",};
        String map_keys[]={"UNLOCK_END_TIME","UNLOCK_TYPE","UNLOCK_APP_NAME","UNLOCK_MESSAGE"};
        for (int i=0;i<share_keys.length;i++){
            postcard.withString(map_keys[i], parameterMap.get(share_keys[i]));
        }

        postcard.navigation(context);

    }

    /**
     * Reads parameterMap directly; if only the raw parameter string is set and no map exists yet,
     * it shows the empty-parameter toast.
     */
    private void jumpTaskList(Context context) {

        Postcard postcard = ARouter.getInstance().build("/parent/taskList");

        if(parameterMap==null){
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String key="device_id";
        boolean containsKey=parameterMap.containsKey(key);
        if(containsKey){
            postcard.withString("KEY_ACTIVITY_DEVICE_ID", parameterMap.get(key));
        }else{
            Toast.makeText(context, "跳转任务待办错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        postcard.navigation(context);

    }

    /**
     * Same device_id check and extra as jumpTaskList, and it reuses that method's toast text.
     */
    private void jumpHabitReport(Context context) {

        Postcard postcard = ARouter.getInstance().build("/parent/habitReport");

        if(parameterMap==null){
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String key="device_id";
        boolean containsKey=parameterMap.containsKey(key);
        if(containsKey){
            postcard.withString("KEY_ACTIVITY_DEVICE_ID", parameterMap.get(key));
        }else{
            Toast.makeText(context, "跳转任务待办错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }

        postcard.navigation(context);

    }
    /**
     * Reached from ids 25 and 32; it needs device_id in an already populated parameterMap.
     */
    private void jumpHabitCenter(Context context) {

        Postcard postcard = ARouter.getInstance().build("/parent/habitCenter");

        if(parameterMap==null){
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String key="device_id";
        boolean containsKey=parameterMap.containsKey(key);
        if(containsKey){
            postcard.withString("KEY_ACTIVITY_DEVICE_ID", parameterMap.get(key));
        }else{
            Toast.makeText(context, "跳转习惯中心错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }

        postcard.navigation(context);

    }

    /**
     * device_code comes from the map, but the device id comes from the deviceId field, which
     * parseJumpBean, setDeviceId or getParameter fill. start_index chooses the report type, 0 for
     * id 24 and 1 for id 26.
     */
    private void jumpUsageReport(Context context,int start_index) {

        Postcard postcard = ARouter.getInstance().build("/parent/usageReport");
        if(parameterMap==null){
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String key="device_code";
        boolean containsKey=parameterMap.containsKey(key);
        if(containsKey){
            postcard.withString("KEY_ACTIVITY_DEVICE_CODE", parameterMap.get(key));
        }else{
            Toast.makeText(context, "跳转激励任务报告 错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }

        // deviceId can be null even when the map holds device_id, for example when only
        // setParameterMap was called.
        if(deviceId==null){
            Toast.makeText(context, "跳转激励任务报告 错误，数据缺少【device_id】字段", Toast.LENGTH_SHORT).show();
            return;
        }else {
            postcard.withString("KEY_ACTIVITY_DEVICE_ID",deviceId);
        }

        postcard.withInt("USAGE_REPORT_TYPE",start_index);
        postcard.navigation(context);
    }

    /**
     * Needs device_code and then device_id in the map; a missing key aborts with a toast naming
     * it.
     */
    private void jumpEncourageReportDaily(Context context) {
            Postcard postcard=ARouter.getInstance().build("/parent/encourageReportDaily");
            if(parameterMap==null){
                Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            String key="device_code";
            boolean containsKey=parameterMap.containsKey(key);
            if(containsKey){
                postcard.withString("KEY_ACTIVITY_DEVICE_CODE", parameterMap.get(key));
            }else{
                Toast.makeText(context, "跳转激励任务报告-日表错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
                return;
            }

            key="device_id";
            containsKey=parameterMap.containsKey(key);
            if(containsKey){
                postcard.withString("KEY_ACTIVITY_DEVICE_ID", parameterMap.get(key));
            }else{
                Toast.makeText(context, "跳转激励任务报告-日表错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
                return;
            }
            postcard.navigation(context);
    }

    /**
     * After the device_id check, the screen is opened on tab index 1.
     */
    private void jumpApproveSysExchange(Context context) {
        Postcard postcard=ARouter.getInstance().build("/parent/approveSysExchange");
        if(parameterMap==null){
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String key="device_id";
        boolean containsKey=parameterMap.containsKey(key);
        if(containsKey){
            postcard.withString("KEY_ACTIVITY_DEVICE_ID", parameterMap.get(key));
        }else{
            Toast.makeText(context, "跳转错误，数据缺少【"+key+"】字段", Toast.LENGTH_SHORT).show();
            return;
        }
        // Fixed tab index 1; no case in actionJump passes any other value.
        postcard.withInt("KEY_ACTIVITY_TABLAYOUT_INDEX",1);
        postcard.navigation(context);

    }

    /**
     * Returns the cached map when it is non-empty. Otherwise it parses the parameter JSON and
     * caches the result in parameterMap. A null or empty parameter string gives null, and so does
     * any exception while parsing or reading the map.
     */
    public Map<String, String> getParameter() {
        if(parameterMap!=null&&!parameterMap.isEmpty()){
            return  parameterMap;
        }

        if(TextUtils.isEmpty(parameter)){
            return null;
        }
        try {

            // For example, parameter {"device_id":"d1","message_id":"m9"} gives a two-entry map,
            // sets deviceId to d1 and messageId to m9, and leaves sendTime unchanged.
            parameterMap= JSON.parseObject(parameter, new TypeReference<Map<String,String>>() {});

            // A value only overwrites its field when the key exists, so values set earlier by
            // parseJumpBean or the setters survive a map without that key.
            String device_id=parameterMap.get("device_id");
            if(device_id!=null){
                deviceId=device_id;
            }

            String string=parameterMap.get("send_time");
            if(string!=null){
                sendTime=string;
            }

            string=parameterMap.get("message_id");
            if(string!=null){
                messageId=string;
            }
            return parameterMap;
        }catch (Exception e){
            return null;
        }

    }

    public long getAdd_time() {
        return add_time;
    }

    public int getApp_page_id() {
        return app_page_id;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImage() {
        return image;
    }

    public int getIs_skip() {
        return is_skip;
    }

    public String getLink() {
        return link;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getParameterMap() {
        return parameterMap;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Returns a copy made by the copy constructor, so it has the same precondition on
     * parameterMap.
     */
    public JumpBean newBean() {
        return new JumpBean(this);
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setApp_page_id(int app_page_id) {
        this.app_page_id = app_page_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_skip(int is_skip) {
        this.is_skip = is_skip;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * The raw JSON is only parsed later, by getParameter, and only while parameterMap is null or
     * empty.
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * Stores the given map as is, without copying it, so later changes by the caller are visible
     * to the jump methods.
     */
    public void setParameterMap(Map<String, String> parameterMap) {
        this.parameterMap = parameterMap;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * This is the text that actionJump logs before dispatching.
     */
    @Override
    public String toString() {
        return "JumpBean{" +
                "is_skip=" + is_skip +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", link='" + link + '\'' +
                ", app_page_id=" + app_page_id +
                ", add_time=" + add_time +
                ", update_time='" + update_time + '\'' +
                ", datetime='" + datetime + '\'' +
                ", parameter='" + parameter + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", parameterMap=" + parameterMap +
                '}';
    }

    /**
     * Scalar and string fields are shared with the source, but parameterMap is copied into a new
     * HashMap so the two beans' maps change independently. The source must have a non-null
     * parameterMap, because HashMap's copy constructor rejects null.
     */
    public JumpBean(JumpBean bean) {
        this.is_skip=bean.is_skip;
        this.image=bean.image;
        this.title=bean.title;
        this.content=bean.content;
        this.link=bean.link;
        this.app_page_id=bean.app_page_id;
        this.add_time=bean.add_time;
        this.update_time=bean.update_time;
        this.datetime=bean.datetime;
        this.parameter=bean.parameter;
        this.deviceId=bean.deviceId;
        this.messageId=bean.messageId;
        this.sendTime=bean.sendTime;
        // The copied map lets later edits of the copy's extras leave the original bean unchanged.
        this.parameterMap=new HashMap<>(bean.parameterMap);
    }


    /**
     * Parses the whole JSON object as a string map and delegates to the map overload. Any
     * exception, including a number-format error raised there, is printed and null is returned.
     */
    public static JumpBean parseJumpBean(String content) {
        try {
            Map<String, String> jumMap = JSON.parseObject(content,
                    new TypeReference<Map<String,String>>() {});
            return parseJumpBean(jumMap);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * title and content are set even when their keys are absent; the other keys only set a field
     * when present. Non-numeric is_skip, app_page_id or add_time values throw
     * NumberFormatException from this overload. For example, {"is_skip":"1","app_page_id":"18"}
     * gives a bean that opens the month report.
     */
    public static JumpBean parseJumpBean(Map<String, String> jumMap) {
        JumpBean msgBean = new JumpBean();
        String key;
        key = "title";
        msgBean.setTitle(jumMap.get(key));
        key = "content";
        msgBean.setContent(jumMap.get(key));
        key = "is_skip";
        String value = jumMap.get(key);
        if (value != null) {
            msgBean.setIs_skip(Integer.parseInt(value));
        }
        key ="image";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setImage(value);
        }
        key ="link";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setLink(value);
        }
        key ="app_page_id";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setApp_page_id(Integer.parseInt(value));
        }
        key ="add_time";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setAdd_time(Long.parseLong(value));
        }
        key ="update_time";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setUpdate_time(value);
        }
        key ="datetime";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setDatetime(value);
        }
        key ="device_id";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setDeviceId(value);
        }
        key ="message_id";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setMessageId(value);
        }
        key ="send_time";
        value = jumMap.get(key);
        if (value != null) {
            msgBean.setSendTime(value);
        }
        // The input map itself becomes parameterMap, so the route extras are read from the same
        // top-level keys, and the parameter field stays unset.
        msgBean.setParameterMap(jumMap);
        return msgBean;
    }

    //是否切换设备
    public boolean forceSwitchDevice() {
        return true;
    }
    /**
     * Consulted only by case 1000 of actionJump; a false result there shows a toast instead of
     * bringing the app to the front.
     */
    public boolean appToFront(){
        return true;
    }

}
