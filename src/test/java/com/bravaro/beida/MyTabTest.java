/*
 * Robolectric tests of the 我的 tab (MyFragment): how it shows the stored user and the server menus,
 * how it reloads them, and where its buttons lead, including web pages, chat, payment, settings,
 * calls and logout. openMyTab logs in, builds MainActivity, waits for the config, switches to tab
 * 4, and waits until both the menu list and the version label are filled, because they arrive
 * later. Tests then change the USER_INFO preference directly to see which actions read it again.
 * They read started intents from the Robolectric shadows of the activity or the application.
 */
package com.bravaro.beida;

import static com.bravaro.beida.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.bravaro.beida.business.view.AllMessageActivity;
import com.bravaro.beida.business.view.LoginActivity;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.business.view.MyFragment;
import com.bravaro.beida.business.view.PayTypeActivity;
import com.bravaro.beida.business.view.SettingsActivity;
import com.bravaro.beida.business.view.UserInfoActivity;
import com.bravaro.beida.business.view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.config.ServerUrls;
import app.shop.core.util.event.UserInfoUpdatedEvent;
import app.support.PrefsHelper;
import cn.udesk.AndroidBarUtils;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /** MainActivity with its config loaded, switched to the 我的 tab once menus and user arrived. */
    static MyFragment openMyTab(String phone) {
        TestSupport.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> !PrefsHelper.getString2("CONFIG_INFO", "").isEmpty());
        // Tab 4 is 我的; myFragment can still be null right after selection, so the wait below
        // checks it first.
        main.selectTab(4);
        // A non-empty version label shows the user has arrived, and a non-empty menu list shows
        // the menus have.
        TestSupport.waitFor(() -> main.myFragment != null && main.myFragment.menus != null && main.myFragment.menus.size() > 0
                && main.myFragment.tvVersionType.getText().length() > 0);
        return main.myFragment;
    }

    /** The address Glide was asked to load into the view. */
    static Object glideModel(View view) throws Exception {
        // Glide keeps its request on the view under this tag; its private model field, read by
        // reflection, holds the address; if the field is missing, getDeclaredField throws
        // NoSuchFieldException and the test fails.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsUserAndServerMenusAndReloadsThemOnRefreshOrEvent() throws Exception {
        MyFragment my = openMyTab("13800000001");
        assertEquals("13800000001", my.tvPhone.getText().toString());
        assertEquals("精英版", my.tvVersionType.getText().toString());
        // The avatar address is ServerUrls' resourceUrl followed by the user's avatar path.
        assertEquals(ServerUrls.getInstance().resourceUrl + my.userInfo.getAvatar(), glideModel(my.rivAvatar));
        // Three menu rows are bound, one per menu.
        assertEquals(3, my.rvMenus.getChildCount());
        assertEquals("店铺装修", my.menus.get(1).getToolTitle());
        assertEquals("400-000-0001", my.tvComplaintPhone.getText().toString());

        // A stale stored user and menu list are replaced from the server by a pull (iv_refresh).
        PrefsHelper.putString2("USER_INFO", "{\"telephone\":\"\",\"versionStatus\":0}");
        // loadUserInfo reads USER_INFO from preferences, so the stale values show at once, and
        // updateMenus with an empty list clears the rows.
        my.loadUserInfo();
        my.updateMenus(new java.util.ArrayList<>());
        assertEquals("***********", my.tvPhone.getText().toString());
        // versionStatus 0 shows as 体验版, and an empty telephone shows as eleven asterisks.
        assertEquals("体验版", my.tvVersionType.getText().toString());
        click(my.rootView.findViewById(R.id.iv_refresh));
        // The wait lasts until three menus and the server's 精英版 label are back.
        TestSupport.waitFor(() -> my.menus.size() == 3 && my.tvVersionType.getText().toString().equals("精英版"));
        assertEquals("13800000001", my.tvPhone.getText().toString());

        // UserInfoActivity's event reloads the user as well.
        PrefsHelper.putString2("USER_INFO", "{\"telephone\":\"13800000001\",\"versionStatus\":3}");
        my.loadUserInfo();
        // versionStatus 3 shows as 旗舰版.
        assertEquals("旗舰版", my.tvVersionType.getText().toString());
        // After the event the label returns to the server's 精英版, replacing the stored 旗舰版.
        EventBus.getDefault().post(new UserInfoUpdatedEvent());
        TestSupport.waitFor(() -> my.tvVersionType.getText().toString().equals("精英版"));
    }

    @Test
    public void menuTapOpensItsLinkOrAsksAnUnapprovedUserToUpgrade() {
        MyFragment my = openMyTab("13800000001");
        // The first menu opens its configured link in WebViewActivity, with the menu name as the
        // title.
        click(my.rvMenus.getChildAt(0));
        Intent page = nextStarted(my.getActivity());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mall.example/h5/orders", page.getStringExtra("url"));
        assertEquals("我的订单", page.getStringExtra("title"));

        // A second login with a user the server treats as not approved; the same tap starts no
        // activity.
        MyFragment unapproved = openMyTab("13800000002");
        click(unapproved.rvMenus.getChildAt(0));
        assertNull(nextStarted(unapproved.getActivity()));
        // The home tab greets an unapproved user with a dialog of its own a second after start;
        // waiting for it keeps its timer from showing it in a later test.
        TestSupport.waitFor(() -> PrefsHelper.getPreferences("config").getBoolean("IS_SHOWN_DIALLOG", false));
        // Any shown AlertDialog with this message passes, because the home tab's own dialog is
        // also among the shown dialogs.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && "会员专享货源".contentEquals(shadowOf((AlertDialog) d).getMessage())));
    }

    @Test
    public void settingsAndUserInfoReturnWithResultReRender() {
        MyFragment my = openMyTab("13800000001");
        Activity main = my.getActivity();
        // ivRight opens settings and the phone number opens user info, both started for a result.
        click(my.ivRight);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        click(my.tvPhone);
        ShadowActivity.IntentForResult info = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), info.intent.getComponent().getClassName());

        // USER_INFO changes before the results arrive, which shows which result reads it again.
        PrefsHelper.putString2("USER_INFO", "{\"telephone\":\"\",\"versionStatus\":1}");
        // A cancelled settings result leaves the labels as they were.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("精英版", my.tvVersionType.getText().toString());
        // An OK result from user info reads the stored user again: status 1 shows as 创业版 and the
        // empty phone shows as asterisks.
        shadowOf(main).receiveResult(info.intent, Activity.RESULT_OK, null);
        assertEquals("创业版", my.tvVersionType.getText().toString());
        assertEquals("***********", my.tvPhone.getText().toString());
    }

    @Test
    public void upgradeContactAndSimulateShopOpenTheirScreens() {
        MyFragment my = openMyTab("13800000001");
        Activity main = my.getActivity();
        // The upgrade row opens payment; the contact button and ivLeft both open the service chat.
        click(my.llUpgrade);
        assertEquals(PayTypeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(my.rootView.findViewById(R.id.tv_btn_contact_us));
        assertEquals(AllMessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(my.ivLeft);
        assertEquals(AllMessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The tools box opens the shop page in WebViewActivity; its address carries the stored
        // TOKEN and the status bar height, with hasNav false and openStore true.
        click(my.rootView.findViewById(R.id.ll_tools_box));
        Intent shop = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://mall.example/h5/shop?token=" + PrefsHelper.getString2("TOKEN", "")
                + "&height=" + AndroidBarUtils.getStatusBarHeight(main), shop.getStringExtra("url"));
        assertFalse(shop.getBooleanExtra("hasNav", true));
        assertTrue(shop.getBooleanExtra("openStore", false));
    }

    @Test
    public void complaintCallsTheConfiguredNumberOnceCallPhoneIsGranted() {
        MyFragment my = openMyTab("13800000001");
        Activity main = my.getActivity();
        // The permission screen and the call are recorded on the application, so their intents are
        // read from its shadow.
        Application app = RuntimeEnvironment.getApplication();
        click(my.rootView.findViewById(R.id.ll_complaint));
        // Without CALL_PHONE, the tap only requests the permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Only the system's permission screen opens; nothing is dialled yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // Nothing else was started, so no call intent exists yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Robolectric never answers the request itself, so the grant is recorded first and then
        // the result callback is delivered by hand.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已授权拨打电话", TestSupport.latestToast());
        // With the permission granted, the same tap dials at once.
        click(my.rootView.findViewById(R.id.ll_complaint));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is the complaint line shown on the tab earlier.
        assertEquals("tel:400-000-0001", call.getDataString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        MyFragment my = openMyTab("13800000001");
        Activity main = my.getActivity();
        // Logout empties TOKEN and USER_INFO, opens the login screen and finishes MainActivity.
        click(my.rootView.findViewById(R.id.tv_btn_logout));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", PrefsHelper.getString2("TOKEN", ""));
        assertEquals("", PrefsHelper.getString2("USER_INFO", ""));
        assertTrue(main.isFinishing());
    }
}
