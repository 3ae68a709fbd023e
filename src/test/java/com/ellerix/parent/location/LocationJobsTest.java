package com.ellerix.parent.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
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
import com.ellerix.parent.activity.SetGeofencePage1Activity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** The location screens, opened as the app opens them, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class LocationJobsTest {

    /** The screens a test started; they are closed after it, so none stays subscribed to the app's events. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void closeScreens() {
        // Pause, stop and destroy follow the lifecycle backwards from the resumed state that setup
        // leaves.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // The list is static, so without clearing it the next test would try to destroy these
        // controllers a second time.
        screens.clear();
    }

    /**
     * Registers the controller before setting it up, so the after hook closes every screen this
     * helper starts.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return controller.setup().get();
    }

    @Before
    public void signIn() throws Exception {
        SignedInScreens.signIn();
    }

    /** Opens the screen by its route, as JumpHandler does, and starts the activity ARouter asked for. */
    static <T extends Activity> T open(String route, Class<T> screen) {
        // Navigating with the application context makes the start land on the application's
        // shadow, which the next line reads.
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if the route resolves to a different activity than the test expects.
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
        // The newest row, at 18:10:00, comes first and starts out selected.
        assertTrue(list.getChildAt(0).findViewById(R.id.cl_item).isSelected());

        // the day before: the stand-in has no positions, so the list shows its empty layout
        screen.findViewById(R.id.iv_calendar_left).performClick();
        // Both conditions are needed: an empty column alone would also hold while the list is
        // still clearing, before the single empty layout is added.
        SignedInScreens.idleUntil(() -> SignedInScreens.column(list, R.id.tv_action_down).isEmpty() && list.getChildCount() == 1);
        // The single child is the empty layout, not a position row.
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_time) == null);
    }

    @Test
    public void theGeofenceReportListsTheGeofencesEntries() {
        SetGeofenceListActivity geofences = open("/parent/geofence", SetGeofenceListActivity.class);
        RecyclerView rows = geofences.findViewById(R.id.rv_geofence_list);
        SignedInScreens.idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_address_report).performClick();
        // The report was started from the list activity, so its intent is read from that
        // activity's shadow.
        GeofenceReportActivity screen = start(GeofenceReportActivity.class, shadowOf(geofences).getNextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        SignedInScreens.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("Left School", "Entered School"), SignedInScreens.column(list, R.id.tv_time));
        assertEquals(List.of("16:35:00", "08:28:00"), SignedInScreens.column(list, R.id.tv_duration));
    }

    /** The list's add icon opens page 1, once the list has loaded. */
    static SetGeofencePage1Activity pageOne(SetGeofenceListActivity list) {
        SignedInScreens.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_geofence_list)).getChildCount() > 0);
        list.findViewById(R.id.iv_add_location).performClick();
        // The add icon starts page 1 from the list, so its intent is on the list's shadow.
        return start(SetGeofencePage1Activity.class, shadowOf(list).getNextStartedActivity());
    }

    /** Types the address, sets the radius and presses Next with the geocoder's answer; gives what Next started. */
    static Intent next(SetGeofencePage1Activity page, String address, int radius, Address... found) {
        ((EditText) page.findViewById(R.id.et_search)).setText(address);
        ((SeekBar) page.findViewById(R.id.sb_radius)).setProgress(radius);
        // The screen's geocoder is read by reflection, and its shadow is told to answer with the
        // given addresses; with none it returns an empty list.
        shadowOf((Geocoder) ReflectionHelpers.getField(page, "geocoder")).setFromLocation(List.of(found));
        page.findViewById(R.id.btn_next).performClick();
        // Gives null when Next started nothing, which is how the refusal test sees a refused
        // address.
        return shadowOf(page).getNextStartedActivity();
    }

    static Address centre(double latitude, double longitude) {
        // Only latitude and longitude are set, because those are all the tests check.
        Address address = new Address(Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** Adds a geofence through the list, page 1 and page 2, each page handing its result back as the system does. */
    static void add(SetGeofenceListActivity list, String address, int radius, Address found, String name) {
        // Page 1 is opened only once the list has loaded.
        SetGeofencePage1Activity page1 = pageOne(list);
        Intent toPage2 = next(page1, address, radius, found);
        SetGeofencePage2Activity page2 = start(SetGeofencePage2Activity.class, toPage2);
        ((EditText) page2.findViewById(R.id.et_geofence_name)).setText(name);
        ((CheckBox) page2.findViewById(R.id.cb_mon)).setChecked(true);
        ((Switch) page2.findViewById(R.id.sw_email)).setChecked(true);
        page2.findViewById(R.id.btn_save).performClick();
        // Saving sends a request, so the test waits until page 2 finishes itself.
        SignedInScreens.idleUntil(page2::isFinishing);
        // Robolectric does not pass results between activities, so page 2's result is given to
        // page 1 with the intent that started page 2.
        shadowOf(page1).receiveResult(toPage2, shadowOf(page2).getResultCode(), shadowOf(page2).getResultIntent());
        // Page 1 finishes as soon as it receives page 2's result.
        assertTrue(page1.isFinishing());
        // Page 1's own intent stands as the request the list made, and the list reloads on
        // receiving it.
        shadowOf(list).receiveResult(page1.getIntent(), shadowOf(page1).getResultCode(), shadowOf(page1).getResultIntent());
    }

    static List<GeofenceBean> geofences() {
        ApiResponse<List<GeofenceBean>> answer = TestServer.await(new GeofencePresenterImpl(null).getGeofences("20001"));
        // On a failure, the server's message becomes the assertion message.
        assertEquals(answer.getMsg(), 200, answer.getCode());
        return answer.getData();
    }

    @Test
    public void twoGeofencesAreAddedWithTheirNamesCentresAndRadiiListedAndDeleted() {
        SetGeofenceListActivity list = open("/parent/geofence", SetGeofenceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_geofence_list);
        add(list, "City Library", 200, centre(39.912, 116.401), "Library");
        add(list, "Sports Park", 350, centre(39.92, 116.41), "Park");

        // the list reloads after each add and shows them
        SignedInScreens.idleUntil(() -> rows.getChildCount() == 3);
        // The seeded School comes first, then the two additions in the order they were added.
        assertEquals(List.of("School", "Library", "Park"), SignedInScreens.column(rows, R.id.tv_address_title));
        assertEquals(List.of("No. 1 School Road", "City Library", "Sports Park"), SignedInScreens.column(rows, R.id.tv_address_desc));
        // Each centre comes from the geocoder's answer and each radius from the seek bar. School
        // is seeded at 39.9087, 116.3975 with a radius of 300.
        assertEquals(List.of("39.9087 116.3975 300", "39.912 116.401 200", "39.92 116.41 350"), geofences().stream()
                .map(g -> g.getLatitude() + " " + g.getLongitude() + " " + g.getRadius()).collect(Collectors.toList()));
        GeofenceBean added = geofences().get(1);
        // With only Monday checked, weeks is saved as "1", and the time window is stored as 00:00
        // to 23:59.
        assertEquals(List.of("1", "00:00", "23:59"), List.of(added.getWeeks(), added.getStart_time(), added.getEnd_time()));

        // tapping a row opens its settings as they were saved; selecting both and deleting removes them
        rows.getChildAt(1).findViewById(R.id.cl_item).performClick();
        // The row's tap starts page 2 from the list, filled in with the saved settings.
        SetGeofencePage2Activity settings = start(SetGeofencePage2Activity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Library", ((EditText) settings.findViewById(R.id.et_geofence_name)).getText().toString());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_mon)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.sw_email)).isChecked());
        list.findViewById(R.id.tv_content_back_right).performClick();
        // Idling lets the list redraw before the rows' delete check boxes are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(1).findViewById(R.id.cb_delete).performClick();
        rows.getChildAt(2).findViewById(R.id.cb_delete).performClick();
        list.findViewById(R.id.btn_delete).performClick();
        // Waits until the delete request has returned and the list has reloaded with only the
        // seeded geofence.
        SignedInScreens.idleUntil(() -> SignedInScreens.column(rows, R.id.tv_address_title).equals(List.of("School")));
        assertEquals(List.of("School"), geofences().stream().map(GeofenceBean::getName).collect(Collectors.toList()));
    }

    @Test
    public void anEmptyAddressOrOneTheGeocoderDoesNotFindIsRefused() {
        SetGeofencePage1Activity page = pageOne(open("/parent/geofence", SetGeofenceListActivity.class));
        // An address of spaces only is refused, and nothing is started.
        assertNull(next(page, "  ", 350));
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        // The radius label follows the seek bar: a progress of 350 shows "350米".
        assertEquals("350米", ((TextView) page.findViewById(R.id.tv_radius)).getText().toString());
        // The geocoder is given no addresses this time, so the lookup finds nothing.
        assertNull(next(page, "Nowhere Street", 350));
        assertEquals("找不到该地址", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aGeofenceWithNoNameOrAnotherGeofencesNameIsRefusedByTheScreen() {
        SetGeofencePage1Activity page1 = pageOne(open("/parent/geofence", SetGeofenceListActivity.class));
        // A valid address moves on to page 2, where the name is checked.
        SetGeofencePage2Activity screen = start(SetGeofencePage2Activity.class, next(page1, "City Library", 200, centre(39.912, 116.401)));
        ((EditText) screen.findViewById(R.id.et_geofence_name)).setText("   ");
        ((CheckBox) screen.findViewById(R.id.cb_mon)).setChecked(true);
        // A blank name disables Save. performClick still runs the listener on a disabled view, so
        // the screen's own check is tested too.
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message dialog's title view comes from the common module's resources.
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.ellerix.common.R.id.tv_dialog_common_title);
        assertEquals("名称不能为空", message.getText().toString());
        assertFalse(screen.isFinishing());

        // the name of a geofence the device already has
        ((EditText) screen.findViewById(R.id.et_geofence_name)).setText("School");
        // Any non-blank name enables Save, so the duplicate name is only caught when Save is
        // clicked.
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        message = ShadowDialog.getLatestDialog().findViewById(com.ellerix.common.R.id.tv_dialog_common_title);
        assertEquals("已有同名的安全区域", message.getText().toString());
        assertFalse(screen.isFinishing());
        // The refused save left the server with the seeded geofence alone.
        assertEquals(List.of("School"), geofences().stream().map(GeofenceBean::getName).collect(Collectors.toList()));
    }

    @Test
    public void theRealTimeScreenShowsTheLatestPositionAndRefreshesIt() throws Exception {
        RealTimeTrackActivity screen = open("/parent/realTimeLocation", RealTimeTrackActivity.class);
        TextView address = screen.findViewById(R.id.include_bd_realtime_new_pos).findViewById(R.id.tv_action_down);
        // Waits for the latest position to load into the new-position panel.
        SignedInScreens.idleUntil(() -> address.getText().length() > 0);
        assertEquals("No. 3 Home Lane", address.getText().toString());
        assertEquals("本周最常去的3个位置", ((TextView) screen.findViewById(R.id.tv_bd_real_time_count)).getText().toString());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_bd_realtime)).getAdapter().getItemCount());
        // A new position for the device is reported straight to the backend, so only a refresh can
        // show it.
        LocationRoutes.report(TestServer.backend(), 20001, "Sports Park", 39.92, 116.41);
        // The right-hand icon asks for the position again.
        screen.findViewById(R.id.ig_Right).performClick();
        SignedInScreens.idleUntil(() -> address.getText().toString().equals("Sports Park"));
    }
}
