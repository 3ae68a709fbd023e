package com.ellerix.parent.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.GuardApi;
import com.ellerix.common.api.HabitApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.CustomHabitBean2;
import com.ellerix.common.data.bean.CustomHabitsData;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.habit.CustomHabitsActivity;
import com.ellerix.parent.activity.habit.HabitTaskDetailActivity;
import com.ellerix.parent.views.IWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 22: the parent's custom habits, from the screen the Habit tab opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HabitJobsTest {

    private Fragment list;

    /** Runs the main looper until the condition holds (the stand-in answers on its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Runs what the main looper has due, frames included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** The view under root that shows this text, or null. */
    public static View shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    private View row(String text) {
        View v = shown(list.requireView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static List<CustomHabitBean2> serverHabits() {
        String deviceId = String.valueOf(DeviceManager.getInstance().getRealCurrentDevice().getId());
        ApiResponse<CustomHabitsData> answer = TestServer.await(RetrofitManager.build(HabitApi.class).getCustomHabitList(deviceId));
        return answer.getData().getList();
    }

    private static CustomHabitBean2 serverHabit(String title) {
        for (CustomHabitBean2 h : serverHabits()) if (h.getTitle().equals(title)) return h;
        return null;
    }

    @Before
    public void openTheHabitList() throws Exception {
        SignedInScreens.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomHabitsActivity.class)
                .putExtra(CustomHabitsActivity.EXTRA_PAGE, CustomHabitsActivity.PAGE_ADDED_LIST);
        CustomHabitsActivity screen = Robolectric.buildActivity(CustomHabitsActivity.class, intent).setup().get();
        idle();
        list = screen.getSupportFragmentManager().findFragmentByTag("Habit-Added-list");
    }

    /** The editor that the list's add card opens. */
    private View openEditor() {
        list.requireView().findViewById(R.id.cv_add).performClick();
        idle();
        return ((Fragment) list.getChildFragmentManager().findFragmentByTag("CustomHabitEditorDialog")).requireView();
    }

    private View editorOf(Fragment host) {
        return host.getChildFragmentManager().findFragmentByTag("CustomHabitEditorDialog").requireView();
    }

    private void pickTime(View editor, int hour, int minute) {
        RecyclerView times = editor.findViewById(R.id.rv_time_selector);
        // a frame's layout pass, which a dialog's window does not always get here
        times.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        times.layout(0, 0, 480, times.getMeasuredHeight());
        times.findViewHolderForAdapterPosition(times.getAdapter().getItemCount() - 1).itemView.performClick();
        idle();
        Fragment editorFragment = list.getChildFragmentManager().findFragmentByTag("CustomHabitEditorDialog");
        View picker = editorFragment.getChildFragmentManager().findFragmentByTag("HabitTimePickerDialog").requireView();
        ((IWheelView) picker.findViewById(R.id.wv_hour)).setCurrentItem(hour);
        ((IWheelView) picker.findViewById(R.id.wv_min)).setCurrentItem(minute);
        picker.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    @Test
    public void aCustomHabitWithATimeIsListedEditedAndDeleted() {
        View editor = openEditor();
        ((EditText) editor.findViewById(R.id.edt_name)).setText("Practise piano");
        pickTime(editor, 18, 30);
        editor.findViewById(R.id.tv_day_1).performClick();
        editor.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shown(list.requireView(), "Practise piano") != null);
        CustomHabitBean2 saved = serverHabit("Practise piano");
        assertEquals("18:30", saved.getExecution_time());
        assertEquals("1", saved.getWeek());

        // a tap on the row opens it for editing
        row("Practise piano").performClick();
        idle();
        ((EditText) editorOf(list).findViewById(R.id.edt_name)).setText("Piano");
        editorOf(list).findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shown(list.requireView(), "Piano") != null);
        assertEquals("18:30", serverHabit("Piano").getExecution_time());

        // and its delete, once confirmed, removes it
        row("Piano").performClick();
        idle();
        editorOf(list).findViewById(R.id.tv_delete_habit).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shown(list.requireView(), "Piano") == null);
        assertEquals(null, serverHabit("Piano"));
    }

    @Test
    public void anEmptyHabitNameIsRefusedByTheDialog() {
        View editor = openEditor();
        pickTime(editor, 7, 0);
        editor.findViewById(R.id.tv_day_2).performClick();
        assertFalse(editor.findViewById(R.id.tv_ok).isEnabled());
        ((EditText) editor.findViewById(R.id.edt_name)).setText("   ");
        assertFalse(editor.findViewById(R.id.tv_ok).isEnabled());
        ((EditText) editor.findViewById(R.id.edt_name)).setText("Brush teeth");
        assertTrue(editor.findViewById(R.id.tv_ok).isEnabled());
    }

    @Test
    public void aHabitIsAddedFromTheLibrary() {
        View editor = openEditor();
        editor.findViewById(R.id.tv_go_lib).performClick();
        Fragment editorFragment = list.getChildFragmentManager().findFragmentByTag("CustomHabitEditorDialog");
        waitFor(() -> editorFragment.getChildFragmentManager().findFragmentByTag("CustomHabitLibDialog") != null);
        // the library's first habit is under the wheels' lines
        editorFragment.getChildFragmentManager().findFragmentByTag("CustomHabitLibDialog").requireView()
                .findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("Read a book", ((EditText) editor.findViewById(R.id.edt_name)).getText().toString());
        editor.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shown(list.requireView(), "Read a book") != null);
        CustomHabitBean2 saved = serverHabit("Read a book");
        assertEquals("19:30", saved.getExecution_time());
        assertEquals(2, saved.getReward_integral());
    }

    @Test
    public void approvingATaskCheckInRaisesThePoints() {
        String deviceId = String.valueOf(DeviceManager.getInstance().getRealCurrentDevice().getId());
        long before = TestServer.await(RetrofitManager.build(GuardApi.class).getChildIntegralInfo(deviceId)).getData().getExistingIntegral();
        HabitTaskDetailActivity.HabitTaskLauncher.start(list.requireActivity(), deviceId, "501");
        Intent opened = shadowOf(list.requireActivity()).getNextStartedActivity();
        HabitTaskDetailActivity screen = Robolectric.buildActivity(HabitTaskDetailActivity.class, opened).setup().get();
        waitFor(() -> screen.findViewById(R.id.btn_finished) != null && "+3".equals(((TextView) screen.findViewById(R.id.tv_integral)).getText().toString()));

        screen.findViewById(R.id.btn_finished).performClick();
        waitFor(() -> TestServer.await(RetrofitManager.build(HabitApi.class).getTaskInfoById(deviceId, "501")).getData().getStatus() == 4);
        assertEquals(before + 3, (long) TestServer.await(RetrofitManager.build(GuardApi.class).getChildIntegralInfo(deviceId)).getData().getExistingIntegral());
    }
}
