/*
 * Registration screen marked @Deprecated. It checks phone, password and SMS code before passing
 * them to RegisterPresenter, requests SMS codes directly through StatisticsApi, and on success
 * stores the user in prefs and opens MainActivity. A single one-second interval timer runs while
 * the screen lives. It changes the code button only while countingDown is true, which a successful
 * SMS response sets. Typing a phone number of 11 characters asks the presenter whether that number
 * is already registered.
 */
package com.bravaro.beida.business.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.StringEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.presenter.RegisterPresenter;
import app.support.HttpClient;
import app.support.PrefsHelper;
import app.support.StatisticsApi;
import app.base.BaseActivity;

import io.reactivex.Observable;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Deprecated
public class RegisterActivity extends BaseActivity<RegisterPresenter> {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_register)
    public Button btnRegister;
    @BindView(R.id.tv_btn_code)
    public TextView tvBtnCode;
    @BindView(R.id.tv_btn_login)
    public TextView tvBtnLogin;
    @BindView(R.id.action_bar)
    public View actionBar;
    /**
     * Seconds still to show on the code button; it drops by one each tick while counting and goes
     * back to 60 after reaching 0.
     */
    public int countdownSeconds = 60;
    /**
     * Set by the SMS response callback, read and cleared by the timer.
     */
    public boolean countingDown = false;
    /**
     * Subscription to the interval timer; onDestroy disposes it.
     */
    public io.reactivex.disposables.Disposable countdownTick;

    /**
     * Declares the tags for the two presenter calls this screen makes: registration and the
     * phone-registered check.
     */
    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("REGISTER_ACTIVITY_REGISTER");
        strings.add("REGISTER_ACTIVITY_IS_PHONE_REGIST");
        return strings;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Register and get-code hide the keyboard after starting their work; login opens
     * Login1Activity and closes this screen.
     */
    @OnClick({R.id.btn_register, R.id.tv_btn_login, R.id.tv_btn_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tv_btn_login:
                startActivity(new Intent(this, Login1Activity.class));
                finish();
                break;
            case R.id.tv_btn_code:
                requestSmsCode();
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    public void onPhoneRegistered() {
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and its tick, so the tick no longer updates the unbound code
        // button.
        countingDown = false;
        countdownTick.dispose();
        super.onDestroy();
    }

    /**
     * Sets the status bar to dark icons on white, starts the shared timer, and watches the phone
     * field.
     */
    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void initView() {
        //修改状态栏颜色
        AndroidBarUtils.setBarDarkMode(this, true);
        StatusBarUtils.setColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white), 0);
        //定时器
        countdownTick = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Once counting starts, ticks show 60, 59, … 1 with the button disabled and
                    // gray (60 ticks). The next tick sees 0, re-enables the button, restores its
                    // text and color, and resets the counter.
                    if (countingDown) {
                        if (countdownSeconds > 0) {
                            tvBtnCode.setText(String.format("%d秒后重新获取", countdownSeconds));
                            tvBtnCode.setEnabled(false);
                            tvBtnCode.setTextColor(getResources().getColor(R.color.colorGray));
                            countdownSeconds--;
                        } else {
                            countingDown = false;
                            tvBtnCode.setText("获取验证码");
                            tvBtnCode.setEnabled(true);
                            tvBtnCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                            countdownSeconds = 60;
                        }
                    }
                });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString().trim();
                // The check fires on every edit that leaves exactly 11 trimmed characters, so
                // changing one digit of a full number fires it again.
                if (phone.length() == 11) {
                    presenter.isPhoneRegistered(phone);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks the phone for empty and then for an exact mobile-number format, each failure showing
     * its own toast, before requesting a code with type 0.
     */
    public final void requestSmsCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号码后再获取验证码");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showLong("请输入正确的手机号码");
            return;
        }
        StatisticsApi.sendSmsCode(phone, 0, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showLong("获取验证码失败，" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full as a string and parsed with HttpClient.parseReply.
                String json = response.body().string();
                StringEntity entity = HttpClient.parseReply(json, StringEntity.class);
                // The countdown starts only when parsing succeeds and code is 200; then the
                // server's message is shown.
                if (entity != null && entity.code == 200) {
                    countingDown = true;
                    ToastUtils.showLong(entity.message);
                } else {
                    ToastUtils.showLong("验证码获取失败");
                }
            }
        });
    }

    /**
     * Checks phone, password and code in that order; the first failure shows its toast and stops.
     * After trimming, a 6-character password passes and a 5-character one does not.
     */
    public final void register() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showLong("请输入正确的手机号码");
            return;
        }
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong("请输入密码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showLong("密码必须大于6位");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLong("请输入验证码");
            return;
        }

        presenter.register(phone, pwd, code);
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Stores the token, id, phone and the user as Gson JSON in prefs, then opens MainActivity and
     * closes this screen.
     */
    public void saveUserAndEnterMain(UserEntity.UserBean user) {
        PrefsHelper.putString2("TOKEN", user.getToken());
        PrefsHelper.putInt2("USER_ID", user.getId());
        PrefsHelper.putString2("USER_PHONE", user.getTelephone());
        PrefsHelper.putString2("USER_INFO", new Gson().toJson(user));
        startActivity(new Intent(this, MainActivity.class));
        ToastUtils.showLong("注册成功！");
        finish();
    }
}
