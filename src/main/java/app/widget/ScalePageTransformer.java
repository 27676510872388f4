/*
 * Shrinks ViewPager pages as they move away from the centre. Only pages whose position is between
 * -1 and 1 change. Their scale is 1 minus the distance, with 0.85 as the floor, taken around the
 * page centre. A horizontal shift pulls each side page toward the middle. Pages outside that range
 * keep whatever values they last had.
 */
package app.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position >= -1 && position <= 1) {
            float minScale = 0.85f;
            float height = view.getHeight();
            float width = view.getWidth();
            // Position 0.1 gives 0.9; position 0.5 gives 0.5, which is raised to 0.85.
            float scale = Math.max(minScale, 1 - Math.abs(position));
            float vertMargin = height * (1 - scale) / 2;
            float horzMargin = width * (1 - scale) / 2;
            // Scale around the center of the page
            view.setPivotY(0.5f * height);
            view.setPivotX(0.5f * width);
            if (position < 0) {
                // For a 1000 by 1600 page at scale 0.85, horzMargin is 75 and vertMargin is 120. A
                // left page shifts by 75 - 60 = 15 and a right page by -15.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            // Scale the page down (between 0.85 and 1)
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
