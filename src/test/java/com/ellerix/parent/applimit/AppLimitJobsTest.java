package com.ellerix.parent.applimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.ConsoleApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.AppLimitsBean;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.applimit.AppLimitsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** App time limits (AppLimitsActivity, the Home tool "app_block") against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppLimitJobsTest {

    @Before
    public void setUp() throws Exception {
        signInAsTheLoginScreenDoes();
    }

    /** Signs in through UserApi and stores the answer as the login screen does. */
    static void signInAsTheLoginScreenDoes() throws Exception {
        TestServer.backend();
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .login("13800000001", PwordUtils.getPassWord("abc12345"), "android"));
        UserManager.getInstance().saveUserInfo(answer.getData(), "abc12345");
        UserManager.getInstance().actionParentLogin();
        DeviceManager.getInstance().setDeviceList(answer.getData().getDevices());
    }

    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppLimitsBean limits() {
        ApiResponse<AppLimitsBean> answer = TestServer.await(RetrofitManager.build(ConsoleApi.class).getAppLimits("20001"));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        return answer.getData();
    }

    @Test
    public void addATimeLimitForTwoAppsAndSeeItListed() {
        ActivityController<AppLimitsActivity> controller = Robolectric.buildActivity(AppLimitsActivity.class).setup();
        AppLimitsActivity screen = controller.get();
        settle();
        // no limits yet: the add page opens with the child's apps
        RecyclerView apps = screen.findViewById(R.id.rv_apps);
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 2000);
        assertTrue(apps.getAdapter().getItemCount() >= 3);
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        apps.findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.findViewById(R.id.btn_next).performClick();
        settle();

        screen.findViewById(R.id.cbb_app_block_use).performClick();
        screen.findViewById(R.id.btn_ensure).performClick();
        settle();

        AppLimitsBean saved = limits();
        assertEquals(1, saved.getPartTimeAvailableData().size());
        assertEquals(2, saved.getPartTimeAvailableData().get(0).getApplicationData().size());
        assertEquals("00:00", saved.getPartTimeAvailableData().get(0).getRuleInfo().getStart_period());
        // the main page lists the group on the "available part of the time" tab
        assertEquals(1, listed(screen, 2));
    }

    /** Rows the main page's tab for this limit type shows. */
    static int listed(AppLimitsActivity screen, int limitType) {
        Fragment main = screen.getSupportFragmentManager().findFragmentByTag("main");
        for (Fragment tab : main.getChildFragmentManager().getFragments()) {
            if (tab.getArguments() != null && tab.getArguments().getInt("limitType") == limitType) {
                RecyclerView list = tab.getView().findViewById(R.id.rl_list);
                return list.getAdapter().getItemCount();
            }
        }
        throw new AssertionError("no tab for type " + limitType);
    }
}
