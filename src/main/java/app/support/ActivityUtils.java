/*
 * Holds two null-tolerant checks that presenters run before touching a view.
 */
package app.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Tells whether a screen can still take a reply: a finished or destroyed activity, or a fragment
 * no longer added to a live activity, is invalid.
 */
public class ActivityUtils {

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(Fragment fragment) {
        // After its own checks, the fragment test applies the activity test to its host. A
        // fragment still attached to a finishing activity therefore also counts as invalid, and a
        // null host from getActivity counts as invalid too.
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || isInvalid(fragment.getActivity());
    }
}
