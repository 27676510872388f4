package app.support;

import android.util.Log;

public class FastClickGuard {

    public static long lastClickTime;
    public static int lastViewId = -1;
    public static long minInterval = 1000;

    public static boolean isRapidClickDefault() {
        return isRapidClick(-1, minInterval);
    }

    /**
     * Returns true when the same viewId is clicked again within intervalMs ms of the last accepted
     * click. A rejected click does not reset the timer.
     */
    public static boolean isRapidClick(int viewId, long intervalMs) {
        long time = System.currentTimeMillis();
        // lastClickTime > 0 lets the very first click through, because it starts at 0.
        if (lastViewId == viewId && lastClickTime > 0 && time - lastClickTime < intervalMs) {//同一个viewid连续点击间隔
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastViewId = viewId;
        return false;
    }
}
