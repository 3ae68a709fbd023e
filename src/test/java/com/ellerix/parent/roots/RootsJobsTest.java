package com.ellerix.parent.roots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ellerix.common.base.ActivityStack;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.CustomHelper;
import com.ellerix.common.utils.SPHelper;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.famiguard.account.GuideActivity;
import com.ellerix.famiguard.guide.SplashActivity;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.parent.activity.BindPhoneActivity;
import com.ellerix.parent.activity.DashBoardActivity;
import com.ellerix.parent.activity.LoginActivity;
import com.ellerix.parent.dialog.PolicyDialog;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/** From SplashActivity as the manifest starts it: the policy, the intro guide, and the login screen's sign-ins against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RootsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestServer.backend();
        // a phone that holds no login: UserManager keeps the first test's preferences and its login in memory
        UserManager.getInstance().getPreferences().edit().clear().commit();
        Field login = UserManager.class.getDeclaredField("mUserParentLogin");
        login.setAccessible(true);
        login.set(UserManager.getInstance(), null);
        // and no screen: ActivityStack still lists the earlier tests' screens that were never destroyed
        for (Activity left; (left = ActivityStack.getInstance().getTopActivity()) != null; ) ActivityStack.getInstance().removeActivity(left);
        // ButterKnife (BindPhoneActivity) ignores clicks until its re-enabling post runs; one an earlier test left is dropped
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
    }

    /** Destroys every screen a test opened, so none observes the next test's devices. */
    @After
    public void closeAll() {
        SignedInScreens.closeAll();
        System.clearProperty("umeng.share.weixin");
    }

    private SplashActivity launch() {
        return SignedInScreens.open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The activity that the app started next, opened from its intent. */
    private <T extends Activity> T started(Class<T> type) {
        TestServer.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return SignedInScreens.started(app, type);
    }

    /** The login screen of a user who agreed to the policy (the app then started the customer-service chat). */
    private LoginActivity loginScreen() {
        SPHelper.put("AGREE_POLICY_TIME", System.currentTimeMillis());
        CustomHelper.Companion.init(app);
        return SignedInScreens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    private static CommonDialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CommonDialog && d.isShowing() ? (CommonDialog) d : null;
    }

    /** The message of the next common dialog, which is then closed. */
    private static String takeDialog() {
        TestServer.until(() -> shownDialog() != null);
        CommonDialog dialog = shownDialog();
        String text = dialog.getTitleView().getText().toString();
        dialog.dismiss();
        return text;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static long agreedTime() {
        return SPHelper.get("AGREE_POLICY_TIME", Long.class, 0L);
    }

    @Test
    public void aFirstLaunchAsksForThePolicyThenTheGuideLeadsToLoginAndALaterLaunchSkipsIt() {
        SplashActivity splash = launch();
        PolicyDialog policy = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.btn_agree).performClick();
        assertEquals(policy.getStartTime(), agreedTime());
        assertTrue(!policy.isShowing() && splash.isFinishing());

        GuideActivity guide = started(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals(View.GONE, guide.findViewById(R.id.tv_skip).getVisibility());
        guide.findViewById(R.id.btn_next).performClick();
        assertTrue(guide.isFinishing());
        started(LoginActivity.class);

        // the next launch asks nothing and, the guide seen, opens the login screen
        closeAll();
        launch();
        started(LoginActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PolicyDialog).count());
    }

    @Test
    public void disagreeingTwiceClosesEveryActivity() {
        SplashActivity splash = launch();
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.btn_disagree).performClick();
        Dialog reconfirm = ShadowDialog.getLatestDialog();
        assertNotSame(policy, reconfirm);
        assertTrue(reconfirm.isShowing() && !splash.isFinishing());

        reconfirm.findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(policy.isShowing() || reconfirm.isShowing());
        assertEquals(0L, agreedTime());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anSmsCodeSignsInAndAWrongCodeGetsTheServersMessage() {
        LoginActivity login = loginScreen();
        String mobile = "13900000181";
        type(login, R.id.et_phone, mobile);
        login.findViewById(R.id.tv_request_code).performClick();
        assertEquals("验证码已发送", takeDialog());
        String code = backend.lastSmsCode(mobile);
        type(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.view_cb).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码错误或已失效", takeDialog());
        assertTrue(!login.isFinishing() && shadowOf(app).peekNextStartedActivity() == null);

        type(login, R.id.et_code, code);
        login.findViewById(R.id.btn_login).performClick();
        started(DashBoardActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(mobile, SPHelper.getUserPhone());
    }

    @Test
    public void thePasswordSignsIn() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_login_password).performClick();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "abc12345");
        login.findViewById(R.id.view_cb).performClick();
        login.findViewById(R.id.btn_login).performClick();
        started(DashBoardActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewWeChatIdentityBindsAPhoneThenReachesTheDashboard() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        System.setProperty("umeng.share.weixin", "wx-login-18,Dad");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_weixin).performClick();
        BindPhoneActivity bind = started(BindPhoneActivity.class);
        assertFalse(login.isFinishing());

        // the phone bound by its code, the login screen goes on to the dashboard
        type(bind, R.id.et_phone, "13900000182");
        bind.findViewById(R.id.tv_request_code).performClick();
        takeDialog();
        type(bind, R.id.et_code, backend.lastSmsCode("13900000182"));
        bind.findViewById(R.id.btn_bind).performClick();
        started(DashBoardActivity.class);
        assertTrue(bind.isFinishing() && login.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.view_cb).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // shown at once, before the main looper could deliver any answer
        assertEquals(app.getString(R.string.phone_blank), shownDialog().getTitleView().getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
