// Stand-in for TextBanner (me.haowen:textbanner), which Maven Central does not serve: a ViewFlipper that shows one
// line a time from its adapter, binding each line as it comes to show. The adapter keeps the names the app calls it by: d = Adapter,
// b = getCount, e = onCreateView, d(view, i) = onBindViewData, c = notifyDataChange. Called members only.
package me.haowen.textbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public class TextBanner extends ViewFlipper {

    public abstract static class d {
        private TextBanner banner;

        public abstract int b();

        public abstract View e(ViewGroup parent);

        public abstract void d(View convertView, int position);

        public void c() {
            if (banner != null) banner.fill();
        }
    }

    private d adapter;
    private int position;

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d adapter) {
        this.adapter = adapter;
        adapter.banner = this;
        fill();
    }

    /** Two views take turns: the shown one holds the line at position, the other gets the next line as it flips in. */
    private void fill() {
        removeAllViews();
        position = 0;
        for (int i = 0; i < Math.min(2, adapter.b()); i++) addView(adapter.e(this));
        if (getChildCount() > 0) adapter.d(getCurrentView(), position);
    }

    @Override
    public void showNext() {
        if (adapter != null && getChildCount() > 1) {
            position = (position + 1) % adapter.b();
            adapter.d(getChildAt((getDisplayedChild() + 1) % getChildCount()), position);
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
