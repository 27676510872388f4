/*
 * A lazily created singleton whose public methods walk the same two folders: getCacheSize sums
 * file lengths recursively and formats the total, clearCache deletes recursively, and formatSize
 * turns a byte count into the displayed text.
 */
package common.lib.app.support.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders: context.getCacheDir() and, when present,
 * context.getExternalCacheDir().
 */
public class CacheManager {

    private static CacheManager instance;

    /**
     * synchronized so that two threads calling it for the first time at once still get a single
     * instance.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) instance = new CacheManager();
        return instance;
    }

    /**
     * Total size of the files in both cache folders, e.g. "0Byte", "12.5KB", "3.2MB".
     */
    public String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) size += sizeOf(external);
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) deleteContents(external);
    }

    /**
     * Below 1024 bytes a whole number of "Byte", then one decimal of KB, MB or GB.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "Byte";
        // Locale.US keeps the decimal point a dot on every device; for example, 1536 gives "1.5KB"
        // and 1048576 gives "1.0MB".
        if (bytes < 1024L * 1024) return String.format(Locale.US, "%.1fKB", bytes / 1024d);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", bytes / (1024d * 1024));
        return String.format(Locale.US, "%.1fGB", bytes / (1024d * 1024 * 1024));
    }

    private static long sizeOf(File file) {
        // A missing folder counts as 0, and an unreadable folder, whose listFiles returns null,
        // counts as empty.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty folder; a failed
            // delete is not reported and leaves the file in place.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
