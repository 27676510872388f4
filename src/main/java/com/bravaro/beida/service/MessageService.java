/*
 * Runs refresh when started, or when onActivityResumed finds it alive; refresh fetches the
 * customer messages for the stored USER_ID, and countUnread compares each message's time with the
 * MESSAGE_SEEN_TIME preference that markSeen writes. The count, the newest message and the live
 * instance are static, so any screen can read them without binding, and setUnreadCount is the
 * single place where the count changes and a broadcast goes out.
 */
package com.bravaro.beida.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravaro.beida.network.entity.MessageEntity;
import com.netease.nim.uikit.api.NimUIKit;

import app.network.request.NotificationRequest;
import app.support.PrefsHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Holds the count of unread customer-service messages that the tabs' badges show: the messages
 * from the other side newer than the last time the user looked at the conversation. A change is
 * announced with the local broadcasts MainActivity registers.
 */
public class MessageService extends Service {

    public static final String UNCHECK_ACTION = "com.example.action.UNCHECK_MESSAGE_ACTION";
    public static final String CLEAR_ACTION = "com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION";
    /**
     * Preference key holding the last-seen time as a string of epoch milliseconds; when it is
     * missing it reads as 0, so every dated message from the other side counts.
     */
    public static final String SEEN_KEY = "MESSAGE_SEEN_TIME";

    public static MessageService instance;
    public static int unreadCount;
    /** The newest message of the conversation, or null before the first load. */
    public static MessageEntity.MessageDataBean.MessageDataChildBean lastMessage;

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void onActivityResumed() {
        if (instance != null) {
            instance.refresh();
        }
    }

    /** Records that the user has looked at the conversation now, which clears the count. */
    public static void markSeen(Context context) {
        PrefsHelper.putString2(SEEN_KEY, String.valueOf(System.currentTimeMillis()));
        setUnreadCount(context, 0);
    }

    public static void setUnreadCount(Context context, int count) {
        // Broadcasts only on a change: 3 then 3 sends nothing, while 3 then 0 sends CLEAR_ACTION
        // once.
        if (count == unreadCount) {
            return;
        }
        unreadCount = count;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(count > 0 ? UNCHECK_ACTION : CLEAR_ACTION));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        refresh();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void refresh() {
        // Asks for the customer messages of the stored USER_ID, or 0 when none is stored; the
        // reply arrives asynchronously, and each call starts an independent request.
        new NotificationRequest().getCustomerMessages(0, PrefsHelper.getInt2("USER_ID", 0), "", 1, 50, new Observer<MessageEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(MessageEntity entity) {
                // A non-200 code or a missing list leaves the count and lastMessage unchanged;
                // errors are ignored in the same way.
                if (entity.code == 200 && entity.data != null && entity.data.list != null) {
                    countUnread(entity.data.list);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void countUnread(List<MessageEntity.MessageDataBean.MessageDataChildBean> messages) {
        long seen = Long.parseLong(PrefsHelper.getString2(SEEN_KEY, "0"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        int count = 0;
        long newest = -1;
        for (MessageEntity.MessageDataBean.MessageDataChildBean message : messages) {
            long time;
            try {
                time = format.parse(message.getFormatTime()).getTime();
            } catch (ParseException | NullPointerException e) {
                // A time that fails to parse, or is null, drops the message from both the count
                // and the choice of the newest message.
                continue;
            }
            if (time > newest) {
                newest = time;
                lastMessage = message;
            }
            // Example: with seen at 1000, messages at 900 and 1200 from the other side plus one at
            // 1500 from the user give a count of 1, and lastMessage becomes the one at 1500.
            if (time > seen && !message.getSend().equals(NimUIKit.getAccount())) {
                count++;
            }
        }
        // Sets the total found in this reply, replacing the previous count instead of adding to
        // it.
        setUnreadCount(this, count);
    }
}
