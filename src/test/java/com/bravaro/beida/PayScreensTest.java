/*
 * Drives the pay screens under Robolectric. PaySelectActivity is built from a real order and
 * pay-type dictionary fetched through the request layer, then its rows and pay button are tapped
 * and the resulting toasts checked. PayTypeActivity is started bare, its links are loaded in the
 * background, and the tests check which WebViewActivity URL each button opens, or the toast shown
 * when the load failed. Every built activity is kept in one field so tearDown closes it.
 */
package com.bravaro.beida;

import static com.bravaro.beida.TestSupport.click;
import static com.bravaro.beida.TestSupport.latestToast;
import static com.bravaro.beida.TestSupport.reply;
import static com.bravaro.beida.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravaro.beida.business.view.PaySelectActivity;
import com.bravaro.beida.business.view.PayTypeActivity;
import com.bravaro.beida.business.view.WebViewActivity;
import com.bravaro.beida.network.entity.OrderEntity;
import com.bravaro.beida.network.entity.PayEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.network.request.UserRequest;
import app.support.ClientFactory;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    /**
     * Holds the last activity built by a test so tearDown can close it. Only one is kept, so a
     * test that builds two must close the first itself.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.close();
    }

    /** The pay screen as the login screen opens it: a fresh order and the pay types, the first checked. */
    private PaySelectActivity paySelect(String phone) {
        OrderEntity order = reply(o -> new UserRequest().createWxOrder(phone, o));
        PayEntity types = reply(o -> new UserRequest().getDictionary("pay_type", o));
        // The first type is marked checked before it goes into the intent; the first test expects
        // the screen to show exactly that state.
        types.getBody().get(0).setCheck(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySelectActivity.class)
                .putExtra("payList", types.getBody()).putExtra("orderInfo", order.getBody());
        ActivityController<PaySelectActivity> pay = Robolectric.buildActivity(PaySelectActivity.class, intent).setup();
        controller = pay;
        return pay.get();
    }

    private static View row(PaySelectActivity pay, int i) {
        // Reads the i-th laid-out child of the list, so it works only for rows the RecyclerView
        // has already laid out, which setup() has done for these two.
        return pay.rvPay.getChildAt(i);
    }

    private static boolean checked(PaySelectActivity pay, int i) {
        return ((CheckBox) row(pay, i).findViewById(R.id.cbCheck)).isChecked();
    }

    @Test
    public void paySelectShowsAmountInYuanAndTheFirstTypeChecked() {
        PaySelectActivity pay = paySelect("13900000201");
        assertEquals("99.0", pay.tvMoney.getText().toString());
        assertEquals(2, pay.rvPay.getChildCount());
        assertEquals("微信支付", ((TextView) row(pay, 0).findViewById(R.id.tvPayName)).getText().toString());
        assertTrue(checked(pay, 0));
        assertFalse(checked(pay, 1));
    }

    @Test
    public void tapMovesTheCheckAndAlipayIsRefused() {
        PaySelectActivity pay = paySelect("13900000202");
        // Tapping the second row must move the check rather than add one, so exactly one box stays
        // checked.
        click(row(pay, 1));
        assertTrue(checked(pay, 1));
        assertFalse(checked(pay, 0));
        click(pay.findViewById(R.id.btnPay));
        assertEquals("暂不支持", latestToast());
    }

    @Test
    public void weChatPayFindsNoWeChatApp() {
        PaySelectActivity pay = paySelect("13900000203");
        // Nothing is tapped first, so pressing pay uses the first type that paySelect checked, and
        // the test expects only a toast.
        click(pay.findViewById(R.id.btnPay));
        assertEquals("未安装微信", latestToast());
    }

    @Test
    public void payTypeOpensTheLoadedLinks() {
        ActivityController<PayTypeActivity> type = Robolectric.buildActivity(PayTypeActivity.class).setup();
        controller = type;
        PayTypeActivity page = type.get();
        // The links arrive asynchronously. Clicking before aliPayUrl is set would test the no-link
        // branch instead.
        waitFor(() -> page.aliPayUrl != null);
        click(page.findViewById(R.id.iv_btn_wxpay));
        // getNextStartedActivity takes the intent off the queue, so the later call sees only the
        // intent from the second button.
        Intent wx = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("https://mall.example/h5/pay/weixin", wx.getStringExtra("url"));
        click(page.findViewById(R.id.iv_btn_alipay));
        assertEquals("https://mall.example/h5/pay/alipay", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void payTypeWithoutLinksToasts() {
        // The server URL is pointed at a local port the test expects no answer from, so the link
        // load fails.
        System.setProperty(ClientFactory.ServerRedirectInterceptor.PROPERTY, "http://127.0.0.1:1/");
        ActivityController<PayTypeActivity> type = Robolectric.buildActivity(PayTypeActivity.class).setup();
        controller = type;
        PayTypeActivity page = type.get();
        // Waiting for the network-error toast ensures the failed load has finished before the
        // button is pressed. Otherwise the click could race the request.
        waitFor(() -> page.getString(R.string.network_error).equals(latestToast()));
        click(page.findViewById(R.id.iv_btn_wxpay));
        assertEquals("未获取到支付连接", latestToast());
        // A null next intent proves no page was opened when the links are missing.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
