package com.ellerix.sensorlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.SettingsViewModel;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.parent.TestServer;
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
        TestServer.backend();
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .login("13800000001", PwordUtils.getPassWord("abc12345"), "android"));
        UserManager.getInstance().saveUserInfo(answer.getData(), "abc12345");
        UserManager.getInstance().actionParentLogin();
        TestServer.await(UserManager.getInstance().refreshUserInfo()); // as the splash screen does: stores the devices
        DeviceManager.getInstance().setCurrentDevice("DEVCODE0001");
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not get the server's answer");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Flips the switch as a finger does, and waits for the server's answer toast. */
    private static void tap(CompoundButton button) {
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void eyeDistanceAndWalkingRemindersAreSwitchedOnAndReadBack() {
        MyopiaActivity eyes = open(MyopiaActivity.class);
        until(() -> eyes.<android.widget.TextView>findViewById(R.id.tv_range_content).length() > 0);
        CompoundButton eye = eyes.findViewById(R.id.switch_eye_is_open);
        assertFalse(eye.isChecked());
        assertTrue(eyes.<android.widget.TextView>findViewById(R.id.tv_range_content).getText().toString().contains("40"));
        tap(eye);
        assertTrue(eye.isChecked());

        WorkActivity walking = open(WorkActivity.class);
        CompoundButton walk = walking.findViewById(R.id.switch_is_open);
        until(() -> new ViewModelProvider(walking).get(SettingsViewModel.class).getListLiveData().getValue() != null);
        tap(walk);
        assertTrue(walk.isChecked());

        // a fresh screen reads the settings back from the server
        MyopiaActivity again = open(MyopiaActivity.class);
        until(() -> again.<CompoundButton>findViewById(R.id.switch_eye_is_open).isChecked());
        assertFalse(again.<CompoundButton>findViewById(R.id.switch_range_is_open).isChecked());
        WorkActivity walkingAgain = open(WorkActivity.class);
        until(() -> walkingAgain.<CompoundButton>findViewById(R.id.switch_is_open).isChecked());
    }

    @Test
    public void theReminderLogsListTheSeededEntriesAndAnEmptyDeviceShowsTheEmptyState() {
        MyopiaListActivity eyeLogs = open(MyopiaListActivity.class);
        RecyclerView eyeList = eyeLogs.findViewById(R.id.rv_list);
        until(() -> eyeList.getAdapter().getItemCount() == 2);
        WorkListActivity walkLogs = open(WorkListActivity.class);
        RecyclerView walkList = walkLogs.findViewById(R.id.rv_list);
        until(() -> walkList.getAdapter() != null && walkList.getAdapter().getItemCount() == 1);

        DeviceManager.getInstance().setCurrentDevice("DEVCODE0002");
        MyopiaListActivity empty = open(MyopiaListActivity.class);
        try {
            until(() -> empty.findViewById(R.id.tv_empty).isShown());
            assertEquals(View.GONE, empty.findViewById(R.id.rv_list).getVisibility());
        } finally {
            DeviceManager.getInstance().setCurrentDevice("DEVCODE0001");
        }
    }
}
