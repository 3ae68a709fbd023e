package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.open;
import static com.ellerix.parent.activity.SignedInScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.parent.FamilyPhoneBean;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: the numbers the child's phone may call. */
@RunWith(RobolectricTestRunner.class)
public class FamilyPhoneJobsTest {

    @org.junit.After
    public void closeScreens() {
        SignedInScreens.closeAll();
    }

    private static List<FamilyPhoneBean> numbersOnServer() {
        return TestServer.await(RetrofitManager.build(DeviceApi.class).getFamilyPhoneList("DEVCODE0001")).getData().getCustom();
    }

    private static String stateOnServer() {
        return TestServer.await(RetrofitManager.build(DeviceApi.class).getFamilyPhoneState("DEVCODE0001")).getData();
    }

    private static void clickConfirm() {
        ShadowDialog.getLatestDialog().findViewById(com.ellerix.common.R.id.tv_dialog_common_confirm).performClick();
    }

    /** Fills in and saves the screen that the list's add button or row opened. */
    private static EditFamilyPhoneActivity save(FamilyPhoneActivity list, String name, String number) {
        EditFamilyPhoneActivity edit = started(list, EditFamilyPhoneActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone)).setText(number);
        edit.findViewById(R.id.btn_commit).performClick();
        return edit;
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    @Test
    public void addTwoNumbersEditOneDeleteOneAndSwitchTheFeatureOff() throws Exception {
        SignedInScreens.signIn();
        FamilyPhoneActivity screen = open(ARouter.getInstance().build("/parent/familyPhone"), FamilyPhoneActivity.class);
        Switch onOff = screen.findViewById(R.id.switch_state);
        // first visit, nothing added and the feature off: the introduction shows; switching on shows the list
        idleUntil(() -> screen.findViewById(R.id.vs_once).getVisibility() == View.VISIBLE);
        onOff.performClick();
        idleUntil(() -> screen.findViewById(R.id.rv_list) != null);
        assertEquals("1", stateOnServer().replaceAll("\\D", ""));
        RecyclerView rows = screen.findViewById(R.id.rv_list);

        screen.findViewById(R.id.btn_add).performClick();
        save(screen, "Mum", "13900000010");
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.btn_add).performClick();
        // the server refuses a number that is not one, and the screen stays open to correct it
        EditFamilyPhoneActivity second = save(screen, "Dad", "12ab");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(second.isFinishing());
        ((EditText) second.findViewById(R.id.et_phone)).setText("13900000011");
        second.findViewById(R.id.btn_commit).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(second.isFinishing());

        // a tap on a row edits it
        row(rows, 1).performClick();
        save(screen, "Father", "13900000012");
        idleUntil(() -> "Father".equals(text(rows, 1, R.id.tv_name)));
        assertEquals("13900000012", text(rows, 1, R.id.tv_phone));

        // the trash icon lists the numbers to pick for deletion
        screen.findViewById(R.id.ig_Right).performClick();
        RecyclerView picks = screen.findViewById(R.id.rv_delete);
        row(picks, 0).performClick();
        screen.findViewById(R.id.btn_delete).performClick();
        clickConfirm();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.cl_delete).getVisibility());
        List<FamilyPhoneBean> left = numbersOnServer();
        assertEquals(1, left.size());
        assertEquals("Father", left.get(0).getName());

        onOff.performClick();
        idleUntil(() -> screen.getString(R.string.text_family_phone_close).contentEquals(((TextView) screen.findViewById(R.id.switch_text)).getText()));
        assertEquals("0", stateOnServer().replaceAll("\\D", ""));
    }
}
