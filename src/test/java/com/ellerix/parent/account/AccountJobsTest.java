/*
 * Robolectric tests that drive the account screens as a user would: reset a forgotten password,
 * set and then change a password, bind a new WeChat identity to a phone, unbind one, and see wrong
 * codes and local checks refused. Each screen is opened through its static start method from a
 * bare host activity, then built from the intent the app started. The tests type into fields,
 * click, and read CommonDialog titles. Server answers arrive on other threads, so waitFor and
 * TestServer.await run the main looper until results land. EventBus events are gathered in events,
 * and the tests check them by their order. The backend keeps its state across tests, so each test
 * signs up its own phone number.
 */
package com.ellerix.parent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.BindPhoneActivity;
import com.ellerix.parent.activity.ForgetActivity;
import com.ellerix.parent.activity.ResetPasswordActivity;
import com.ellerix.parent.activity.UnBindThirdActivity;
import com.ellerix.parent.activity.UpdatePasswordActivity;
import com.ellerix.parent.bean.LoginProcessBean;
import com.ellerix.parent.bean.ThirdProcessBean;
import com.ellerix.parent.viewmodel.LoginViewModel;
import com.ellerix.parent.viewmodel.SnsBindViewModel;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/** The account screens, opened as the app opens them, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Its shadow records the activities that the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used for direct calls that set up accounts and check results without going through a screen.
     */
    private final UserApi api = RetrofitManager.build(UserApi.class);
    private final List<Object> events = new ArrayList<>();
    private Backend backend;
    /** The screen that opens the one under test (LoginActivity or SettingActivity in the app). */
    private Activity host;

    @Subscribe
    public void onLoginProcess(LoginProcessBean event) {
        events.add(event);
    }

    @Subscribe
    public void onThirdProcess(ThirdProcessBean event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestServer.backend();
        // A plain Activity, created and resumed, serves only as the context passed to each
        // screen's start method.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // ButterKnife ignores clicks until its re-enabling post runs; one left queued by an earlier
        // test is dropped when the looper is reset
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        // Registering here makes both @Subscribe methods receive events; tearDown unregisters so
        // older test instances stop collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The tests set this property to choose the WeChat identity; clearing it keeps one test's
        // identity out of the next.
        System.clearProperty("umeng.share.weixin");
    }

    /** Runs the main looper until the condition holds: the server answers on another thread. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is tested before the looper is idled, so a condition that already holds
        // returns without running pending work.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static CommonDialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a CommonDialog still showing counts, so after takeDialog dismisses one, the next
        // call waits for a new dialog.
        return d instanceof CommonDialog && d.isShowing() ? (CommonDialog) d : null;
    }

    /** The message of the next common dialog, which is then closed. */
    private static String takeDialog() {
        waitFor(() -> shownDialog() != null);
        CommonDialog dialog = shownDialog();
        String text = dialog.getTitleView().getText().toString();
        // Dismissing lets the next takeDialog tell a fresh dialog from this one.
        dialog.dismiss();
        return text;
    }

    /** The activity that the app just started, created from its intent. */
    private <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue; later asserting null therefore
        // means nothing new was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes the screen's extras on, as the real launch
        // would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the work the click posted, but an answer from the server may still need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new account up by SMS code, stored as the login screen stores it. */
    private void signUp(String mobile) {
        LoginViewModel login = new LoginViewModel(app);
        // The backend records the code it sends, which lastSmsCode then reads back.
        TestServer.await(login.sendLoginCode(mobile, "", "", ""));
        // The code is read back from the backend for this number, so the sign-up goes through
        // without any real message.
        ApiResponse<LoginBean> answer = TestServer.await(login.loginByCode(mobile, backend.lastSmsCode(mobile)));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        UserManager.getInstance().actionParentLogin();
    }

    private ApiResponse<LoginBean> signIn(String mobile, String password) {
        return TestServer.await(api.login(mobile, PwordUtils.getPassWord(password), "android"));
    }

    private void requestCode(Activity screen, String mobile) {
        type(screen, R.id.et_phone, mobile);
        click(screen, R.id.tv_request_code);
        // The send must succeed before the code exists; takeDialog also closes the success dialog.
        assertEquals("短信发送成功", takeDialog());
        type(screen, R.id.et_code, backend.lastSmsCode(mobile));
    }

    /** The WeChat identity that Umeng's sign-in hands back, as LoginActivity asks for it. */
    private Map<String, String> weChatIdentity(Activity screen) {
        List<Map<String, String>> result = new ArrayList<>();
        // The result is read straight after this call, so onComplete must run during it; otherwise
        // result.get(0) throws. Which identity comes back depends on the umeng.share.weixin
        // property.
        UMShareAPI.get(screen).getPlatformInfo(screen, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            public void onStart(SHARE_MEDIA platform) {}
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) { result.add(data); }
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {}
            public void onCancel(SHARE_MEDIA platform, int action) {}
        });
        return result.get(0);
    }

    private ApiResponse<String> signInWith(Map<String, String> identity) {
        // Code 209 means the identity has no account yet (its data then goes to
        // BindPhoneActivity); 200 means it signed in to a bound one.
        return TestServer.await(new SnsBindViewModel().bindThirdPlatform2("wechat", identity.get("unionid"), identity.get("screen_name")));
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndTheNextSignInChecksTheNewOne() {
        signUp("13900000101");
        // The same hashed password is sent twice, giving the code-only account a password to reset
        // later.
        assertEquals(200, TestServer.await(api.setPassword(PwordUtils.getPassWord("oldpass1"), PwordUtils.getPassWord("oldpass1"))).getCode());
        // Signing out makes the forgotten-password flow run without a session.
        UserManager.getInstance().clearParentLogin();

        ForgetActivity.start(host);
        ForgetActivity forget = started(ForgetActivity.class);
        requestCode(forget, "13900000101");
        click(forget, R.id.btn_confirm);
        // ForgetActivity finishes once the code checks out, and its started ResetPasswordActivity
        // is picked up next.
        waitFor(forget::isFinishing);

        ResetPasswordActivity reset = started(ResetPasswordActivity.class);
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass1");
        click(reset, R.id.btn_confirm);
        waitFor(() -> shownDialog() != null);
        assertEquals(app.getString(R.string.text_reset_password_success), shownDialog().getTitleView().getText().toString());
        // Confirming the success dialog is what closes the reset screen.
        shownDialog().getConfirmButton().performClick();
        assertTrue(reset.isFinishing());

        assertEquals(200, signIn("13900000101", "newpass1").getCode());
        // The old password is now refused with the server's wrong-credentials message.
        assertEquals("账号或密码错误", signIn("13900000101", "oldpass1").getMsg());
    }

    @Test
    public void aPasswordIsSetThenChangedWithTheOldOne() {
        signUp("13900000102");
        UpdatePasswordActivity.start(host);
        UpdatePasswordActivity set = started(UpdatePasswordActivity.class);
        // An account with no password yet gets no old-password field, so this first pass sets one.
        assertEquals(View.GONE, set.findViewById(R.id.et_user_old_password).getVisibility());
        type(set, R.id.et_user_new_password, "first123");
        type(set, R.id.et_user_confirm_password, "first123");
        click(set, R.id.btn_confirm);
        assertEquals(app.getString(R.string.text_password_set_success), takeDialog());

        UpdatePasswordActivity.start(host);
        UpdatePasswordActivity update = started(UpdatePasswordActivity.class);
        // Now that a password exists, the same screen opens in its change mode.
        assertEquals(app.getString(R.string.user_title_update_password), ((TextView) update.findViewById(R.id.tv_user_title)).getText().toString());
        type(update, R.id.et_user_old_password, "wrong123");
        type(update, R.id.et_user_new_password, "second12");
        type(update, R.id.et_user_confirm_password, "second12");
        click(update, R.id.btn_confirm);
        // The server refuses the wrong old password; the screen stays, and the new-password fields
        // keep their text, so only the old one is typed again.
        assertEquals("原密码错误", takeDialog());

        type(update, R.id.et_user_old_password, "first123");
        click(update, R.id.btn_confirm);
        assertEquals(app.getString(R.string.text_password_update_success), takeDialog());
        assertEquals(200, signIn("13900000102", "second12").getCode());
        // 201 is the server's refusal code, here for the replaced password.
        assertEquals(201, signIn("13900000102", "first123").getCode());
    }

    @Test
    public void aNewWeChatIdentityBindsAPhoneByCode() {
        System.setProperty("umeng.share.weixin", "wx-new-1,Dad");
        ApiResponse<String> first = signInWith(weChatIdentity(host));
        // A first sign-in with an unknown identity gets 209, whose data opens the binding screen.
        assertEquals(209, first.getCode());

        BindPhoneActivity.start(host, first.getData());
        BindPhoneActivity bind = started(BindPhoneActivity.class);
        requestCode(bind, "13900000103");
        click(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);

        // The cast assumes the first event posted is the LoginProcessBean from binding; any other
        // first event fails here.
        LoginProcessBean done = (LoginProcessBean) events.get(0);
        assertEquals("BindPhoneActivity", done.getFrom());
        assertEquals("13900000103", done.getLoginBean().getUser().getMobile());
        // the identity now signs in to that account
        assertEquals(200, signInWith(weChatIdentity(host)).getCode());
    }

    @Test
    public void aWeChatIdentityIsBoundThenUnbound() {
        signUp("13900000104");
        System.setProperty("umeng.share.weixin", "wx-bound-1,Mum");
        UnBindThirdActivity.startUnbindWechat(host);
        UnBindThirdActivity unbind = started(UnBindThirdActivity.class);
        Map<String, String> identity = weChatIdentity(unbind);
        // bindDashboardSns binds the identity to the account that is signed in, after which the
        // identity signs in with 200.
        assertEquals(200, TestServer.await(new SnsBindViewModel().bindDashboardSns("wechat", identity.get("unionid"), identity.get("screen_name"))).getCode());
        assertEquals(200, signInWith(identity).getCode());

        assertEquals(app.getString(R.string.text_unbind_warn_wechat), ((TextView) unbind.findViewById(R.id.tv_unbind_desc)).getText().toString());
        click(unbind, R.id.tv_unbind);
        waitFor(() -> shownDialog() != null);
        assertEquals(app.getString(R.string.text_unbind_success), shownDialog().getTitleView().getText().toString());
        // Unbinding posts a ThirdProcessBean with unbindWechat set.
        assertTrue(((ThirdProcessBean) events.get(0)).getUnbindWechat());
        shownDialog().getConfirmButton().performClick();
        assertTrue(unbind.isFinishing());
        // Once unbound, the identity is unknown again and gets 209.
        assertEquals(209, signInWith(identity).getCode());
    }

    @Test
    public void aWrongCodeGetsTheServersMessageAndTheScreenStays() {
        ForgetActivity.start(host);
        ForgetActivity forget = started(ForgetActivity.class);
        requestCode(forget, "13800000001");
        // Picks whichever of two codes differs from the real one: if the backend sent "000000",
        // "111111" is typed.
        type(forget, R.id.et_code, "000000".equals(backend.lastSmsCode("13800000001")) ? "111111" : "000000");
        click(forget, R.id.btn_confirm);
        assertEquals("验证码错误或已失效", takeDialog());
        // A refused code neither closes the screen nor starts another.
        assertTrue(!forget.isFinishing() && shadowOf(app).getNextStartedActivity() == null);

        // An empty binding argument is enough here, because the server refuses the code first.
        BindPhoneActivity.start(host, "");
        BindPhoneActivity bind = started(BindPhoneActivity.class);
        requestCode(bind, "13900000105");
        type(bind, R.id.et_code, "000000".equals(backend.lastSmsCode("13900000105")) ? "111111" : "000000");
        click(bind, R.id.btn_bind);
        assertEquals("验证码错误或已失效", takeDialog());
        // No login event is posted when binding fails.
        assertTrue(!bind.isFinishing() && events.isEmpty());
    }

    @Test
    public void theScreensOwnChecksRefuseBeforeAnyRequest() {
        ForgetActivity.start(host);
        ForgetActivity forget = started(ForgetActivity.class);
        // No looper idle follows this click, so the dialog read next was shown during the click
        // itself.
        forget.findViewById(R.id.btn_confirm).performClick();
        // shown at once, before the main looper could deliver any answer
        assertEquals(app.getString(R.string.phone_blank), shownDialog().getTitleView().getText().toString());

        // The mismatch check runs before any request, so the value passed here never reaches the
        // server.
        ResetPasswordActivity.start(host, "no-token");
        ResetPasswordActivity reset = started(ResetPasswordActivity.class);
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass2");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app.getString(R.string.please_input_password_same), shownDialog().getTitleView().getText().toString());
        // Both start intents were already taken by started(), so null means neither click led to a
        // new screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
