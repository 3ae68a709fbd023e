package com.ellerix.parent.habit;

import static com.ellerix.parent.habit.HabitJobsTest.shown;
import static com.ellerix.parent.habit.HabitJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellerix.common.api.HabitApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.parent.TaskDetailsBean;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.encourage.activity.EncourageReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 23: the task report, opened as the habit report opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HabitReportJobsTest {

    @Test
    public void theWeeksTaskReportShowsTheApprovedCheckIn() throws Exception {
        HabitJobsTest.signIn();
        // the parent marks the seeded check-in (19:30-20:00) done, unless the habit jobs' test already has
        HabitApi api = RetrofitManager.build(HabitApi.class);
        if (TestServer.await(api.getTaskInfoById("20001", "501")).getData().getStatus() == 2) TestServer.await(api.editTask("20001", "501", 4, 3));
        TaskDetailsBean task = TestServer.await(api.getTaskInfoById("20001", "501")).getData();
        assertEquals(4, task.getStatus());

        EncourageReportActivity.Launcher.start(RuntimeEnvironment.getApplication(), "20001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(EncourageReportActivity.class, intent).setup().get();
        View root = screen.findViewById(android.R.id.content);
        waitFor(() -> shown(root, "周") != null);
        shown(root, "周").performClick();

        waitFor(() -> shown(root, "Read a book | ") != null && "1".equals(weekText(root, R.id.tv_finish)));
        assertEquals(String.valueOf(task.getGet_integral()), weekText(root, R.id.tv_credit));
        assertEquals("30", weekText(root, R.id.tv_time));
        assertNotNull(shown(root, "已完成"));
    }

    /** The text of a view on the week page (the pager's current page). */
    private static String weekText(View root, int id) {
        androidx.viewpager2.widget.ViewPager2 pager = root.findViewById(R.id.view_pager);
        if (pager.getCurrentItem() != 1) return null;
        View page = ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        TextView v = page == null ? null : page.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
