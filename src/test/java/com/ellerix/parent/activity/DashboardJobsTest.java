/*
 * Drives the parent app's dashboard and the screens it opens, under Robolectric. Each test is
 * signed in before it runs, and every screen is closed afterwards. Tests click real views, then
 * poll with idleUntil or TestServer.untilAsTimePasses until the server replies land. They then
 * check both the views and the server's state through RetrofitManager calls. Tests that bind an
 * extra device unbind it afterwards, and the unbind test binds its device again, so later tests
 * see the seeded bindings.
 */
package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.openDashboard;
import static com.ellerix.parent.activity.SignedInScreens.started;
import static com.ellerix.parent.activity.SignedInScreens.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.api.ChildApi;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.views.BecomeVipDialog;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.chatai.AssistActivity;
import com.ellerix.parent.chatai.ChatAiActivity;
import com.ellerix.parent.chatai.ChatGPTActivity;
import com.ellerix.parent.chatai.adapter.AIChatAdapter;
import com.ellerix.parent.chatai.bean.ChatBean;
import com.ellerix.parent.dialog.SaleDialog;
import com.ellerix.parent.dialog.UnbindDialog;
import com.ellerix.parent.dialog.WelfareConfirmDialog;
import com.ellerix.parent.views.LockScreenDialog;
import com.huawei.hms.hmsscankit.RemoteView;

import me.haowen.textbanner.TextBanner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dashboard's own jobs: the home page, its child switch, lock, notice banner, pop-up queue and
 * tabs, the AI chat from the home tool and unbinding a child from Mine's settings, opened as the
 * login opens DashBoardActivity; and those that run from their screens: the child's permissions
 * (42), binding by a scanned code, logging out from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * The Robolectric application, whose shadow gives the latest popup window and any activity
     * started outside a screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in as the seeded parent. Tests that need another account sign
        // in again inside their own body.
        SignedInScreens.signIn();
    }

    @After
    public void closeScreens() {
        // Runs after each test, passed or failed, so the next test's dialog and activity lookups
        // do not meet this test's screens.
        SignedInScreens.closeAll();
    }

    /**
     * Casts the view to TextView, so it throws if the id names another view type or is missing
     * from the screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The showing dialog of this type (the pop-up queue may show its sale over it), or null. */
    private static <T extends android.app.Dialog> T shown(Class<T> type) {
        // isShowing is checked as well, because getShownDialogs can still hold dialogs dismissed
        // since. The first showing match in list order is returned.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        return null;
    }

    @Test
    public void homePageShowsTheChildsStatusUsageAndLocationAndSwitchingChildReloadsIt() {
        DashBoardActivity screen = openDashboard();
        assertEquals("Tom", text(screen, R.id.tv_home_page_child_name));
        assertEquals("Child Phone A", text(screen, R.id.tv_home_page_child_device));
        // This row's app-time text fills only after the usage reply arrives, hence the wait before
        // comparing.
        TextView topApp = screen.findViewById(R.id.view_home_page_report_time1).findViewById(R.id.tv_item_report_app_time);
        idleUntil(() -> topApp.length() > 0);
        assertEquals("Video Player:1小时30分钟", topApp.getText().toString());
        RecyclerView route = screen.findViewById(R.id.rv_location);
        // getChildAt counts laid-out rows only, so this relies on the second route row already
        // being on screen.
        assertEquals("在No. 1 School Road", ((TextView) route.getChildAt(1).findViewById(R.id.tv_item_location_content)).getText().toString());

        // The child switch opens a popup window. Its child list fills asynchronously, so the test
        // waits for more than one row before tapping the second one.
        screen.findViewById(R.id.iv_home_page_change_child).performClick();
        RecyclerView children = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_view_select_child);
        idleUntil(() -> children.getChildCount() > 1);
        children.getChildAt(1).performClick();
        // The changed name is the sign that the reload finished. The device label and
        // DeviceManager's current device are checked only after it.
        idleUntil(() -> "Amy".equals(text(screen, R.id.tv_home_page_child_name)));
        assertEquals("Child Tablet B", text(screen, R.id.tv_home_page_child_device));
        assertEquals("DEVCODE0002", DeviceManager.getInstance().getCurrentDevice().getValue().getDevice_code());
    }

    @Test
    public void thePopUpQueueShowsTheWelfareOfferThenTheSaleWhoseTapOpensItsPageAndTheTabsOpen() {
        DashBoardActivity screen = openDashboard();
        // Waits for the offer's image to load so the tap lands on a real picture. The tap must
        // close the dialog before the sale can show.
        idleUntil(() -> shown(WelfareConfirmDialog.class) != null);
        WelfareConfirmDialog welfare = shown(WelfareConfirmDialog.class);
        ImageView offer = welfare.findViewById(R.id.iv_content);
        idleUntil(() -> offer.getDrawable() != null);
        offer.performClick();
        assertFalse(welfare.isShowing());

        idleUntil(() -> shown(SaleDialog.class) != null);
        SaleDialog sale = shown(SaleDialog.class);
        ImageView picture = sale.findViewById(R.id.iv_active);
        // the sale's own picture, not the placeholder that shows while it loads or the one for a failed load
        Drawable.ConstantState loading = screen.getDrawable(R.drawable.__picker_ic_photo_black_48dp).getConstantState();
        Drawable.ConstantState failed = screen.getDrawable(R.drawable.__picker_ic_broken_image_black_48dp).getConstantState();
        // The loaded drawable is a new instance, but drawables from the same resource share one
        // ConstantState. Inequality with both placeholders therefore means the real picture is
        // showing.
        idleUntil(() -> picture.getDrawable() != null && picture.getDrawable().getConstantState() != loading
                && picture.getDrawable().getConstantState() != failed);
        picture.performClick();
        assertFalse(sale.isShowing());
        // The page starts after the dialog closes, so the test waits for it.
        // getNextStartedActivity then consumes that launch.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Each tab's views appear only after the tab is selected, so every lookup waits for its
        // container first.
        screen.findViewById(R.id.navigation_habit).performClick();
        idleUntil(() -> screen.findViewById(R.id.cl_habit_center) != null);
        assertEquals("习惯中心", ((TextView) screen.findViewById(R.id.cl_habit_center).findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.navigation_mine).performClick();
        idleUntil(() -> screen.findViewById(R.id.cl_exchange) != null);
        assertEquals("Parent", text(screen, R.id.tv_name));
        assertEquals("成为会员", text(screen, R.id.tv_vip_state));
    }

    /** Runs the part as a new parent whom the stand-in made a member, with Sam's device (the seed's bind code) bound. */
    private static void asAMemberWithSamsDevice(Runnable part) throws Exception {
        // Order matters: membership and the binding are set on the server first, then the sign-in
        // by code, so the screens opened in part see both.
        String phone = SignedInScreens.signInAsANewParent();
        TestServer.backend().makeMember(phone);
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0003")).getCode());
        SignedInScreens.signInByCode(phone);
        try {
            part.run();
        } finally {
            // Unbinds even when part throws, so DEVCODE0003 is free for the scan test, which binds
            // it again.
            RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0003", 0).execute();
        }
    }

    @Test
    public void aMemberLocksTheChildsScreenNowAndUnlocksIt() throws Exception {
        asAMemberWithSamsDevice(this::lockAndUnlockTheThirdChild);
    }

    private void lockAndUnlockTheThirdChild() {
        DashBoardActivity screen = openDashboard();
        // The new account has a single bound device, so its home page shows that child.
        assertEquals("Sam", text(screen, R.id.tv_home_page_child_name));

        // Polls while the clock advances, since the tool grid fills only after later replies.
        TestServer.untilAsTimePasses(() -> tool(screen, screen.getString(R.string.lock_screen)) != null);
        // a member's tools carry no VIP badge
        assertEquals(View.GONE, tool(screen, screen.getString(R.string.app_block)).findViewById(R.id.iv_item_tool_vip).getVisibility());
        tool(screen, screen.getString(R.string.lock_screen)).performClick();
        idleUntil(() -> shown(LockScreenDialog.class) != null);
        // Confirms the lock with the dialog's defaults. The server's end time then moves from "0"
        // to a timestamp in seconds, checked against the current second.
        shown(LockScreenDialog.class).findViewById(R.id.tv_view_lock_screen_confirm).performClick();
        idleUntil(() -> !"0".equals(lockEnd()));
        assertTrue(Long.parseLong(lockEnd()) > System.currentTimeMillis() / 1000);

        // the locked child's tool now unlocks
        TestServer.untilAsTimePasses(() -> tool(screen, "解锁") != null);
        // Unlocking asks for confirmation. After it, the server's end time goes back to "0".
        tool(screen, "解锁").performClick();
        idleUntil(() -> shown(CommonDialog.class) != null);
        shown(CommonDialog.class).getConfirmButton().performClick();
        idleUntil(() -> "0".equals(lockEnd()));
    }

    @Test
    public void theNoticeBannerOpensTheNoticeItShows() throws Exception {
        asAMemberWithSamsDevice(() -> {
            DashBoardActivity screen = openDashboard();
            TextBanner notices = screen.findViewById(R.id.textBanner);
            // Two child views mean the banner holds its entries before the first tap.
            idleUntil(() -> notices.getChildCount() == 2);
            // The first tap opens the request the banner shows first.
            assertEquals("30003", openedRequest(screen));
            // the banner flips to Sam's other request, as its timer flips it (the host reports its window not visible, so the timer stays still)
            notices.showNext();
            assertEquals("30004", openedRequest(screen));
        });
    }

    /** Taps the notice banner; the unlock request that it opens. */
    private static String openedRequest(DashBoardActivity screen) {
        // Each call consumes the started activity, so two calls in a row read two separate
        // launches.
        screen.findViewById(R.id.ll_text_banner).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getStringExtra("UNLOCK_ID");
    }

    private static String lockEnd() {
        // Reads the lock end time straight from the server, as a string of seconds; these tests
        // treat "0" as unlocked.
        return TestServer.await(RetrofitManager.build(ChildApi.class).getScreenLock("DEVCODE0003")).getData().getEnd_time();
    }

    @Test
    public void theAiChatFromTheIosChildsToolAnswersThreeQuestionsThenTheFreeQuestionsRunOutIntoBecomeVipDialog() {
        // the iOS child's grid lists the AI tool
        DeviceManager.getInstance().setCurrentDevice("DEVCODE0004");
        DashBoardActivity screen = openDashboard();
        assertEquals("Lily", text(screen, R.id.tv_home_page_child_name));
        TestServer.untilAsTimePasses(() -> tool(screen, screen.getString(R.string.ai_buddies)) != null);
        // the chat's loading row spins its icon without end: the host's frames then run only as its clock moves
        ShadowChoreographer.setPaused(true);
        tool(screen, screen.getString(R.string.ai_buddies)).performClick();
        // Each started call takes the activity that the previous screen launched, so the chain
        // must follow the screens' order.
        ChatAiActivity chatAi = started(screen, ChatAiActivity.class);
        chatAi.findViewById(R.id.card_control_tag_2).performClick();
        AssistActivity assist = started(chatAi, AssistActivity.class);
        assist.findViewById(R.id.tv_try).performClick();
        ChatGPTActivity chat = started(assist, ChatGPTActivity.class);
        AIChatAdapter list = (AIChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat_content)).getAdapter();

        // Each answer must arrive before the next question. Matching the last row against this
        // very question proves the reply is not an earlier one.
        for (String question : new String[] {"Why is the sky blue?", "How far is the moon?", "What is rain?"}) {
            ask(chat, question);
            TestServer.untilAsTimePasses(() -> list.getItemBean(list.getItemCount() - 1).getContent()
                    .equals("You asked: \"" + question + "\". (a plain answer from the server's stand-in)"));
        }
        List<String> history = new ArrayList<>();
        // Rows with is_ai_reply 0 are the parent's own questions. They stay in asking order, which
        // the list comparison checks.
        for (ChatBean bean : list.getListData()) if (bean.is_ai_reply() == 0) history.add(bean.getContent());
        assertEquals(List.of("Why is the sky blue?", "How far is the moon?", "What is rain?"), history);

        // A fourth question shows BecomeVipDialog instead of another reply.
        ask(chat, "And snow?");
        TestServer.untilAsTimePasses(() -> shown(BecomeVipDialog.class) != null);
    }

    /** Types the question and sends it, again while the screen still answers the last one ("正在回复中"). */
    private static void ask(ChatGPTActivity chat, String question) {
        EditText input = chat.findViewById(R.id.et_question);
        input.setText(question);
        // Clicks send again and again while time passes. The input emptying is the sign that the
        // question went out.
        TestServer.untilAsTimePasses(() -> {
            chat.findViewById(R.id.iv_send_question).performClick();
            return input.length() == 0;
        });
    }

    @Test
    public void childPermissionScreenListsWhatTheServerReports() throws Exception {
        DashBoardActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.navigation_mine).performClick();
        idleUntil(() -> dashboard.findViewById(R.id.cl_permission) != null);
        dashboard.findViewById(R.id.cl_permission).performClick();
        ChildPermissionActivity screen = started(dashboard, ChildPermissionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_permission);
        // Waits until the adapter exists and holds four rows, then checks the tip built from them.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("权限有1项未设置，0项未知是否设置，建议您去孩子设备上检查设置，以免部分功能失效。",
                ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
        // the unset permission comes first
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Notifications", first.getText().toString());
        assertEquals("未设置", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // the screen asked the child through the socket; the child turns notifications on and says so (106): the list is read again
        var child = TestServer.backend().deviceSocket();
        // Waits until the screen's request reaches the child's socket, naming the device and the
        // request, before the child answers.
        idleUntil(() -> child.notices().contains("DEVCODE0001 child_permission_list"));
        try {
            child.permissionChanged("DEVCODE0001", "Notifications", 1);
            idleUntil(() -> "孩子设备权限已全部设置，您可正常使用所有功能".equals(((TextView) screen.findViewById(R.id.tv_tip)).getText().toString()));
        } finally {
            // Turns the permission back off in finally, so later tests find the seeded permission
            // state.
            child.permissionChanged("DEVCODE0001", "Notifications", 0);
        }
    }

    @Test
    public void unbindingAChildFromSettingsRemovesItOnTheServer() {
        DashBoardActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.navigation_mine).performClick();
        idleUntil(() -> dashboard.findViewById(R.id.iv_setting) != null);
        dashboard.findViewById(R.id.iv_setting).performClick();
        SettingActivity screen = started(dashboard, SettingActivity.class);
        screen.findViewById(R.id.cl_unbind).performClick();
        // the dialog lists the current child (Tom) first, selected, then the others newest first: Lily's row is picked; "keep the data" asks once more
        UnbindDialog unbind = shown(UnbindDialog.class);
        SignedInScreens.row(unbind.findViewById(R.id.rv_device), 1).performClick();
        // The cancel button of the confirmation dialog is the one that goes ahead with the unbind
        // in this flow.
        unbind.findViewById(R.id.btn_cancel).performClick();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.getCancelButton().performClick();
        // The device leaving DeviceManager shows the server accepted the unbind; the toast is read
        // only after that.
        idleUntil(() -> DeviceManager.getInstance().getDevice("DEVCODE0004") == null);
        assertEquals(screen.getString(R.string.Unbind_successfully), ShadowToast.getTextOfLatestToast());
        // the server no longer lists it; its kept data comes back when it is bound again
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0004")).getCode());
    }

    @Test
    public void bindingAScannedCodeAddsTheChildAndAnUnknownCodeShowsTheServersMessage() throws Exception {
        // Builds the scanner on its own, outside the dashboard. Its camera view is the first child
        // of the capture frame.
        org.robolectric.android.controller.ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity screen = capture.get();
        RemoteView camera = (RemoteView) ((ViewGroup) screen.findViewById(R.id.fl_capture_content)).getChildAt(0);
        // The code is fed straight to the camera view's scan, without a camera.
        camera.scan("NOSUCHCODE");
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        BindDeviceStatusActivity status = started(screen, BindDeviceStatusActivity.class);
        assertEquals("二维码无效，请在孩子端重新生成", ((TextView) status.findViewById(R.id.tv_bind_error)).getText().toString());

        // back on the scanner, the child's code binds and becomes the current child
        capture.pause().resume();
        camera.scan("DEVCODE0003");
        idleUntil(screen::isFinishing);
        // A good code finishes the scanner with RESULT_DEVICE_READY and makes that device the
        // current one.
        assertEquals(CaptureActivity.RESULT_DEVICE_READY, shadowOf(screen).getResultCode());
        assertEquals("DEVCODE0003", DeviceManager.getInstance().getCurrentDevice().getValue().getDevice_code());
        RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0003", 0).execute();
    }

    @Test
    public void loggingOutFromSettingsClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        // After this setup the login launch is read from the application's shadow, not from the
        // settings screen.
        SignedInScreens.routeFromThisApplication();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.cl_login_out).performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getConfirmButton().performClick();
        // The login is cleared at once on confirm, before the dialog check and before the launch
        // is awaited.
        assertFalse(UserManager.getInstance().isParentLogin());
        assertFalse(dialog.isShowing());
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        started(app, LoginActivity.class);
    }
}
