/*
 * Runs the phone login and paid-registration screen. initView sends a user who is already logged
 * in straight to MainActivity. Otherwise it starts a one-second tick for the SMS code countdown,
 * watches the phone field, and asks the presenter for config and pay types. The public
 * on...Loaded, onPhoneChecked and onLoginSuccess methods take results and fill the shared fields
 * isLoginMode, phoneExists, payTypes and orderData, which later clicks read. Paid registration
 * goes from the dialog to an order request, then PaySelectActivity, then a PaySuccessEvent on the
 * event bus that calls register with the stored order number.
 */
package com.bravaro.beida.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.config.AppConfig;
import app.mvp.presenter.LoginPresenter;
import app.support.DeviceUtils;
import app.support.FastClickGuard;
import app.support.HttpClient;
import app.support.PrefsHelper;
import app.support.StatisticsApi;
import app.support.event.PaySuccessEvent;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.bravaro.beida.R;
import com.bravaro.beida.application.AppApplication;
import com.bravaro.beida.business.bean.RegStatisticsBean;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.DeviceEntity;
import com.bravaro.beida.network.entity.OrderEntity;
import com.bravaro.beida.network.entity.StringEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements TextWatcher only for the phone field, which initView registers; the callbacks drive
 * the existence check in registration mode.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_btn_code)
    public TextView tvBtnCode;
    @BindView(R.id.tv_btn_user_protocol)
    public TextView tvBtnUserProtocol;
    @BindView(R.id.tv_btn_privacy)
    public TextView tvBtnPrivacy;
    @BindView(R.id.tvOneKeyLogin)
    public TextView tvOneKeyLogin;
    @BindView(R.id.cbAgree)
    public CheckBox cbAgree;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    ///////////////////////////////////////////////////////////////////////////
    // 参数申明
    ///////////////////////////////////////////////////////////////////////////
    public EasyAlertDialog dialog;
    /**
     * Stored by onPayTypesLoaded with its first entry marked checked, passed as an extra to
     * PaySelectActivity, and checked by startPayFlow, which refuses to proceed while it is null or
     * empty.
     */
    public ArrayList<ConfigEntity.ConfigListBean.ConfigBean> payTypes;
    /**
     * Set by onOrderLoaded; onPaySuccessEvent reads its order number when registering after
     * payment.
     */
    public OrderEntity.OrderDataEntity orderData;
    /**
     * Taken from the config value, where "1" means login mode; when true, afterTextChanged skips
     * the existence check and submitLogin always takes the code-login path.
     */
    public boolean isLoginMode = true;//是否为登录模式 true：是，false：否
    /**
     * Result of the last verifyUser check; together with isLoginMode it decides whether the login
     * button logs in or opens the paid-registration dialog.
     */
    public boolean phoneExists = false;
    /**
     * Decremented once per tick while isCountDown is set, so the button shows 30 down to 1; the
     * tick that finds 0 restores the button and reloads 30.
     */
    public int countDownNum = 30;//计时器剩余秒数
    /**
     * Set by the SMS reply callback; the interval tick does nothing while it is false, so the
     * countdown begins on the first tick after a successful send.
     */
    public boolean isCountDown = false;//是否启动计时器 true：是，false：否
    /**
     * Created in initView and disposed in onDestroy; it stays null when initView returns early for
     * a logged-in user, hence the null check there.
     */
    public Disposable countDownTick;
    /**
     * volatile because the Timer thread clears it while the UI thread reads and sets it in
     * handleBackPressed.
     */
    public volatile boolean isClickBack = false;//第一次点击返回键标志位

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void initView() {
        // A stored token means the user is still logged in: the app starts on the main screen.
        if (PrefsHelper.isLoggedIn()) {
            // finish removes this screen so it is not left behind MainActivity; the early return
            // skips all setup below, including the countdown tick.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        //状态栏深色模式并设为白色
        AndroidBarUtils.setBarDarkMode(this, true);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        // One interval serves the whole life of the activity: it fires every second on the main
        // thread whether or not a countdown is running, and isCountDown decides whether a tick
        // does anything.
        countDownTick = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (isCountDown) {
                        // Example: after a send, the ticks show 30s, 29s and so on down to 1s; the
                        // 31st tick finds 0 and restores the text, color and enabled state, ready
                        // for the next send.
                        if (countDownNum > 0) {
                            tvBtnCode.setText(String.format("重新获取(%ds)", countDownNum));
                            countDownNum--;
                        } else {
                            isCountDown = false;
                            tvBtnCode.setText("重新获取");
                            tvBtnCode.setEnabled(true);
                            tvBtnCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                            countDownNum = 30;
                        }
                    }
                });
        //监听“手机号”输入框
        etPhone.addTextChangedListener(this);
        //协议文字下划线
        tvBtnUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBtnPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //如果配置信息为空,先查询配置信息
        if (TextUtils.isEmpty(PrefsHelper.getString2("CONFIG_INFO", ""))) {
            fetchConfig();
        }
        presenter.checkConfig();
        // Requested up front so startPayFlow normally has a list; startPayFlow requests it again
        // if it is still empty.
        presenter.getPayTypeList("pay_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onPaySuccessEvent only receives events while
        // this registration holds.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and its tick, so the tick no longer updates the code button.
        isCountDown = false;
        if (countDownTick != null) countDownTick.dispose();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> list = new ArrayList<>();
        list.add("LOGIN_ACTIVITY_LOGIN");
        list.add("LOGIN_ACTIVITY_GET_PAY_TYPE_LIST");
        list.add("LOGIN_ACTIVITY_ONE_KEY_LOGIN");
        list.add("LOGIN_ACTIVITY_VERIFY_USER");
        list.add("LOGIN_ACTIVITY_IS_CHECK");
        list.add("LOGIN_ACTIVITY_GET_ORDER_INFO");
        list.add("LOGIN_ACTIVITY_PAY_REGISTER");
        return list;
    }

    /**
     * 获取支付方式列表成功
     */
    public void onPayTypesLoaded(ArrayList<ConfigEntity.ConfigListBean.ConfigBean> list) {
        // The list is stored as given, even when null; a null or empty list leaves nothing
        // checked.
        payTypes = list;
        //默认选中第一个支付方式
        if (list != null) {
            if (list.size() != 0) payTypes.get(0).setCheck(true);
        }
    }

    /**
     * 校验手机号是否已注册
     */
    public void onPhoneChecked(CommonEntity.CommonBody data) {
        // The existence check drives the form. A registered number enables code entry and the code
        // button and labels the button for login. A new number disables both, clears any typed
        // code, puts the price from AppConfig.rechargeAmount on the button and opens the
        // registration dialog.
        phoneExists = data.isIs_exist();
        etCode.setEnabled(phoneExists);
        tvBtnCode.setEnabled(phoneExists);
        btnLogin.setText(phoneExists ? "立即登录" : String.format("付费%s元注册", AppConfig.rechargeAmount));
        if (!phoneExists) {
            etCode.setText("");
            showRegisterDialog();
        }
    }

    /**
     * 登录成功
     */
    public void onLoginSuccess(UserEntity.UserBean data) {
        //登录成功
        if (data != null) {
            //统计用户信息
            MobclickAgent.onProfileSignIn(data.getId() + "");
            //本地存Token
            PrefsHelper.putString2("TOKEN", data.getToken());
            //本地存用户ID
            PrefsHelper.putInt2("USER_ID", data.getId());
            //本地存用户手机号
            PrefsHelper.putString2("USER_PHONE", data.getTelephone());
            //本地存用户信息
            PrefsHelper.putString2("USER_INFO", new Gson().toJson(data));
            //设置别名到极光
            JPushInterface.setAlias(this, 0, data.getTelephone());
            //上报设备注册统计
            reportRegStatistics(data.getId());
            // getIsOldUser 0 marks a new account: two statistics go out, type "0" with uid 0 and
            // type "1" with the user's id.
            if (data.getIsOldUser() == 0) {
                //新用户
                reportLoginStatistics("0", null);
                reportLoginStatistics("1", data);
                ToastUtils.showLong("注册成功！");
            } else {
                //老用户
                ToastUtils.showLong("登录成功！");
            }
            //加载主页
            startActivity(new Intent(this, MainActivity.class));
            // Finishing after starting MainActivity leaves the main screen in place of login.
            finish();
        } else {
            ToastUtils.showLong("登录失败！");
        }
    }

    /**
     * 加载订单信息
     */
    public void onOrderLoaded(OrderEntity.OrderDataEntity data) {
        if (data == null) {
            ToastUtils.showLong("未获取到订单信息");
            return;
        }
        orderData = data;
        // The pay app id is stored globally before PaySelectActivity opens; payTypes and orderData
        // travel as intent extras.
        AppConfig.payAppId = data.getAppid();
        startActivity(new Intent(this, PaySelectActivity.class)
                .putExtra("payList", payTypes)
                .putExtra("orderInfo", orderData)
        );
    }

    /**
     * 处理返回键的方法
     */
    public final void handleBackPressed() {
        // First press arms a two-second window and shows a hint; the flag is shared with the Timer
        // thread.
        if (!isClickBack) {
            isClickBack = true;
            ToastUtils.showShort("再按一次退出程序");
            // The Timer thread clears the flag after 2000 ms and then ends. Only a second back press
            // inside that window reaches the exit branch.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isClickBack = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            // Second press inside the window: the countdown flag is cleared, the activity finishes
            // and the process exits with status 0.
            isCountDown = false;
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back key-down goes through the two-press logic; every key, back or not, returns
        // false here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
        }
        return false;
    }

    /**
     * 支付成功后注册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Runs on the main thread when a pay-success event is posted; the phone is read again from
        // the field and the order number comes from the order stored by onOrderLoaded.
        String phoneNum = etPhone.getText().toString().trim();
        presenter.register(phoneNum, orderData.getOrderNo());
    }

    /**
     * 配置信息加载完成
     */
    public void onConfigLoaded(ConfigEntity.ConfigListBean data) {
        if (data != null) {
            // Any value but "1", null included, selects registration mode and pre-checks the
            // agreement box; "1" selects login mode with the box unchecked.
            isLoginMode = "1".equals(data.getCheck().getDictionaryValue());//是否为登录模式
            cbAgree.setChecked(!isLoginMode);//默认是否同意协议
            //获取焦点
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
            etPhone.requestFocus();
        }
    }

    @OnClick({R.id.tv_btn_code, R.id.tv_btn_user_protocol, R.id.tv_btn_privacy, R.id.tvOneKeyLogin, R.id.btn_login})
    public void onViewClicked(View view) {
        // Only the login button is guarded by FastClickGuard here; the code button has its own
        // double-click check in requestSmsCode. A login click rejected as too fast returns before
        // the keyboard is hidden.
        switch (view.getId()) {
            case R.id.tv_btn_code://点击发送验证码
                requestSmsCode();
                break;
            case R.id.tv_btn_user_protocol://点击用户协议
                openProtocolPage(1);
                break;
            case R.id.tv_btn_privacy://点击隐私政策
                openProtocolPage(2);
                break;
            case R.id.btn_login:
                if (FastClickGuard.isRapidClickDefault()) return;
                //点击“登录”按钮，提交登录
                submitLogin();
                break;
            case R.id.tvOneKeyLogin:
                // Marks the attempt as started by a tap, so onTokenFailed shows its
                // data-connection toast at most once per tap.
                oneKeyLoginPending = true;
                startOneKeyLogin();
                break;
        }
        KeyboardUtils.hideSoftInput(this);
    }

    public final void requestSmsCode() {
        if (DoubleUtils.isFastDoubleClick()) return;
        String phoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showLong("请输入手机号码后再获取验证码");
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            ToastUtils.showLong("请输入正确的手机号码");
            return;
        }
        // The button is disabled before the request so it cannot be pressed again while waiting;
        // each failure path re-enables it, and success leaves it disabled until the countdown
        // ends.
        tvBtnCode.setEnabled(false);
        tvBtnCode.setTextColor(getResources().getColor(R.color.colorGray));
        // OkHttp calls these callbacks off the UI thread, so view changes are posted with
        // runOnUiThread.
        StatisticsApi.sendSmsCode(phoneNum, 2, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    tvBtnCode.setEnabled(true);
                    tvBtnCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                });
                ToastUtils.showLong("获取验证码失败，" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String str = response.body().string();
                StringEntity data = HttpClient.parseReply(str, StringEntity.class);
                // Only a parsed reply with code 200 counts as sent; a reply that fails to parse
                // shows a generic message, otherwise the server's message is shown.
                if (data != null && data.code == 200) {
                    isCountDown = true;//启动计时器
                    ToastUtils.showLong("发送成功！");
                } else {
                    runOnUiThread(() -> {
                        tvBtnCode.setEnabled(true);
                        tvBtnCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                    });
                    ToastUtils.showLong(data == null ? "获取验证码失败" : data.message);
                }
            }
        });
    }

    /**
     * 提交登录
     */
    public final void submitLogin() {
        String phoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showLong("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            ToastUtils.showLong("请输入正确的手机号码");
            return;
        }
        // Example: with isLoginMode or phoneExists true, the phone, code and agreement are checked
        // in that order before presenter.login; in registration mode with an unregistered number
        // and the box checked, the paid-registration dialog opens instead.
        if (isLoginMode || phoneExists) {//当前为登录模式 || 手机号已存在，直接提交登录
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showLong("请输入短信验证码");
                return;
            }
            if (!cbAgree.isChecked()) {
                ToastUtils.showLong("请先同意《用户使用协议》和《隐私政策》");
                return;
            }
            presenter.login(phoneNum, code);
        } else {
            if (cbAgree.isChecked())
                showRegisterDialog();
            else
                ToastUtils.showLong("请先同意《用户使用协议》和《隐私政策》");
        }
    }

    /**
     * 输入手机号码时的回调
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 输入手机号码时的回调
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 输入手机号码时的回调
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The check only runs in registration mode and only at exactly 11 characters; typing the
        // 11th digit fires it, and so does each later edit that leaves the length at 11.
        if (isLoginMode) return;//当前为登录模式，返回
        //如果输入的不是11位手机号码，返回
        if (s == null || s.length() != 11) return;
        //校验手机号是否已注册
        showDefaultLoadingDialog();
        presenter.verifyUser(etPhone.getText().toString().trim());
    }

    /**
     * 设备注册上报
     */
    public final void reportRegStatistics(int uid) {
        // cid stays empty unless READ_PHONE_STATE is granted; with it, cid is the lowercase hex
        // MD5 of the IMEI.
        String cid = "";
        if (EasyPermissions.hasPermissions(AppApplication.getAppContext(), requiredPermissions))
            cid = EncryptUtils.encryptMD5ToString(DeviceUtils.getImei(this)).toLowerCase();
        // Sent with type "1" and the user's id; the reply is only closed and failures are ignored.
        StatisticsApi.reportDeviceInfo(new RegStatisticsBean(cid, uid, "1"), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                response.close();
            }
        });
    }

    /**
     * 登录/注册统计上报
     */
    public final void reportLoginStatistics(String type, UserEntity.UserBean data) {
        // Same cid rule as reportRegStatistics: lowercase MD5 of the IMEI when the phone-state
        // permission is granted, empty otherwise.
        String cid = EasyPermissions.hasPermissions(AppApplication.getAppContext(), requiredPermissions)
                ? EncryptUtils.encryptMD5ToString(DeviceUtils.getImei(this)).toLowerCase() : "";
        // A null user reports uid 0, which is how the new-user "0" report goes out.
        sendStatistics(0, new RegStatisticsBean(cid, data == null ? 0 : data.getId(), type));
    }

    /**
     * 发送统计信息，成功后保存返回的CID
     */
    public final void sendStatistics(int kind, RegStatisticsBean bean) {
        StatisticsApi.reportRegistration(kind, bean, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A CID is stored only from a code-200 reply whose body carries a non-empty cid,
                // so a failed or empty reply keeps any CID stored earlier.
                if (response != null && response.body() != null) {
                    DeviceEntity entity = HttpClient.parseReply(response.body().string(), DeviceEntity.class);
                    if (entity != null && entity.code == 200) {
                        DeviceEntity.DeviceBean body = entity.body;
                        if (body != null && !TextUtils.isEmpty(body.getCid())) {
                            PrefsHelper.putString2("CID", entity.body.getCid());
                        }
                    }
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    //  一键登录
    ///////////////////////////////////////////////////////////////////////////
    public PhoneNumberAuthHelper phoneAuthHelper;
    public TokenResultListener tokenListener;
    public String token;
    /**
     * Checked by both statistics methods before reading the IMEI.
     */
    public String[] requiredPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * Passed to setAuthSDKInfo before the environment check and the token request.
     */
    public String authSecret = "YOUR_AUTH_SDK_INFO";
    /**
     * Set by a tap on the one-key button and cleared by the failure that shows the data-connection
     * toast.
     */
    public boolean oneKeyLoginPending = false;

    /**
     * 发起一键登录
     */
    public final void startOneKeyLogin() {
        // A new listener is built on each tap and handed to getInstance; both callbacks switch to
        // the UI thread before touching views or the presenter.
        phoneAuthHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(() -> {
                    Log.e("LoginActivity", "onTokenSuccess");
                    tvOneKeyLogin.setVisibility(View.VISIBLE);
                    TokenRet tokenRet = null;
                    try {
                        tokenRet = JSON.parseObject(s, TokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a parsed result with code "600000" passes its token to
                    // presenter.oneKeyLogin; parse errors are logged and the token is dropped.
                    if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                        token = tokenRet.getToken();
                        presenter.oneKeyLogin(token);
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(() -> {
                    Log.e("LoginActivity", "onTokenFailed:" + s);
                    TokenRet ret = null;
                    try {
                        ret = JSON.parseObject(s, TokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The data-connection toast needs code "600008" and a tap-started attempt; the
                    // loading view is hidden on every failure.
                    if (ret != null && "600008".equals(ret.getCode()) && oneKeyLoginPending) {
                        oneKeyLoginPending = false;
                        ToastUtils.showLong("一键登录失败,需要打开数据流量");
                    }
                    phoneAuthHelper.hideLoginLoading();
                });
            }
        });
        //开启SDK日志
        phoneAuthHelper.setLoggerEnable(true);
        //配置自定义授权页
        configAuthUi();
        //设置秘钥信息
        phoneAuthHelper.setAuthSDKInfo(authSecret);
        //检查当前网络环境是否支持一键登录
        phoneAuthHelper.checkEnvAvailable(2);
        phoneAuthHelper.getLoginToken(this, 3000);
    }

    /**
     * 配置自定义授权页
     */
    public final void configAuthUi() {
        // Images and animations are given by resource name; the white bars with black text match
        // the white status bar set in initView.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setStatusBarColor(Color.WHITE)//状态栏背景颜色
                .setLightColor(true)//是否深色模式
                .setNavColor(Color.WHITE)
                .setNavText("一键登录")
                .setNavTextColor(Color.BLACK)
                .setNavTextSize(20)
                .setNavReturnImgPath("ic_back_black")
                .setLogoImgPath("ic_launcher")
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setWebNavReturnImgPath("ic_back_black")
                .setWebNavTextSize(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setPrivacyState(true)
                .create();
        phoneAuthHelper.setAuthUIConfig(config);
    }

    /**
     * 显示付费注册提示弹窗
     */
    public final void showRegisterDialog() {
        // The dialog is built once and reused, so AppConfig.markedWords is read only on the first
        // call and later changes to it are not shown.
        if (dialog == null) {
            String title = "";
            String message = AppConfig.markedWords;
            // Cancel does nothing; confirm starts the pay flow.
            dialog = EasyAlertDialogHelper.createOkCancelDiolag(this, title, message, "马上了解", "不想了解", false, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {
                }

                @Override
                public void doOkAction() {
                    startPayFlow();
                }
            });
        }
        dialog.show();
    }

    /**
     * 启动支付流程
     */
    public final void startPayFlow() {
        // With no pay types, the list is requested again and the user has to confirm again;
        // otherwise an order is requested for the current phone number.
        if (payTypes == null || payTypes.size() == 0) {
            ToastUtils.showLong("未获取到支付方式");
            presenter.getPayTypeList("pay_type");
            return;
        }
        String phoneNum = etPhone.getText().toString().trim();
        presenter.getOrderInfo(phoneNum);
    }
}
