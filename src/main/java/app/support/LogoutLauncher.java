package app.support;

import android.app.Activity;

/**
 * LogoutLauncher - Entry point for logout execution.
 * Delegates to LogoutHandler to manage token clearance and UI redirection.
 */
public class LogoutLauncher {

    /**
     * activity must be non-null, because performLogout starts the login screen from it.
     */
    public static void logout(Activity activity) {
        LogoutHandler.performLogout(activity);
    }
}
