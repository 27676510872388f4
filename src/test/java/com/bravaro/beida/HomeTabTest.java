/*
 * Exercises the main screen's home tab. It covers banners, the category grid and the goods list
 * filled from the replacement server, refresh and load-more by synthetic drags, the bell badge,
 * the ranking and complaint buttons, the call permission flow and the delayed approval prompt.
 * Most tests start from MainScreenTest.startMain with a logged-in phone, wait for views to fill,
 * then click through TestSupport and read started intents from the activity shadow. The prompt
 * test swaps RxJava's computation scheduler for a TestScheduler so timers fire only when the test
 * advances them, and resets the plugins afterwards.
 */
package com.bravaro.beida;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravaro.beida.business.view.GoodsActivity;
import com.bravaro.beida.business.view.GoodsDetailActivity;
import com.bravaro.beida.business.view.GoodsTopActivity;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.business.view.MessageActivity;
import com.bravaro.beida.business.view.WebViewActivity;
import com.bravaro.beida.view.listview.LinearLayoutForListView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import q.rorbin.badgeview.QBadgeView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Pops the next started intent and returns its class name, or null when nothing was started,
     * so a test can assert that a click opened nothing.
     */
    private static String started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Drags a finger vertically across the middle of the view by dy pixels and lets go. */
    static void drag(View view, float dy) {
        // All events share down time t. Moves are 10 ms apart and the up lands at t + 120, so the
        // layout sees a timed gesture.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten equal steps: a dy of -600 moves the finger to y-60, y-120 and so on down to y-600, a
        // gradual drag rather than one jump.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void bannersCategoriesAndGoodsShowAndOpenTheirScreens() {
        MainActivity main = MainScreenTest.startMain("13800000001");
        View home = main.homeFragment.getView();
        Banner banner = home.findViewById(R.id.banner);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        LinearLayoutForListView goods = home.findViewById(R.id.ll_list_view);
        // Waits until all three areas are filled: four categories, ten goods and two banner pages
        // inside the banner's first child.
        TestSupport.waitFor(() -> categories.getChildCount() == 4 && goods.getChildCount() == 10
                && ((ViewGroup) banner.getChildAt(0)).getChildCount() == 2);

        TestSupport.click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mall.example/h5/guide", web.getStringExtra("url"));
        // The second banner page opens nothing, which started confirms by returning null.
        TestSupport.click(((ViewGroup) banner.getChildAt(0)).getChildAt(1));
        assertNull(started(main));

        assertEquals("女装", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        TestSupport.click(categories.getChildAt(0));
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("CATEGORY_ID", -1));
        // The fourth category does not open GoodsActivity; it switches the main screen to the
        // source tab instead.
        TestSupport.click(categories.getChildAt(3));
        assertTrue(main.sourceFragment.isVisible());

        assertEquals("碎花连衣裙", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
        TestSupport.click(goods.getChildAt(1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second goods row carries id 102 as GOODS_ID.
        assertEquals(102, detail.getIntExtra("GOODS_ID", -1));
    }

    @Test
    public void pullingRefreshesAndPushingAtTheEndLoadsMore() {
        MainActivity main = MainScreenTest.startMain("13800000001");
        View home = main.homeFragment.getView();
        View layout = home.findViewById(R.id.swipeToLoadLayout);
        ScrollView scroll = home.findViewById(R.id.swipe_target);
        LinearLayoutForListView goods = home.findViewById(R.id.ll_list_view);
        TestSupport.waitFor(() -> goods.getChildCount() == 10);

        // The content is scrolled to its end before dragging up, the load-more case. Later it is
        // scrolled to the top before dragging down, the refresh case.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(layout, -600);
        // Load-more appends one batch, taking the rows from 10 to 14. The following refresh
        // replaces them with the first 10 again.
        TestSupport.waitFor(() -> goods.getChildCount() == 14);

        scroll.scrollTo(0, 0);
        drag(layout, 600);
        TestSupport.waitFor(() -> goods.getChildCount() == 10);

        // A refresh answered with an empty batch empties the list.
        ((SwipeToLoadLayout) layout).setRefreshing(true);
        // Hands appendGoods a null batch during a refresh, which must clear every row. The real
        // refresh reply then brings ten back.
        main.homeFragment.appendGoods(null);
        assertEquals(0, goods.getChildCount());
        TestSupport.waitFor(() -> goods.getChildCount() == 10);
    }

    @Test
    public void bellRankingsAndWechatButtons() {
        MainActivity main = MainScreenTest.startMain("13800000001");
        View home = main.homeFragment.getView();
        View bell = home.findViewById(R.id.iv_right);
        // The badge is the second child of the bell's parent. Its text stays null until the unread
        // count arrives, here 3.
        QBadgeView badge = (QBadgeView) ((ViewGroup) bell.getParent()).getChildAt(1);
        TestSupport.waitFor(() -> badge.getBadgeText() != null);
        assertEquals("3", badge.getBadgeText());
        TestSupport.click(bell);
        assertEquals(MessageActivity.class.getName(), started(main));

        // Buttons listed in the order of their Type extra: position 0 to 3 must be sent as Type 0
        // to 3.
        int[] buttons = {R.id.iv_month_top, R.id.iv_week_top, R.id.iv_prev_month_top, R.id.iv_hot_top};
        for (int type = 0; type < 4; type++) {
            TestSupport.click(home.findViewById(buttons[type]));
            Intent top = shadowOf(main).getNextStartedActivity();
            assertEquals(GoodsTopActivity.class.getName(), top.getComponent().getClassName());
            assertEquals(type, top.getIntExtra("Type", -1));
        }

        TestSupport.click(home.findViewById(R.id.iv_wx_complaint));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信号：shop_example_kf", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void phoneComplaintAsksToCallThenDialsTheServiceNumber() {
        MainActivity main = MainScreenTest.startMain("13800000001");
        TestSupport.click(main.homeFragment.getView().findViewById(R.id.iv_phone_complaint));
        // The phone button first requests CALL_PHONE. Starts recorded so far are cleared so that
        // the next intent read is the call itself.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.CALL_PHONE", request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Grants the permission in the shadow and delivers a granted result, as the system would,
        // so the activity goes on to dial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The call intent is read from the application's shadow, not the activity's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0002", call.getDataString());
    }

    @Test
    public void unapprovedUserGetsThePromptAfterOneSecond() {
        // This user is not approved, so the main screen schedules the approval prompt on the
        // computation scheduler.
        TestSupport.login("13800000002");
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler becomes the TestScheduler, so time moves only when
        // advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // A main screen closed within the second gets no prompt.
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            Robolectric.buildActivity(MainActivity.class).setup();
            // Nothing shows at 999 ms, and the prompt appears at exactly 1000 ms. Idling the main
            // looper after each step runs the work the timer posted there.
            clock.advanceTimeBy(999, TimeUnit.MILLISECONDS);
            shadowOf(getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            shadowOf(getMainLooper()).idle();
            assertEquals("客服消息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // Restores the default schedulers and handlers even when an assertion failed, so later
            // tests do not run on this clock.
            RxJavaPlugins.reset();
        }
    }
}
