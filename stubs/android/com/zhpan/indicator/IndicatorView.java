// Stand-in for BannerViewPager's IndicatorView (com.zhpan:viewpagerindicator), which Maven Central does not serve: a row of dots, one
// a page, the current page's dot in the checked colour, following a ViewPager2.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorOptions options = new IndicatorOptions();
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        invalidate();
    }

    public int getCurrentPosition() {
        return current;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Here the dots are circles with a radius of a quarter of the height, and they jump on
        // selection; the library sizes dots from its options and can animate them between pages.
        float radius = getHeight() / 4f;
        for (int i = 0; i < options.getPageSize(); i++) {
            paint.setColor(i == current ? options.getCheckedColor() : options.getNormalColor());
            canvas.drawCircle(radius * (2 + 4 * i), getHeight() / 2f, radius, paint);
        }
    }
}
