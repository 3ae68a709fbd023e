package cn.ellerix.guide.utils;

import android.content.Context;

/** Converts density-independent pixels to pixels for the guide and the tab views. */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
