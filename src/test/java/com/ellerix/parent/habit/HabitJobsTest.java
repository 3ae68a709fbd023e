package com.ellerix.parent.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.HabitApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.CustomHabitBean2;
import com.ellerix.common.data.bean.CustomHabitsData;
import com.ellerix.common.data.bean.parent.HabitBean;
import com.ellerix.common.data.bean.parent.TaskPendingNumberBean;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.views.BecomeVipDialog;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.DashBoardActivity;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.parent.activity.encourage.TaskListActivity;
import com.ellerix.parent.activity.habit.CustomHabitsActivity;
import com.ellerix.parent.activity.habit.HabitTaskDetailActivity;
import com.ellerix.parent.encourage.activity.HabitCenterActivity;
import com.ellerix.parent.encourage.activity.HabitDetailsActivity;
import com.ellerix.parent.encourage.viewmodel.HabitCalendarViewModel;
import com.ellerix.parent.reward.RewardJobsTest;
import com.ellerix.parent.views.IWheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 22: the Habit tab's tasks and the habit centre's custom habits, reached from the dashboard by a user's taps, against the stand-in. */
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

    /** The list row under root that shows this text. */
    public static View row(View root, String text) {
        View v = shown(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private View row(String text) {
        return row(list.requireView(), text);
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
    public void signIn() throws Exception {
        SignedInScreens.signIn();
    }

    @After
    public void closeTheScreens() {
        SignedInScreens.closeAll();
    }

    /** The dashboard's Habit tab, its notice to an account that is not a member closed as a user closes it. */
    public static DashBoardActivity openTheHabitTab() {
        DashBoardActivity dashboard = SignedInScreens.openDashboard();
        dashboard.findViewById(R.id.navigation_habit).performClick();
        waitFor(() -> vipNotice() != null);
        vipNotice().findViewById(R.id.iv_dialog_become_vip_cancel).performClick();
        return dashboard;
    }

    private static BecomeVipDialog vipNotice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BecomeVipDialog && d.isShowing()) return (BecomeVipDialog) d;
        return null;
    }

    /** The Habit tab's 习惯中心. */
    private static HabitCenterActivity openTheHabitCentre() {
        DashBoardActivity tab = openTheHabitTab();
        tab.findViewById(R.id.cl_habit_center).performClick();
        return SignedInScreens.started(tab, HabitCenterActivity.class);
    }

    /** The child's custom habits: the Habit tab's 习惯中心, then its custom habits' card. */
    private void openTheHabitList() {
        HabitCenterActivity centre = openTheHabitCentre();
        View custom = centre.findViewById(R.id.include_habit_custom);
        waitFor(() -> shown(custom, "自定义习惯") != null);
        custom.performClick();
        CustomHabitsActivity screen = SignedInScreens.started(centre, CustomHabitsActivity.class);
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
        openTheHabitList();
        View editor = openEditor();
        ((EditText) editor.findViewById(R.id.edt_name)).setText("Practise piano");
        pickTime(editor, 18, 30);
        editor.findViewById(R.id.tv_day_1).performClick();
        editor.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shown(list.requireView(), "Practise piano") != null);
        CustomHabitBean2 saved = serverHabit("Practise piano");
        assertEquals("18:30", saved.getExecution_time());
        assertEquals("1", saved.getWeek());

        // its reminder switched off, then a tap on the row opens it for editing
        row("Practise piano").findViewById(R.id.v_switch).performClick();
        waitFor(() -> serverHabit("Practise piano").is_open() == 0);
        row("Practise piano").performClick();
        idle();
        ((EditText) editorOf(list).findViewById(R.id.edt_name)).setText("Piano");
        editorOf(list).findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shown(list.requireView(), "Piano") != null);
        assertEquals("18:30", serverHabit("Piano").getExecution_time());
        // the row's switch shows the reminder that the edit saved
        assertEquals(serverHabit("Piano").is_open() == 1, ((CompoundButton) row("Piano").findViewById(R.id.s_switch)).isChecked());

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
        openTheHabitList();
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
        openTheHabitList();
        View editor = openEditor();
        editor.findViewById(R.id.tv_go_lib).performClick();
        Fragment editorFragment = list.getChildFragmentManager().findFragmentByTag("CustomHabitEditorDialog");
        waitFor(() -> editorFragment.getChildFragmentManager().findFragmentByTag("CustomHabitLibDialog") != null);
        // the library's second habit turned under the wheels' lines (the child has the first)
        View library = editorFragment.getChildFragmentManager().findFragmentByTag("CustomHabitLibDialog").requireView();
        ((IWheelView) library.findViewById(R.id.wv_habits)).setCurrentItem(1);
        library.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("Do homework", ((EditText) editor.findViewById(R.id.edt_name)).getText().toString());
        editor.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shown(list.requireView(), "Do homework") != null);
        CustomHabitBean2 saved = serverHabit("Do homework");
        assertEquals("17:00", saved.getExecution_time());
        assertEquals(3, saved.getReward_integral());
    }

    @Test
    public void aTimeRangePickedForTheFocusHabitIsListedAndSaved() {
        // the habit centre's focus habit card opens its page; the habit is new, and its switch turns it on with the seed's times
        HabitCenterActivity centre = openTheHabitCentre();
        View focus = centre.findViewById(R.id.include_habit_focus);
        waitFor(() -> shown(focus, "专注学习") != null);
        focus.performClick();
        HabitDetailsActivity details = SignedInScreens.started(centre, HabitDetailsActivity.class);
        waitFor(() -> shown(details.findViewById(R.id.tv_habit_name), "专注学习") != null);
        details.findViewById(R.id.switch_is_open).performClick();
        ViewGroup schoolDays = details.findViewById(R.id.ll_habit_times1);
        waitFor(() -> shown(schoolDays, "19:00 - 20:00") != null);

        // the add control's picker offers the first free range; its save adds it to the list
        details.findViewById(R.id.iv_habit_times1).performClick();
        idle();
        Dialog picker = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof HabitDetailsActivity.SelectTimeRangeDialog && d.isShowing()) picker = d;
        assertEquals("07:00", ((TextView) picker.findViewById(R.id.tv_interval_time_start)).getText().toString());
        assertEquals("18:50", ((TextView) picker.findViewById(R.id.tv_interval_time_end)).getText().toString());
        picker.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(2, schoolDays.getChildCount());
        assertTrue(shown(schoolDays.getChildAt(0), "07:00 - 18:50") != null);
        assertFalse(picker.isShowing());

        // the page's save keeps it on the server
        details.findViewById(R.id.btn_save).performClick();
        waitFor(details::isFinishing);
        String deviceId = String.valueOf(DeviceManager.getInstance().getRealCurrentDevice().getId());
        List<HabitBean.TimeBean> saved = TestServer.await(RetrofitManager.build(HabitApi.class).getHabitInfo(deviceId, "0")).getData().getSchoolList();
        assertEquals(2, saved.size());
        assertEquals("07:00", saved.get(0).getStart_time());
        assertEquals("18:50", saved.get(0).getEnd_time());
    }

    @Test
    public void theTabListsTheDaysTasksAndTheirCheckInsAreConfirmedForPoints() {
        // Amy's check-ins of today and yesterday wait for the parent; the dashboard's child switcher picked her
        DeviceManager.getInstance().setCurrentDevice("DEVCODE0002");
        long before = RewardJobsTest.balance("20002");
        DashBoardActivity tab = openTheHabitTab();
        // the tab's list of the day's tasks (the home page has one under the same id)
        View tasks = ((View) tab.findViewById(R.id.cl_habit_center).getParent()).findViewById(R.id.rv_task);
        waitFor(() -> shown(tasks, "Tidy the desk") != null);

        // today's, approved from its page
        row(tasks, "Tidy the desk").performClick();
        HabitTaskDetailActivity task = SignedInScreens.started(tab, HabitTaskDetailActivity.class);
        waitFor(() -> task.findViewById(R.id.btn_finished) != null && "+2".equals(((TextView) task.findViewById(R.id.tv_integral)).getText().toString()));
        task.findViewById(R.id.btn_finished).performClick();
        waitFor(() -> RewardJobsTest.balance("20002") == before + 2);

        // yesterday's, from the list of check-ins to confirm (积分发放)
        tab.findViewById(R.id.cl_integral_grant).performClick();
        TaskListActivity listed = SignedInScreens.started(tab, TaskListActivity.class);
        waitFor(() -> shown(listed.findViewById(android.R.id.content), "Practise writing") != null);
        // the phone turned: the screen is made again, its tabs' pages restored
        TaskListActivity toConfirm = SignedInScreens.recreate(listed);
        View page = toConfirm.findViewById(android.R.id.content);
        waitFor(() -> shown(page, "Practise writing") != null);
        toConfirm.findViewById(R.id.tv_content_back_right).performClick();
        toConfirm.findViewById(R.id.cb_select_all).performClick();
        toConfirm.findViewById(R.id.btn_select_all).performClick();
        idle();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        waitFor(() -> RewardJobsTest.balance("20002") == before + 6);
        assertEquals(4, TestServer.await(RetrofitManager.build(HabitApi.class).getTaskInfoById("20002", "503")).getData().getStatus());
    }
    /** The showing upgrade dialog of the habit welcome page, or null. */
    private static CommonDialog upgradeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof CommonDialog && d.isShowing() && ((CommonDialog) d).getTitleView().getText().toString().startsWith("要开启习惯养成需先升级孩子端")) return (CommonDialog) d;
        return null;
    }

    @Test
    public void aNewcomerEntersTheHabitWelcomeOnlyWithAChildAppOf330OrLater() throws Exception {
        // a member (the enter button is behind the expiry check) with two children new to habits: Max's app is 3.2.0, Sam's 3.3.0
        String phone = SignedInScreens.signInAsANewParent();
        TestServer.backend().makeMember(phone);
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0005")).getCode());
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0003")).getCode());
        SignedInScreens.signInByCode(phone);
        try {
            DeviceManager.getInstance().setCurrentDevice("DEVCODE0005");
            DashBoardActivity dashboard = SignedInScreens.openDashboard();
            dashboard.findViewById(R.id.navigation_habit).performClick();
            waitFor(() -> dashboard.findViewById(R.id.btn_enter) != null);
            dashboard.findViewById(R.id.btn_enter).performClick();
            waitFor(() -> upgradeDialog() != null);
            upgradeDialog().getConfirmButton().performClick();

            // the child switched to Sam, whose app answers 3.3.0: once the tab has loaded Sam's newcomer state (else that answer,
            // coming after the child's, would put the welcome back), the welcome is entered and the Habit tab's page follows
            HabitCalendarViewModel habits = new ViewModelProvider(dashboard).get(HabitCalendarViewModel.class);
            TaskPendingNumberBean maxs = habits.getTaskPendingNumber().getValue();
            DeviceManager.getInstance().setCurrentDevice("DEVCODE0003");
            waitFor(() -> habits.getTaskPendingNumber().getValue() != maxs);
            dashboard.findViewById(R.id.btn_enter).performClick();
            waitFor(() -> dashboard.findViewById(R.id.cl_habit_center) != null);
            assertEquals(null, upgradeDialog());
            assertTrue(TestServer.backend().deviceSocket().notices().contains("DEVCODE0003 child_inspire_version"));
        } finally {
            RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0005", 0).execute();
            RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0003", 0).execute();
        }
    }
}
