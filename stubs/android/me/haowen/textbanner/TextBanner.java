// Stand-in for TextBanner (me.haowen:textbanner), which Maven Central does not serve: a ViewFlipper that shows one
// line a time from its adapter, binding each line as it comes to show. Called members only.
package me.haowen.textbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public class TextBanner extends ViewFlipper {

    public abstract static class Adapter {
        private TextBanner banner;

        public abstract int getCount();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindViewData(View convertView, int position);

        public void notifyDataChange() {
            if (banner != null) banner.fill();
        }
    }

    private Adapter adapter;
    private int position;

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.banner = this;
        fill();
    }

    /** Two views take turns: the shown one holds the line at position, the other gets the next line as it flips in. */
    private void fill() {
        removeAllViews();
        position = 0;
        for (int i = 0; i < Math.min(2, adapter.getCount()); i++) addView(adapter.onCreateView(this));
        if (getChildCount() > 0) adapter.onBindViewData(getCurrentView(), position);
    }

    @Override
    public void showNext() {
        if (adapter != null && getChildCount() > 1) {
            position = (position + 1) % adapter.getCount();
            adapter.onBindViewData(getChildAt((getDisplayedChild() + 1) % getChildCount()), position);
        }
        super.showNext();
    }

    public void start() {
        if (getChildCount() > 1) startFlipping();
    }

    public void stop() {
        stopFlipping();
    }
}
