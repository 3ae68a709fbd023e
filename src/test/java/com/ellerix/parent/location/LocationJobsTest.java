package com.ellerix.parent.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.GeofenceReportActivity;
import com.ellerix.parent.activity.LocationHistoryActivity;
import com.ellerix.parent.activity.RealTimeTrackActivity;
import com.ellerix.parent.activity.SetGeofenceListActivity;
import com.ellerix.parent.activity.SetGeofencePage2Activity;
import com.ellerix.parent.control.GeofencePresenterImpl;
import com.ellerix.common.data.bean.GeofenceBean;

import backend.LocationRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The location screens, opened as the app opens them, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class LocationJobsTest {

    /** The screens a test started; they are closed after it, so none stays subscribed to the app's events. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    @Before
    public void signIn() throws Exception {
        SignedInScreens.signIn();
    }

    /** Opens the screen by its route, as JumpHandler does, and starts the activity ARouter asked for. */
    static <T extends Activity> T open(String route, Class<T> screen) {
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    @Test
    public void theHistoryListsTheDaysPositionsAndADayWithNoneShowsTheEmptyState() {
        LocationHistoryActivity screen = open("/parent/historyLocation", LocationHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        SignedInScreens.idleUntil(() -> list.getChildCount() == 5);
        assertEquals(List.of("No. 3 Home Lane", "City Library", "No. 1 School Road", "No. 1 School Road", "No. 3 Home Lane"),
                SignedInScreens.column(list, R.id.tv_action_down));
        assertEquals("18:10:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.cl_item).isSelected());

        // the day before: the stand-in has no positions, so the list shows its empty layout
        screen.findViewById(R.id.iv_calendar_left).performClick();
        SignedInScreens.idleUntil(() -> SignedInScreens.column(list, R.id.tv_action_down).isEmpty() && list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_time) == null);
    }

    @Test
    public void theGeofenceReportListsTheGeofencesEntries() {
        SetGeofenceListActivity geofences = open("/parent/geofence", SetGeofenceListActivity.class);
        RecyclerView rows = geofences.findViewById(R.id.rv_geofence_list);
        SignedInScreens.idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_address_report).performClick();
        GeofenceReportActivity screen = start(GeofenceReportActivity.class, shadowOf(geofences).getNextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        SignedInScreens.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("Left School", "Entered School"), SignedInScreens.column(list, R.id.tv_time));
        assertEquals(List.of("16:35:00", "08:28:00"), SignedInScreens.column(list, R.id.tv_duration));
    }

    /** The second page of adding a geofence, with the centre and radius that the first page hands on. */
    static SetGeofencePage2Activity openNewGeofence(List<GeofenceBean> existing) {
        GeofenceBean picked = new GeofenceBean();
        picked.setAddress("City Library");
        picked.setLatitude("39.912");
        picked.setLongitude("116.401");
        picked.setRadius("200");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetGeofencePage2Activity.class)
                .putExtra("CURRENT_GEOFENCE_BEAN", picked)
                .putExtra("CURRENT_DEVICE_ID", "20001")
                .putParcelableArrayListExtra("LIST_GEOFENCE", new ArrayList<>(existing));
        return start(SetGeofencePage2Activity.class, intent);
    }

    static List<GeofenceBean> geofences() {
        ApiResponse<List<GeofenceBean>> answer = TestServer.await(new GeofencePresenterImpl(null).getGeofences("20001"));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        return answer.getData();
    }

    @Test
    public void aGeofenceIsAddedWithItsNameCentreAndRadiusListedAndDeleted() {
        SetGeofencePage2Activity screen = openNewGeofence(geofences());
        ((EditText) screen.findViewById(R.id.et_geofence_name)).setText("Library");
        ((CheckBox) screen.findViewById(R.id.cb_mon)).setChecked(true);
        ((Switch) screen.findViewById(R.id.sw_email)).setChecked(true);
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());
        screen.findViewById(R.id.btn_save).performClick();
        SignedInScreens.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        GeofenceBean added = geofences().stream().filter(g -> g.getName().equals("Library")).findFirst().orElseThrow();
        assertEquals(List.of("City Library", "39.912", "116.401", "200", "1", "00:00", "23:59"), List.of(added.getAddress(),
                added.getLatitude(), added.getLongitude(), added.getRadius(), added.getWeeks(), added.getStart_time(), added.getEnd_time()));

        // the list screen shows it; selecting it and deleting removes it there and from the stand-in
        SetGeofenceListActivity list = open("/parent/geofence", SetGeofenceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_geofence_list);
        SignedInScreens.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals(List.of("School", "Library"), SignedInScreens.column(rows, R.id.tv_address_title));
        // tapping the row opens its settings as they were saved
        rows.getChildAt(1).findViewById(R.id.cl_item).performClick();
        SetGeofencePage2Activity settings = start(SetGeofencePage2Activity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Library", ((EditText) settings.findViewById(R.id.et_geofence_name)).getText().toString());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_mon)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.sw_email)).isChecked());
        list.findViewById(R.id.tv_content_back_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(1).findViewById(R.id.cb_delete).performClick();
        list.findViewById(R.id.btn_delete).performClick();
        SignedInScreens.idleUntil(() -> SignedInScreens.column(rows, R.id.tv_address_title).equals(List.of("School")));
        assertEquals(List.of("School"), geofences().stream().map(GeofenceBean::getName).collect(Collectors.toList()));
    }

    @Test
    public void aGeofenceWithNoNameOrAnotherGeofencesNameIsRefusedByTheScreen() {
        SetGeofencePage2Activity screen = openNewGeofence(geofences());
        ((EditText) screen.findViewById(R.id.et_geofence_name)).setText("   ");
        ((CheckBox) screen.findViewById(R.id.cb_mon)).setChecked(true);
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.ellerix.common.R.id.tv_dialog_common_title);
        assertEquals("名称不能为空", message.getText().toString());
        assertFalse(screen.isFinishing());

        // the name of a geofence the device already has
        ((EditText) screen.findViewById(R.id.et_geofence_name)).setText("School");
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        message = ShadowDialog.getLatestDialog().findViewById(com.ellerix.common.R.id.tv_dialog_common_title);
        assertEquals("已有同名的安全区域", message.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(List.of("School"), geofences().stream().map(GeofenceBean::getName).collect(Collectors.toList()));
    }

    @Test
    public void theRealTimeScreenShowsTheLatestPositionAndRefreshesIt() throws Exception {
        RealTimeTrackActivity screen = open("/parent/realTimeLocation", RealTimeTrackActivity.class);
        TextView address = screen.findViewById(R.id.include_bd_realtime_new_pos).findViewById(R.id.tv_action_down);
        SignedInScreens.idleUntil(() -> address.getText().length() > 0);
        assertEquals("No. 3 Home Lane", address.getText().toString());
        assertEquals("本周最常去的3个位置", ((TextView) screen.findViewById(R.id.tv_bd_real_time_count)).getText().toString());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_bd_realtime)).getAdapter().getItemCount());
        LocationRoutes.report(TestServer.backend(), 20001, "Sports Park", 39.92, 116.41);
        screen.findViewById(R.id.ig_Right).performClick();
        SignedInScreens.idleUntil(() -> address.getText().toString().equals("Sports Park"));
    }
}
