package com.ellerix.parent.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.TrialReportActivity;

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
import java.util.function.BooleanSupplier;

/** The report screens, opened as the app opens them, against the server's stand-in. */
// a tall screen, so that every row of a list is laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @Before
    public void signIn() throws Exception {
        TestServer.backend();
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .login("13800000001", PwordUtils.getPassWord("abc12345"), "android"));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        UserManager.getInstance().saveUserInfo(answer.getData(), "abc12345");
        UserManager.getInstance().actionParentLogin();
    }

    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the screen did not get the stand-in's answer", done.getAsBoolean());
    }

    /** The texts of one view (by id) in each row of a list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The view of the pager's page, as FragmentPagerAdapter tags it. */
    static View page(FragmentActivity screen, int pager, int page) {
        ((ViewPager) screen.findViewById(pager)).setCurrentItem(page);
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page).getView();
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void activityHistoryListsTheDaysAppsAndWebVisitsAndTheSummary() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrialReportActivity.class)
                .putExtra("CURRENT_DEVICE_ID", "20001").putExtra("TYPE_REPORT", 0);
        TrialReportActivity screen = open(TrialReportActivity.class, intent);
        RecyclerView[] lists = new RecyclerView[3];
        for (int page = 0; page < 3; page++) {
            lists[page] = page(screen, R.id.vp_report_fragment, page).findViewById(R.id.rv_list);
            RecyclerView list = lists[page];
            waitUntil(() -> list.getChildCount() > 0);
        }
        // the summary: both kinds, latest first
        assertEquals(List.of("浏览 news.example.com", "浏览 www.example.org", "使用 Video Player", "使用 Chat",
                "使用 Math Practice", "使用 Video Player"), column(lists[0], R.id.tv_time));
        assertEquals(List.of("Video Player", "Chat", "Math Practice", "Video Player"), column(lists[1], R.id.tv_action_down));
        assertEquals(List.of("30 分钟", "45 分钟", "20 分钟", "1 小时"), column(lists[1], R.id.tv_duration));
        assertEquals(List.of("news.example.com", "www.example.org"), column(lists[2], R.id.tv_action_down));

        // day by day back: one app each, then a day with no usage shows the empty state
        View summary = page(screen, R.id.vp_report_fragment, 0);
        for (String used : new String[]{"使用 Video Player", "使用 Chat", "使用 Math Practice"}) {
            summary.findViewById(R.id.iv_calendar_left).performClick();
            waitUntil(() -> column(lists[0], R.id.tv_time).equals(List.of(used)));
        }
        summary.findViewById(R.id.iv_calendar_left).performClick();
        ArrayList<View> empty = new ArrayList<>();
        waitUntil(() -> {
            lists[0].findViewsWithText(empty, "这一天没有活动记录", View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty();
        });
        assertEquals(LocalDate.now().minusDays(4).toString(), text(summary, R.id.tv_date));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.iv_calendar_right).getVisibility());
    }
}
