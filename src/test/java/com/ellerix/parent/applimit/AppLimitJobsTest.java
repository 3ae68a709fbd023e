/*
 * Drives the app time limit screen, AppLimitsActivity, for the child with id 20001. Each result is
 * checked both through ConsoleApi.getAppLimits and in the screen's tabs. Tests that need an empty
 * start call clearLimits, which reads all three limit lists and deletes every group in one
 * comma-joined call. Fragments are found by tag. "main" holds tab fragments told apart by their
 * limitType argument; as the assertions pair them, 1 is always unavailable, 2 is part time
 * available and 3 is part time unavailable. "partLimit" is the edit page. settle and turn are
 * shared with the other job tests in this package.
 */
package com.ellerix.parent.applimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.parent.activity.AppBlockCaptionsActivity;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.ConsoleApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.AppLimitsBean;
import com.ellerix.common.data.bean.LimitAppBean;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.common.views.CommonDialog;
import com.contrarywind.view.WheelView;
import com.ellerix.parent.activity.applimit.AppLimitsActivity;
import com.ellerix.parent.fragment.applimit.AppLimitFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** App time limits (AppLimitsActivity, the Home tool "app_block") against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppLimitJobsTest {

    @Before
    public void setUp() throws Exception {
        SignedInScreens.signIn();
    }

    /**
     * Alternates 30 idles of the main looper with 20 ms sleeps, about 600 ms in all, so answers
     * arriving on other threads get posted and then run. The last idle runs what the final sleep
     * let in. It returns after that fixed time whether or not the work has finished.
     */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of silently cutting the wait short.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppLimitsBean limits() {
        ApiResponse<AppLimitsBean> answer = TestServer.await(RetrofitManager.build(ConsoleApi.class).getAppLimits("20001"));
        // A non-200 answer fails with the server's message as the label.
        assertEquals(answer.getMsg(), 200, answer.getCode());
        return answer.getData();
    }

    /** Deletes the seeded child's limit groups through the app's own call, so each job starts empty. */
    private static void clearLimits() {
        AppLimitsBean all = limits();
        StringBuilder ids = new StringBuilder();
        for (java.util.List<LimitAppBean> list : java.util.Arrays.asList(all.getAlwaysUnavailableData(),
                all.getPartTimeAvailableData(), all.getPartTimeUnavailableData())) {
            // Ids from all three lists are joined into one string such as "4,7,9": the comma is
            // added before every id except the first.
            for (LimitAppBean bean : list) ids.append(ids.length() == 0 ? "" : ",").append(bean.getApp_restriction_id());
        }
        // Skipped when there are no groups, so deleteAppGroup is never sent an empty id list.
        if (ids.length() > 0) TestServer.await(RetrofitManager.build(ConsoleApi.class).deleteAppGroup(ids.toString()));
    }

    /** Opens the screen as the Home tool does; with no limits it shows the add page. */
    private static AppLimitsActivity open() {
        AppLimitsActivity screen = Robolectric.buildActivity(AppLimitsActivity.class).setup().get();
        settle();
        return screen;
    }

    private static View page(AppLimitsActivity screen, String tag) {
        // Throws a NullPointerException if no fragment has this tag, failing the test at that
        // point.
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        // Measuring and then laying out in a fixed 1000 by 2000 box gives the list view holders to
        // click without a real window.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void addATimeLimitForTwoAppsAndSeeItListed() {
        clearLimits();
        ActivityController<AppLimitsActivity> controller = Robolectric.buildActivity(AppLimitsActivity.class).setup();
        AppLimitsActivity screen = controller.get();
        settle();
        // no limits yet: the add page opens with the child's apps
        RecyclerView apps = screen.findViewById(R.id.rv_apps);
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 2000);
        // At least three apps are needed because positions 1 and 2 are tapped here, and position 3
        // in another test.
        assertTrue(apps.getAdapter().getItemCount() >= 3);
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        apps.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Next moves from the app choice to the rules page, where the rule is picked.
        screen.findViewById(R.id.btn_next).performClick();
        settle();

        // This choice is what puts the saved group in the part-time-available list, with the
        // default range that starts at 00:00.
        screen.findViewById(R.id.cbb_app_block_use).performClick();
        screen.findViewById(R.id.btn_ensure).performClick();
        settle();

        AppLimitsBean saved = limits();
        assertEquals(1, saved.getPartTimeAvailableData().size());
        assertEquals(2, saved.getPartTimeAvailableData().get(0).getApplicationData().size());
        assertEquals("00:00", saved.getPartTimeAvailableData().get(0).getRuleInfo().getStart_period());
        // the main page lists the group on the "available part of the time" tab
        assertEquals(1, listed(screen, 2));
    }

    @Test
    public void markAnAppAlwaysUnavailable() {
        clearLimits();
        AppLimitsActivity screen = open();
        RecyclerView apps = laidOut(screen.findViewById(R.id.rv_apps));
        // Position 3 is the app the server names Math Practice, as checked after the save.
        apps.findViewHolderForAdapterPosition(3).itemView.performClick();
        screen.findViewById(R.id.btn_next).performClick();
        settle();
        // "always unavailable" is the rules page's first choice
        screen.findViewById(R.id.btn_ensure).performClick();
        settle();

        AppLimitsBean saved = limits();
        assertEquals(1, saved.getAlwaysUnavailableData().size());
        assertEquals("Math Practice", saved.getAlwaysUnavailableData().get(0).getApplicationData().get(0).getApp_name());
        assertEquals(1, listed(screen, 1));

        // the list's help icon opens the captions, whose three questions the screen marks
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            // Each shown AppLimitFragment2 gets the click; the activity it starts is read next,
            // and the test fails there if none was started.
            if (shown instanceof AppLimitFragment2) shown.requireView().findViewById(R.id.ig_Right).performClick();
        }
        android.content.Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppBlockCaptionsActivity.class.getName(), opened.getComponent().getClassName());
        AppBlockCaptionsActivity captions = Robolectric.buildActivity(AppBlockCaptionsActivity.class, opened).setup().get();
        CharSequence text = ((TextView) captions.findViewById(R.id.app_block_captions)).getText();
        assertTrue(text.toString().contains("已选App如何修改限制类型？"));
        // each question is set in bold
        TextAppearanceSpan[] headings = ((Spanned) text).getSpans(0, text.length(), TextAppearanceSpan.class);
        assertEquals(3, headings.length);
        assertEquals(Typeface.BOLD, headings[2].getTextStyle());
    }

    @Test
    public void editALimitsRuleThenDeleteTheLimit() {
        clearLimits();
        // Seeds one group of type "3" through the API, with an 08:00 to 09:00 range, so the screen
        // opens with an existing limit on tab 3 instead of the add page.
        TestServer.await(RetrofitManager.build(ConsoleApi.class).addAppLimit("20001", "3", java.util.Arrays.asList(1, 2), "1,2", "08:00", "09:00"));
        AppLimitsActivity screen = open();
        RecyclerView row = laidOut(tab(screen, 3).findViewById(R.id.rl_list));
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        settle();

        // the edit page: switch the rule off and save
        View edit = page(screen, "partLimit");
        RecyclerView rules = laidOut(edit.findViewById(R.id.rv_rules));
        rules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_rule).performClick();
        edit.findViewById(R.id.btn_ensure).performClick();
        settle();
        assertEquals(2, limits().getPartTimeUnavailableData().get(0).getRuleInfo().getStatus()); // 2 is off

        // the main page: choose the row and delete it
        screen.onBackPressed();
        settle();
        page(screen, "main").findViewById(R.id.tv_right).performClick();
        settle();
        // The tab is looked up again after the return from the edit page rather than reusing the
        // earlier view.
        row = laidOut(tab(screen, 3).findViewById(R.id.rl_list));
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        tab(screen, 3).findViewById(R.id.btn_delete).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(com.ellerix.common.R.id.tv_dialog_common_confirm).performClick();
        settle();
        assertTrue(limits().getPartTimeUnavailableData().isEmpty());
        assertEquals(0, listed(screen, 3));
    }

    @Test
    public void aTimeRangeEndingBeforeItsStartIsRefused() {
        clearLimits();
        AppLimitsActivity screen = open();
        RecyclerView apps = laidOut(screen.findViewById(R.id.rv_apps));
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.btn_next).performClick();
        settle();
        screen.findViewById(R.id.cbb_app_block_use).performClick();
        TextView start = screen.findViewById(R.id.tv_app_use_start), end = screen.findViewById(R.id.tv_app_use_end);

        // in the time dialog: start at 10:00, then the end wheel turned to 08:59
        start.performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_interval_time_start).getRootView();
        // Hour index 10 on the start wheel gives a start of 10:00.
        turn(dialog.findViewById(R.id.wheelview_hour), 10);
        dialog.findViewById(R.id.tv_interval_time_end).performClick();
        // The end wheel is turned to hour 8, before the start, so the 10:01 checked next is the
        // end the dialog moves it to: one minute after the start.
        turn(dialog.findViewById(R.id.wheelview_hour), 8);
        TextView dialogEnd = dialog.findViewById(R.id.tv_interval_time_end);
        assertEquals("10:01", dialogEnd.getText().toString());
        dialog.findViewById(R.id.tv_save).performClick();
        settle();
        // The screen's fields receive only the corrected range, so the inverted one never reaches
        // them.
        assertEquals("10:00", start.getText().toString());
        assertEquals("10:01", end.getText().toString());
    }

    /** Turns a wheel to the item and lets it go, as a finger does. */
    static void turn(WheelView wheel, int item) {
        // setCurrentItem moves the item; the down-then-up pair at (5, 5) that follows lets the
        // wheel handle a release as it does after a drag.
        wheel.setCurrentItem(item);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static View tab(AppLimitsActivity screen, int limitType) {
        Fragment main = screen.getSupportFragmentManager().findFragmentByTag("main");
        for (Fragment tab : main.getChildFragmentManager().getFragments()) {
            // Tabs without arguments are skipped, and the first tab whose limitType matches is
            // returned.
            if (tab.getArguments() != null && tab.getArguments().getInt("limitType") == limitType) return tab.getView();
        }
        // Reached when no child fragment of the main page carries this limitType.
        throw new AssertionError("no tab for type " + limitType);
    }

    /** Rows the main page's tab for this limit type shows. */
    static int listed(AppLimitsActivity screen, int limitType) {
        RecyclerView list = tab(screen, limitType).findViewById(R.id.rl_list);
        // Counts the adapter's items, so unlike row clicks it needs no layout pass.
        return list.getAdapter().getItemCount();
    }
}
