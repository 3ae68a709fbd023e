package com.ellerix.parent.views;

import android.content.Context;
import android.util.AttributeSet;

/** The geofence radius slider that the geofence bindings hold: the project's bubble bar. */
public class BubbleSeekBar extends BubbleProgressBar {

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
