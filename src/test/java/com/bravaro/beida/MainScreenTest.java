/*
 * Robolectric tests of the main screen: switching bottom tabs, the startup work that stores
 * identity and config, the unread badge on the message tab fed by MessageService, and the
 * two-press back exit. Most tests log in through TestSupport, build MainActivity through its full
 * lifecycle, then wait until the config string appears in preferences, because the screen fills in
 * from responses that arrive after setup. MessageService keeps its unread count in a static field,
 * so setUp and tearDown reset it, and tearDown destroys any service a test started.
 */
package com.bravaro.beida;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravaro.beida.business.view.AllMessageActivity;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.network.entity.UserEntity;
import com.bravaro.beida.service.MessageService;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.support.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The main screen of a logged-in user, with the config fetched and cached. */
    static MainActivity startMain(String phone) {
        // Login comes before the activity is built, so setup runs with the session already stored.
        TestSupport.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup alone does not finish loading: the config arrives later, so the helper returns
        // only once CONFIG_INFO holds a non-empty string.
        TestSupport.waitFor(() -> !PrefsHelper.getString2("CONFIG_INFO", "").isEmpty());
        return main;
    }

    /**
     * Returns the index-th item of the bottom bar in display order; index 0 is 首页 and 4 is 我的, as
     * the first test checks.
     */
    static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.bottomNavigationBar.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(index);
    }

    /**
     * Set only by the test that runs MessageService and null otherwise, so tearDown skips destroy
     * for the other tests.
     */
    private ServiceController<MessageService> service;

    @Before
    public void setUp() {
        // unreadCount is static and survives between tests in the same JVM, so each test starts
        // from zero.
        MessageService.unreadCount = 0;
    }

    /** The service's count and instance are static: leave none behind for later tests. */
    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        MessageService.unreadCount = 0;
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        MainActivity main = startMain("13800000001");
        String[] titles = {"首页", "货源", "消息", "工具", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) tab(main, i).findViewById(R.id.fixed_bottom_navigation_title)).getText().toString());
        }
        Fragment[] fragments = new Fragment[5];
        // The order visits every tab, returns to 首页, then revisits 货源, so going back to a tab that
        // was already shown is covered too.
        for (int i : new int[] {1, 2, 3, 4, 0, 1}) {
            TestSupport.click(tab(main, i));
            // The fields are read again after each click because a tab's fragment may not exist
            // until its tab is first selected; a null fragment counts as not visible.
            fragments[0] = main.homeFragment;
            fragments[1] = main.sourceFragment;
            fragments[2] = main.messageFragment;
            fragments[3] = main.courseFragment;
            fragments[4] = main.myFragment;
            for (int j = 0; j < 5; j++) {
                // Exactly one fragment, the one for the clicked tab, must be visible; for example,
                // after clicking tab 2 only messageFragment passes.
                assertEquals("tab " + i + " fragment " + j, i == j, fragments[j] != null && fragments[j].isVisible());
            }
        }
    }

    @Test
    public void startLoadsIdentityAndConfigAndShowsTheServiceIcon() {
        UserEntity.UserBean user = TestSupport.login("13800000001");
        // This first activity only triggers the loads; the second one below is built after both
        // cached strings exist.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The general config and the customer-service config must both be cached before identity
        // is checked.
        TestSupport.waitFor(() -> !PrefsHelper.getString2("CONFIG_INFO", "").isEmpty()
                && !PrefsHelper.getString2("CONFIG_INFO_KEFU", "").isEmpty());
        // The chat account is the user's id written as a decimal string.
        assertEquals(String.valueOf(user.getId()), NimUIKit.getAccount());
        // The cached service config is checked as raw text for an ImAccid entry equal to the user
        // id.
        assertTrue(PrefsHelper.getString2("CONFIG_INFO_KEFU", "").contains("\"ImAccid\":\"" + user.getId() + "\""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = main.iv_btn_custom_service;
        // Compares the resource the drawable was created from, read through its Robolectric
        // shadow.
        assertEquals(R.mipmap.ic_empty, shadowOf(icon.getDrawable()).getCreatedFromResId());
        TestSupport.click(icon);
        assertEquals(AllMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadCountShowsOnTheMessageTabUntilSeen() {
        MainActivity main = startMain("13800000001");
        // MainActivity starts MessageService itself, but Robolectric only records the intent, so
        // the test runs the service from that recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
        // Kept in the field so that tearDown destroys it even if an assertion below fails.
        service = Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
        View badge = tab(main, 2).findViewById(R.id.fixed_bottom_navigation_badge);
        // The count fills in after startCommand; the server's data gives two unread messages.
        TestSupport.waitFor(() -> MessageService.getUnreadCount() > 0);
        assertEquals(2, MessageService.getUnreadCount());
        assertEquals("2", ((TextView) badge).getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Idling the main looper runs any work queued by markSeen before the visibility check.
        MessageService.markSeen(main);
        shadowOf(getMainLooper()).idle();
        // Either INVISIBLE or GONE passes.
        assertTrue(badge.getVisibility() != View.VISIBLE);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = startMain("13800000001");
        // The first press only shows the hint toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", TestSupport.latestToast());
        // 2100 ms is just past the two-second window, so the next press counts as a new first
        // press and must not finish the activity.
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());

        // The third press follows the second within the window and exits the process; a security
        // manager that throws on checkExit turns that exit into an exception the test can catch.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so only exit is intercepted.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the press returned without trying to exit.
            throw new AssertionError("no exit");
        } catch (SecurityException expected) {
            // The exit status must be 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so the throwing manager never outlives this test.
            System.setSecurityManager(previous);
        }
        // finish was also called on the activity, not only the exit.
        assertTrue(main.isFinishing());
    }
}
