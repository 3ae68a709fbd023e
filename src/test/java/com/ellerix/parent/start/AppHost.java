/*
 * Runs the app's launcher activity under Robolectric and follows it until nothing new happens,
 * printing each screen with its bottom-navigation tab titles and each newly shown dialog with its
 * visible texts. The loop in launch idles the main looper, opens at most one started activity per
 * pass through open, and watches the latest dialog. The locals screen, shownDialog and lastChange
 * carry the state between passes. The run ends once no screen or dialog has appeared for REST_MS,
 * or once LIMIT_MS has passed since the start. Any optional sign-in has to happen before the first
 * screen is built.
 */
package com.ellerix.parent.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.CustomHelper;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.utils.SPHelper;
import com.ellerix.parent.TestServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's host (tools/start.sh), not a test: Robolectric plays the device. It launches
 * the manifest's launcher activity against the server's stand-in that parent.base_url names,
 * follows each screen the app opens and prints it, with the dialogs it shows, until the app rests.
 * With -Dstart.signedIn=true the phone already holds a login (as a past run's sign-in left it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * For example, if the last screen opened at 5 s and nothing follows, the loop stops at 8 s. A
     * run that keeps changing is still cut off at 30 s.
     */
    private static final long REST_MS = 3_000, LIMIT_MS = 30_000;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the system property reads "true". The stored login
        // must exist before the launcher activity is created so that it sees the user as signed
        // in.
        if (Boolean.getBoolean("start.signedIn")) signInAsAPastRunDid();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        Dialog shownDialog = null;
        long start = System.currentTimeMillis(), lastChange = start;
        while (System.currentTimeMillis() - lastChange < REST_MS && System.currentTimeMillis() - start < LIMIT_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            // Activities started from the screen are recorded on its shadow, and those started
            // from the application context on the application's shadow. Each pass takes one
            // intent, so a queued second intent is opened on a later pass.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            // An intent without a component is taken off the queue but not opened, and it does not
            // count as a change.
            if (next != null && next.getComponent() != null) {
                screen = open(next);
                lastChange = System.currentTimeMillis();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The identity check prints each dialog once, even though getLatestDialog keeps
            // returning it on every pass.
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                System.out.println("[app] dialog: " + dialog.getClass().getName() + texts(dialog.getWindow().getDecorView()));
                lastChange = System.currentTimeMillis();
            }
            // The real-time pause lets background threads, such as network calls, make progress
            // between looper idles.
            Thread.sleep(20);
        }
        System.out.println("[app] rests on " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible. The idle afterwards
        // runs work it posted, so tabs added late are present before the search.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[app] screen: " + type.getName());
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = findTabs(screen.getWindow().getDecorView());
        if (tabs != null) {
            Menu menu = tabs.getMenu();
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) titles.append(i == 0 ? "" : " | ").append(menu.getItem(i).getTitle());
            System.out.println("[app]   tabs: " + titles);
        }
        return screen;
    }

    /**
     * Searches depth-first and returns the first BottomNavigationView found, or null when the tree
     * has none.
     */
    private static BottomNavigationView findTabs(View view) {
        if (view instanceof BottomNavigationView) return (BottomNavigationView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomNavigationView found = findTabs(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown texts of a dialog, so the print says which one it is. */
    private static String texts(View view) {
        // Buttons are TextViews too, so their labels count. A 75-character message prints as its
        // first 60 characters plus "…".
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            return " \"" + (text.length() > 60 ? text.substring(0, 60) + "…" : text) + "\"";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Stops visiting children once 200 characters are collected, but the last child's text
            // may push the total past that.
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && all.length() < 200; i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** What a past run left: the policy agreed, the intro guide seen, and a password sign-in stored as the login screen stores it. */
    private static void signInAsAPastRunDid() {
        // With an agreement time stored, the policy prompt is treated as already answered.
        SPHelper.put("AGREE_POLICY_TIME", System.currentTimeMillis());
        // ParentApplication starts the customer-service chat at launch once the policy is agreed
        CustomHelper.Companion.init(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setGuidePermission();
        // The phone and password can be overridden with start.phone and start.password. The
        // password is sent after passing through PwordUtils.getPassWord, while the plain value is
        // what gets saved.
        String password = System.getProperty("start.password", "abc12345");
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .login(System.getProperty("start.phone", "13800000001"), PwordUtils.getPassWord(password), "android"));
        // Any code other than 200 stops the run before a screen opens.
        if (answer.getCode() != 200) throw new IllegalStateException("sign-in refused: " + answer.getMsg());
        UserManager.getInstance().saveUserInfo(answer.getData(), password);
        DeviceManager.getInstance().setDeviceList(answer.getData().getDevices());
        UserManager.getInstance().actionParentLogin();
    }
}
