package cn.ellerix.guide.utils;

import android.content.Context;

/** Screen measures for the guide's highlight layers. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The status bar's height in pixels, or 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
