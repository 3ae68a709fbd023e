// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview), which Maven Central does not serve: so far only the view itself, as layouts inflate it.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
