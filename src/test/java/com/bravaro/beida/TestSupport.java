package com.bravaro.beida;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/**
 * Shared steps of the screen tests.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Clicks as a user would: ButterKnife ignores a click until the previous one's re-enable has
     * run on the main thread, so the queue is drained before and after.
     */
    public static void click(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs what is queued on the main thread, then reads the newest toast's text. */
    public static String latestToast() {
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? ShadowView.innerText(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }
}
