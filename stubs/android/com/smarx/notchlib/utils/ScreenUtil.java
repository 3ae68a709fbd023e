// Stand-in for notchlib (com.github.smarxpan:NotchScreenTool), which Maven Central does not serve: only the member the app calls.
package com.smarx.notchlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /** The screen's size in pixels: {width, height}. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
