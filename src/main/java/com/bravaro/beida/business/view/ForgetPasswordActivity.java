/*
 * Runs two independent flows without a presenter. The code button checks the phone, then sends a
 * code request through StatisticsApi and parses the raw OkHttp body itself. The submit button
 * checks phone, code and password in that order and stops with a toast at the first failure; after
 * that it calls UserRequest behind a loading dialog. OkHttp invokes the SMS callback off the main
 * thread, so every view change made there is wrapped in runOnUiThread.
 */
package com.bravaro.beida.business.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.BaseEntity;
import com.bravaro.beida.network.entity.StringEntity;

import app.base.BaseActivity;
import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.UserRequest;
import app.support.HttpClient;
import app.support.StatisticsApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Resets the password: phone, SMS code (sent by the code button) and new password go to
 * /Api/User/UpdatePwd; a 200 reply closes the screen.
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Returned by getRequestTags and used when storing the update subscription, so both refer to
     * the same request.
     */
    public static final String TAG_UPDATE_PASSWORD = "FORGET_PASSWORD_ACTIVITY_UPDATE_PASSWORD";

    public EditText etPhone;
    public EditText etCode;
    public EditText etPassword;
    public Button btnCode;
    public Button btnSubmit;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add(TAG_UPDATE_PASSWORD);
        return tags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        btnCode = findViewById(R.id.btn_code);
        btnSubmit = findViewById(R.id.btn_submit);
        btnCode.setOnClickListener(v -> requestSmsCode());
        btnSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Returns the phone when it is filled in and well formed, otherwise toasts and returns null.
     */
    public final String checkedPhone() {
        // Surrounding spaces are dropped before both checks. An empty field is caught before the
        // format check, so it gets its own message.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号码");
            return null;
        }
        // The format is judged only by the utilcode library's exact mobile pattern.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showLong("请输入正确的手机号码");
            return null;
        }
        return phone;
    }

    public final void requestSmsCode() {
        String phone = checkedPhone();
        if (phone == null) return;
        // Disabled while a code is on its way; re-enabled on failure, or a minute after success.
        btnCode.setEnabled(false);
        // The phone and the fixed value 2 are passed unchanged. The callback below runs on an
        // OkHttp worker thread, not the main thread.
        StatisticsApi.sendSmsCode(phone, 2, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The button must be changed on the main thread, so the change is posted there.
                runOnUiThread(() -> btnCode.setEnabled(true));
                ToastUtils.showLong("获取验证码失败，" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read once as a string and parsed by HttpClient.parseReply. A null
                // parse result is treated as a failure below.
                String str = response.body().string();
                StringEntity data = HttpClient.parseReply(str, StringEntity.class);
                // Any result other than a parsed 200 re-enables the button at once, so the user
                // can retry.
                if (data != null && data.code == 200) {
                    ToastUtils.showLong("发送成功！");
                    runOnUiThread(() -> {
                        btnCode.setText("已发送");
                        // Posting on the button keeps the countdown on the main thread. After
                        // 60_000 ms, one minute, the label and enabled state are restored.
                        btnCode.postDelayed(() -> {
                            btnCode.setText("获取验证码");
                            btnCode.setEnabled(true);
                        }, 60_000);
                    });
                } else {
                    runOnUiThread(() -> btnCode.setEnabled(true));
                    // A failed parse gets a fixed message; otherwise the server's own message is
                    // shown.
                    ToastUtils.showLong(data == null ? "获取验证码失败" : data.message);
                }
            }
        });
    }

    public final void submit() {
        // Each validation failure returns before the dialog is shown, so no dialog is left open.
        String phone = checkedPhone();
        if (phone == null) return;
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLong("请输入验证码");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showLong("请输入新密码");
            return;
        }
        // Shown only after all three checks pass, and closed in both onNext and onError.
        showLoadingDialog("提交中...");
        // The third argument is sent as the form field smsCode.
        new UserRequest().updatePassword(phone, password, code, new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add(TAG_UPDATE_PASSWORD, d);
            }

            @Override
            public void onNext(BaseEntity entity) {
                // If the screen is already finishing, the reply is dropped before the dialog or
                // finish is touched.
                if (isFinishing()) return;
                dismissDialog();
                if (entity.code == 200) {
                    // An empty server message falls back to a fixed success text, and the screen
                    // then closes.
                    ToastUtils.showLong(TextUtils.isEmpty(entity.message) ? "修改成功" : entity.message);
                    finish();
                } else {
                    ToastUtils.showLong(entity.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) return;
                dismissDialog();
                ToastUtils.showLong(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
