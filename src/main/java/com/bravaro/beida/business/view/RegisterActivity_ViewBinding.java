/*
 * Binds a registration screen's views into a RegisterActivity and sends clicks on its login, code
 * and register buttons to that activity's onViewClicked. The constructor looks up each required
 * view in the source hierarchy and stores it in the activity's fields. It also keeps its own
 * reference to each clickable view, and unbind later nulls both sets. Binding must happen on the
 * UI thread before the activity uses those fields, and unbind may run only once.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bravaro.beida.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how an already released binding is recognised.
   */
  public RegisterActivity target;

  /**
   * Kept here so unbind can detach the listener after the activity's own field has been nulled.
   */
  public View loginView;
  public View codeView;
  public View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks this id, so a renamed id fails at
    // bind time instead of showing up later as a null.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "field 'tvBtnLogin' and method 'onViewClicked'");
    target.tvBtnLogin = Utils.castView(view, R.id.tv_btn_login, "field 'tvBtnLogin'", TextView.class);
    loginView = view;
    // The debouncing listener ignores a click that arrives while another click in the same frame
    // is being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
    target.tvBtnCode = Utils.castView(view, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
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
    RegisterActivity target = this.target;
    // A second unbind counts as a programming error and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvBtnLogin = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etCode = null;
    target.tvBtnCode = null;
    target.btnRegister = null;

    // Removing the listeners drops the anonymous classes that captured target, so a view that
    // outlives the screen no longer reaches the activity through them.
    loginView.setOnClickListener(null);
    loginView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
