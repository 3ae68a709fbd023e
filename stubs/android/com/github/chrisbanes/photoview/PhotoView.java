// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which the registry does not serve.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows the whole picture, centred and scaled to fit, for the full-screen
 * viewers (CaptureNewActivity, PhotoPagerAdapter). Only the members the app calls are here.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
