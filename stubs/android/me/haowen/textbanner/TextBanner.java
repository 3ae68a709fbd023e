// Stand-in for TextBanner (me.haowen:textbanner), which Maven Central does not serve: a ViewFlipper that shows one
// line a time from its adapter. The adapter keeps the names the app calls it by: d = Adapter,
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

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d adapter) {
        this.adapter = adapter;
        adapter.banner = this;
        fill();
    }

    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.b(); i++) {
            View line = adapter.e(this);
            adapter.d(line, i);
            addView(line);
        }
    }

    public void start() {
        if (getChildCount() > 1) startFlipping();
    }

    public void stop() {
        stopFlipping();
    }
}
