package com.ellerix.parent.views;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

/** The app's wheel picker, as its layouts name it. */
public class IWheelView extends WheelView {

    public IWheelView(Context context) {
        super(context);
    }

    public IWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item under the selection line, or null when the wheel has no items. */
    public Object getCurrentData() {
        return getAdapter() == null || getAdapter().getItemsCount() == 0 ? null : getAdapter().getItem(getCurrentItem());
    }
}
