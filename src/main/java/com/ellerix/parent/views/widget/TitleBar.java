/*
 * Builds in code a title bar holding one back icon, 48 dp square and centred vertically, and lets
 * the screen attach its click handler to that icon.
 */
package com.ellerix.parent.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellerix.parent.R;

/**
 * A screen's title bar: a back control on the left, whose clicks go to the screen.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftImage;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.ic_back);
        // 48 dp converted to pixels: at a density of 3.0 the icon is 144 px square.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_VERTICAL);
        addView(leftImage, params);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }
}
