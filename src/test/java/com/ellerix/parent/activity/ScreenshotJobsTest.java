package com.ellerix.parent.activity;

import static com.ellerix.parent.activity.SignedInScreens.idleUntil;
import static com.ellerix.parent.activity.SignedInScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.base.BasActivity;
import com.ellerix.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: screenshots of the child's screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotJobsTest {

    @org.junit.After
    public void closeScreens() {
        SignedInScreens.closeAll();
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void requestAScreenshotAndOpenOneInTheViewer() throws Exception {
        SignedInScreens.signIn();
        // the home tool "screen_capture" opens the screen with the current device's code and id
        BasActivity home = Robolectric.buildActivity(BasActivity.class).setup().get();
        RemoteCaptureScreenActivity.Companion.start(home, "DEVCODE0001", 20001L);
        RemoteCaptureScreenActivity screen = started(home, RemoteCaptureScreenActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_list);

        screen.findViewById(R.id.btn_capture).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        idleUntil(() -> !waiting.isShowing());
        // the two seeded screenshots, a day apart, each under its day's title
        idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_capture).getVisibility());
        assertFalse(((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString().isEmpty());
        String shown = ((TextView) row(rows, 1).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d"));

        row(rows, 1).performClick();
        CaptureNewActivity viewer = started(screen, CaptureNewActivity.class);
        assertEquals(shown, ((TextView) viewer.findViewById(R.id.tv_time)).getText().toString());
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
