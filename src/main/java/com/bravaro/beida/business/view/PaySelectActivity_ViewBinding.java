/*
 * Binds PaySelectActivity's views by id into its public fields and sends taps on the back icon and
 * the pay button to btnClick through ButterKnife debouncing listeners. Every lookup is required: a
 * missing id or a view of the wrong type throws, and the quoted text names the field or method in
 * the message. The views that get listeners are kept so unbind can detach them and then null every
 * field it set.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bravaro.beida.R;

public class PaySelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  public PaySelectActivity target;

  public View viewIvLeft;

  public View viewBtnPay;

  @UiThread
  public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    // iv_left is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'btnClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rvPay, "field 'rvPay'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // The pay button only gets a click listener; no field receives it.
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'btnClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySelectActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.rvPay = null;
    target.tvMoney = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
