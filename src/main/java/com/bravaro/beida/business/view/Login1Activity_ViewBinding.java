/*
 * Binds a Login1Activity to its layout. The constructor looks up each required view by id and
 * stores actionBar, tvBtnRegister, etPhone, etPassword and btnLogin on the target. Clicks on the
 * register, login and forget-password views are routed to target.onViewClicked. unbind clears
 * those fields and all three listeners, and throws IllegalStateException if called a second time.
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

public class Login1Activity_ViewBinding implements Unbinder {
    public Login1Activity target;

    /**
     * Listener-bearing views kept here so unbind can detach them after the target's own fields are
     * nulled.
     */
    public View viewTvBtnRegister;
    public View viewBtnLogin;
    public View viewTvBtnForget;

    @UiThread
    public Login1Activity_ViewBinding(final Login1Activity target, View source) {
        this.target = target;

        View view;
        // actionBar is a plain View field, so the found view is stored without a cast.
        target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        view = Utils.findRequiredView(source, R.id.tv_btn_register, "field 'tvBtnRegister' and method 'onViewClicked'");
        target.tvBtnRegister = Utils.castView(view, R.id.tv_btn_register, "field 'tvBtnRegister'", TextView.class);
        viewTvBtnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_btn_forget has a listener but no field on the target, so this reference is unbind's
        // only handle to detach it.
        view = Utils.findRequiredView(source, R.id.tv_btn_forget, "method 'onViewClicked'");
        viewTvBtnForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Login1Activity target = this.target;
        // target is nulled on the first call, so a second unbind fails here before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvBtnRegister = null;
        target.etPhone = null;
        target.etPassword = null;
        target.btnLogin = null;

        viewTvBtnRegister.setOnClickListener(null);
        viewTvBtnRegister = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvBtnForget.setOnClickListener(null);
        viewTvBtnForget = null;
    }
}
