package app.support;

import android.app.Activity;
import android.content.Intent;

import base.SessionState;

import cn.jpush.android.api.JPushInterface;

import com.bravaro.beida.application.AppApplication;
import com.bravaro.beida.business.view.LoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * LogoutHandler - Clears authentication tokens and system states upon logout.
 * Performs cleanup of JPush alias, Umeng analytics, and stored preferences.
 */
public class LogoutHandler {

    public static void performLogout(Activity activity) {
        JPushInterface.deleteAlias(activity, 0); // Remove JPush alias
        MobclickAgent.onProfileSignOff();        // Notify Umeng Analytics of sign-off

        // Clears every key in the "config" preferences, including TOKEN. After this, isLoggedIn()
        // returns false and later requests carry an empty token header.
        PrefsHelper.clearAll();                  // Clear stored preferences

        SessionState.reset();
        AppApplication.getInstance().onLogout();

        // Redirect to login screen
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
