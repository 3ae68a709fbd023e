/*
 * Drives the smart guard screens for child 20001 under Robolectric, signing in before each test.
 * One test starts GuardControlActivity with the device id extra and switches the guard on. It then
 * opens the rule editor, switches one rule off and moves another's start hour, and reads the
 * status and both school and holiday rules back through DeviceApi. The other test starts
 * CalendarActivity in guard mode 1, taps today's cell and confirms, then asks GuardApi for that
 * year's holidays. top takes the last fragment the manager lists and treats it as the page on
 * view.
 */
package com.ellerix.parent.applimit;

import static com.ellerix.parent.applimit.AppLimitJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.GuardApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.CalendarActivity;
import com.ellerix.parent.guard.activity.GuardControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The smart guard (GuardControlActivity, the Home tool "guard_control") against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuardJobsTest {

    @Before
    public void setUp() throws Exception {
        SignedInScreens.signIn();
    }

    private static View top(GuardControlActivity screen) {
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // Throws IndexOutOfBoundsException when the screen has no fragments.
        return pages.get(pages.size() - 1).getView();
    }

    @Test
    public void turnTheGuardOnSwitchARuleOffAndMoveAnother() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuardControlActivity.class)
                .putExtra("KEY_ACTIVITY_DEVICE_ID", "20001");
        GuardControlActivity screen = Robolectric.buildActivity(GuardControlActivity.class, intent).setup().get();
        settle();

        top(screen).findViewById(R.id.switch_guard).performClick();
        settle();
        // The guard status comes back as a JSON string in data, so it is parsed before the status
        // field is read.
        JSONObject status = JSON.parseObject(TestServer.await(RetrofitManager.build(DeviceApi.class).getGuardStatus("20001")).getData());
        assertEquals(1, status.getIntValue("status"));

        // the guard's page, then its rule editor: today's kind of rules (school day or holiday), the first switched off and saved
        top(screen).findViewById(R.id.ll_guard_entrance).performClick();
        settle();
        top(screen).findViewById(R.id.btn_edit).performClick();
        settle();
        RecyclerView rules = top(screen).findViewById(R.id.rv_setting);
        rules.measure(0, 0);
        rules.layout(0, 0, 1000, 2000);
        // Holder positions need the layout pass above; position 0 is the first rule of whichever
        // kind the editor shows.
        rules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_rule).performClick();
        // and the second rule's time: its start moved to 11 o'clock in the time picker, inside the limits it gives either kind's second rule
        rules.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.tv_interval_time_start).getRootView();
        // Uses the shared wheel helper: hour index 11, then a simulated release.
        AppLimitJobsTest.turn(picker.findViewById(R.id.wheelview_hour), 11);
        picker.findViewById(R.id.tv_save).performClick();
        settle();
        top(screen).findViewById(R.id.btn_save).performClick();
        settle();
        // Both kinds are read, 1 for school days and 2 for holidays, because the editor showed
        // whichever kind applies today and the test cannot fix which.
        JSONObject school = JSON.parseObject(TestServer.await(RetrofitManager.build(DeviceApi.class).loadGuardRule("20001", 1)).getData());
        JSONObject holiday = JSON.parseObject(TestServer.await(RetrofitManager.build(DeviceApi.class).loadGuardRule("20001", 2)).getData());
        // A sum of 1 holds when one kind's first rule is off (0) and the other's is on (1),
        // whichever kind was edited.
        assertEquals(1, school.getJSONArray("school").getJSONObject(0).getIntValue("is_available")
                + holiday.getJSONArray("holiday").getJSONObject(0).getIntValue("is_available"));
        // The two second-rule starts are joined, as in "11:00 16:30", so the check passes
        // whichever kind held the edit; the joined text is also the failure message.
        String starts = school.getJSONArray("school").getJSONObject(1).getString("time_start") + " "
                + holiday.getJSONArray("holiday").getJSONObject(1).getString("time_start");
        assertTrue(starts, starts.contains("11:"));
    }

    @Test
    public void markAHolidayInTheGuardCalendar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("guard_mode", 1).putExtra("deviceId", "20001");
        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        settle();
        // Today's date as yyyy-MM-dd in the default time zone is both the calendar cell's view tag
        // and the entry expected in the server's holiday list.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        screen.findViewById(R.id.view_calendar).findViewWithTag(today).performClick();
        screen.findViewById(R.id.btn_confirm).performClick();
        settle();
        // The first four characters are the year, passed as both the start and the end of the
        // range asked for.
        String year = today.substring(0, 4);
        List<String> holidays = TestServer.await(RetrofitManager.build(GuardApi.class).getChildCalendar("20001", year, year, 1)).getData();
        assertTrue(holidays.toString(), holidays.contains(today));
    }
}
