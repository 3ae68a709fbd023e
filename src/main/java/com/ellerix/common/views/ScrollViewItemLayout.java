package com.ellerix.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A container inside a scrolling page (the map on the home page, FragmentHomePageBinding.slMap):
 * while a finger is down on it, the enclosing scroll views leave the gesture to its content.
 */
public class ScrollViewItemLayout extends FrameLayout {

    public ScrollViewItemLayout(Context context) {
        super(context);
    }

    public ScrollViewItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
