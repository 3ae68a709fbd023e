/*
 * Layout manager whose smoothScrollToPosition uses a scroller with an adjustable time per pixel.
 * setSlowSpeed and setFastSpeed store a value scaled by screen density, and calculateSpeedPerPixel
 * divides the density back out. The result is a fixed time per pixel: 0.02 ms after setSlowSpeed
 * and 0.3 ms after setFastSpeed.
 */
package com.ellerix.common.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.CommonBaseApplication;

public class FastLinearLayoutManager extends LinearLayoutManager {
    private float scrollSpeed = 0.03f;
    /**
     * Density is read from the application instance, not from the context passed to the
     * constructor.
     */
    private Context context = CommonBaseApplication.sInstance;

    public FastLinearLayoutManager(Context context) {
        super(context);
        setSlowSpeed();


    }

    public void setSlowSpeed() {
        scrollSpeed = 0.02f * context.getResources().getDisplayMetrics().density;
    }

    public void setFastSpeed() {
        // Example: at 0.3 ms per pixel, a 1,000 px scroll takes about 300 ms, against about 20 ms
        // after setSlowSpeed.
        scrollSpeed = 0.3f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // LinearSmoothScroller treats this as milliseconds per pixel. The density used by
                // the speed setters cancels out here when both contexts report the same density.
                return scrollSpeed / displayMetrics.density;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return super.calculateTimeForScrolling(dx);
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from this layout manager, so the scroller
                // follows its orientation and reverse layout.
                return FastLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
