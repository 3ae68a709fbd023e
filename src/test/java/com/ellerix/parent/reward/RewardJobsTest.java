package com.ellerix.parent.reward;

import static com.ellerix.parent.habit.HabitJobsTest.idle;
import static com.ellerix.parent.activity.SignedInScreens.signIn;
import static com.ellerix.parent.habit.HabitJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ellerix.common.api.GuardApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.parent.ChildIntegralInfo;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.encourage.CreditDetailActivity;
import com.ellerix.parent.activity.encourage.EncourageKeys;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.parent.activity.encourage.ApproveExchangeActivity;
import com.ellerix.parent.activity.encourage.EditExchangeActivity;
import com.ellerix.common.data.bean.ExchangeGiftBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Job 24: the child's points and rewards, from their screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    private String deviceId;

    @Before
    public void signInAsTheLoginDoes() throws Exception {
        signIn();
        deviceId = String.valueOf(DeviceManager.getInstance().getRealCurrentDevice().getId());
    }

    static long balance(String deviceId) {
        ChildIntegralInfo info = TestServer.await(RetrofitManager.build(GuardApi.class).getChildIntegralInfo(deviceId)).getData();
        return info.getExistingIntegral();
    }

    @Test
    public void pointsAddedByHandRaiseTheBalance() {
        long before = balance(deviceId);
        CreditDetailActivity screen = Robolectric.buildActivity(CreditDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditDetailActivity.class)
                        .putExtra(EncourageKeys.getDeviceIdKey(), deviceId)).setup().get();
        TextView shownBalance = screen.findViewById(R.id.tv_child_current_credit);
        waitFor(() -> String.valueOf(before).equals(shownBalance.getText().toString()));

        screen.findViewById(R.id.btn_gift_credit).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_credit)).setText("5");
        ((EditText) dialog.findViewById(R.id.et_desc)).setText("Tidied the room");
        dialog.findViewById(R.id.tv_save).performClick();

        waitFor(() -> String.valueOf(before + 5).equals(shownBalance.getText().toString()));
        assertEquals(before + 5, balance(deviceId));
    }

    @Test
    public void approvingARedemptionRequestTakesItsPointsOff() {
        TestServer.await(RetrofitManager.build(GuardApi.class).addIntegral(deviceId, 20, "Good week"));
        long before = balance(deviceId);

        // the request list opens the request through its route, as a tap on a row does
        ARouter.getInstance().build("/parent/approveExchange")
                .withString("APPROVE_EXCHANGE_CHILD_NAME_", "Tom")
                .withString("APPROVE_EXCHANGE_APPROVE_ID_", "1").navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApproveExchangeActivity screen = Robolectric.buildActivity(ApproveExchangeActivity.class, opened).setup().get();
        TextView agree = screen.findViewById(R.id.btn_agree);
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString().contains("Ice cream"));

        agree.performClick();
        waitFor(() -> !agree.isEnabled());
        assertEquals(before - 5, balance(deviceId));
        // a decided request cannot be approved twice
        assertEquals(201, (int) TestServer.await(RetrofitManager.build(GuardApi.class)
                .approveExchange("1", "Ice cream", 5, 1, deviceId)).getCode());
    }

    @Test
    public void aRewardIsAddedWithItsPrice() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        EditExchangeActivity.Companion.start(host, deviceId, null);
        EditExchangeActivity screen = Robolectric.buildActivity(EditExchangeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        android.view.View page = screen.findViewById(R.id.et_title).getRootView();
        ((EditText) page.findViewById(R.id.et_title)).setText("Trip to the zoo");
        ((EditText) page.findViewById(R.id.et_credit)).setText("30");
        page.findViewById(R.id.btn_save).performClick();

        waitFor(screen::isFinishing);
        java.util.List<ExchangeGiftBean> gifts = TestServer.await(RetrofitManager.build(GuardApi.class).getExchangeList(deviceId, 0, 1)).getData();
        assertEquals("Trip to the zoo", gifts.get(gifts.size() - 1).getTitle());
        assertEquals(30, gifts.get(gifts.size() - 1).getIntegral());
    }
}
