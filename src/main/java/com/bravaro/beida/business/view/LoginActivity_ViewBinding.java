/*
 * Connects LoginActivity's fields and clicks to its inflated layout. The constructor looks up each
 * view by id in the source view and assigns it to the activity's field. For five clickable views
 * it also keeps the view and installs a debouncing listener that forwards to onViewClicked. unbind
 * clears the activity's fields and those listeners, and it works only once because the cleared
 * target reference serves as the guard.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaro.beida.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a second call.
     */
    public LoginActivity target;

    /**
     * These five fields keep the clickable views so unbind can still remove their listeners after
     * the activity's own fields have been cleared.
     */
    public View viewTvBtnCode;

    public View viewTvOneKeyLogin;

    public View viewTvBtnUserProtocol;

    public View viewTvBtnPrivacy;

    public View viewBtnLogin;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or its view has
        // another type, so the layout must contain every bound view.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A clickable view is fetched once, cast into the field, kept for unbind and given a
        // listener; the description string names both field and method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
        target.tvBtnCode = Utils.castView(view, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
        viewTvBtnCode = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, on top of the
        // checks inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_user_protocol, "field 'tvBtnUserProtocol' and method 'onViewClicked'");
        target.tvBtnUserProtocol = Utils.castView(view, R.id.tv_btn_user_protocol, "field 'tvBtnUserProtocol'", TextView.class);
        viewTvBtnUserProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_privacy, "field 'tvBtnPrivacy' and method 'onViewClicked'");
        target.tvBtnPrivacy = Utils.castView(view, R.id.tv_btn_privacy, "field 'tvBtnPrivacy'", TextView.class);
        viewTvBtnPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOneKeyLogin, "field 'tvOneKeyLogin' and method 'onViewClicked'");
        target.tvOneKeyLogin = Utils.castView(view, R.id.tvOneKeyLogin, "field 'tvOneKeyLogin'", TextView.class);
        viewTvOneKeyLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cbAgree gets no click binding; the activity only reads its checked state.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views the activity holds.
        target.etPhone = null;
        target.etCode = null;
        target.tvBtnCode = null;
        target.tvBtnUserProtocol = null;
        target.tvBtnPrivacy = null;
        target.tvOneKeyLogin = null;
        target.cbAgree = null;
        target.btnLogin = null;

        // Removing each listener drops its reference to the finished activity.
        viewTvBtnCode.setOnClickListener(null);
        viewTvBtnCode = null;
        viewTvBtnUserProtocol.setOnClickListener(null);
        viewTvBtnUserProtocol = null;
        viewTvBtnPrivacy.setOnClickListener(null);
        viewTvBtnPrivacy = null;
        viewTvOneKeyLogin.setOnClickListener(null);
        viewTvOneKeyLogin = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
