/*
 * Checks the unlock-request screen for an approval, a refusal and an expired request. Each request
 * is opened by route with the extras a home notice passes, and its status is read back from the
 * backend. The parent signs in before each test, and every opened screen is destroyed after it.
 */
package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.api.ConsoleApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the parent answers a child's temporary-unlock request. */
@RunWith(RobolectricTestRunner.class)
public class UnlockRequestJobsTest {

    /**
     * Destroys the screens opened through SignedInScreens so none outlives its test.
     */
    @org.junit.After
    public void closeScreens() {
        SignedInScreens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        SignedInScreens.signIn();
    }

    /** Opens a request as the home notice does (HomePageBean.MessageNotification.handleJump). */
    private static AgreeUnLockRequestActivity openRequest(String id, String type, String endSeconds) {
        // The end time is passed as epoch seconds in a string, and this test relies on the screen
        // comparing it with now to show either a remaining time or the expired state.
        return open(ARouter.getInstance().build("/parent/requestUnlock")
                .withString("KEY_ACTIVITY_DEVICE_ID", "20001").withString("UNLOCK_ID", id)
                .withString("UNLOCK_END_TIME", endSeconds).withString("UNLOCK_TYPE", type)
                .withString("UNLOCK_APP_NAME", "Math Practice").withString("UNLOCK_MESSAGE", "please"),
                AgreeUnLockRequestActivity.class);
    }

    private static int statusOnServer(String id) {
        // Reads the status from the server, not from the screen: in this test 1 follows approval
        // and 2 follows refusal.
        return TestServer.await(RetrofitManager.build(ConsoleApi.class).getUnlockDetails(id)).getData().getStatus();
    }

    @Test
    public void approvingOneRequestAndRefusingTheOtherSettlesBoth() {
        // An end one hour ahead, e.g. now 1,000,000 s gives 1,003,600, which the screen must
        // render as the one-hour text checked below.
        String inAnHour = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        AgreeUnLockRequestActivity screen = openRequest("30001", "1", inAnHour);
        Button agree = screen.findViewById(R.id.btn_unlock);
        TextView refuse = screen.findViewById(R.id.tv_unlock_disagree);
        assertEquals("Tom", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1小时", ((TextView) screen.findViewById(R.id.tv_time_title_desc)).getText().toString());
        assertTrue(agree.isEnabled());
        agree.performClick();
        // The reply arrives on OkHttp's threads, so the looper is idled until the button shows the
        // agreed label; only then are the disabled button and hidden refuse link checked.
        idleUntil(() -> "已同意".contentEquals(agree.getText()));
        assertFalse(agree.isEnabled());
        assertEquals(View.GONE, refuse.getVisibility());
        assertEquals(1, statusOnServer("30001"));

        // opened again, the answered request is no longer pending: the server's status wins
        AgreeUnLockRequestActivity again = openRequest("30001", "1", inAnHour);
        // The extras are the same as before, yet the button must turn to the agreed label once the
        // screen has loaded the request's server status.
        Button agreeAgain = again.findViewById(R.id.btn_unlock);
        idleUntil(() -> "已同意".contentEquals(agreeAgain.getText()));
        assertFalse(agreeAgain.isEnabled());

        // a request whose lock has ended shows as expired and offers no answer
        String past = String.valueOf(System.currentTimeMillis() / 1000 - 60);
        // Sixty seconds in the past: the expired label and the disabled button are checked right
        // after setup with no idling, so they follow from the extras alone.
        Button expired = openRequest("30002", "2", past).findViewById(R.id.btn_unlock);
        assertEquals("已过期", expired.getText().toString());
        assertFalse(expired.isEnabled());

        AgreeUnLockRequestActivity other = openRequest("30002", "2", inAnHour);
        // For this type-2 request, the title description shows the app name passed in the extras.
        assertEquals("Math Practice", ((TextView) other.findViewById(R.id.tv_title_desc)).getText().toString());
        other.findViewById(R.id.tv_unlock_disagree).performClick();
        Button otherAgree = other.findViewById(R.id.btn_unlock);
        // Refusing also ends on the button, which shows the refused label once the server has
        // answered.
        idleUntil(() -> "已拒绝".contentEquals(otherAgree.getText()));
        assertEquals(2, statusOnServer("30002"));
    }
}
