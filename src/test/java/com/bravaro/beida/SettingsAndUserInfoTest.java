/*
 * Exercises the settings, about, user-info and name-editor screens under Robolectric. Each test
 * drives a screen by clicks, hands captured intents and results between activities by hand, and
 * then checks labels, stored preferences and, through a fresh getUserInfo call, the server copy.
 * Background work is awaited with TestSupport.waitFor. Tests that repoint the server through the
 * ServerRedirectInterceptor property call TestSupport.server again in a finally block. Permission
 * prompts are answered with grantAndAnswer, since nothing grants them by itself under Robolectric.
 */
package com.bravaro.beida;

import static com.bravaro.beida.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravaro.beida.business.bean.AreaDataManager;
import com.bravaro.beida.business.view.AboutUsActivity;
import com.bravaro.beida.business.view.EditTextActivity;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.business.view.SettingsActivity;
import com.bravaro.beida.business.view.UserInfoActivity;
import com.bravaro.beida.business.view.WebViewActivity;
import com.bravaro.beida.network.entity.UserEntity;
import com.bravaro.beida.service.UpdateService;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.ServerUrls;
import app.network.request.UserRequest;
import app.shop.core.util.event.UserInfoUpdatedEvent;
import app.support.ClientFactory;
import app.support.HttpClient;
import app.support.PrefsHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndUserInfoTest {

    /**
     * Counts UserInfoUpdatedEvent posts on the default EventBus. It is registered only in the
     * avatar test and unregistered in that test's finally block, so no other test's events reach
     * it.
     */
    public static class Announcements {
        int count;

        @Subscribe
        public void on(UserInfoUpdatedEvent event) {
            count++;
        }
    }

    /**
     * Parses the USER_INFO preference JSON with Gson. It shows what the app saved locally, while
     * onServer shows what the server returns, and the tests compare both.
     */
    static UserEntity.UserBean stored() {
        return new Gson().fromJson(PrefsHelper.getString2("USER_INFO", ""), UserEntity.UserBean.class);
    }

    static UserEntity.UserBean onServer() {
        return TestSupport.<UserEntity>reply(o -> new UserRequest().getUserInfo(o)).body;
    }

    /**
     * Answers only the most recent permission request. It grants those permissions on the shadow
     * application, then calls the activity's callback with an all-zero result array, zero being
     * PackageManager.PERMISSION_GRANTED for each entry. The activity then goes on as if the user
     * had accepted.
     */
    static void grantAndAnswer(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            // 12800 bytes divided by 1024 is 12.5, which is why the label is expected to read
            // 12.5KB.
            out.write(new byte[12800]);
        }
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("12.5KB", settings.tvCache.getText().toString());
        click(settings.findViewById(R.id.rl_clear_cache));
        // Clearing must both reset the label and really delete the file, hence the check of the
        // directory listing too.
        assertEquals("0Byte", settings.tvCache.getText().toString());
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("缓存已清理", TestSupport.latestToast());
    }

    @Test
    public void newerServerVersionIsOfferedAndDownloadedOtherwiseNoneIsFound() throws Exception {
        // Unlike the cache test, this one needs the server, so it calls TestSupport.server itself.
        TestSupport.server();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        click(settings.findViewById(R.id.rl_check_version));
        // The offer appears only after an asynchronous check. Matching on the title avoids
        // accepting some other alert dialog that happens to be the latest.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "检查更新".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检查到新的版本2.0.0，是否立即更新？", shadowOf(offer).getMessage().toString());
        // Accepting the offer only requests storage permission; nothing is downloaded until
        // grantAndAnswer replies.
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(settings).getLastRequestedPermission().requestedPermissions);
        grantAndAnswer(settings);
        assertEquals("正在后台下载", TestSupport.latestToast());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://res.shop.example/app/apk/beida-2.0.0.apk", download.getStringExtra(UpdateService.EXTRA_URL));

        // Cleared first so the wait below cannot pass on a path left over from an earlier run.
        UpdateService.lastDownloaded = null;
        // Runs the same intent the activity started through a real service lifecycle: create, then
        // startCommand with flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        TestSupport.waitFor(() -> UpdateService.lastDownloaded != null);
        File apk = new File(UpdateService.lastDownloaded);
        assertEquals(new File(download.getStringExtra(UpdateService.EXTRA_DOWNLOAD_DIR), "beida-2.0.0.apk"), apk);
        // Opening the file as a zip and finding the version record shows the full package was
        // written to the download directory, not an empty or partial file.
        try (ZipFile zip = new ZipFile(apk)) {
            String record = new String(zip.getInputStream(zip.getEntry("assets/version.json")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(record, record.contains("\"versionCode\":100"));
        }

        // With no answer from the server there is no newer version.
        System.setProperty(ClientFactory.ServerRedirectInterceptor.PROPERTY, "http://127.0.0.1:9/");
        // TestSupport.server is called in finally so it runs even if the wait for the toast times
        // out.
        try {
            click(settings.findViewById(R.id.rl_check_version));
            TestSupport.waitFor(() -> "未检测到新的版本".equals(TestSupport.latestToast()));
        } finally {
            TestSupport.server();
        }
    }

    @Test
    public void settingsRowsOpenTheirScreensAndPassTheUserInfoResultOn() {
        TestSupport.server();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // fetchConfig is called directly, and the test waits for CONFIG_INFO to become non-empty
        // before clicking, so the protocol clicks cannot race the fetch.
        settings.fetchConfig();
        TestSupport.waitFor(() -> !PrefsHelper.getString2("CONFIG_INFO", "").isEmpty());
        click(settings.findViewById(R.id.rl_user_protocol));
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mall.example/h5/protocol.html", page.getStringExtra("url"));
        click(settings.findViewById(R.id.rl_privacy_policy));
        assertEquals("隐私政策", shadowOf(settings).getNextStartedActivity().getStringExtra("title"));

        click(settings.findViewById(R.id.rl_about_us));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The captured intent is replayed into a real AboutUsActivity so its labels can be checked
        // with the extras settings actually sent.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals(settings.getString(R.string.app_name), aboutUs.tvAppName.getText().toString());
        assertEquals("版本 1.0.0", aboutUs.tvVersion.getText().toString());

        click(settings.findViewById(R.id.rl_user_info));
        ShadowActivity.IntentForResult info = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), info.intent.getComponent().getClassName());
        // Feeds RESULT_OK back as if the user-info screen had returned. Pressing back afterwards
        // must pass that result on and finish settings.
        shadowOf(settings).receiveResult(info.intent, Activity.RESULT_OK, null);
        click(settings.ivLeft);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void userInfoShowsTheStoredUserAndClosesWithoutOne() {
        // With no stored user, the screen is expected to finish at once.
        assertTrue(Robolectric.setupActivity(UserInfoActivity.class).isFinishing());

        TestSupport.login("13800000001");
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        assertEquals("样例店主", info.tvUserName.getText().toString());
        assertEquals("浙江省 杭州市 西湖区", info.tvUserAddress.getText().toString());
        assertEquals("13800000001", info.tvUserPhone.getText().toString());
        click(info.ivLeft);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void aNameChangedInTheEditorIsSavedAndShown() {
        TestSupport.register("13900000701");
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        click(info.findViewById(R.id.rl_username));
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), edit.intent.getComponent().getClassName());

        // The editor is built from the exact intent UserInfoActivity started, so its title and
        // prefilled name test what was really passed.
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit.intent).setup().get();
        assertEquals("姓名", ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
        EditText field = editor.etContent;
        assertEquals("用户0701", field.getText().toString());
        field.setText("王小明");
        click(editor.btnConfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The editor's own result intent is handed back, so the new name travels the real result
        // path.
        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The save runs in the background, so the label is awaited before local and server copies
        // are checked.
        TestSupport.waitFor(() -> "王小明".equals(info.tvUserName.getText().toString()));
        assertEquals("王小明", stored().getUserName());
        assertEquals("王小明", onServer().getUserName());
    }

    @Test
    public void anAddressPickedFromTheLoadedAreasIsSavedAndShown() {
        TestSupport.register("13900000702");
        // Clearing the singleton makes the first tap find no area data and show the toast.
        AreaDataManager.areaDataManager = null;
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        click(info.findViewById(R.id.rl_address));
        assertEquals("没有加载到地址信息", TestSupport.latestToast());

        // Closed at the end, so the new user's approval prompt does not open in a later test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity is what fills the area lists here. Index 1 at the top level and
        // [1][1][0] at the third level check the nested province, city and district lists.
        TestSupport.waitFor(() -> AreaDataManager.getInscanse().options1Items.size() > 0);
        assertEquals("广东省", AreaDataManager.getInscanse().options1Items.get(1).AreaName);
        assertEquals("南山区", AreaDataManager.getInscanse().options3Items.get(1).get(1).get(0).AreaName);

        click(info.findViewById(R.id.rl_address));
        // MainActivity's screens may have opened AlertDialogs of their own meanwhile.
        Dialog picker = ShadowDialog.getShownDialogs().stream()
                .filter(d -> !(d instanceof AlertDialog) && d.isShowing()).findFirst().get();
        // Confirm is pressed without moving any wheel, so the address saved is whatever the picker
        // starts on.
        click(findButton(picker.getWindow().getDecorView(), "确定"));
        assertEquals("浙江省 杭州市 西湖区", info.tvUserAddress.getText().toString());
        TestSupport.waitFor(() -> "浙江省 杭州市 西湖区".equals(stored().getRegiAddre()));
        assertEquals("浙江省 杭州市 西湖区", onServer().getRegiAddre());
        // Destroyed explicitly because the controller is not kept in a field for teardown.
        main.destroy();
    }

    /**
     * Depth-first, pre-order search that returns the first Button whose text equals the given
     * text, or null if none matches. contentEquals compares characters, so styled text still
     * matches.
     */
    static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPickedAvatarIsUploadedStoredShownAndAnnounced() throws Exception {
        TestSupport.register("13900000703");
        Announcements announcements = new Announcements();
        // Registered before the screen starts, so the single announcement from a successful upload
        // is counted.
        EventBus.getDefault().register(announcements);
        // Stays null unless the error page is started, so finally stops only a server this test
        // created.
        HttpServer errorPage = null;
        try {
            UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
            click(info.findViewById(R.id.rl_avatar));
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, shadowOf(info).getLastRequestedPermission().requestedPermissions);
            // Only after the grant does the activity start the image picker, which is why the
            // picker intent is read after this line.
            grantAndAnswer(info);
            ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertEquals("image/*", pick.intent.getType());

            byte[] image = "picked image".getBytes(StandardCharsets.UTF_8);
            Uri uri = Uri.parse("content://media/external/images/media/7");
            // Makes the content URI readable with known bytes. receiveResult then delivers that
            // URI as if the picker had returned it.
            shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            TestSupport.waitFor(() -> "头像上传成功".equals(TestSupport.latestToast()));

            String avatar = stored().getAvatar();
            assertEquals(avatar, onServer().getAvatar());
            // The avatar is expected to be shown from resourceUrl plus the stored path, and
            // exactly one update event to have been posted.
            assertEquals(ServerUrls.getInstance().resourceUrl + avatar, MyTabTest.glideModel(info.rivAvatar));
            assertEquals(1, announcements.count);
            okhttp3.Request get = new okhttp3.Request.Builder().url(ServerUrls.getInstance().resourceUrl + avatar).build();
            // Downloading the stored path must return the picked bytes unchanged, proving the
            // upload carried the real content.
            try (okhttp3.Response served = HttpClient.getHttpClient().newCall(get).execute()) {
                assertArrayEquals(image, served.body().bytes());
            }

            // With the server out of reach the upload fails and its loading dialog closes.
            System.setProperty(ClientFactory.ServerRedirectInterceptor.PROPERTY, "http://127.0.0.1:9/");
            // A fresh stream is registered for each delivery, because the earlier one was already
            // read to its end.
            shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            TestSupport.waitFor(() -> "头像上传失败".equals(TestSupport.latestToast()));
            // The loading dialog must close on failure as well as on success.
            TestSupport.waitFor(() -> !info.loadingDialog.isShowing());
            // An error page in place of the reply is a failure too.
            ShadowToast.reset();
            errorPage = TestSupport.errorPage();
            shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            TestSupport.waitFor(() -> "头像上传失败".equals(TestSupport.latestToast()));
        } finally {
            if (errorPage != null) errorPage.stop(0);
            // Runs even if a wait times out, as does unregistering the counter.
            TestSupport.server();
            EventBus.getDefault().unregister(announcements);
        }
    }
}
