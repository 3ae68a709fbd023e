/*
 * Exercises the web filter screen for the seeded child: it switches a site category's block
 * toggle, then adds and deletes a URL exception. Each step is checked both on screen and by
 * querying the backend. The screen is opened by route after signing in; its second pager page
 * holds the address field and the exception list.
 */
package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.GuardApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.WebsiteExceptionBean;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the web filter's site categories and URL exceptions. */
@RunWith(RobolectricTestRunner.class)
public class WebFilterJobsTest {

    /**
     * Destroys every screen the helper opened, so none keeps running into another test.
     */
    @org.junit.After
    public void closeScreens() {
        SignedInScreens.closeAll();
    }

    /**
     * Fetches the exceptions stored on the server for the seeded child device, to show that each
     * change reached it.
     */
    private static List<WebsiteExceptionBean> exceptionsOnServer() {
        return TestServer.await(RetrofitManager.build(DeviceApi.class).webExceptions("DEVCODE0001")).getData();
    }

    @Test
    public void blockACategoryAddAnExceptionThenDeleteIt() throws Exception {
        SignedInScreens.signIn();
        WebFilterActivity screen = open(ARouter.getInstance().build("/parent/networkBlocker"), WebFilterActivity.class);

        View general = screen.findViewById(R.id.include_website_blocker2);
        CompoundButton blockGeneral = general.findViewById(R.id.toggle);
        // The category title arrives with the server's data, so waiting for it ensures that the
        // toggle state checked next is the loaded one.
        idleUntil(() -> "General sites".contentEquals(((TextView) general.findViewById(R.id.title)).getText()));
        assertFalse(blockGeneral.isChecked());
        // a category that the server marks as not editable cannot be switched
        assertFalse(screen.findViewById(R.id.include_website_blocker3).findViewById(R.id.toggle).isEnabled());
        blockGeneral.performClick();
        // The toggle's request goes out on OkHttp's threads, so this polls the second category on
        // the server until its blocker_status is 0, the value the test expects once the toggle is
        // checked.
        idleUntil(() -> TestServer.await(RetrofitManager.build(GuardApi.class).getWebsiteType(20001L)).getData().get(1).getBlocker_status() == 0);
        assertTrue(blockGeneral.isChecked());

        ((ViewPager) screen.findViewById(R.id.vp_webfilter_fragment)).setCurrentItem(1);
        // This field belongs to the second pager page, which was made current just above.
        EditText url = screen.findViewById(R.id.et_purchase);
        // an empty address is refused before anything is sent
        screen.findViewById(R.id.btn_add).performClick();
        // The refusal is the most recently shown dialog; its confirm button closes it, and the
        // server list must still be empty.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(screen.getString(R.string.url_empty),
                ((TextView) refused.findViewById(com.ellerix.common.R.id.tv_dialog_common_title)).getText().toString());
        refused.findViewById(com.ellerix.common.R.id.tv_dialog_common_confirm).performClick();
        assertTrue(exceptionsOnServer().isEmpty());

        url.setText("https://WWW.Example.org/path");
        screen.findViewById(R.id.btn_add).performClick();
        RecyclerView rows = screen.findViewById(R.id.web_exceptions_recyvlerview);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("www.example.org", ((TextView) SignedInScreens.row(rows, 0).findViewById(R.id.tv_host)).getText().toString());
        assertEquals("www.example.org", exceptionsOnServer().get(0).getUrl());
        // The trash icon must be visible once the list has a row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ig_Right).getVisibility());

        // the trash icon starts edit mode: pick the row and delete it
        screen.findViewById(R.id.ig_Right).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_webfilter_delete).getVisibility());
        // While editing, the address field is disabled, so no new exception can be typed.
        assertFalse(url.isEnabled());
        // Tapping the row's delete marker picks it, and the bar's delete button then sends the
        // removal.
        SignedInScreens.row(rows, 0).findViewById(R.id.tv_delete).performClick();
        screen.findViewById(R.id.btn_webfilter_delete).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(exceptionsOnServer().isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_webfilter_delete).getVisibility());
        // After the deletion, edit mode has ended: the bar is hidden and the field can be used
        // again.
        assertTrue(url.isEnabled());
    }
}
