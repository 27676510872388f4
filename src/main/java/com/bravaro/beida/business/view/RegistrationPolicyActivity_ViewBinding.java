/*
 * Connects RegistrationPolicyActivity to its layout. Eight required views go into the activity's
 * fields. Five clickable areas (three option rows, confirm and cancel) all forward to the single
 * btnClick, which tells them apart by view id. The binding alone holds the row and button views,
 * so unbind can remove their listeners. The constructor runs on the UI thread and unbind may run
 * once.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bravaro.beida.R;

public class RegistrationPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public RegistrationPolicyActivity target;

  /**
   * These views are bound only for their click listeners, since the activity has no fields for
   * them.
   */
  public View layoutCYBView;
  public View layoutJYBView;
  public View layoutQJBView;
  public View okView;
  public View cancelView;

  @UiThread
  public RegistrationPolicyActivity_ViewBinding(final RegistrationPolicyActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RelativeLayout, and the error message names
    // the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbCYB = Utils.findRequiredViewAsType(source, R.id.cbCYB, "field 'cbCYB'", RadioButton.class);
    target.cbJYB = Utils.findRequiredViewAsType(source, R.id.cbJYB, "field 'cbJYB'", RadioButton.class);
    target.cbQJB = Utils.findRequiredViewAsType(source, R.id.cbQJB, "field 'cbQJB'", RadioButton.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    View view;
    // The error description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.layoutCYB, "method 'btnClick'");
    layoutCYBView = view;
    // Debounced, so a second tap in the same frame is ignored and a row is not processed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutJYB, "method 'btnClick'");
    layoutJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutQJB, "method 'btnClick'");
    layoutQJBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'btnClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'btnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationPolicyActivity target = this.target;
    // Guards against releasing the binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after the binding is released.
    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.cbCYB = null;
    target.cbJYB = null;
    target.cbQJB = null;
    target.tvContent2 = null;
    target.tvContent3 = null;

    // Each listener captured target, so the listeners are detached before the references are
    // dropped.
    layoutCYBView.setOnClickListener(null);
    layoutCYBView = null;
    layoutJYBView.setOnClickListener(null);
    layoutJYBView = null;
    layoutQJBView.setOnClickListener(null);
    layoutQJBView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
