/*
 * Wires UserInfoActivity's seven view fields to its layout and routes the clicks of four views to
 * onViewClicked. The constructor assigns the fields, then collects the clickable views in
 * clickViews and gives each the same kind of debounced listener. unbind nulls the fields, clears
 * those listeners and may run only once.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaro.beida.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds UserInfoActivity's seven views; iv_left, rl_username, rl_address and rl_avatar forward
 * their clicks to onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  /**
   * Index 0 is iv_left; the other three views have no field on the activity and are held here only
   * so unbind can clear their listeners.
   */
  public View[] clickViews;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // This view stays in the local until it becomes the first entry of clickViews below.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    clickViews = new View[] {view,
        Utils.findRequiredView(source, R.id.rl_username, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'")};
    for (View clickView : clickViews) {
      // One listener per view, each passing the clicked view on to onViewClicked.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Rejects a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvUserPhone = null;
    target.rivAvatar = null;

    // Must run before clickViews is nulled on the next line.
    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
