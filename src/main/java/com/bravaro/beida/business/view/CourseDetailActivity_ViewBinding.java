/*
 * Looks up a CourseDetailActivity's views by id and stores them in its fields. Back-button clicks
 * go through a debouncing listener to target.back(), which finishes the screen. unbind() nulls the
 * fields and detaches that listener, and throws on a second call.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaro.beida.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  public CourseDetailActivity target;

  public View viewIvLeft;

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, so layout mismatches
    // surface when the activity binds.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'back'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept because unbind() must still reach this view after ivLeft is cleared.
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // target is nulled by the first unbind, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.swipeTarget = null;

    // Detaching drops the listener's reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
