/*
 * Tests the child's points and rewards by walking from the dashboard's Habit tab into the reward
 * centre and on to its sub-screens with clicks. Before each test the parent is signed in and the
 * current device's id is kept. The tests use it to read or change points directly through
 * GuardApi, which lets each test compare what a screen shows against the balance held on the test
 * server. Each test reads a baseline balance, acts through the screens, then waits for the shown
 * value and checks the server value. Screens are closed after every test.
 */
package com.ellerix.parent.reward;

import static com.ellerix.parent.habit.HabitJobsTest.idle;
import static com.ellerix.parent.activity.SignedInScreens.signIn;
import static com.ellerix.parent.habit.HabitJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellerix.common.api.GuardApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.ExchangeGiftBean;
import com.ellerix.common.data.bean.parent.ChildIntegralInfo;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.DashBoardActivity;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.parent.activity.encourage.ApproveExchangeActivity;
import com.ellerix.parent.activity.encourage.CreditDetailActivity;
import com.ellerix.parent.activity.encourage.CreditExchangeActivity;
import com.ellerix.parent.activity.encourage.EditExchangeActivity;
import com.ellerix.parent.activity.encourage.EncourageApplyActivity;
import com.ellerix.parent.habit.HabitJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: the child's points and rewards, reached from the dashboard's Habit tab (奖励中心) by a user's taps, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /**
     * The current device's numeric id as a string, the form the GuardApi calls take.
     */
    private String deviceId;

    @Before
    public void signInAsTheLoginDoes() throws Exception {
        signIn();
        // Read after signIn, since the current device is only known once a login exists.
        deviceId = String.valueOf(DeviceManager.getInstance().getRealCurrentDevice().getId());
    }

    @After
    public void closeTheScreens() {
        // Destroys the activities a test opened, so they cannot keep reacting to the next test's
        // data.
        SignedInScreens.closeAll();
    }

    /** The reward centre, as the Habit tab's 奖励中心 opens it, showing the child's points. */
    private CreditExchangeActivity openTheRewardCentre() {
        // The balance is read from the server first, so the wait below knows which number the
        // centre should show.
        long points = balance(deviceId);
        DashBoardActivity tab = HabitJobsTest.openTheHabitTab();
        tab.findViewById(R.id.cl_reward_center).performClick();
        CreditExchangeActivity centre = SignedInScreens.started(tab, CreditExchangeActivity.class);
        // Polls until the balance label shows the server's value, because the centre loads its
        // points after opening.
        waitFor(() -> String.valueOf(points).equals(((TextView) centre.findViewById(R.id.tv_credit)).getText().toString()));
        return centre;
    }

    /**
     * Public and static, so other tests can read a device's points without opening a screen.
     */
    public static long balance(String deviceId) {
        // TestServer.await runs the request and the balance is taken from the response's data.
        ChildIntegralInfo info = TestServer.await(RetrofitManager.build(GuardApi.class).getChildIntegralInfo(deviceId)).getData();
        return info.getExistingIntegral();
    }

    @Test
    public void pointsAddedByHandRaiseTheBalance() {
        // Baseline read before any screen opens; the add below is checked against it.
        long before = balance(deviceId);
        CreditExchangeActivity centre = openTheRewardCentre();
        centre.findViewById(R.id.ll_credit).performClick();
        CreditDetailActivity screen = SignedInScreens.started(centre, CreditDetailActivity.class);
        TextView shownBalance = screen.findViewById(R.id.tv_child_current_credit);
        // Waits for the detail screen to show the old balance first, so the later wait cannot
        // match a value from before the add.
        waitFor(() -> String.valueOf(before).equals(shownBalance.getText().toString()));

        screen.findViewById(R.id.btn_gift_credit).performClick();
        // Lets the main looper run the click's work so the gift dialog is shown before it is
        // looked up.
        idle();
        // The gift dialog is the most recently shown dialog at this point.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_credit)).setText("5");
        ((EditText) dialog.findViewById(R.id.et_desc)).setText("Tidied the room");
        dialog.findViewById(R.id.tv_save).performClick();

        // The shown balance must rise by exactly the 5 points typed in, for example from 12 to 17.
        waitFor(() -> String.valueOf(before + 5).equals(shownBalance.getText().toString()));
        // The server's balance must agree with the screen's balance.
        assertEquals(before + 5, balance(deviceId));
    }

    @Test
    public void approvingARedemptionRequestTakesItsPointsOff() {
        // Adds 20 points through the API first; the balance read next is the baseline for the
        // 5-point deduction.
        TestServer.await(RetrofitManager.build(GuardApi.class).addIntegral(deviceId, 20, "Good week"));
        long before = balance(deviceId);

        // the child's requests, then the one to approve
        CreditExchangeActivity centre = openTheRewardCentre();
        centre.findViewById(R.id.layer_encourage_apply).performClick();
        EncourageApplyActivity requests = SignedInScreens.started(centre, EncourageApplyActivity.class);
        View list = requests.findViewById(R.id.rv_list);
        // The request row's text names the child, the reward and its price; the test waits for it
        // because the list loads after opening.
        waitFor(() -> HabitJobsTest.shown(list, "Tom申请Ice cream奖励(5积分)") != null);
        HabitJobsTest.row(list, "Tom申请Ice cream奖励(5积分)").performClick();
        ApproveExchangeActivity screen = SignedInScreens.started(requests, ApproveExchangeActivity.class);
        TextView agree = screen.findViewById(R.id.btn_agree);
        // Waits for the approval screen to show the request's description before agreeing, so the
        // tap acts on a loaded request.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString().contains("Ice cream"));

        agree.performClick();
        // The agree button is disabled once the approval has been handled, which is the signal
        // that the server call finished.
        waitFor(() -> !agree.isEnabled());
        // Approving deducts the request's 5 points from the baseline.
        assertEquals(before - 5, balance(deviceId));
        // a decided request cannot be approved twice
        assertEquals(201, (int) TestServer.await(RetrofitManager.build(GuardApi.class)
                .approveExchange("1", "Ice cream", 5, 1, deviceId)).getCode());
    }

    @Test
    public void aRewardIsAddedWithItsPrice() {
        CreditExchangeActivity centre = openTheRewardCentre();
        centre.findViewById(R.id.layer_encourage_add).performClick();
        EditExchangeActivity screen = SignedInScreens.started(centre, EditExchangeActivity.class);
        // Lets posted work run so the edit screen's fields are in place before they are typed
        // into.
        idle();
        // The root view lets the lookups below search the whole window.
        android.view.View page = screen.findViewById(R.id.et_title).getRootView();
        ((EditText) page.findViewById(R.id.et_title)).setText("Trip to the zoo");
        ((EditText) page.findViewById(R.id.et_credit)).setText("30");
        page.findViewById(R.id.btn_save).performClick();

        // The edit screen finishes once the save has gone through, so the server is queried only
        // after that.
        waitFor(screen::isFinishing);
        java.util.List<ExchangeGiftBean> gifts = TestServer.await(RetrofitManager.build(GuardApi.class).getExchangeList(deviceId, 0, 1)).getData();
        // The new reward is expected to be the last entry in the list returned by the server.
        assertEquals("Trip to the zoo", gifts.get(gifts.size() - 1).getTitle());
        assertEquals(30, gifts.get(gifts.size() - 1).getIntegral());
    }
}
