/*
 * Binds PayTypeActivity's title-bar views into its fields and sends taps on the back icon and both
 * payment buttons to onViewClicked through ButterKnife debouncing listeners. Lookups are required:
 * a missing id or a view of the wrong type throws with the quoted field or method in the message.
 * The three tappable views are kept so unbind can detach their listeners after clearing the
 * activity's fields.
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

public class PayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to reject repeat calls.
   */
  public PayTypeActivity target;

  public View viewIvLeft;

  public View viewBtnWxpay;

  public View viewBtnAlipay;

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    // The back icon is both a field and a listener target, so a single lookup feeds both.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The payment buttons are bound only for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_btn_wxpay, "method 'onViewClicked'");
    viewBtnWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_alipay, "method 'onViewClicked'");
    viewBtnAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnWxpay.setOnClickListener(null);
    viewBtnWxpay = null;
    viewBtnAlipay.setOnClickListener(null);
    viewBtnAlipay = null;
  }
}
