/*
 * Checks that SetRuleActivity, opened for device DEVCODE0001, enables and then cancels the first
 * rule mode. After each click, settle runs and the mode's status is read through
 * RuleViewModel.RuleApi. The button label is checked to flip along with it, from 启用 to 取消 and
 * back. The cancel needs a CommonDialog confirm first.
 */
package com.ellerix.parent.applimit;

import static com.ellerix.parent.applimit.AppLimitJobsTest.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.SetRuleActivity;
import com.ellerix.parent.viewmodel.RuleViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rule modes (SetRuleActivity, route /parent/setRule) against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RuleModeJobsTest {

    @Before
    public void setUp() throws Exception {
        SignedInScreens.signIn();
    }

    private static int modeStatus(int index) {
        // Fetches the whole mode list on every call and returns the mode_status of the entry at
        // index; a shorter list fails with an index error.
        return TestServer.await(com.ellerix.common.api.RetrofitManager.build(RuleViewModel.RuleApi.class).getModes("DEVCODE0001"))
                .getData().get(index).getMode_status();
    }

    @Test
    public void chooseARuleModeThenCancelIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetRuleActivity.class)
                .putExtra("KEY_ACTIVITY_DEVICE_CODE", "DEVCODE0001");
        SetRuleActivity screen = Robolectric.buildActivity(SetRuleActivity.class, intent).setup().get();
        settle();

        Button select = screen.findViewById(R.id.btn_select);
        assertEquals("启用", select.getText().toString());
        select.performClick();
        settle();
        assertEquals(1, modeStatus(0));
        assertEquals("取消", select.getText().toString());

        select.performClick();
        // The second click does not change the mode at once; it shows a confirm dialog, taken here
        // as the latest dialog.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(com.ellerix.common.R.id.tv_dialog_common_confirm).performClick();
        settle();
        assertEquals(0, modeStatus(0));
        assertEquals("启用", select.getText().toString());
    }
}
