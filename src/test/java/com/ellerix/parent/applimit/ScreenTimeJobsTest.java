/*
 * Walks the screen-time schedule for device DEVCODE0001 through ScreenTimeActivity. It adds a
 * period with the editor's defaults, deletes it in delete mode after a confirm, then flips the
 * lock switch. After each step, settle lets the requests finish and schedule re-reads the server's
 * copy through DeviceApi. schedule fails on any non-200 answer, so each check compares the
 * server's state with the screen's list.
 */
package com.ellerix.parent.applimit;

import static com.ellerix.parent.applimit.AppLimitJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.ScreenTimeBean;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.ScreenTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screen-time schedule (ScreenTimeActivity, route /parent/screenTime) against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTimeJobsTest {

    @Before
    public void setUp() throws Exception {
        SignedInScreens.signIn();
    }

    private static ScreenTimeBean schedule() {
        ApiResponse<ScreenTimeBean> answer = TestServer.await(RetrofitManager.build(DeviceApi.class).getScreenTime("DEVCODE0001"));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        return answer.getData();
    }

    @Test
    public void addAndRemoveAScreenTimePeriodThenPause() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenTimeActivity.class);
        ScreenTimeActivity screen = Robolectric.buildActivity(ScreenTimeActivity.class, intent).setup().get();
        settle();

        // add: the editor opens with every day, 00:00 to 23:59
        screen.findViewById(R.id.iv_screen_time_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals(1, schedule().getScreenList().size());
        // Seven week entries show that the default period covers every day of the week.
        assertEquals(7, schedule().getScreenList().get(0).getWeeks().size());
        RecyclerView list = screen.findViewById(R.id.rv_screen_time_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // remove: delete mode, pick the row, confirm
        screen.findViewById(R.id.ig_Right).performClick();
        // Laid out by hand so the first row has a view holder to read and click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("00:00 - 23:59", ((TextView) row.findViewById(R.id.tv_item_screen_time)).getText().toString());
        row.performClick();
        screen.findViewById(R.id.btn_screen_time_delete).performClick();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(com.ellerix.common.R.id.tv_dialog_common_confirm).performClick();
        settle();
        assertTrue(schedule().getScreenList().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        // pause: the lock switch
        CompoundButton lock = screen.findViewById(R.id.switch_screen_time_monitor_lock);
        lock.performClick();
        settle();
        // getPuse reads 1 after a single flip of the lock switch.
        assertEquals(1, schedule().getPuse());
    }
}
