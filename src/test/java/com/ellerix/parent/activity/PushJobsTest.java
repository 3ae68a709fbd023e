package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellerix.common.R;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.CustomHelper;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.SPHelper;
import com.ellerix.common.utils.TimeUtils;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.notification.UmengMessageHandler2;
import com.ellerix.umeng.MfrMessageActivity;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import backend.Backend;
import backend.PushRoutes;
import push.core.base.PushEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a push brings, as the push SDK hands it to the app's handlers. The phone is in
 * China's time zone, where the app takes Umeng's push and the phone makers' channels
 * (ParentApplication.initPush).
 */
@RunWith(PushJobsTest.InChina.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MfrMessageActivity> makersChannel;

    /** Robolectric's runner with the phone in China's time zone from before the app starts, and back home after each test. */
    public static class InChina extends RobolectricTestRunner {
        private final TimeZone home = TimeZone.getDefault();

        public InChina(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // ShadowAlarmManager puts back after each test the zone that it first saw
            Class.forName(ShadowAlarmManager.class.getName(), true, sandbox.getRobolectricClassLoader());
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        @Override
        protected void finallyAfterTest(FrameworkMethod method) {
            TimeZone.setDefault(home);
            super.finallyAfterTest(method);
        }
    }

    @Before
    public void routeFromThisApp() throws Exception {
        SignedInScreens.routeFromThisApplication();
    }

    @After
    public void closeScreens() {
        if (makersChannel != null) makersChannel.destroy();
        SignedInScreens.closeAll();
    }

    /** A Umeng message as its SDK builds it from the JSON body it receives. */
    private static UMessage umessage(String displayType, String custom, String extra) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"" + displayType + "\",\"body\":{\"title\":\"t\",\"text\":\"x\","
                + "\"custom\":\"" + custom + "\",\"after_open\":\"go_custom\"},\"extra\":" + extra + "}"));
    }

    /** A click on a Umeng notification whose extra names a page, as the SDK hands it to the app's click handler. */
    private void click(String extra) throws Exception {
        UMessage message = umessage("notification", "", extra);
        message.clickOrDismiss = true;
        new UmengMessageHandler2(PushEvent.Companion.current()).getNotificationClickHandler().handleMessage(app, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the dashboard as the login does, or as a click asked for it, the policy agreed as the
     * splash stores it (which starts the chat SDK).
     */
    private DashBoardActivity openDashboard(boolean askedByTheClick) {
        SPHelper.put("AGREE_POLICY_TIME", System.currentTimeMillis());
        CustomHelper.Companion.init(app);
        if (!askedByTheClick) app.startActivity(new Intent(app, DashBoardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return started(app, DashBoardActivity.class);
    }

    @Test
    public void aNewPushTokenIsStoredAndTheDashboardSendsItOnceSignedIn() throws Exception {
        Backend backend = TestServer.backend();
        String token = "token-" + System.nanoTime();
        // as Umeng's register callback hands it over, before the parent signs in
        PushEvent.Companion.current().onTokenReceived(token);
        assertEquals(token, UserManager.getInstance().getUMPushToken());
        SignedInScreens.signIn();
        assertNotEquals(token, PushRoutes.deviceToken(backend, "13800000001"));
        openDashboard(false);
        idleUntil(() -> token.equals(PushRoutes.deviceToken(backend, "13800000001")));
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

    @Test
    public void theScreenTimePushOpensTheExpiryDialogForTheUnpaidAndTheScreenForAMember() throws Exception {
        // the dashboard is not open: the click opens it with the notice, and it jumps from there
        SignedInScreens.signIn();
        click("{\"app_page_id\":\"11\",\"is_skip\":\"1\",\"device_id\":\"20001\"}");
        DashBoardActivity dashboard = openDashboard(true);
        assertEquals("notice", dashboard.getIntent().getStringExtra("type"));
        idleUntil(() -> expiryDialog() != null);
        CommonDialog dialog = expiryDialog();
        dialog.findViewById(R.id.tv_dialog_common_confirm).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // with the dashboard open, the click shows the dialog over the screen in front
        dialog.dismiss();
        click("{\"app_page_id\":\"11\",\"is_skip\":\"1\",\"device_id\":\"20001\"}");
        idleUntil(() -> expiryDialog() != null);
        expiryDialog().findViewById(R.id.tv_dialog_common_confirm).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        SignedInScreens.closeAll();

        // a new account with a child's device, made a member by the stand-in, with the dashboard open: the click jumps at once
        String phone = SignedInScreens.signInAsANewParent();
        TestServer.backend().makeMember(phone);
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0003")).getCode());
        try {
            SignedInScreens.signInByCode(phone);
            openDashboard(false);
            click("{\"app_page_id\":\"11\",\"is_skip\":\"1\",\"device_id\":\"20003\"}");
            idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            ScreenTimeActivity screenTime = SignedInScreens.started(app, ScreenTimeActivity.class);
            assertEquals("DEVCODE0003", screenTime.getIntent().getStringExtra("KEY_ACTIVITY_DEVICE_CODE"));
        } finally {
            RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0003", 0).execute();
        }
    }

    /** JumpBean's expiry dialog, once shown (the dashboard's pop-up queue shows its sale too). */
    private static CommonDialog expiryDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommonDialog && d.isShowing() && "您的会员已到期，守护孩子的功能暂不可用，请先购买会员套餐".equals(
                    ((TextView) d.findViewById(R.id.tv_dialog_common_title)).getText().toString())) return (CommonDialog) d;
        }
        return null;
    }

    @Test
    public void aMakersChannelClickOpensTheUnlockRequestAndAnUnknownPageNothing() throws Exception {
        SignedInScreens.signIn();
        openDashboard(false);
        String extra = "{\"app_page_id\":\"28\",\"is_skip\":\"1\",\"device_id\":\"20001\",\"unlock_apply_id\":\"30002\","
                + "\"lock_end_time\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"sys_exchange_id\":\"2\",\"app_name\":\"Math Practice\",\"message\":\"please\"}";
        Intent body = new Intent(app, MfrMessageActivity.class).putExtra("body", "{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"extra\":"
                + extra + ",\"body\":{\"title\":\"t\",\"text\":\"x\",\"after_open\":\"go_custom\"}}");
        makersChannel = Robolectric.buildActivity(MfrMessageActivity.class, body).create();
        // the makers' SDK hands the message it decoded from the notification's intent to onMessage
        makersChannel.get().onMessage(body);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        AgreeUnLockRequestActivity request = SignedInScreens.started(app, AgreeUnLockRequestActivity.class);
        assertEquals("30002", request.getIntent().getStringExtra("UNLOCK_ID"));
        assertEquals("Math Practice", ((TextView) request.findViewById(com.ellerix.parent.R.id.tv_title_desc)).getText().toString());
        assertTrue(makersChannel.get().isFinishing());

        click("{\"app_page_id\":\"99\",\"is_skip\":\"1\",\"device_id\":\"20001\"}");
        idleUntil(() -> "暂无法查看详情".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(todaysLog().matches("(?s).*处理跳转：\\{[^\\n]*app_page_id=99.*"));
    }

    /** The app's file log (MyLog.saveLog's lines) as it stands. */
    private static String todaysLog() throws java.io.IOException {
        StringBuilder log = new StringBuilder();
        for (java.io.File f : MyLog.getErrorLog(System.currentTimeMillis()).getParentFile().listFiles()) {
            log.append(new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        return log.toString();
    }
}
