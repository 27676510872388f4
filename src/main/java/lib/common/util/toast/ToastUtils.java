/*
 * Thin wrappers over the utilcode library's ToastUtils, each dropping null or empty messages
 * before anything is shown.
 */
package lib.common.util.toast;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The presenters' toasts: show for plain messages, showError for failures (white on red).
 */
public class ToastUtils {

    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            com.blankj.utilcode.util.ToastUtils.showShort(message);
        }
    }

    public static void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Color.rgb builds an opaque red from the three channel values for the background.
            com.blankj.utilcode.util.ToastUtils.make().setBgColor(Color.rgb(0xD3, 0x2F, 0x2F))
                    .setTextColor(Color.WHITE).show(message);
        }
    }
}
