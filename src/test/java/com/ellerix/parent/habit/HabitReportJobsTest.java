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

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.HabitApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.parent.TaskDetailsBean;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.encourage.activity.CustomHabitReportActivity;
import com.ellerix.parent.encourage.activity.EncourageReportActivity;
import com.ellerix.parent.encourage.activity.HabitReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job 23: the habit report and the task report, opened as the Habit tab opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HabitReportJobsTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens, so that they leave the event bus the next test uses. */
    @After
    public void closeTheScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    /** Signs in; the parent marks the seeded check-in (19:30-20:00, today) done, unless another test already has. */
    private static TaskDetailsBean signInWithTheCheckInDone() throws Exception {
        SignedInScreens.signIn();
        HabitApi api = RetrofitManager.build(HabitApi.class);
        if (TestServer.await(api.getTaskInfoById("20001", "501")).getData().getStatus() == 2) TestServer.await(api.editTask("20001", "501", 4, 3));
        TaskDetailsBean task = TestServer.await(api.getTaskInfoById("20001", "501")).getData();
        assertEquals(4, task.getStatus());
        return task;
    }

    /** Starts the activity that the given context asked for last. */
    private <T extends Activity> T started(android.content.Context from, Class<T> screen) {
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The habit report's route, as a push's page id opens it (the Habit tab starts the same screen by its Launcher). */
    private static void openTheHabitReport() {
        ARouter.getInstance().build("/parent/habitReport").withString("KEY_ACTIVITY_DEVICE_ID", "20001")
                .navigation(RuntimeEnvironment.getApplication());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theHabitReportListsTheDoneHabit() throws Exception {
        signInWithTheCheckInDone();
        openTheHabitReport();
        View root = started(RuntimeEnvironment.getApplication(), HabitReportActivity.class).findViewById(android.R.id.content);

        waitFor(() -> "1/1".equals(text(root, R.id.tv_total_success)) && shown(root, "1天") != null);
        assertEquals("Read a book", text(root, R.id.tv_insist_longest));
        assertEquals("Read a book", text(root, R.id.tv_highest_completion));
        assertNotNull(shown(root, "自定义习惯"));
        assertEquals(View.GONE, root.findViewById(R.id.btn_create).getVisibility());
    }

    @Test
    public void aHabitsReportShowsItsMonthAndWeek() throws Exception {
        signInWithTheCheckInDone();
        openTheHabitReport();
        Activity report = started(RuntimeEnvironment.getApplication(), HabitReportActivity.class);
        waitFor(() -> "Read a book".equals(text(report.findViewById(android.R.id.content), R.id.tv_insist_longest)));
        report.findViewById(R.id.tv_insist_longest).performClick();
        View root = started(report, CustomHabitReportActivity.class).findViewById(android.R.id.content);

        // the summary of the habit it names: one day done of one task
        assertEquals("Read a book", text(root, R.id.tv_back));
        waitFor(() -> shown(root, "100%") != null);
        assertEquals("1", text(root, R.id.tv_summary_num));
        root.findViewById(R.id.tv_check_detail).performClick();
        // the month: today's task, done
        waitFor(() -> "1次".equals(pageText(root, R.id.viewpager, 1, R.id.tv_finish)));
        assertEquals("1次", pageText(root, R.id.viewpager, 1, R.id.tv_task));
        assertEquals("100%", pageText(root, R.id.viewpager, 1, R.id.tv_completion_rate));
        assertNotNull(shown(root, "已完成"));
        // the week around today
        shown(root, "周").performClick();
        waitFor(() -> "1次".equals(pageText(root, R.id.viewpager, 2, R.id.tv_finish)));
        assertEquals("100%", pageText(root, R.id.viewpager, 2, R.id.tv_completion_rate));
    }

    @Test
    public void theWeeksTaskReportShowsTheApprovedCheckIn() throws Exception {
        TaskDetailsBean task = signInWithTheCheckInDone();

        EncourageReportActivity.Launcher.start(RuntimeEnvironment.getApplication(), "20001");
        View root = started(RuntimeEnvironment.getApplication(), EncourageReportActivity.class).findViewById(android.R.id.content);
        waitFor(() -> shown(root, "周") != null);
        shown(root, "周").performClick();

        waitFor(() -> shown(root, "Read a book | ") != null && "1".equals(weekText(root, R.id.tv_finish)));
        assertEquals(String.valueOf(task.getGet_integral()), weekText(root, R.id.tv_credit));
        assertEquals("30", weekText(root, R.id.tv_time));
        assertNotNull(shown(root, "已完成"));
    }

    /** The text of a view on the week page (the pager's current page). */
    private static String weekText(View root, int id) {
        return pageText(root, R.id.view_pager, 1, id);
    }

    /** The text of a view on a pager's page, when that page is the current one. */
    private static String pageText(View root, int pagerId, int position, int id) {
        androidx.viewpager2.widget.ViewPager2 pager = root.findViewById(pagerId);
        if (pager.getCurrentItem() != position) return null;
        View page = ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(position);
        TextView v = page == null ? null : page.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
