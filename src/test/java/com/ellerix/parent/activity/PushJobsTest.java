package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.logging.PushMessageParser;

import com.ellerix.common.R;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BasActivity;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.bean.parent.JumpBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.TimeUtils;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.firebase.FirebasePushzhHelper;
import com.ellerix.firebase.MyFirebaseService;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.notification.UmengMessageHandler2;
import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PushRoutes;
import push.core.base.PushEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 19: what a push brings, as the push SDK hands it to the app's handlers. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @After
    public void closeScreens() {
        SignedInScreens.closeAll();
    }

    /** A Umeng message as its SDK builds it from the JSON body it receives. */
    private static UMessage umessage(String displayType, String custom, String extra) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"" + displayType + "\",\"body\":{\"title\":\"t\",\"text\":\"x\","
                + "\"custom\":\"" + custom + "\",\"after_open\":\"go_custom\"},\"extra\":" + extra + "}"));
    }

    @Test
    public void aNewPushTokenIsStoredAndReachesTheServerOnceSignedIn() throws Exception {
        Backend backend = TestServer.backend();
        SignedInScreens.signIn();
        String token = "token-" + System.nanoTime();
        newToken(token);
        assertEquals(token, UserManager.getInstance().getUMPushToken());
        idleUntil(() -> token.equals(PushRoutes.deviceToken(backend, "13800000001")));
    }

    /** Firebase hands a new token to MyFirebaseService; Umeng's register callback hands it to its helper (China's time zone). */
    private static void newToken(String token) {
        if (PushEvent.Companion.current() instanceof FirebasePushzhHelper) {
            Robolectric.buildService(MyFirebaseService.class).get().onNewToken(token);
        } else {
            PushEvent.Companion.current().onTokenReceived(token);
        }
    }

    @Test
    public void anErrorLogMessageUploadsTheDaysLogThroughTheServer() throws Exception {
        Backend backend = TestServer.backend();
        SignedInScreens.signIn();
        long now = System.currentTimeMillis();
        // the day's log, under the name MyLog.getErrorLog gives it (the app's time zone)
        java.nio.file.Files.write(MyLog.getErrorLog(now).toPath(), "before the error-log request\n".getBytes(StandardCharsets.UTF_8),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        int reports = PushRoutes.errorLogs(backend).size();
        new UmengMessageHandler2(PushEvent.Companion.current()).getMessageHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), umessage("custom", "error_log/" + now, "{}"));
        idleUntil(() -> PushRoutes.errorLogs(backend).size() > reports);
        Map<String, Object> report = PushRoutes.errorLogs(backend).get(reports);
        String key = "13800000001/log/error_" + TimeUtils.long2Str(now, "yyyyMMdd") + ".xlog";
        assertEquals(key, report.get("oss_route"));
        assertEquals("1", report.get("upload_status"));
        assertEquals("13800000001", report.get("origin"));
        assertEquals(TimeUtils.long2Str(now, "yyyy-MM-dd"), report.get("oss_time"));
        assertTrue(new String(PushRoutes.uploaded(backend, key), StandardCharsets.UTF_8).contains("before the error-log request"));

        // a day the phone has no log for: the server hears so, with no upload
        new UmengMessageHandler2(PushEvent.Companion.current()).getMessageHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), umessage("custom", "error_log/978307200000", "{}"));
        idleUntil(() -> PushRoutes.errorLogs(backend).size() > reports + 1);
        List<Map<String, Object>> all = PushRoutes.errorLogs(backend);
        assertEquals("2", all.get(reports + 1).get("upload_status"));
        assertEquals("", all.get(reports + 1).get("oss_route"));
    }

    /**
     * JumpHandler's last step on a push's extra (the server's jump_control answering "[]"): the
     * parsed message's bean jumps from the screen that handles it. Through JumpHandler.dispatchJump
     * once the dashboard's cycle compiles.
     */
    private static Activity jump(String extra) throws Exception {
        Activity from = Robolectric.buildActivity(BasActivity.class).setup().get();
        JumpBean.parseJumpBean(PushMessageParser.INSTANCE.fromUMessage(umessage("notification", "", extra))).actionJump(from);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return from;
    }

    @Test
    public void theScreenTimePageOpensForAMemberAndTheExpiryDialogForTheUnpaid() throws Exception {
        SignedInScreens.signIn();
        Activity from = jump("{\"app_page_id\":\"11\",\"is_skip\":\"1\",\"device_id\":\"20001\"}");
        assertNull(shadowOf(from).getNextStartedActivity());
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的会员已到期，守护孩子的功能暂不可用，请先购买会员套餐",
                ((TextView) dialog.findViewById(R.id.tv_dialog_common_title)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_common_confirm).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        // a new account with a child's device, made a member by the stand-in
        Backend backend = TestServer.backend();
        String phone = String.format("136%08d", System.nanoTime() / 1000 % 100_000_000);
        signInByCode(backend, phone);
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0003")).getCode());
        try {
            backend.makeMember(phone);
            signInByCode(backend, phone);
            DeviceManager.getInstance().setCurrentDevice("DEVCODE0003");
            Intent screenTime = shadowOf(jump("{\"app_page_id\":\"11\",\"is_skip\":\"1\",\"device_id\":\"20003\"}")).getNextStartedActivity();
            assertEquals(ScreenTimeActivity.class.getName(), screenTime.getComponent().getClassName());
            assertEquals("DEVCODE0003", screenTime.getStringExtra("KEY_ACTIVITY_DEVICE_CODE"));
        } finally {
            RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0003", 0).execute();
        }
    }

    private static void signInByCode(Backend backend, String phone) {
        TestServer.await(RetrofitManager.build(UserApi.class).sendCode(phone, "login"));
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .loginByCode(phone, "1", backend.lastSmsCode(phone), "android", "", ""));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        UserManager.getInstance().saveUserInfo(answer.getData(), "");
        DeviceManager.getInstance().setDeviceList(answer.getData().getDevices());
        UserManager.getInstance().actionParentLogin();
    }

    @Test
    public void anUnlockRequestOpensItsScreenAndAnUnknownPageNone() throws Exception {
        SignedInScreens.signIn();
        Activity from = jump("{\"app_page_id\":\"28\",\"is_skip\":\"1\",\"device_id\":\"20001\",\"unlock_apply_id\":\"30002\","
                + "\"lock_end_time\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"sys_exchange_id\":\"2\",\"app_name\":\"Math Practice\",\"message\":\"please\"}");
        AgreeUnLockRequestActivity request = SignedInScreens.started(from, AgreeUnLockRequestActivity.class);
        assertEquals("30002", request.getIntent().getStringExtra("UNLOCK_ID"));
        assertEquals("Math Practice", ((TextView) request.findViewById(com.ellerix.parent.R.id.tv_title_desc)).getText().toString());

        Activity unknown = jump("{\"app_page_id\":\"99\",\"is_skip\":\"1\",\"device_id\":\"20001\"}");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertEquals("暂无法查看详情", ShadowToast.getTextOfLatestToast());
    }
}
