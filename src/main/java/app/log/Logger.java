/*
 * Writes error logs tagged with the calling class, method and line, only while enabled is true.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

public class Logger {
    public static boolean enabled = true;

    public static String getCallerTag() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        return String.format(Locale.CHINESE, "%s-%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber());
    }

    public static void logError(String message) {
        if (enabled) {
            Log.e(getCallerTag(), message);
        }
    }
}
