/*
 * Turns a millisecond timestamp into relative text for recent times, or a formatted date after a
 * week.
 */
package app.support;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    public static String DATE_PATTERN = "yyyy-MM-dd HH:mm";

    public static String formatRelativeTime(long timestampMs) {
        // Zero is taken as no time and gives an empty string.
        if (timestampMs == 0) return "";

        long diff = System.currentTimeMillis() - timestampMs;

        // A future timestamp gives a negative difference and also lands here.
        if (diff < 60000L) {
            return "刚刚";
        } else if (diff < 3600000L) {
            // Whole units are rounded down, so a difference of 150000 ms gives "2分钟前".
            long minutes = diff / 60000L;
            return Math.max(1, minutes) + "分钟前";
        } else if (diff < 86400000L) {
            long hours = diff / 3600000L;
            return Math.max(1, hours) + "小时前";
        } else if (diff < 604800000L) {
            long days = diff / 86400000L;
            return Math.max(1, days) + "天前";
        } else {
            // Seven days or more shows the date in the default locale and time zone.
            return new SimpleDateFormat(DATE_PATTERN).format(new Date(timestampMs));
        }
    }
}
