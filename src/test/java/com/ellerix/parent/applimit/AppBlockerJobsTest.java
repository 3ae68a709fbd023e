/*
 * Drives the app blocker screens under Robolectric, signing in before each test. The first test
 * taps a category's set-time control and opens the started intent as an AppBlockerTimeActivity.
 * There it saves a period with the dialog's defaults, flips the lock switch, and reads the
 * category status and period list back through BlockerApi for device DEVCODE0001. The second test
 * opens the third category's editor for result with request code 1, names the category, and hands
 * the editor's result back to the list to check the renamed row. Between steps, settle from
 * AppLimitJobsTest lets queued main-thread work and network callbacks finish.
 */
package com.ellerix.parent.applimit;

import static com.ellerix.parent.applimit.AppLimitJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.BlockerApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.AppBlockerBean;
import com.ellerix.common.data.bean.parent.AppTimeBean;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.AppBlockerActivity;
import com.ellerix.parent.activity.AppBlockerEditorActivity;
import com.ellerix.parent.activity.AppBlockerTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The app blocker (AppBlockerActivity, route /parent/appBlocker) against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppBlockerJobsTest {

    @Before
    public void setUp() throws Exception {
        SignedInScreens.signIn();
    }

    @Test
    public void blockAnAppCategoryInATimePeriod() {
        AppBlockerActivity blocker = Robolectric.buildActivity(AppBlockerActivity.class).setup().get();
        settle();
        RecyclerView categories = blocker.findViewById(R.id.rv_category);
        // A RecyclerView makes no view holders until measured and laid out; the fixed 1000 by 2000
        // box lets findViewHolderForAdapterPosition find the rows without a real window.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        // Exactly three categories are expected from the server's data for this device.
        assertEquals(3, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_set_time).performClick();
        // The set-time click starts the page with a plain start, so its intent is taken from the
        // application's queue of started activities.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // the category's page: add a period (every day, the whole day) and switch the block on
        AppBlockerTimeActivity page = Robolectric.buildActivity(AppBlockerTimeActivity.class, opened).setup().get();
        settle();
        page.findViewById(R.id.iv_block_time_add).performClick();
        // Saving the dialog untouched keeps its defaults; the 00:00 start checked below comes from
        // them.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        settle();
        page.findViewById(R.id.switch_block_time_monitor_lock).performClick();
        settle();

        ApiResponse<AppBlockerBean> answer = TestServer.await(RetrofitManager.build(BlockerApi.class).appBlocker("DEVCODE0001"));
        // The first category's status reads 1 once the lock switch was flipped.
        assertEquals(1, answer.getData().getCategory().get(0).getCategory_status());
        List<AppTimeBean> periods = TestServer.await(RetrofitManager.build(BlockerApi.class).loadTimeList("1", "DEVCODE0001")).getData();
        assertEquals(1, periods.size());
        assertEquals("00:00", periods.get(0).getStart_time());
        RecyclerView list = page.findViewById(R.id.rv_block_time_list);
        // The page's own list shows the single period too, so the screen reloaded after the save.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryRenamedInItsEditorShowsInTheRebuiltList() {
        AppBlockerActivity blocker = Robolectric.buildActivity(AppBlockerActivity.class).setup().get();
        settle();
        RecyclerView categories = blocker.findViewById(R.id.rv_category);
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The row click starts the editor for a result, so it is read from the blocker activity's
        // shadow rather than the application's queue.
        ShadowActivity.IntentForResult opened = shadowOf(blocker).getNextStartedActivityForResult();
        assertEquals(1, opened.requestCode);

        // the editor opens with no name from this list; the parent names the category and saves
        AppBlockerEditorActivity editor = Robolectric.buildActivity(AppBlockerEditorActivity.class, opened.intent).setup().get();
        settle();
        ((EditText) editor.findViewById(R.id.et_category_name)).setText("Homework");
        editor.findViewById(R.id.btn_save).performClick();
        settle();
        assertTrue(editor.isFinishing());
        // Robolectric does not pass results between activities on its own; the editor's result
        // code and data are handed back here together with the intent that opened it.
        shadowOf(blocker).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
        // Measured and laid out again so the rebuilt rows get view holders to read.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        assertEquals("Homework", ((TextView) categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_category_name)).getText().toString());
    }
}
