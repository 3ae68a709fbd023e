/*
 * Drives the parent app's remote-screenshot screen against the test backend, through real taps on
 * Robolectric-built activities. One test binds a fresh child device to a new member parent, opens
 * the capture screen from the dashboard's tool grid and takes two screenshots. The other opens the
 * screen by route for the seeded child, views one shot and deletes a day. Both rely on
 * SignedInScreens to sign in, to start the activity each tap asked for and to idle the main looper
 * until a condition holds.
 */
package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.open;
import static com.ellerix.parent.activity.SignedInScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: screenshots of the child's screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotJobsTest {

    /**
     * Runs after every test, pass or fail, and destroys each screen SignedInScreens opened, so
     * none keeps observing the device data the next test sets.
     */
    @org.junit.After
    public void closeScreens() {
        SignedInScreens.closeAll();
    }

    @Test
    public void eachTapOnCaptureAsksTheChildThroughTheSocketAndBringsItsNewScreenshot() throws Exception {
        // the tool is a member's; the third child, bound for this test, has no screenshots yet
        String phone = SignedInScreens.signInAsANewParent();
        TestServer.backend().makeMember(phone);
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0003")).getCode());
        // Signing in again reloads the device list from the login answer, so the dashboard now
        // includes the device bound just above.
        SignedInScreens.signInByCode(phone);
        try {
            DashBoardActivity dashboard = SignedInScreens.openDashboard();
            // tool returns null until the grid lists the capture tool with a click listener, so
            // this lets time pass until the page's data has arrived.
            TestServer.untilAsTimePasses(() -> SignedInScreens.tool(dashboard, dashboard.getString(R.string.screen_capture)) != null);
            SignedInScreens.tool(dashboard, dashboard.getString(R.string.screen_capture)).performClick();
            RemoteCaptureScreenActivity screen = started(dashboard, RemoteCaptureScreenActivity.class);
            // The empty view shows that the first load finished with no screenshots, so the counts
            // below start from zero.
            idleUntil(() -> screen.findViewById(R.id.ll_empty_capture).getVisibility() == View.VISIBLE);
            RecyclerView rows = screen.findViewById(R.id.rv_list);
            for (int taken = 1; taken <= 2; taken++) {
                screen.findViewById(R.id.btn_capture).performClick();
                // Copied into an effectively final local so the lambda can read it: after the
                // first tap the list must hold one row of view type 1 (the type this test counts
                // as a screenshot), and after the second tap two.
                int shots = taken;
                idleUntil(() -> IntStream.range(0, rows.getAdapter().getItemCount()).filter(i -> rows.getAdapter().getItemViewType(i) == 1).count() == shots);
            }
            // The taps must have reached the child as a screen_shot notice for this device code on
            // the backend's device socket.
            assertTrue(TestServer.backend().deviceSocket().notices().contains("DEVCODE0003 screen_shot"));
        } finally {
            // Runs in finally, so the device is unbound again whether or not the assertions
            // passed.
            RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0003", 0).execute();
        }
    }

    @Test
    public void openAScreenshotInTheViewerAndDeleteADay() throws Exception {
        SignedInScreens.signIn();
        // opened as a push or banner jump does (JumpBean page 9), with the device's code alone
        RemoteCaptureScreenActivity screen = open(ARouter.getInstance().build("/parent/captureScreen")
                .withString("KEY_ACTIVITY_DEVICE_CODE", "DEVCODE0001"), RemoteCaptureScreenActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_list);

        // the two seeded screenshots, a day apart, each under its day's title
        idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_capture).getVisibility());
        assertFalse(((TextView) SignedInScreens.row(rows, 0).findViewById(R.id.tv_title)).getText().toString().isEmpty());
        String shown = ((TextView) SignedInScreens.row(rows, 1).findViewById(R.id.tv_time)).getText().toString();
        // The time cell must read hours, minutes and seconds, e.g. 09:05:30; the text is passed as
        // the assertion message so that a mismatch shows it.
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d"));

        SignedInScreens.row(rows, 1).performClick();
        CaptureNewActivity viewer = started(screen, CaptureNewActivity.class);
        // The viewer opened from row 1 must show that same time, which ties it to the tapped
        // screenshot.
        assertEquals(shown, ((TextView) viewer.findViewById(R.id.tv_time)).getText().toString());
        viewer.findViewById(R.id.iv_back).performClick();
        // The back icon only finishes the viewer, so the capture screen underneath stays for the
        // next steps.
        assertTrue(viewer.isFinishing());

        // in select mode a day's box picks that day's screenshots, which are then deleted
        screen.findViewById(R.id.btn_delete_all).performClick();
        SignedInScreens.row(rows, 0).findViewById(R.id.iv_select_all).performClick();
        // Picking the day's header selects its single screenshot, so the counter reads the
        // selected-count string formatted with 1.
        assertEquals(screen.getString(R.string.text_capture_selected, 1), ((TextView) screen.findViewById(R.id.tv_select_num)).getText().toString());
        screen.findViewById(R.id.btn_commit).performClick();
        // the list is loaded again from the server: one day and its screenshot are left
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Committing also leaves select mode, which hides the selection bar.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_select_state).getVisibility());
    }
}
