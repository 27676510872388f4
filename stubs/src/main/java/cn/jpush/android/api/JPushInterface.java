// Plain stand-in for the JPush SDK's JPushInterface (not served, a push service): aliases are not sent anywhere; the notification calls are real.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class JPushInterface {

    /**
     * Does nothing in this stub, unlike JPush, which registers the alias with its push service.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    /** 1 when the app may post notifications, 0 when the user has turned them off. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /** Opens the system's notification settings of this app. */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
