/*
 * Drives the login, registration, password and payment flows end to end against the replacement
 * server. Activities opened through launch or assertMainStaysOpen are kept in started and closed
 * in tearDown. tearDown also puts the server's check setting back to 0 after tests that set it to
 * 1. later() resets the tap guards before repeated clicks, and waitFor polls until replies land.
 * Results are checked through toasts, started intents and the values PrefsHelper holds after a
 * login.
 */
package com.bravaro.beida;

import static android.os.Looper.getMainLooper;
import static com.bravaro.beida.TestSupport.click;
import static com.bravaro.beida.TestSupport.latestToast;
import static com.bravaro.beida.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.bravaro.beida.business.view.ForgetPasswordActivity;
import com.bravaro.beida.business.view.Login1Activity;
import com.bravaro.beida.business.view.LoginActivity;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.business.view.PaySelectActivity;
import com.bravaro.beida.business.view.RegisterActivity;
import com.bravaro.beida.business.view.WebViewActivity;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.OrderEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.bravaro.beida.view.listview.LinearLayoutForListView;
import com.bravaro.beida.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.config.AppConfig;
import app.network.request.UserRequest;
import app.support.FastClickGuard;
import app.support.PrefsHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.ReplacementServer;

import java.io.IOException;
import java.security.Permission;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private ReplacementServer server;
    /**
     * Controllers opened by launch and assertMainStaysOpen, closed one by one in tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        // Puts check back to 0 first, then closes every activity this test launched.
        server.setConfig("check", "0");
        for (ActivityController<?> controller : started) controller.close();
    }

    /**
     * Builds and fully sets up the activity and records its controller so tearDown closes it.
     */
    private <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Forgets earlier taps for the tap guards: FastClickGuard (login button) reads the wall clock,
     * DoubleUtils (code button) the test clock, which restarts with every test while its last tap
     * stays.
     */
    private static void later() throws ReflectiveOperationException {
        FastClickGuard.lastClickTime = 0;
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Uses half of Long.MIN_VALUE rather than MIN_VALUE itself. A gap taken as now minus this
        // value then stays hugely positive, about now + 2^62, instead of overflowing to a negative
        // number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    private static Intent next(Activity activity) {
        // Logins start the next screen only after a reply, so this waits until some start is
        // queued and then pops it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertLoggedIn(String phone) {
        // USER_INFO holds the user as JSON. Its phone and id must match the separately stored
        // USER_PHONE and USER_ID.
        UserEntity.UserBean user = new Gson().fromJson(PrefsHelper.getString2("USER_INFO", ""), UserEntity.UserBean.class);
        assertEquals(phone, user.getTelephone());
        assertEquals(phone, PrefsHelper.getString2("USER_PHONE", ""));
        assertEquals(user.getId(), PrefsHelper.getInt2("USER_ID", -1));
    }

    /**
     * The main screen a login opened, with the stored token: its first request (the identity) is
     * answered without the 999 log-out, its goods show, and it stays open.
     */
    private void assertMainStaysOpen(Intent intent) {
        // A login must have stored a non-empty token before main is built from the intent it
        // started.
        assertFalse(PrefsHelper.getString2("TOKEN", "").isEmpty());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        MainActivity main = controller.get();
        LinearLayoutForListView goods = main.homeFragment.getView().findViewById(R.id.ll_list_view);
        // A new user also gets the home screen's approval prompt a second later: waiting for it
        // keeps its timer from showing the prompt in a later test.
        waitFor(() -> !PrefsHelper.getString2("CONFIG_INFO_KEFU", "").isEmpty() && goods.getChildCount() == 10
                && PrefsHelper.getPreferences("config").getBoolean("IS_SHOWN_DIALLOG", false));
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginValidatesPhoneAndAgreement() throws ReflectiveOperationException {
        // These validations run with check set to 1. The register-mode test keeps the default 0
        // and waits for isLoginMode to be false.
        server.setConfig("check", "1");
        LoginActivity login = launch(LoginActivity.class);
        later();
        // Refusals in order: no phone for a code, no phone for login, a seven-digit phone rejected
        // as malformed, and finally the unticked agreement once phone and code are valid.
        click(login.tvBtnCode);
        assertEquals("请输入手机号码后再获取验证码", latestToast());
        click(login.btnLogin);
        assertEquals("请输入手机号码", latestToast());
        login.etPhone.setText("1380000");
        // later() runs before each login click so the guard does not drop it as a repeat of the
        // previous tap.
        later();
        click(login.btnLogin);
        assertEquals("请输入正确的手机号码", latestToast());
        login.etPhone.setText("13800000001");
        login.etCode.setText("1234");
        later();
        click(login.btnLogin);
        assertEquals("请先同意《用户使用协议》和《隐私政策》", latestToast());
    }

    @Test
    public void codeRequestsAnsweredByAnErrorPageLetTheUserAskAgain() throws IOException, ReflectiveOperationException {
        RegisterActivity register = launch(RegisterActivity.class);
        register.etPhone.setText("13800000001");
        // Typing a registered phone triggers a lookup that toasts. Its reply must come from the
        // normal server before the error page takes over.
        waitFor(() -> "该手机号已注册".equals(latestToast()));
        // From here on, requests get the error page. The finally stops it and calls server() again
        // so later tests have the replacement server.
        HttpServer errorPage = TestSupport.errorPage();
        try {
            click(register.tvBtnCode);
            waitFor(() -> "验证码获取失败".equals(latestToast()));

            LoginActivity login = launch(LoginActivity.class);
            login.etPhone.setText("13800000001");
            later();
            shadowOf(getMainLooper()).idle();
            // The click disables the code button at once. After the failed reply it must become
            // enabled again so the user can ask again.
            login.tvBtnCode.performClick();
            assertFalse(login.tvBtnCode.isEnabled());
            waitFor(() -> login.tvBtnCode.isEnabled());
        } finally {
            errorPage.stop(0);
            TestSupport.server();
        }
    }

    @Test
    public void closedCodeScreensStopTheirCountdownTick() {
        // Countdowns tick on the computation scheduler, here a TestScheduler. RxJava errors that
        // cannot be delivered go to errors instead of the default handler.
        TestScheduler clock = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
            login.destroy();
            register.destroy();
            // A code reply that arrives after the screen closed starts the countdown.
            login.get().isCountDown = true;
            register.get().countingDown = true;
            // Two seconds of ticks after destroy must add nothing to errors, so each screen's
            // countdown must cope with its screen already being gone.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            shadowOf(getMainLooper()).idle();
            // Comparing against an empty list puts any caught errors into the failure message.
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void codeLoginRefusesAnUnknownPhoneAndOpensMainForAUser() throws ReflectiveOperationException {
        server.setConfig("check", "1");
        LoginActivity login = launch(LoginActivity.class);
        later();
        login.etPhone.setText("13900000101");
        click(login.tvBtnCode);
        waitFor(() -> login.tvBtnCode.getText().toString().startsWith("重新获取("));
        assertFalse(login.tvBtnCode.isEnabled());
        // The server records the last SMS code sent to each phone, and the test types that code
        // back in.
        login.etCode.setText(server.lastSmsCode("13900000101"));
        click(login.cbAgree);
        click(login.btnLogin);
        // The unknown phone is refused and nothing is stored. The direct isPhoneRegistered call
        // confirms the server answers 400 for it.
        waitFor(() -> "该手机号未注册".equals(latestToast()));
        assertFalse(PrefsHelper.isLoggedIn());
        assertEquals(400, TestSupport.<UserEntity>reply(o -> new UserRequest().isPhoneRegistered("13900000101", o)).code);

        login.etPhone.setText("13800000001");
        // smsCode fetches a fresh code for the registered phone. later() then clears the guard
        // left by the previous click.
        login.etCode.setText(TestSupport.smsCode("13800000001"));
        later();
        click(login.btnLogin);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertLoggedIn("13800000001");
        // The stored session now works for the server: getUserInfo is answered with 200.
        assertEquals(200, TestSupport.<UserEntity>reply(o -> new UserRequest().getUserInfo(o)).code);
    }

    @Test
    public void storedTokenGoesStraightToMain() {
        // Any stored token skips the form: LoginActivity starts main and finishes itself.
        PrefsHelper.putString2("TOKEN", "stored-token");
        LoginActivity login = launch(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerModePaysThenRegisters() {
        LoginActivity login = launch(LoginActivity.class);
        // With check at 0 the screen starts in register mode. The test waits for the pay types and
        // for the prompt words from config.
        waitFor(() -> !login.isLoginMode && login.payTypes != null && !AppConfig.markedWords.isEmpty());
        login.etPhone.setText("13900000102");
        // An unregistered phone in this mode brings up the pay prompt and leaves the code field
        // disabled.
        waitFor(() -> login.dialog != null && login.dialog.isShowing());
        assertFalse(login.etCode.isEnabled());
        // The button shows the price 99.0, and the order amount below is 9900, which is 99.0 times
        // 100.
        assertEquals("付费99.0元注册", login.btnLogin.getText().toString());
        assertEquals("开通会员后可查看全部货源\n付费后即可注册登录", shadowOf(login.dialog).getMessage().toString());

        click(login.dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent pay = next(login);
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        ArrayList<?> payList = (ArrayList<?>) pay.getSerializableExtra("payList");
        assertEquals(2, payList.size());
        // Two payment types are passed, and the first arrives pre-selected.
        assertTrue(((ConfigEntity.ConfigListBean.ConfigBean) payList.get(0)).isCheck());
        OrderEntity.OrderDataEntity order = (OrderEntity.OrderDataEntity) pay.getSerializableExtra("orderInfo");
        assertEquals("9900", order.getAmount());

        // Marks the order paid on the server, then hands the payment result screen a success
        // response with errCode 0. That must finish the registration and open main from the login
        // screen.
        assertTrue(server.markOrderPaid(order.getOrderNo()));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        launch(WXPayEntryActivity.class).onResp(paid);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertLoggedIn("13900000102");
        assertTrue(PrefsHelper.isLoggedIn());
    }

    @Test
    public void protocolLinksOpenTheirPages() {
        LoginActivity login = launch(LoginActivity.class);
        // Protocol URLs come from the config reply, so the test waits until CONFIG_INFO is stored.
        waitFor(() -> !PrefsHelper.getString2("CONFIG_INFO", "").isEmpty());
        click(login.tvBtnUserProtocol);
        Intent protocol = next(login);
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("https://mall.example/h5/protocol.html", protocol.getStringExtra("url"));
        click(login.tvBtnPrivacy);
        assertEquals("https://mall.example/h5/privacy.html", next(login).getStringExtra("url"));
    }

    @Test
    public void oneKeyLoginGetsNoTokenAndHidesItsLoading() throws ReflectiveOperationException {
        LoginActivity login = launch(LoginActivity.class);
        // Clears the log so that get(0) is the first LoginActivity entry this click writes.
        ShadowLog.clear();
        click(login.tvOneKeyLogin);
        Dialog loading = ShadowDialog.getLatestDialog();
        // One-key login gets no token here. The failure is logged first and the loading dialog is
        // closed.
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").get(0).msg.startsWith("onTokenFailed:"));
        assertFalse(loading.isShowing());
        assertFalse(PrefsHelper.isLoggedIn());

        // Reads the helper's private listener by reflection and calls onTokenFailed again with an
        // empty message. A second failure must still leave nobody logged in.
        Field listener = PhoneNumberAuthHelper.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((TokenResultListener) listener.get(login.phoneAuthHelper)).onTokenFailed("");
        assertFalse(PrefsHelper.isLoggedIn());
    }

    @Test
    public void backTwiceExits() {
        LoginActivity login = launch(LoginActivity.class);
        // The first back press only toasts and keeps the screen open.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(login.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press calls System.exit. This manager allows every other permission but turns
        // checkExit into a SecurityException, so the JVM keeps running, and finally restores the
        // previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> login.dispatchKeyEvent(back));
        } finally {
            System.setSecurityManager(before);
        }
        // Finishing is already set when the exit call throws, so finish runs before the exit
        // attempt.
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginOpensMain() {
        // Registers the account directly through UserRequest with a fresh code, so the password
        // screen has a user to check against.
        String code = TestSupport.smsCode("13900000103");
        TestSupport.<UserEntity>reply(o -> new UserRequest().register("13900000103", "secret7", code, o));
        Login1Activity login = launch(Login1Activity.class);
        login.etPhone.setText("13900000103");
        login.etPassword.setText("wrong7");
        click(login.btnLogin);
        // A wrong password only toasts and starts nothing.
        waitFor(() -> "手机号或密码错误".equals(latestToast()));
        login.etPassword.setText("secret7");
        click(login.btnLogin);
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertLoggedIn("13900000103");
        // Builds main from the captured intent to check that the stored token keeps it open.
        assertMainStaysOpen(main);
    }

    @Test
    public void registerChecksThePhoneThenRegisters() {
        RegisterActivity register = launch(RegisterActivity.class);
        // A phone that is already registered is flagged as soon as it is typed, before any button
        // is pressed.
        register.etPhone.setText("13800000001");
        waitFor(() -> "该手机号已注册".equals(latestToast()));
        register.etPhone.setText("13900000104");
        click(register.tvBtnCode);
        waitFor(() -> server.lastSmsCode("13900000104") != null);
        register.etPassword.setText("secret8");
        register.etCode.setText(server.lastSmsCode("13900000104"));
        click(register.btnRegister);
        Intent main = next(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertLoggedIn("13900000104");
        assertMainStaysOpen(main);
    }

    @Test
    public void forgetPasswordSetsANewPassword() {
        // The code for the phone is read back from the server. A successful submit toasts and
        // finishes the screen.
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        forget.etPhone.setText("13800000002");
        click(forget.btnCode);
        waitFor(() -> server.lastSmsCode("13800000002") != null);
        forget.etCode.setText(server.lastSmsCode("13800000002"));
        forget.etPassword.setText("newpass1");
        click(forget.btnSubmit);
        waitFor(forget::isFinishing);
        assertEquals("修改成功", latestToast());
    }
}
