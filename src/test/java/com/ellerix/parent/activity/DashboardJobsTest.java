package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's own jobs that run from their screens: the child's permissions (42), binding by a scanned code, unbinding and logging out from settings. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SignedInScreens.signIn();
    }

    @After
    public void closeScreens() {
        SignedInScreens.closeAll();
    }

    @Test
    public void childPermissionScreenListsWhatTheServerReports() {
        ChildPermissionActivity.Companion.start(app, "DEVCODE0001");
        ChildPermissionActivity screen = started(app, ChildPermissionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_permission);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("权限有1项未设置，0项未知是否设置，建议您去孩子设备上检查设置，以免部分功能失效。",
                ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
        // the unset permission comes first
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Notifications", first.getText().toString());
        assertEquals("未设置", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void unbindingTheChildFromSettingsRemovesItOnTheServer() {
        DeviceManager.getInstance().setCurrentDevice("DEVCODE0002");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.cl_unbind).performClick();
        // the dialog lists the current child first, selected; "keep the data" asks once more
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.getCancelButton().performClick();
        idleUntil(() -> DeviceManager.getInstance().getDevice("DEVCODE0002") == null);
        assertEquals(screen.getString(R.string.Unbind_successfully), ShadowToast.getTextOfLatestToast());
        // the server no longer lists it; its kept data comes back when it is bound again
        assertEquals(200, TestServer.await(RetrofitManager.build(DeviceApi.class).bindDevice("DEVCODE0002")).getCode());
    }

    @Test
    public void bindingAScannedCodeAddsTheChildAndAnUnknownCodeShowsTheServersMessage() throws Exception {
        org.robolectric.android.controller.ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity screen = capture.get();
        RemoteView camera = (RemoteView) ((ViewGroup) screen.findViewById(R.id.fl_capture_content)).getChildAt(0);
        camera.scan("NOSUCHCODE");
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        BindDeviceStatusActivity status = started(screen, BindDeviceStatusActivity.class);
        assertEquals("二维码无效，请在孩子端重新生成", ((TextView) status.findViewById(R.id.tv_bind_error)).getText().toString());

        // back on the scanner, the child's code binds and becomes the current child
        capture.pause().resume();
        camera.scan("DEVCODE0003");
        idleUntil(screen::isFinishing);
        assertEquals(CaptureActivity.RESULT_DEVICE_READY, shadowOf(screen).getResultCode());
        assertEquals("DEVCODE0003", DeviceManager.getInstance().getCurrentDevice().getValue().getDevice_code());
        RetrofitManager.build(DeviceApi.class).removeBinding("DEVCODE0003", 0).execute();
    }

    @Test
    public void loggingOutFromSettingsClearsTheLogin() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.cl_login_out).performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getConfirmButton().performClick();
        assertFalse(UserManager.getInstance().isParentLogin());
        assertFalse(dialog.isShowing());
    }
}
