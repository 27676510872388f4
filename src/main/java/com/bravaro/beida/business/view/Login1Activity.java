/*
 * Shows a phone-and-password login form and sends valid input to LoginPresenter. attemptLogin
 * checks the fields in order: phone empty, phone format, then password empty. It stops at the
 * first failure with a toast. When the presenter reports back through onLoginResult, a non-null
 * user is cached in PrefsHelper and MainActivity is opened, while a null user only gets a failure
 * toast. Register and forget-password taps open their own screens.
 */
package com.bravaro.beida.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.support.PrefsHelper;
import app.presenter.LoginPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

@Deprecated
public class Login1Activity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.action_bar)
    public View actionBar;
    @BindView(R.id.tv_btn_register)
    public TextView tvBtnRegister;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.btn_login)
    public Button btnLogin;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        // A new list on each call, holding this screen's one request tag.
        tags.add("LOGIN_ACTIVITY_LOGIN");
        return tags;
    }

    /**
     * Validates the login form and starts the login request.
     */
    public final void attemptLogin() {
        // Store values at the time of the login attempt.
        String phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号码");
            return;
        } else if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showLong("请输入正确的手机号码");
            return;
        }

        // The password is trimmed too, so leading or trailing spaces are never sent.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showLong("请输入密码");
            return;
        }

        // Reached only when the phone is non-empty and passes RegexUtils.isMobileExact, and the password is
        // non-empty.
        presenter.login(phone, password);
    }

    @Override
    public void initView() {
        // Dark bar mode pairs with the white status bar color set next.
        AndroidBarUtils.setBarDarkMode(this, true);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
    }

    @OnClick({R.id.tv_btn_forget, R.id.tv_btn_register, R.id.btn_login})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_btn_register:
                intent.setClass(Login1Activity.this, RegisterActivity.class);
                startActivity(intent);
                // Register replaces this screen, while forget-password leaves it on the back
                // stack, so Back from that screen returns here.
                finish();
                break;
            case R.id.tv_btn_forget:
                intent.setClass(Login1Activity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                attemptLogin();
                // KeyboardUtils.hideSoftInput(this) runs whether or not attemptLogin passed validation.
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    /**
     * 创建presenter
     */
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 登录返回
     */
    public void onLoginResult(UserEntity.UserBean userBean) {
        //已经成功获取
        if (userBean != null) {
            //缓存用户信息到本地
            PrefsHelper.putString2("TOKEN", userBean.getToken());
            PrefsHelper.putInt2("USER_ID", userBean.getId());
            PrefsHelper.putString2("USER_PHONE", userBean.getTelephone());
            // USER_INFO holds the whole bean as Gson JSON. USER_ID and USER_PHONE repeat two of
            // its fields.
            PrefsHelper.putString2("USER_INFO", new Gson().toJson(userBean));
            //跳转到首页
            Intent intent = new Intent(this, MainActivity.class);
            // The activity finishes after starting MainActivity, so Back does not return to the
            // login form.
            startActivity(intent);
            ToastUtils.showLong("登录成功！");
            finish();
        } else {
            // On null the screen stays open with the entered values kept, so the user can retry.
            ToastUtils.showLong("登录失败！");
        }
    }

}
