/*
 * Draws one dot per ViewPager page and keeps only the selected page's dot enabled. bindViewPager
 * reads the page count from the adapter and builds the dots with addDots. It then registers a page
 * listener that moves the enabled state from currentPage to the new page. The dots are added after
 * the inflated layout, and page i's dot is read at child index i + 1.
 */
package com.ellerix.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ellerix.common.R;

public class DotView extends LinearLayout {
    Context context;
    private LinearLayout dotContainer;
    /**
     * Starts at 0, matching the dot that addDots enables first.
     */
    int currentPage;
    int dotCount;

    public DotView(Context context) {
        super(context);
        this.context = context;
        // With this as root, inflate attaches the layout and returns this view, so dotContainer is
        // the DotView itself.
        dotContainer = (LinearLayout) inflate(context, R.layout.view_dot, this);
    }

    public DotView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        dotContainer = (LinearLayout) inflate(context, R.layout.view_dot, this);
    }

    private void addDots(int count) {
        for (int i = 0; i < count; i++) {
            TextView dot = new TextView(context);
            dot.setBackgroundResource(R.drawable.selector_dot_view);
            dot.setTextColor(context.getResources().getColor(R.color.white));
            dot.setTextSize(9);
            dot.setGravity(Gravity.CENTER);
            // Every dot starts disabled; enabled is the state that marks the selected page.
            dot.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_9), (int) context.getResources().getDimension(R.dimen.dp_9));
            // Every dot but the first gets a 10dp left gap, so n dots span 9n + 10(n − 1) dp; for
            // example, 3 dots take 47dp.
            if (i != 0) {
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
            }
            dotContainer.addView(dot, params);
        }
        // This needs count of at least 1. With zero dots there is no child 1, so nothing is marked.
        // It marks the first dot, page 0, as selected.
        if (count > 0) {
            dotContainer.getChildAt(1).setEnabled(true);
        }
    }

    /**
     * The adapter must be set before this is called. Each call adds another set of dots and
     * another listener, and the dot count doesn't follow later adapter changes.
     */
    public void bindViewPager(ViewPager viewPager) {
        addDots(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Example: moving from page 0 to page 2 disables child 1, enables child 3 and
                // stores 2.
                TextView last = (TextView) dotContainer.getChildAt(currentPage + 1);
                TextView current = (TextView) dotContainer.getChildAt(i + 1);
                last.setEnabled(false);
                current.setEnabled(true);
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
