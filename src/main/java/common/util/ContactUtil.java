/*
 * Three entry points for the same action: openContact and openChat delegate to openCustomService,
 * which starts AllMessageActivity from the given activity.
 */
package common.util;

import android.app.Activity;
import android.content.Intent;

import com.bravaro.beida.business.view.AllMessageActivity;

/**
 * Opens the customer-service conversation. The tabs' message icons, "contact us" and the floating
 * service button all lead there.
 */
public class ContactUtil {

    public static void openCustomService(Activity activity) {
        // A plain start from the caller, so back returns to the calling screen.
        activity.startActivity(new Intent(activity, AllMessageActivity.class));
    }

    public static void openContact(Activity activity) {
        openCustomService(activity);
    }

    public static void openChat(Activity activity) {
        openCustomService(activity);
    }
}
