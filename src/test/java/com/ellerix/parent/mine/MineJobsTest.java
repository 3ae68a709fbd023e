/*
 * Robolectric tests that drive each Mine-tab screen through its real views against the Backend
 * that TestServer provides. Before each test, setUp takes that backend and signs in a default
 * parent. Each test opens a screen with open(), clicks or types into its views, and then waits
 * with idleUntil, because the server answers on other threads. Several tests read or change server
 * state directly, through Retrofit APIs or the Backend and MineRoutes helpers, to check what the
 * UI claims. The version test changes what the backend offers and restores it in a finally block.
 */
package com.ellerix.parent.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.MessageApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BasActivity;
import com.ellerix.common.utils.CustomHelper;
import com.example.weblibrary.Activity.KFChatActivity;
import com.example.weblibrary.Activity.KFFileDownloadActivity;
import com.example.weblibrary.Util.AppUtils;
import com.example.weblibrary.Util.FileUtils2;
import com.example.weblibrary.ChatExchange.JSAndroid;
import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.SocketAndService.SocketIntentService;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.common.views.VersionCheckDialog;
import com.ellerix.parent.activity.AboutActivity;
import com.ellerix.parent.activity.NewsActivity;
import com.ellerix.parent.activity.FeedBackActivity;
import com.ellerix.parent.activity.PayActivity;
import com.ellerix.parent.activity.PushSettingActivity;
import com.ellerix.parent.activity.WebActivity;
import com.ellerix.parent.activity.QAActivity;
import net.cachapa.expandablelayout.ExpandableLayout;
import com.ellerix.parent.activity.WithDrawActivity;
import com.ellerix.parent.activity.WithDrawResultActivity;
import com.ellerix.parent.mine.activity.AvatarActivity;
import com.ellerix.parent.mine.activity.PersonalInfoActivity;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.MineRoutes;

/** The Mine tab's jobs, each from its own screen, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Set afresh for each test, and used to read or change server state the UI does not show, such
     * as the last SMS code, membership, the offered version and stored feedback.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend is taken before signing in, so every test starts with a session. Tests that
        // need another account sign in again on top of it.
        backend = TestServer.backend();
        SignedInScreens.signIn();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void idleUntil(BooleanSupplier done) {
        TestServer.until(done);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible. Screens opened
        // here are never destroyed, unlike in the pay tests.
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void theMessageListShowsTheSeededMessagesAndReadingThemClearsTheRedDot() {
        // The API is built directly, so the test can check the server's view of the red dot apart
        // from the screen.
        MessageApi messages = RetrofitManager.build(MessageApi.class);
        // The seeded data starts with the red dot shown (display 1).
        assertEquals(1, TestServer.await(messages.redRedDot()).getData().getDisplay());

        NewsActivity screen = open(NewsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView); // the first tab: system messages
        // Rows are bound only after the list request answers, so the test waits for both seeded
        // messages before reading titles.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Daily report", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // the messages in view are marked read: the list's dots fade and the Mine tab's red dot
        // goes once the important notice is read too
        idleUntil(() -> TestServer.await(messages.messageList(1, 1, 10)).getData().getList().stream().allMatch(m -> m.getIs_see() == 1));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The red dot is server state, so the test polls the API rather than the screen.
        idleUntil(() -> TestServer.await(messages.redRedDot()).getData().getDisplay() == 0);
    }

    @Test
    public void aboutShowsTheVersionAndFindsTheNewerOne() {
        AboutActivity screen = open(AboutActivity.class);
        // The shown version matches the one the backend offers by default, so the first check must
        // end in the toast saying there is nothing newer.
        assertEquals("3.5.14", ((TextView) screen.findViewById(R.id.tv_about_version_content)).getText().toString());
        screen.findViewById(R.id.tv_about_version_action).performClick();
        idleUntil(() -> "亲，已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A higher offered version makes the next check find an update. The finally block puts
        // back 3.5.14 so that later version checks see the default.
        backend.offerVersion("3.5.15");
        try {
            screen.findViewById(R.id.tv_about_version_action).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionCheckDialog && ShadowDialog.getLatestDialog().isShowing());
            // the download comes from the stand-in, its MD5 is checked, and the installer is asked
            Dialog update = ShadowDialog.getLatestDialog();
            update.findViewById(R.id.tv_ok).performClick();
            // Waiting for the dialog to close covers the download and its checksum step before the
            // installer intent is read.
            idleUntil(() -> !update.isShowing());
            // The install intent is started from the application context, so it is read from the
            // application's shadow, not the screen's.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            backend.offerVersion("3.5.14");
        }
    }

    @Test
    public void aChangedBirthdayAndRoleReadBack() {
        PersonalInfoActivity screen = open(PersonalInfoActivity.class);
        TextView role = screen.findViewById(R.id.tv_role), birthday = screen.findViewById(R.id.tv_birthday);
        // The role is loaded from the server, so the seeded value appears only after the request
        // answers.
        idleUntil(() -> "爸爸".equals(role.getText().toString()));

        screen.findViewById(R.id.fl_birthday).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel1)).setCurrentItem(2015 - 1980);
        ((WheelView) dialog.findViewById(R.id.wheel2)).setCurrentItem(4);
        ((WheelView) dialog.findViewById(R.id.wheel3)).setCurrentItem(19);
        // The wheels are zero-based: year index 2015 - 1980 = 35 picks 2015 on a wheel starting at
        // 1980, month index 4 picks 05 and day index 19 picks 20, which the label then shows as
        // 2015-05-20.
        dialog.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> "2015-05-20".equals(birthday.getText().toString()));

        screen.findViewById(R.id.fl_role).performClick();
        Dialog roles = ShadowDialog.getLatestDialog();
        ((WheelView) roles.findViewById(R.id.wheel_role)).setCurrentItem(1);
        // Index 1 is the second entry of the role wheel, which the label shows next.
        roles.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> "妈妈".equals(role.getText().toString()));

        // A fresh screen loads from the server again, so matching values prove the changes were
        // stored and not just shown.
        PersonalInfoActivity again = open(PersonalInfoActivity.class);
        idleUntil(() -> "妈妈".equals(((TextView) again.findViewById(R.id.tv_role)).getText().toString()));
        assertEquals("2015-05-20", ((TextView) again.findViewById(R.id.tv_birthday)).getText().toString());
    }

    @Test
    public void aPickedAvatarIsUploaded() throws Exception {
        // Granting both permissions first lets the album click start the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AvatarActivity screen = open(AvatarActivity.class);
        screen.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is opened for a result, and its request code must be the one the screen
        // expects back.
        assertEquals(188, picker.requestCode);

        File picture = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // A few bytes with a PNG-style header are enough: after upload they are compared byte for
        // byte.
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // Marking the media as cut, with every path pointing at the same file, means whichever
        // path the screen uploads is this file.
        media.setCut(true);
        media.setCutPath(picture.getPath());
        media.setFileName(picture.getName());
        // The result is packed as PictureSelector packs it, so the screen reads it as a real pick.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The loading dialog closes once the upload has answered.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        screen.onBackPressed();
        // Going back sets the result, and its profile extra holds the uploaded picture's URL.
        String url = shadowOf(screen).getResultIntent().getStringExtra("profile");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Fetching that URL proves the server stored exactly the bytes that were picked.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void anAccountCancelledWithTheSmsCodeCanNoLongerSignIn() {
        String phone = "13800000077";
        // The backend records the code it sends, so the test can read it back and sign in by code
        // as a user would.
        TestServer.await(RetrofitManager.build(UserApi.class).sendCode(phone, "register"));
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .loginByCode(phone, "1", backend.lastSmsCode(phone), "android", "", ""));
        // The server's message is the failure text if the sign-in is refused.
        assertEquals(answer.getMsg(), 200, answer.getCode());
        // Saving the answer makes this new account the current user, so the cancel screen acts for
        // it and not for the default parent.
        UserManager.getInstance().saveUserInfo(answer.getData(), "");

        WithDrawActivity screen = open(WithDrawActivity.class);
        screen.findViewById(R.id.btn_next).performClick(); // not a member: no confirmation
        // Running the looper lets the screen switch to the phone and code step.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone, ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
        screen.findViewById(R.id.tv_request_code).performClick();
        // The test waits for both the recorded code and the success toast, so the code typed next
        // is the one just sent.
        idleUntil(() -> backend.lastSmsCode(phone) != null && "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_code)).setText(backend.lastSmsCode(phone));
        screen.findViewById(R.id.btn_next).performClick();
        // The screen finishes once the server has accepted the cancellation.
        idleUntil(screen::isFinishing);

        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithDrawResultActivity.class.getName(), result.getComponent().getClassName());
        // The server's code 200 is handed on to the result screen as an extra.
        assertEquals(200, result.getIntExtra("KEY_CODE_", -1));
        // The local sign-in is cleared along with the account.
        assertFalse(UserManager.getInstance().isParentLogin());
        ApiResponse<LoginBean> again = TestServer.await(RetrofitManager.build(UserApi.class)
                .login(phone, PwordUtils.getPassWord("abc12345"), "android"));
        // The server now answers a sign-in for this phone with code 201 and an account-missing
        // message.
        assertEquals(201, again.getCode());
        assertEquals("账号不存在", again.getMsg());
    }

    @Test
    public void aMemberGoesOnToCancelOnlyWhenConfirmingTheWarning() throws Exception {
        String phone = SignedInScreens.signInAsANewParent();
        // Signing in again by code after makeMember reloads the account with its membership, which
        // makes the screen show the warning.
        backend.makeMember(phone);
        SignedInScreens.signInByCode(phone);
        WithDrawActivity screen = open(WithDrawActivity.class);
        screen.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the warning keeps the first step, whose layout has no phone field.
        assertTrue(screen.findViewById(R.id.et_phone) == null);
        screen.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming moves on to the phone step, filled with the member's number.
        assertEquals(phone, ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
    }

    /**
     * Gives "" instead of null, so callers can compare with equals directly.
     */
    private static String dialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_title);
        return text == null ? "" : text.getText().toString(); // null while the loading dialog is the latest
    }

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextReachesTheServer() {
        FeedBackActivity screen = open(FeedBackActivity.class);
        // The award notice is shown as soon as the screen opens.
        assertEquals(screen.getString(R.string.text_feedback_award), dialogText());
        ((EditText) screen.findViewById(R.id.et_userEmail)).setText("parent@example.com");
        ((EditText) screen.findViewById(R.id.et_userMessage)).setText("   ");
        // A message of only spaces is refused with a prompt.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.please_input_message), dialogText());

        // The list's current size is the index the next entry gets, so get(before) finds this
        // test's feedback even if earlier tests added some.
        int before = MineRoutes.feedback(backend).size();
        ((EditText) screen.findViewById(R.id.et_userMessage)).setText("The report page is slow");
        screen.findViewById(R.id.btn_submit).performClick();
        // Success is shown only after the server answered, so the test waits for its dialog before
        // reading the stored entry.
        idleUntil(() -> screen.getString(R.string.text_feedback_success).equals(dialogText()));
        Map<String, Object> sent = MineRoutes.feedback(backend).get(before);
        assertEquals("The report page is slow", sent.get("message"));
        assertEquals("parent@example.com", sent.get("email"));
    }

    @Test
    public void theCustomerServiceChatSendsAMessageThatTheServerReceivesAndGetsAFileItOffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The chat SDK is set up in the same order the app uses, and the guest login runs on other
        // threads.
        CustomHelper.Companion.init(app); // as the splash screen does
        CustomHelper.Companion.loginService(); // as the dashboard does
        // the guest login answers and the SDK starts its socket service, which this host runs when asked
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric records started services but does not run them, so the test builds the
        // IntentService from the recorded intent and handles it on this thread.
        Robolectric.buildIntentService(SocketIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        // The SDK sets this flag once its socket service has connected, and the chat screen needs
        // that.
        idleUntil(() -> SdkConfig.pendingFlagO);

        // A plain BasActivity is enough as the context that starts the chat.
        BasActivity mineTab = Robolectric.buildActivity(BasActivity.class).setup().get();
        CustomHelper.Companion.startChat(mineTab);
        Intent chat = shadowOf(mineTab).getNextStartedActivity();
        // The intent startChat started is used to open the chat screen itself.
        KFChatActivity screen = Robolectric.buildActivity(KFChatActivity.class, chat).setup().get();
        assertFalse(screen.isFinishing());
        // the chat page sends through its bridge to the app (the page's script does not run on this host)
        JSAndroid page = (JSAndroid) shadowOf(SdkConfig.chatWebView).getJavascriptInterface("Android");
        page.sendMessage("{\"msg\":\"Hello from the parent\"}");
        idleUntil(() -> !MineRoutes.chatEvents(backend).isEmpty());
        // The server records each event as a JSON array of the event name and its payload.
        assertEquals("[\"com_eiisys_sdk\",{\"msg\":\"Hello from the parent\"}]", MineRoutes.chatEvents(backend).get(0));

        // a message whose agent has no name yet, and a quit answered by an error page, are logged, not fatal
        page.newMessage("{\"msgList\":[{\"sender\":\"2\",\"workerName\":null,\"companyName\":\"Help desk\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        CustomHelper.Companion.quitService();
        page.quitService("<html>502 Bad Gateway</html>");
        shadowOf(Looper.getMainLooper()).idle();
        // After these calls the SDK still counts itself logged in.
        assertTrue(SdkConfig.loggedIn);

        // a file offered in the chat, its server sending the first half, then waiting
        CountDownLatch rest = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back when the URL is built.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler declares 4000 bytes but sends only 2000, then blocks on the latch, so the
        // download stays in progress while the screen is left and opened again.
        files.createContext("/files/notes.txt", exchange -> {
            exchange.sendResponseHeaders(200, 4000);
            exchange.getResponseBody().write(new byte[2000]);
            exchange.getResponseBody().flush();
            try {
                rest.await();
            } catch (InterruptedException e) {
                // The handler may throw only IOException, so the interrupt is wrapped in one.
                throw new java.io.IOException(e);
            }
            exchange.getResponseBody().write(new byte[2000]);
            exchange.close();
        });
        files.start();
        try {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/notes.txt";
            // The WebView's download listener is called as a click on a file link would call it,
            // and the Content-Disposition header names the file notes.txt.
            shadowOf(SdkConfig.chatWebView).getDownloadListener().onDownloadStart(url, "", "attachment; filename=\"notes.txt\"", "text/plain", 4000);
            Intent offer = shadowOf(screen).getNextStartedActivity();
            ActivityController<KFFileDownloadActivity> first = Robolectric.buildActivity(KFFileDownloadActivity.class, offer).setup();
            first.get().findViewById(AppUtils.getIdId(first.get(), "kf_download_button")).performClick();
            TextView received = first.get().findViewById(AppUtils.getIdId(first.get(), "kf_download_progress_text"));
            // The progress text fills once the first bytes have arrived.
            idleUntil(() -> received.length() > 0);

            // the parent leaves the screen and opens the file again while it downloads
            first.pause().stop().destroy();
            // A second screen with the same intent must pick up the running download, not start
            // another.
            KFFileDownloadActivity again = Robolectric.buildActivity(KFFileDownloadActivity.class, offer).setup().get();
            TextView button = again.findViewById(AppUtils.getIdId(again, "kf_download_button"));
            assertEquals("下载中", button.getText().toString());
            assertFalse(button.isEnabled());
            // Releasing the latch lets the server send the rest.
            rest.countDown();
            idleUntil(() -> "打开".contentEquals(button.getText()));
            assertTrue(button.isEnabled());
            // All 4000 bytes land in the SDK's files directory under the offered name.
            assertEquals(4000, new File(FileUtils2.getFilesDir(again), "notes.txt").length());
        } finally {
            // Counting down again frees the handler if an assertion failed before; on a latch
            // already at zero it has no effect.
            rest.countDown();
            // Stopping with 0 does not wait for open exchanges.
            files.stop(0);
        }
    }

    @Test
    public void theFaqOpensAnAnswerWhoseLinkStartsTheAccountCancel() {
        QAActivity screen = open(QAActivity.class);
        RecyclerView list = screen.findViewById(R.id.rl_qa);
        // Both seeded questions must be bound before the second row is read.
        idleUntil(() -> list.getChildCount() == 2);
        View question = list.getChildAt(1);
        assertEquals("How do I delete my account?", ((TextView) question.findViewById(R.id.tv_qa_title)).getText().toString());
        question.findViewById(R.id.tv_qa_title).performClick();
        // Clicking the title expands the row's answer.
        assertTrue(((ExpandableLayout) question.findViewById(R.id.el_qa_expand_content)).isExpanded());

        TextView answer = question.findViewById(R.id.tv_qa_expand_content);
        assertEquals("You can cancel your account here.", answer.getText().toString());
        Spanned text = (Spanned) answer.getText();
        // The link is a ClickableSpan in the answer text, so its onClick is called just as a tap
        // on the link would call it.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(answer);
        assertEquals(WithDrawActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAgreementPageOpensAndItsBridgeOpensTheScreenItNames() {
        // the route that About's user-agreement link takes (ARouter is given this screen, so that
        // the intent is not started on an earlier test's application)
        AboutActivity about = open(AboutActivity.class);
        // The route is given the About screen as context, so the started intent is recorded on
        // that screen's shadow.
        ARouter.getInstance().build("/parent/web")
                .withString("KEY_WEB_URL", "https://account.example/license-agreement")
                .withString("KEY_WEB_TITLE", about.getString(R.string.text_terms_user))
                .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
                .navigation(about);
        // The intent the router started is used to build the web screen.
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        WebView page = screen.findViewById(R.id.wv_webview);
        assertEquals("https://account.example/license-agreement", shadowOf(page).getLastLoadedUrl());
        // With the title flag set, the passed title is shown in the back view.
        assertEquals(screen.getString(R.string.text_terms_user), ((TextView) screen.findViewById(R.id.tv_back)).getText().toString());

        // the page's script calls the bridge (no script runs on this host): 1 is the pay screen
        ((WebActivity.JsBridge) shadowOf(page).getJavascriptInterface("EllerixInterface")).goNativePage(1);
        // The bridge opens the named screen and finishes the web page.
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPushSettingSwitchedOffReadsBackOff() {
        PushSettingActivity screen = open(PushSettingActivity.class);
        SwitchMaterial push = screen.findViewById(R.id.switch_push);
        // The switch stays hidden until the settings have loaded, and the seeded account starts
        // with push on.
        idleUntil(() -> push.getVisibility() == View.VISIBLE && push.isChecked());

        push.performClick();
        // Clicking the switch sends the change to the server behind a loading dialog.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes once the server answered
        // A new screen loads the setting from the server again, so an unchecked switch proves it
        // was stored.
        PushSettingActivity again = open(PushSettingActivity.class);
        SwitchMaterial pushAgain = again.findViewById(R.id.switch_push);
        idleUntil(() -> pushAgain.getVisibility() == View.VISIBLE);
        assertFalse(pushAgain.isChecked());
    }
}
