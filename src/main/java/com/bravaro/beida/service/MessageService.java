package com.bravaro.beida.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds the count of unread customer-service messages that the tabs' badges show.
 */
public class MessageService extends Service {

    public static int unreadCount;

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void onActivityResumed() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
