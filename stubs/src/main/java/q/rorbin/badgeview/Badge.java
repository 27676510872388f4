// Working replacement for BadgeView 1.1.x Badge (not served): only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Space between the text and the badge's edge; also the radius of the plain dot. */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Shows text in the badge; "" shows a plain dot and null hides it. */
    Badge setBadgeText(String text);

    String getBadgeText();

    void hide(boolean animate);
}
