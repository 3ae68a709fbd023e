package com.ellerix.common.utils;

import android.text.TextUtils;

public class RomUtils {

    /**
     * Compares dotted versions part by part as numbers: "3.5.14" >= "3.5.9". A missing part counts
     * as 0; an empty version is never greater or equal.
     */
    public static boolean greaterThanOrEqual(String version, String min) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] a = version.trim().split("\\.");
        String[] b = min.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
