package com.ellerix.parent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.PushSettingActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** The Mine tab's jobs, each from its own screen, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestServer.backend();
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .login("13800000001", PwordUtils.getPassWord("abc12345"), "android"));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        UserManager.getInstance().saveUserInfo(answer.getData(), "abc12345");
        UserManager.getInstance().actionParentLogin();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void aPushSettingSwitchedOffReadsBackOff() {
        PushSettingActivity screen = open(PushSettingActivity.class);
        SwitchMaterial push = screen.findViewById(R.id.switch_push);
        idleUntil(() -> push.getVisibility() == View.VISIBLE && push.isChecked());

        push.performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes once the server answered
        PushSettingActivity again = open(PushSettingActivity.class);
        SwitchMaterial pushAgain = again.findViewById(R.id.switch_push);
        idleUntil(() -> pushAgain.getVisibility() == View.VISIBLE);
        assertFalse(pushAgain.isChecked());
    }
}
