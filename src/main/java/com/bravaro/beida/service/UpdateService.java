/*
 * UpdateBuilder packs the URL, folder, icons and colours into extras and starts the service;
 * onStartCommand turns them into a target file and a notification builder, then runs download on
 * its own thread with a NotificationProgress as the listener. Every notification change is posted
 * to the main thread through mainHandler, so the single Notification.Builder is only touched
 * there. When the thread ends, whether it succeeded or not, it posts stopSelf for its start id.
 */
package com.bravaro.beida.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import app.listener.ProgressListener;
import app.support.HttpClient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads an update file on a background thread into the download folder, showing the progress
 * in a notification, then stops. Nothing is installed: the finished file's path is kept in
 * {@link #lastDownloaded}.
 */
public class UpdateService extends Service {

    /**
     * Keys shared by UpdateBuilder.start and onStartCommand; the int extras are read with a
     * default of 0, which means not set.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_DOWNLOAD_DIR = "downloadDir";
    public static final String EXTRA_ICON = "icon";
    public static final String EXTRA_SMALL_ICON = "smallIcon";
    public static final String EXTRA_PROGRESS_COLOR = "progressColor";
    public static final String EXTRA_TEXT_COLOR = "textColor";

    public static final String CHANNEL_ID = "update";
    public static final int NOTIFICATION_ID = 10010;

    /** Absolute path of the last file downloaded completely, or null before the first one. */
    public static volatile String lastDownloaded;

    /**
     * Main-looper handler: notification updates and stopSelf go through it because download runs
     * on a separate thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * What SettingsActivity sets up: the file URL, the folder, the notification icons and colours.
     */
    public static class UpdateBuilder {
        public String url;
        public String downloadDir;
        public int icon;
        public int smallIcon;
        public int progressColor;
        public int textColor;

        public static UpdateBuilder from(String url) {
            UpdateBuilder builder = new UpdateBuilder();
            builder.url = url;
            return builder;
        }

        public UpdateBuilder setDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public UpdateBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public UpdateBuilder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public UpdateBuilder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public UpdateBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Starts UpdateService with these values as extras. */
        public void start(Context context) {
            // Every field is put in even when unset; an unset int is 0, which notificationBuilder
            // treats as a request for the default.
            Intent intent = new Intent(context, UpdateService.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_DOWNLOAD_DIR, downloadDir)
                    .putExtra(EXTRA_ICON, icon)
                    .putExtra(EXTRA_SMALL_ICON, smallIcon)
                    .putExtra(EXTRA_PROGRESS_COLOR, progressColor)
                    .putExtra(EXTRA_TEXT_COLOR, textColor);
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null-checked; without a usable URL nothing is downloaded and this start
        // ends at once.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        File dir = resolveDir(intent.getStringExtra(EXTRA_DOWNLOAD_DIR));
        // Example: with no folder given, a URL ending in /files/app.apk gives app.apk inside the
        // app's external files folder.
        File target = new File(dir, fileNameOf(url));
        Notification.Builder builder = notificationBuilder(
                intent.getIntExtra(EXTRA_ICON, 0),
                intent.getIntExtra(EXTRA_SMALL_ICON, 0),
                intent.getIntExtra(EXTRA_PROGRESS_COLOR, 0));
        NotificationProgress progress = new NotificationProgress(builder);
        new Thread(() -> {
            try {
                if (download(url, target, progress)) {
                    progress.finished(target);
                }
            } finally {
                // In finally so the service stops whatever happens; stopSelf(startId) stops it
                // only when no later start has come in, so an earlier download finishing does not
                // stop a newer one.
                mainHandler.post(() -> stopSelf(startId));
            }
        }, "UpdateService").start();
        return START_NOT_STICKY;
    }

    /**
     * An absolute folder is used as given; a relative one (or none) is resolved under the app's
     * external files folder, or its internal files folder when there is none.
     */
    public File resolveDir(String downloadDir) {
        File base = getExternalFilesDir(null);
        if (base == null) base = getFilesDir();
        if (TextUtils.isEmpty(downloadDir)) return base;
        File dir = new File(downloadDir);
        // Example: "apk" becomes base/apk, while an absolute path is used as given and base is
        // ignored.
        return dir.isAbsolute() ? dir : new File(base, downloadDir);
    }

    /** The last path segment of the URL, or "update.apk" when it has none. */
    public static String fileNameOf(String url) {
        // A URL with no path segment, such as a bare host, gives the fallback name.
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "update.apk" : name;
    }

    /**
     * Writes the response body into target, reporting whole-percent steps, and records it in
     * lastDownloaded; on any failure the partial file is removed, the listener is cancelled and
     * false is returned.
     */
    public static boolean download(String url, File target, ProgressListener listener) {
        listener.start();
        try {
            Request request = new Request.Builder().url(url).get().build();
            try (Response response = HttpClient.getHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, so it follows the
                // same cleanup path as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                File dir = target.getParentFile();
                // Creates any missing parent folders; a folder that cannot be created fails the
                // download before any file is opened.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // contentLength is -1 when the size is unknown; then no percentages are reported
                // and the bar stays indeterminate.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Computed in long so that done * 100 cannot overflow an int; for
                            // example, after 30,000 of 2,000,000 bytes this gives 1, and each
                            // percent is reported once.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                listener.update(percent);
                            }
                        }
                    }
                }
            }
            // Set only after both streams are closed, so a path here names a fully written file;
            // the field is volatile because it is written on the download thread.
            lastDownloaded = target.getAbsolutePath();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
            listener.onCancel();
            return false;
        }
    }

    public Notification.Builder notificationBuilder(int icon, int smallIcon, int progressColor) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android O and later need a channel; creating one that already exists again has no
        // effect, so calling this on every start keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "更新下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // A small icon of 0 falls back to the system download icon, since a notification needs
        // one.
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.stat_sys_download)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOnlyAlertOnce(true);
        if (progressColor != 0) builder.setColor(progressColor);
        if (icon != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icon);
            if (bitmap != null) builder.setLargeIcon(bitmap);
        }
        return builder;
    }

    /** Shows the download's state in the notification, always from the main thread. */
    public class NotificationProgress implements ProgressListener {
        public final Notification.Builder builder;

        public NotificationProgress(Notification.Builder builder) {
            this.builder = builder;
        }

        @Override
        public void start() {
            // Indeterminate and ongoing: a moving bar that cannot be swiped away while the request
            // starts.
            show("正在下载", 0, true, true);
        }

        @Override
        public void update(int progress) {
            show("正在下载 " + progress + "%", progress, false, true);
        }

        public void finished(File file) {
            // Not ongoing, so show removes the bar even though 100 is passed, and a tap dismisses
            // the notification.
            show("下载完成：" + file.getName(), 100, false, false);
        }

        @Override
        public void onCancel() {
            show("下载失败", -1, false, false);
        }

        @Override
        public void onPause() {
        }

        public void show(String text, int progress, boolean indeterminate, boolean ongoing) {
            // Posted rather than applied directly, because start, update, onCancel and finished
            // are called on the download thread; posts run in order, so the last state wins.
            mainHandler.post(() -> {
                builder.setContentText(text).setOngoing(ongoing).setAutoCancel(!ongoing);
                // Only ongoing states with a non-negative progress show a bar; finished and failed
                // states clear it with an empty setProgress.
                if (progress >= 0 && ongoing) {
                    builder.setProgress(100, progress, indeterminate);
                } else {
                    builder.setProgress(0, 0, false);
                }
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.notify(NOTIFICATION_ID, builder.build());
            });
        }
    }
}
