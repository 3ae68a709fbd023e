/*
 * Tests for the eye-distance and walking reminder switches, the AI question list by day, and the
 * reminder log lists, each run on real screens. Every test signs in first. Screens are opened
 * through open, which records their controllers so that closeScreens can end them afterwards.
 * Waits go through until, with conditions that become true once the screens' asynchronous loads
 * land. tap flips a switch and waits for a new toast.
 */
package com.ellerix.sensorlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.SettingsViewModel;

import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.chatai.ChatAiListActivity;
import com.ellerix.parent.chatai.adapter.ChatAiListAdapter;
import com.ellerix.parent.chatai.bean.ChatAiBean;
import com.ellerix.sensorlib.activity.MyopiaActivity;
import com.ellerix.sensorlib.activity.MyopiaListActivity;
import com.ellerix.sensorlib.activity.WorkActivity;
import com.ellerix.sensorlib.activity.WorkListActivity;
import com.example.sensorlib.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The eye-distance and walking reminders, on their screens, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemindersJobsTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test so that each screen finds a signed-in user and a current device.
        SignedInScreens.signIn();
    }

    private static void until(BooleanSupplier done) {
        TestServer.until(done);
    }

    /** Flips the switch as a finger does, and waits for the server's answer toast. */
    private static void tap(CompoundButton button) {
        // The toast count is read before the click, so only a toast shown after it ends the wait.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Holds every controller a test opens, in order, for teardown.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <T extends Activity> T open(Class<T> screen) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Leaves the screens, so none observes the next test's devices. */
    @org.junit.After
    public void closeScreens() {
        // Ends each opened screen in lifecycle order: pause, stop, destroy.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void eyeDistanceAndWalkingRemindersAreSwitchedOnAndReadBack() {
        MyopiaActivity eyes = open(MyopiaActivity.class);
        // Asserting on the switch is only meaningful after the range text has loaded from the
        // server.
        until(() -> eyes.<android.widget.TextView>findViewById(R.id.tv_range_content).length() > 0);
        CompoundButton eye = eyes.findViewById(R.id.switch_eye_is_open);
        assertFalse(eye.isChecked());
        assertTrue(eyes.<android.widget.TextView>findViewById(R.id.tv_range_content).getText().toString().contains("40"));
        tap(eye);
        // The switch is still on after the answer toast, which means the change was not rolled
        // back.
        assertTrue(eye.isChecked());

        WorkActivity walking = open(WorkActivity.class);
        CompoundButton walk = walking.findViewById(R.id.switch_is_open);
        // Tapping before the SettingsViewModel's list has arrived would act on settings that have
        // not loaded yet.
        until(() -> new ViewModelProvider(walking).get(SettingsViewModel.class).getListLiveData().getValue() != null);
        tap(walk);
        assertTrue(walk.isChecked());

        // a fresh screen reads the settings back from the server
        MyopiaActivity again = open(MyopiaActivity.class);
        // The switch is checked only after the fresh screen loads. The range switch stays off
        // because only the eye switch was tapped.
        until(() -> again.<CompoundButton>findViewById(R.id.switch_eye_is_open).isChecked());
        assertFalse(again.<CompoundButton>findViewById(R.id.switch_range_is_open).isChecked());
        WorkActivity walkingAgain = open(WorkActivity.class);
        until(() -> walkingAgain.<CompoundButton>findViewById(R.id.switch_is_open).isChecked());
    }

    @Test
    public void theChildsAiQuestionsOfADayAreListedAndADayWithNoneShowsTheEmptyState() {
        ChatAiListActivity questions = open(ChatAiListActivity.class);
        until(() -> questions.findViewById(R.id.tv_empty).isShown()); // today: none yet
        // The left arrow moves the list to the day before.
        questions.findViewById(R.id.iv_calendar_left).performClick();
        RecyclerView list = questions.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() == 3); // the question, its answer and the end row
        ChatAiBean question = ((ChatAiListAdapter) list.getAdapter()).getItem(0);
        assertEquals("How do volcanoes work?", question.getContent());
        assertEquals(0, question.is_ai_reply());
        // The label shows the day before the device's current date, in LocalDate's yyyy-MM-dd
        // form.
        assertEquals(java.time.LocalDate.now().minusDays(1).toString(),
                questions.<android.widget.TextView>findViewById(R.id.tv_date).getText().toString());
    }

    @Test
    public void theReminderLogsListTheSeededEntriesAndAnEmptyDeviceShowsTheEmptyState() {
        MyopiaListActivity eyeLogs = open(MyopiaListActivity.class);
        RecyclerView eyeList = eyeLogs.findViewById(R.id.rv_list);
        until(() -> eyeList.getAdapter().getItemCount() == 2);
        WorkListActivity walkLogs = open(WorkListActivity.class);
        RecyclerView walkList = walkLogs.findViewById(R.id.rv_list);
        // The walking log's adapter may still be unset at first, hence the null check.
        until(() -> walkList.getAdapter() != null && walkList.getAdapter().getItemCount() == 1);

        // DeviceManager is a shared instance, so the finally block below puts the first device
        // back for later tests.
        DeviceManager.getInstance().setCurrentDevice("DEVCODE0002");
        MyopiaListActivity empty = open(MyopiaListActivity.class);
        try {
            until(() -> empty.findViewById(R.id.tv_empty).isShown());
            // With no entries, the list itself is hidden as GONE.
            assertEquals(View.GONE, empty.findViewById(R.id.rv_list).getVisibility());
        } finally {
            DeviceManager.getInstance().setCurrentDevice("DEVCODE0001");
        }
    }
}
