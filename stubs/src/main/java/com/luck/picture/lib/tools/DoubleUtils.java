// Working replacement for PictureSelector 2.x DoubleUtils (not served): only the members this app calls.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public final class DoubleUtils {

    private static final long TIME = 800;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /** True when the previous accepted click was less than 800 ms ago; otherwise records this one. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
