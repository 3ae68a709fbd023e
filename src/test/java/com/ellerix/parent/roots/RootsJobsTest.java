/*
 * Tests the app from its launcher entry, SplashActivity: the privacy-policy dialog, the intro
 * guide, and the login screen's SMS, password and WeChat sign-ins. The last test repeats a sign-in
 * and a walk through the dashboard using only touch events, on a 360 by 740 dp screen. setUp
 * clears what survives between tests in process-wide singletons: the saved preferences, the cached
 * login, the ActivityStack entries and ButterKnife's global click switch. started and reached take
 * the next started intent and open it, and reached and tap also check that every clickable view in
 * the window is within a finger's reach. The checks in controlsReachable, collectFaults, taker and
 * isWithin use window coordinates from getLocationInWindow.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import com.ellerix.parent.activity.RealTimeTrackActivity;
import com.ellerix.parent.activity.SettingActivity;
import com.ellerix.parent.dialog.PolicyDialog;
import com.ellerix.parent.dialog.WelfareConfirmDialog;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/** From SplashActivity as the manifest starts it: the policy, the intro guide, and the login screen's sign-ins against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RootsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gives the tests the SMS codes the test server issued, so a sign-in can type the real code.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestServer.backend();
        // a phone that holds no login: UserManager keeps the first test's preferences and its login in memory
        UserManager.getInstance().getPreferences().edit().clear().commit();
        // The cached login is a private field of the UserManager singleton, so reflection sets it
        // to null; clearing the preferences alone would leave the earlier login in memory.
        Field login = UserManager.class.getDeclaredField("mUserParentLogin");
        login.setAccessible(true);
        login.set(UserManager.getInstance(), null);
        // and no screen: ActivityStack still lists the earlier tests' screens that were never destroyed
        for (Activity left; (left = ActivityStack.getInstance().getTopActivity()) != null; ) ActivityStack.getInstance().removeActivity(left);
        // ButterKnife (BindPhoneActivity) ignores clicks until its re-enabling post runs; one an earlier test left is dropped
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        clicksEnabled.set(null, true);
    }

    /** Destroys every screen a test opened, so none observes the next test's devices. */
    @After
    public void closeAll() {
        SignedInScreens.closeAll();
        // Removes the system property that the WeChat test sets, so it cannot reach a later test.
        System.clearProperty("umeng.share.weixin");
    }

    private SplashActivity launch() {
        // Uses the manifest's launcher intent, so the activity and its extras are exactly what the
        // home screen would start.
        return SignedInScreens.open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The activity that the app started next, opened from its intent. */
    private <T extends Activity> T started(Class<T> type) {
        // peekNextStartedActivity only looks at the next intent without removing it;
        // SignedInScreens.started then takes that intent and opens the activity.
        TestServer.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return SignedInScreens.started(app, type);
    }

    /** The login screen of a user who agreed to the policy (the app then started the customer-service chat). */
    private LoginActivity loginScreen() {
        // A stored agreement time makes the app behave as if the policy had already been accepted.
        SPHelper.put("AGREE_POLICY_TIME", System.currentTimeMillis());
        CustomHelper.Companion.init(app);
        return SignedInScreens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    /** The screen that the app opened next, once each of its controls is found within a finger's reach. */
    private <T extends Activity> T reached(Class<T> type) {
        T screen = started(type);
        // Runs the main looper's pending work so layout and posted updates finish before
        // reachability is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controlsReachable(screen.getWindow().getDecorView());
        return screen;
    }

    /** A finger's tap at the control's centre, through its window, once each control of that window is within reach. */
    private static void tap(View control) {
        // The touch goes through the root view so it is routed to whatever view lies on top at
        // that point, as a real finger's touch would be.
        View window = control.getRootView();
        controlsReachable(window);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The centre of the control: for a control at (100, 200) that is 80 by 40 pixels, the tap
        // lands at (140, 220).
        int x = at[0] + control.getWidth() / 2, y = at[1] + control.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, which the view treats
        // as a click, not a long press or a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click's posted work, such as starting an activity or showing a dialog, before
        // the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Each shown control (a view that listens for clicks) has a size and, outside scrolling lists, lies on the screen and takes a touch at its centre. */
    private static void controlsReachable(View window) {
        java.util.List<String> faults = new java.util.ArrayList<>();
        // Starts the walk at the window with scrolled false, so the window's own top-level
        // controls get every check.
        collectFaults(window, window, false, faults);
        assertTrue("controls out of a finger's reach: " + faults, faults.isEmpty());
    }

    /**
     * Hidden and gone views are skipped together with their subtrees. A clickable view fails if it
     * has zero size. Outside scrolling containers it also fails if it reaches past the display's
     * edge, or if the clickable view hit at its centre is neither the view, nor inside it, nor one
     * of its ancestors.
     */
    private static void collectFaults(View window, View view, boolean scrolled, java.util.List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.hasOnClickListeners()) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
            // Inside a scrolling container the hit test is skipped by treating the view as its own
            // taker, since its rows may lie beyond the viewport until scrolled.
            View taker = scrolled ? view : taker(window, x, y);
            if (view.getWidth() == 0 || view.getHeight() == 0) faults.add(name + " is 0 px");
            else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > view.getResources().getDisplayMetrics().widthPixels
                    || at[1] + view.getHeight() > view.getResources().getDisplayMetrics().heightPixels)) faults.add(name + " is off the screen");
            else if (taker != view && !isWithin(taker, view) && !isWithin(view, taker)) faults.add(name + " is under " + taker);
        }
        // The flag is passed to the children only, so a scrolling container is itself checked like
        // any other view, while everything inside it is exempt from the position and hit checks.
        boolean scrolls = scrolled || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                || view instanceof android.widget.HorizontalScrollView || view instanceof RecyclerView || view instanceof android.widget.AdapterView || view instanceof ViewPager;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectFaults(window, ((ViewGroup) view).getChildAt(i), scrolls, faults);
        }
    }

    /** The topmost shown view under (x, y) that takes clicks. */
    private static View taker(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are inclusive on the left and top and exclusive on the right and bottom, so a
        // point on a view's right edge belongs to the next view.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (taker != null) return taker;
            }
        }
        // When no child takes the point, the view itself is returned only if it is clickable,
        // otherwise null.
        return view.isClickable() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        // Walks up the parents from the view; it returns false for a null view and stops at the
        // first parent that is not a View.
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) return true;
        }
        return false;
    }

    /** The dashboard's pop-up queue shows the welfare offer first; another dialog may show beside it. */
    private static Dialog welfareOffer() {
        // Looks through every shown dialog, not just the latest, since another dialog may have
        // opened after the welfare offer.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof WelfareConfirmDialog && dialog.isShowing()) return dialog;
        return null;
    }

    private static CommonDialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is of another type or is already closed.
        return d instanceof CommonDialog && d.isShowing() ? (CommonDialog) d : null;
    }

    /** The message of the next common dialog, which is then closed. */
    private static String takeDialog() {
        // Waits for a shown common dialog and dismisses it after reading, so the next call waits
        // for a new one and cannot read this one again.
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
        // Returns 0 when no agreement has been stored, which the decline test relies on.
        return SPHelper.get("AGREE_POLICY_TIME", Long.class, 0L);
    }

    @Test
    public void aFirstLaunchAsksForThePolicyThenTheGuideLeadsToLoginAndALaterLaunchSkipsIt() {
        SplashActivity splash = launch();
        // On a first launch, the latest dialog is the policy dialog.
        PolicyDialog policy = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.btn_agree).performClick();
        // Agreeing stores the dialog's start time as the agreement time.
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
        // Only the first launch showed a policy dialog, so the count over the whole test is one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PolicyDialog).count());
    }

    @Test
    public void disagreeingTwiceClosesEveryActivity() {
        SplashActivity splash = launch();
        // The first disagree shows a second, different dialog and leaves the splash open.
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.btn_disagree).performClick();
        Dialog reconfirm = ShadowDialog.getLatestDialog();
        assertNotSame(policy, reconfirm);
        assertTrue(reconfirm.isShowing() && !splash.isFinishing());

        reconfirm.findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(policy.isShowing() || reconfirm.isShowing());
        // Nothing was stored and no activity was started, so declining leaves the app with no
        // state to act on.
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
        // Picks a code that is sure to be wrong: if the issued code is 000000, 111111 is typed
        // instead.
        type(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        // Ticks the agreement box; without it the login button's checks would stop before any
        // request.
        login.findViewById(R.id.view_cb).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码错误或已失效", takeDialog());
        // A wrong code keeps the login screen open and starts no activity.
        assertTrue(!login.isFinishing() && shadowOf(app).peekNextStartedActivity() == null);

        type(login, R.id.et_code, code);
        login.findViewById(R.id.btn_login).performClick();
        started(DashBoardActivity.class);
        assertTrue(login.isFinishing());
        // A successful SMS login saves the phone number.
        assertEquals(mobile, SPHelper.getUserPhone());
    }

    @Test
    public void thePasswordSignsIn() {
        LoginActivity login = loginScreen();
        // Switches the login screen to the password form before typing into its fields.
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
        // Registers a package named com.tencent.mm with the shadow package manager, so the app
        // finds WeChat installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        System.setProperty("umeng.share.weixin", "wx-login-18,Dad");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_weixin).performClick();
        BindPhoneActivity bind = started(BindPhoneActivity.class);
        // The login screen stays open under the bind screen and finishes only once binding
        // succeeds.
        assertFalse(login.isFinishing());

        // the phone bound by its code, the login screen goes on to the dashboard
        type(bind, R.id.et_phone, "13900000182");
        bind.findViewById(R.id.tv_request_code).performClick();
        // Dismisses the code-sent dialog; its text is not checked here.
        takeDialog();
        type(bind, R.id.et_code, backend.lastSmsCode("13900000182"));
        bind.findViewById(R.id.btn_bind).performClick();
        started(DashBoardActivity.class);
        // Binding finishes both the bind screen and the login screen behind it.
        assertTrue(bind.isFinishing() && login.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.view_cb).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // shown at once, before the main looper could deliver any answer
        assertEquals(app.getString(R.string.phone_blank), shownDialog().getTitleView().getText().toString());
        // The refusal starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void onAPhoneOf360By740DpAParentSignsInAndReachesTheTabsListsAndDialogsByTouch() {
        // Every step from here on is a touch, and every new screen passes the reachability checks
        // through reached.
        launch();
        TestServer.until(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog);
        // The policy dialog shows after the launch, so the test waits for it before tapping agree.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
        tap(reached(GuideActivity.class).findViewById(R.id.tv_skip));
        LoginActivity login = reached(LoginActivity.class);
        tap(login.findViewById(R.id.tv_login_password));
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "abc12345");
        tap(login.findViewById(R.id.cb_agreement));
        tap(login.findViewById(R.id.btn_login));
        DashBoardActivity dashboard = reached(DashBoardActivity.class);
        // The dashboard's pop-ups arrive after it opens; the welfare offer is awaited and tapped
        // on its content.
        TestServer.until(() -> welfareOffer() != null);
        tap(welfareOffer().findViewById(R.id.iv_content));
        tap(dashboard.findViewById(R.id.navigation_habit));
        tap(dashboard.findViewById(R.id.navigation_mine));
        tap(dashboard.findViewById(R.id.iv_setting));
        reached(SettingActivity.class);
        // The dashboard stays behind the settings screen, and its views are tapped through its own
        // window.
        tap(dashboard.findViewById(R.id.navigation_homepage));
        // The location tool is found by its label and is awaited because the home page fills its
        // tools after loading.
        TestServer.until(() -> SignedInScreens.tool(dashboard, dashboard.getString(R.string.rt_location)) != null);
        tap(SignedInScreens.tool(dashboard, dashboard.getString(R.string.rt_location)));
        reached(RealTimeTrackActivity.class);
        tap(dashboard.findViewById(R.id.iv_home_page_change_child));
        // The child picker opens as a popup window, and its list is looked up in the popup's
        // content view.
        RecyclerView children = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_view_select_child);
        // Waits for at least two children, then taps the second, whose name must then appear on
        // the home page.
        TestServer.until(() -> children.getChildCount() > 1);
        tap(children.getChildAt(1));
        TestServer.until(() -> "Amy".contentEquals(((TextView) dashboard.findViewById(R.id.tv_home_page_child_name)).getText()));
    }
}
