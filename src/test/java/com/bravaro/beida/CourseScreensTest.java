/*
 * Checks the tools tab's course grid and the course detail list against the replacement server. It
 * covers the two-column grid layout, pull-to-refresh, a fragment view rebuilt after detach, and
 * the intents to the detail, video and service chat screens. Tests switch users with
 * TestSupport.login, since whether a video plays depends on the stored user. waitFor polls until
 * the asynchronous replies fill the lists. text(), shared from MessageScreensTest, finds a view by
 * id inside a row.
 */
package com.bravaro.beida;

import static com.bravaro.beida.MessageScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.bravaro.beida.business.view.AllMessageActivity;
import com.bravaro.beida.business.view.CourseDetailActivity;
import com.bravaro.beida.business.view.CourseFragment;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.business.view.VideoWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.support.PrefsHelper;
import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    private ReplacementServer server;

    /**
     * Makes sure the server is running before each test's screens send requests.
     */
    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void toolsTabShowsCourseGridOpensACourseAndTheServiceChat() {
        TestSupport.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 selects the tools tab. The fragment shows asynchronously, so the test waits
        // until it is visible before reading its fields.
        main.selectTab(3);
        TestSupport.waitFor(() -> main.courseFragment.isVisible());
        CourseFragment tools = main.courseFragment;
        TestSupport.waitFor(() -> tools.courses.size() == 2);
        assertEquals("工具", tools.tvTitle.getText().toString());
        // The first two grid children share a top edge and the second starts to the right of the
        // first, so the two courses sit side by side in one row.
        View left = tools.swipeTarget.getChildAt(0);
        View right = tools.swipeTarget.getChildAt(1);
        assertEquals(left.getTop(), right.getTop());
        assertTrue(right.getLeft() > left.getRight());
        assertEquals("运营进阶", text(right, R.id.tv_title).getText().toString());

        // Starts a refresh from code. The header's done text shows the reply came back, and the
        // count staying at 2 shows a refresh replaces the list rather than appending to it.
        tools.swipeToLoadLayout.setRefreshing(true);
        TestSupport.waitFor(() -> tools.swipeRefreshHeader.refreshText.getText().toString().equals("刷新完成"));
        assertEquals(2, tools.courses.size());

        // A view rebuilt without a new onCreate, as on return from the back stack, still gets replies.
        main.getSupportFragmentManager().beginTransaction().detach(tools).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tools).commitNow();
        // Right after the new refresh starts the header must not already read done; otherwise the
        // following wait would pass on the old text.
        tools.swipeToLoadLayout.setRefreshing(true);
        assertFalse(tools.swipeRefreshHeader.refreshText.getText().toString().equals("刷新完成"));
        TestSupport.waitFor(() -> tools.swipeRefreshHeader.refreshText.getText().toString().equals("刷新完成"));

        TestSupport.click(tools.swipeTarget.getChildAt(1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second course is passed on with id 2 and its name as extras.
        assertEquals(2, detail.getIntExtra("course_id", 0));
        assertEquals("运营进阶", detail.getStringExtra("course_name"));

        TestSupport.click(tools.ivRight);
        assertEquals(AllMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void courseVideosPlayUpToTheUsersLevelAndOtherwiseAskForService() {
        // This user may play the first video only; the second is limited to another edition and
        // answers with a dialog.
        TestSupport.login("13800000002");
        Intent intent = new Intent().setClassName("com.bravaro.beida", CourseDetailActivity.class.getName())
                .putExtra("course_id", 1).putExtra("course_name", "开店入门");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> detail.courses.size() == 2);
        assertEquals("开店入门", detail.tvTitle.getText().toString());
        assertEquals("上架第一件货品", text(detail.swipeTarget.getChildAt(1), R.id.tv_title).getText().toString());

        TestSupport.click(detail.swipeTarget.getChildAt(1));
        assertEquals("该视频仅限创业版观看", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The dialog's positive button leads to the service chat screen.
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(AllMessageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        TestSupport.click(detail.swipeTarget.getChildAt(0));
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://mall.example/video/1.mp4", play.getStringExtra("url"));
        // Builds the video screen from the captured intent to check that the title and the URL
        // both pass through to it.
        VideoWebViewActivity video = Robolectric.buildActivity(VideoWebViewActivity.class, play).setup().get();
        assertEquals("注册店铺", text(video.getWindow().getDecorView(), R.id.tv_title).getText().toString());
        assertEquals("https://mall.example/video/1.mp4", shadowOf(video.webView).getLastLoadedUrl());

        // Clearing USER_INFO leaves no user to check against, so even the first video now asks the
        // user to contact service.
        PrefsHelper.putString2("USER_INFO", "");
        TestSupport.click(detail.swipeTarget.getChildAt(0));
        assertEquals("请联系客服开通", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
