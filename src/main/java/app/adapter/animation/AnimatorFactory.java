/*
 * Supplies the animators to run on a given view.
 */
package app.adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorFactory {
    Animator[] getAnimators(View view);
}
