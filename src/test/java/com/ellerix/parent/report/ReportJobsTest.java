/*
 * Tests the report screens by opening them as the app does and checking what they show once their
 * data has loaded. The trial and usage reports are reached through an ARouter route; the route's
 * started intent is taken from the application's shadow and built into an activity, so the route's
 * extras reach the screen. The monthly report is opened from an explicit intent. The helpers page,
 * text and open are shared by every test: page makes a ViewPager page current before fetching its
 * fragment. Each test polls with SignedInScreens.idleUntil until rows appear, because the screens
 * fill their lists after setup returns.
 */
package com.ellerix.parent.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.parent.R;
import com.ellerix.parent.activity.MonthlyReportActivity;
import com.ellerix.parent.activity.TrialReportActivity;
import com.ellerix.parent.activity.UsageDetailsActivity;
import com.ellerix.parent.activity.UsageReportActivity;
import com.ellerix.parent.views.widget.WeekColumnChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The report screens, opened as the app opens them, against the server's stand-in. */
// a tall screen, so that every row of a list is laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Runs before every test, so each screen opens for a signed-in parent and a current device.
     */
    @Before
    public void signIn() throws Exception {
        SignedInScreens.signIn();
    }

    /** The view of the pager's page, as FragmentPagerAdapter tags it. */
    static View page(FragmentActivity screen, int pager, int page) {
        ((ViewPager) screen.findViewById(pager)).setCurrentItem(page);
        // setCurrentItem must run first: FragmentPagerAdapter only creates the fragments of the
        // current page and its neighbours, so a page that is not yet created has no fragment under
        // its tag, and getView would then throw a NullPointerException. The tag is the adapter's
        // default of pager id and position, for example "android:switcher:<pager id>:2" for the
        // third page.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page).getView();
    }

    /**
     * Takes any view as its root, so it works on a fragment's view and on a window's decor view
     * alike.
     */
    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views are
        // attached and laid out when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void activityHistoryListsTheDaysAppsAndWebVisitsAndTheSummary() {
        // as a notification's jump opens it (JumpBean, page 4): the device's code under CURRENT_DEVICE_ID
        ARouter.getInstance().build("/parent/trailReport").withString("CURRENT_DEVICE_ID", "DEVCODE0001")
                .navigation(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes the intent that the navigation recorded, so a later call
        // sees only activities started after this one.
        TrialReportActivity screen = open(TrialReportActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView[] lists = new RecyclerView[3];
        // Each of the three pages is made current in turn so its fragment, and with it its list,
        // exists; the wait ends once the list has at least one row.
        for (int page = 0; page < 3; page++) {
            lists[page] = page(screen, R.id.vp_report_fragment, page).findViewById(R.id.rv_list);
            // Copied into a local variable because the lambda below may only capture an
            // effectively final value, not an array element indexed by the loop variable.
            RecyclerView list = lists[page];
            SignedInScreens.idleUntil(() -> list.getChildCount() > 0);
        }
        // the summary: both kinds, latest first
        assertEquals(List.of("浏览 news.example.com", "浏览 www.example.org", "使用 Video Player", "使用 Chat",
                "使用 Math Practice", "使用 Video Player"), SignedInScreens.column(lists[0], R.id.tv_time));
        // The apps page shows only the 使用 entries of the summary, in the same order and with the
        // 使用 prefix removed.
        assertEquals(List.of("Video Player", "Chat", "Math Practice", "Video Player"), SignedInScreens.column(lists[1], R.id.tv_action_down));
        // Durations follow the rows above, so Video Player appears twice, as 30 分钟 and then as 1
        // 小时 for its 60-minute session.
        assertEquals(List.of("30 分钟", "45 分钟", "20 分钟", "1 小时"), SignedInScreens.column(lists[1], R.id.tv_duration));
        // The web page holds only the two 浏览 entries.
        assertEquals(List.of("news.example.com", "www.example.org"), SignedInScreens.column(lists[2], R.id.tv_action_down));

        // day by day back: one app each, then a day with no usage shows the empty state
        View summary = page(screen, R.id.vp_report_fragment, 0);
        // Each tap on the left arrow moves the summary back one day; the wait ends only when the
        // list holds exactly that day's single entry, so a stale list from the previous day cannot
        // pass.
        for (String used : new String[]{"使用 Video Player", "使用 Chat", "使用 Math Practice"}) {
            summary.findViewById(R.id.iv_calendar_left).performClick();
            SignedInScreens.idleUntil(() -> SignedInScreens.column(lists[0], R.id.tv_time).equals(List.of(used)));
        }
        summary.findViewById(R.id.iv_calendar_left).performClick();
        // findViewsWithText appends to this list, so a non-empty list means the empty-state text
        // has appeared somewhere in the rows.
        ArrayList<View> empty = new ArrayList<>();
        SignedInScreens.idleUntil(() -> {
            lists[0].findViewsWithText(empty, "这一天没有活动记录", View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty();
        });
        // Four taps back from the starting day give today minus four days, so the summary opens on
        // today's date.
        assertEquals(LocalDate.now().minusDays(4).toString(), text(summary, R.id.tv_date));
        // After moving back, the right arrow is shown, so the parent can step forward again.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.iv_calendar_right).getVisibility());
    }
    /** The usage report as a notification's jump opens it (JumpBean, pages 24 and 26). */
    static UsageReportActivity usageReport(String deviceId, String deviceCode, int tab) {
        // The tab number goes into USAGE_REPORT_TYPE, and the tests pass 0 with the daily page and
        // 1 with the weekly page.
        ARouter.getInstance().build("/parent/usageReport").withString("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
                .withString("KEY_ACTIVITY_DEVICE_ID", deviceId).withInt("USAGE_REPORT_TYPE", tab)
                .navigation(RuntimeEnvironment.getApplication());
        return open(UsageReportActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void dailyReportShowsTheTotalAndTheTopAppsInOrderAndOpensAnAppsDetails() {
        // Device 20001 has usage today, while device 20002 in the empty-day test has none.
        UsageReportActivity screen = usageReport("20001", "DEVCODE0001", 0);
        View daily = page(screen, R.id.vp_report_chart_fragment, 0);
        RecyclerView apps = daily.findViewById(R.id.rv_usage_report_list);
        SignedInScreens.idleUntil(() -> apps.getChildCount() == 3);
        // The total is the sum of the listed apps: 90 + 45 + 20 = 155 minutes, shown as 2小时35分钟.
        assertEquals("2小时35分钟", text(daily, R.id.tv_usage_report_chart_daily_total_time));
        assertEquals(List.of("Video Player", "Chat", "Math Practice"), SignedInScreens.column(apps, R.id.tv_item_name));
        // Hours are always written, even when zero, as in 0小时45分钟.
        assertEquals(List.of("1小时30分钟", "0小时45分钟", "0小时20分钟"), SignedInScreens.column(apps, R.id.tv_item_time));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.pcv_usage_report_chart_daily).getVisibility());

        // one app's details: today's sessions of that app, latest first
        apps.getChildAt(0).performClick();
        // The row's click starts the details screen from the report activity, so the started
        // intent is read from that activity's shadow.
        Intent details = shadowOf(screen).getNextStartedActivity();
        UsageDetailsActivity detailsScreen = open(UsageDetailsActivity.class, details);
        RecyclerView sessions = detailsScreen.findViewById(R.id.rv_data);
        SignedInScreens.idleUntil(() -> sessions.getChildCount() == 2);
        assertEquals("Video Player", text(detailsScreen.getWindow().getDecorView(), R.id.et_app_name));
        // The two sessions, 30 and 60 minutes, add up to the 1小时30分钟 shown for Video Player in the
        // daily list.
        assertEquals(List.of("0小时30分钟", "1小时0分钟"), SignedInScreens.column(sessions, R.id.tv_item_time));
        // Sessions are listed latest first, so 19:00 comes before 08:00.
        assertEquals(List.of(LocalDate.now() + " 19:00:00", LocalDate.now() + " 08:00:00"), SignedInScreens.column(sessions, R.id.tv_item_last_time));
    }

    @Test
    public void weeklyReportSumsTheLastSevenDays() {
        UsageReportActivity screen = usageReport("20001", "DEVCODE0001", 1);
        View weekly = page(screen, R.id.vp_report_chart_fragment, 1);
        RecyclerView apps = weekly.findViewById(R.id.rv_usage_report_list);
        SignedInScreens.idleUntil(() -> apps.getChildCount() == 3);
        // The week's total is the sum of the apps below: 210 + 85 + 60 = 355 minutes, that is
        // 5小时55分钟.
        assertEquals("5小时55分钟", text(weekly, R.id.tv_usage_report_chart_weekly_total_content));
        // The daily figure is the week's total over seven days: 355 / 7 is about 50.7, shown as
        // 0小时50分钟 with the remainder dropped.
        assertEquals("0小时50分钟", text(weekly, R.id.tv_usage_report_chart_weekly_daily_content));
        assertEquals(List.of("Video Player", "Chat", "Math Practice"), SignedInScreens.column(apps, R.id.tv_item_name));
        assertEquals(List.of("3小时30分钟", "1小时25分钟", "1小时0分钟"), SignedInScreens.column(apps, R.id.tv_item_time));
        WeekColumnChartView chart = weekly.findViewById(R.id.ccv_report_chart_weekly);
        // The weekly chart has one column for each of the seven days.
        assertEquals(7, chart.getColumnChartData().getColumns().size());
    }

    @Test
    public void aDayWithNoUsageShowsTheEmptyDailyReport() {
        UsageReportActivity screen = usageReport("20002", "DEVCODE0002", 0);
        View daily = page(screen, R.id.vp_report_chart_fragment, 0);
        View empty = daily.findViewById(R.id.include_empty_daily);
        // The empty block is shown only after the screen has loaded the day, so the test waits for
        // it before checking the other views.
        SignedInScreens.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.include_empty_list).getVisibility());
        // With no usage, the total-time text is removed from the layout (GONE), not merely
        // emptied.
        assertEquals(View.GONE, daily.findViewById(R.id.tv_usage_report_chart_daily_total_time).getVisibility());
    }

    @Test
    public void monthlyReportShowsTheMonthsTotalLongestDayAndMostUsedApps() {
        // The extra keys, including their trailing underscores, must match the keys the activity
        // reads, or it opens with no device or month.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthlyReportActivity.class)
                .putExtra("MONTH_REPORT_DEVICE_ID_", "20001").putExtra("MONTH_REPORT_DEVICE_CODE_", "DEVCODE0001")
                .putExtra("MONTH_REPORT_DEVICE_TIME_", "2025-06").putExtra("MONTH_REPORT_DEVICE_NAME", "Tom");
        MonthlyReportActivity screen = open(MonthlyReportActivity.class, intent);
        View root = screen.getWindow().getDecorView();
        // The body becomes visible only once the month's data has arrived, so the assertions below
        // wait for it.
        SignedInScreens.idleUntil(() -> root.findViewById(R.id.ll_month_report_body).getVisibility() == View.VISIBLE);
        assertEquals("6月报告", text(root, R.id.tv_month_report_month));
        assertEquals("【Tom 2025-06】", text(root, R.id.tv_month_report_nameandTime));
        // The monthly total is the sum of the three ranked apps: 160 + 90 + 50 = 300 minutes,
        // shown as 5小时.
        assertEquals("5小时", text(root, R.id.tv_month_report_content_total));
        // This line names the month's longest day (the 10th) and that day's total in minutes.
        assertEquals("在10号 时长130分钟", text(root, R.id.tv_month_report_content_most));
        assertEquals(List.of("Video Player", "Chat", "Math Practice", "160分钟", "90分钟", "50分钟"),
                List.of(text(root, R.id.tv_month_report_rank1_app), text(root, R.id.tv_month_report_rank2_app), text(root, R.id.tv_month_report_rank3_app),
                        text(root, R.id.tv_month_report_rank1_time), text(root, R.id.tv_month_report_rank2_time), text(root, R.id.tv_month_report_rank3_time)));

        // a month of four apps: the three most used fill the three rows
        Intent may = new Intent(intent).putExtra("MONTH_REPORT_DEVICE_TIME_", "2025-05");
        // A second MonthlyReportActivity is opened from a copy of the first intent with only the
        // month changed.
        View mayRoot = open(MonthlyReportActivity.class, may).getWindow().getDecorView();
        SignedInScreens.idleUntil(() -> mayRoot.findViewById(R.id.ll_month_report_body).getVisibility() == View.VISIBLE);
        // May has four apps, and the three rows hold the three with the most usage, so the fourth
        // app is left out.
        assertEquals(List.of("Video Player", "Chat", "Math Practice"), List.of(text(mayRoot, R.id.tv_month_report_rank1_app),
                text(mayRoot, R.id.tv_month_report_rank2_app), text(mayRoot, R.id.tv_month_report_rank3_app)));
    }
}
