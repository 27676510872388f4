/*
 * Checks shared behaviour of the simpler screens: the title bar and back button, the loading
 * dialog, protocol links read from stored config, the web page screen in URL and HTML modes, and
 * the product choice on the registration policy screen. Each test builds its activity with
 * Robolectric, then inspects views, toasts and the intents the activity starts. TestSupport
 * supplies the clicks and the latest toast.
 */
package com.bravaro.beida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravaro.beida.business.view.PrivacyPolicyActivity;
import com.bravaro.beida.business.view.RegistrationPolicyActivity;
import com.bravaro.beida.business.view.WebViewActivity;
import com.bravaro.beida.view.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.support.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Test
    public void privacyPolicyShowsTitleAndBackCloses() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals("示例应用隐私政策", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TestSupport.click(activity.findViewById(R.id.iv_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlappingLoadingDialogsCloseWithOneDismiss() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        // Two loading dialogs are shown back to back, and one dismissDialog must leave none of the
        // shown dialogs visible, so the second show must not leave the first one open.
        activity.showDefaultLoadingDialog();
        activity.showLoadingDialog("加载中");
        activity.dismissDialog();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void protocolPageOpensConfiguredUrlOrToasts() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        // With no CONFIG_INFO stored, type 1 has no URL to open, so only a toast appears and no
        // activity starts.
        activity.openProtocolPage(1);
        assertEquals("未获取到数据", TestSupport.latestToast());

        // Config JSON holding the user protocol entry. Type 1 reads its dictionaryValue as the URL
        // and opens WebViewActivity with the user-agreement title.
        PrefsHelper.putString2("CONFIG_INFO", "{\"userProtocolUrl\":{\"dictionaryValue\":\"http://res.shop.example/user.html\"}}");
        activity.openProtocolPage(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://res.shop.example/user.html", started.getStringExtra("url"));
        assertEquals("用户协议", started.getStringExtra("title"));
    }

    @Test
    public void webViewShowsTitleAndLoadsUrlOrContent() {
        Intent intent = new Intent().putExtra("title", "协议").putExtra("url", "http://res.shop.example/a.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                intent.setClassName("com.bravaro.beida", WebViewActivity.class.getName())).setup().get();
        assertEquals("协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The url extra goes to the web view's loadUrl, which is read back through its shadow.
        assertEquals("http://res.shop.example/a.html", shadowOf(page.webView).getLastLoadedUrl());

        // Second mode: a content extra is loaded as HTML data with a base URL instead of a URL,
        // and hasNav false hides the action bar.
        Intent html = new Intent().putExtra("content", "<p>通知</p>").putExtra("hasNav", false)
                .setClassName("com.bravaro.beida", WebViewActivity.class.getName());
        try (ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, html).setup()) {
            ProgressWebView view = controller.get().webView;
            assertEquals("<p>通知</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
            assertFalse(controller.get().findViewById(R.id.action_bar).isShown());
        }
    }

    @Test
    public void registrationPolicyNeedsAChoiceAndCancelEndsTheApp() {
        RegistrationPolicyActivity policy = Robolectric.setupActivity(RegistrationPolicyActivity.class);
        // Confirming with no product ticked only toasts and keeps the screen open.
        TestSupport.click(policy.findViewById(R.id.tvOk));
        assertEquals("请选择您想咨询的产品", TestSupport.latestToast());
        assertFalse(policy.isFinishing());

        // Tapping the row layout ticks its own check box and leaves the other two unticked, so
        // only one product is chosen at a time.
        TestSupport.click(policy.findViewById(R.id.layoutJYB));
        assertTrue(policy.cbJYB.isChecked());
        assertFalse(policy.cbCYB.isChecked() || policy.cbQJB.isChecked());
        TestSupport.click(policy.findViewById(R.id.tvOk));
        assertTrue(policy.isFinishing());

        // Cancel must finish every open activity, not just itself, which is shown by an unrelated
        // privacy screen finishing too.
        RegistrationPolicyActivity again = Robolectric.setupActivity(RegistrationPolicyActivity.class);
        PrivacyPolicyActivity other = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        TestSupport.click(again.findViewById(R.id.tvCancel));
        assertTrue(again.isFinishing() && other.isFinishing());
    }
}
