/*
 * Keeps a static reference to itself, set in onCreate, and a list of activities kept by
 * addActivity and removeActivity. Logout and exit walk that list to close every screen. The static
 * accessors return null before onCreate has run, and getAppContext throws at that point.
 */
package com.bravaro.beida.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.support.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the instance for static access and tracks the open activities.
 */
public class AppApplication extends Application {

    public static AppApplication instance;
    public final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // what the utilcode library's merged-manifest provider would do: bind its helpers to this app
        Utils.init(this);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The IM account is the logged-in user's id, with the session token.
     */
    public static LoginInfo getLoginInfo() {
        // With nothing stored, this gives account "0" and an empty token.
        return new LoginInfo(String.valueOf(PrefsHelper.getInt2("USER_ID", 0)), PrefsHelper.getString2("TOKEN", ""));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Ends the IM session and closes every open screen; the caller then opens the login screen.
     */
    public void onLogout() {
        NimUIKit.logout();
        exit();
    }

    public void exit() {
        // The loop runs over a copy, so a finish callback that removes an activity from the list
        // cannot cause a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Drops any entries that finish did not remove.
        activities.clear();
    }
}
