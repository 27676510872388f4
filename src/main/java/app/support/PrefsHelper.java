/*
 * Keeps small values in one private SharedPreferences file named "config" under the application
 * instance. Writes use apply, so they are queued to disk asynchronously while later reads in the
 * same process already see them. Login state is judged by the TOKEN key that the HTTP interceptor
 * also sends.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravaro.beida.application.AppApplication;

/**
 * SharedPreferences 工具类
 */
public class PrefsHelper {

    public static SharedPreferences getPreferences(String name) {
        // Other names open separate files that the helpers below never touch.
        return AppApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString2(String key, String value) {
        getPreferences("config").edit().putString(key, value).apply();
    }

    public static String getString2(String key, String defVal) {
        return getPreferences("config").getString(key, defVal);
    }

    public static void putInt2(String key, int value) {
        getPreferences("config").edit().putInt(key, value).apply();
    }

    public static void putBoolean2(String key, Boolean value) {
        getPreferences("config").edit().putBoolean(key, value).apply();
    }

    /**
     * 统一的 token 检查
     */
    public static boolean isLoggedIn() {
        // Treats both an absent and an empty token as logged out.
        return !TextUtils.isEmpty(getString2("TOKEN", ""));
    }

    public static int getInt2(String key, int defVal) {
        return getPreferences("config").getInt(key, defVal);
    }

    public static void clearAll() {
        // Removes every key in "config", including TOKEN, so isLoggedIn is false afterwards.
        getPreferences("config").edit().clear().apply();
    }
}
