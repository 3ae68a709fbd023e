package com.ellerix.common.utils;

import android.content.Context;

/** Converts density-independent pixels to pixels for the chat list and the week view. */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
