/*
 * Connects SettingsActivity to its layout: it fills six view fields and sends clicks from the back
 * icon and six setting rows to onViewClicked, which branches on the clicked id. The back icon is
 * both a field and a click target, so it is cast from the same view it was found as. The rows are
 * held only here, so their listeners can be removed later. Binding happens on the UI thread, and
 * unbind clears the fields and listeners exactly once.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bravaro.beida.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind so that a second call can be detected.
   */
  public SettingsActivity target;

  /**
   * These hold the clickable views for listener removal, and of them only the back icon is also an
   * activity field.
   */
  public View leftView;
  public View aboutUsView;
  public View userInfoView;
  public View clearCacheView;
  public View checkVersionView;
  public View privacyPolicyView;
  public View userProtocolView;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    View view;
    // One lookup serves both the ivLeft field and the click listener, and the message names both
    // uses so a missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView throws if the view at this id is not an ImageView.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    // Debounced, so a quick double tap on back reaches finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Typed lookups throw if the found view is of a different class.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // A click here starts a network version check, and the debounce keeps a double tap from
    // starting two of them.
    view = Utils.findRequiredView(source, R.id.rl_check_version, "method 'onViewClicked'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "method 'onViewClicked'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvCache = null;
    target.tvVersion = null;

    // Each listener captured the activity as target, so the listeners are removed before the
    // references are dropped.
    leftView.setOnClickListener(null);
    leftView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
