/*
 * The last passing time is static and shared, so taps on different buttons block each other too.
 */
package com.elravo.base.utils;

import android.os.SystemClock;

/** Drops repeated taps: a tap passes when the last tap that passed is at least MIN_DELAY ms ago. */
public class ButtonDelayUtil {
    private static final long MIN_DELAY = 500;
    private static long lastClickTime;

    /** true: let this tap through (not a repeat). */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // E.g. with the last pass at 1000 ms, a tap at 1300 (gap 300) returns false and keeps
        // 1000, while one at 1500 passes.
        long gap = now - lastClickTime;
        // a negative gap: the clock was started again (a new run)
        if (gap >= MIN_DELAY || gap < 0) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
