/*
 * Robolectric tests of the message screens: the customer-service conversation row on the message
 * tab, the chat in AllMessageActivity with its two sides and paging, and the notice list in
 * MessageActivity with reading and clear-all. Each test gets its server from TestSupport and
 * starts with the static MessageService state cleared. It then drives the screens through clicks,
 * swipe-layout flags and EventBus posts, and waits for each load to finish before it reads rows
 * from the RecyclerViews.
 */
package com.bravaro.beida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravaro.beida.business.view.AllMessageActivity;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.business.view.MessageActivity;
import com.bravaro.beida.business.view.WebViewActivity;
import com.bravaro.beida.service.MessageService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.support.event.MessageEvent;
import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        // The server is fetched from TestSupport before any screen is built in the test.
        server = TestSupport.server();
        // Both fields are static on MessageService; clearing them keeps a count or last message
        // from an earlier test out of this test's rows and badge.
        MessageService.unreadCount = 0;
        MessageService.lastMessage = null;
    }

    /**
     * Shorthand for findViewById, typed as TextView for the text assertions.
     */
    static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void messageTabShowsTheServiceConversationAndATapOpensIt() {
        TestSupport.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedService only returns the recorded intent; the service is created and
        // started by hand from it.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(MessageService.class.getName(), service.getComponent().getClassName());
        ServiceController<MessageService> running = Robolectric.buildService(MessageService.class, service).create().startCommand(0, 1);
        // The conversation row is checked only after the service has counted unread messages.
        TestSupport.waitFor(() -> MessageService.getUnreadCount() > 0);

        // Index 2 is the message tab.
        main.selectTab(2);
        TestSupport.waitFor(() -> main.messageFragment.isVisible());
        RecyclerView list = main.messageFragment.rootView.findViewById(R.id.rv_conversations);
        // Row 0 is the service conversation; its name, last text, time and unread count all come
        // from the service's data.
        View row = list.getChildAt(0);
        assertEquals("客服", text(row, R.id.tv_user_name).getText().toString());
        assertEquals("今天下午就发货。", text(row, R.id.tv_msg_content).getText().toString());
        assertEquals("2024-05-09 10:02:10", text(row, R.id.tv_time).getText().toString());
        assertEquals("2", text(row, R.id.unread_number).getText().toString());
        assertTrue(text(row, R.id.unread_number).isShown());
        assertFalse(main.badgeItem.isHidden());

        // One tap opens the chat and clears the unread state: the static count drops to 0, the
        // row's count view is hidden and the tab badge is hidden.
        TestSupport.click(row);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AllMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, MessageService.getUnreadCount());
        assertFalse(list.getChildAt(0).findViewById(R.id.unread_number).isShown());
        assertTrue(main.badgeItem.isHidden());
        // Destroyed here because this class has no tearDown for the service.
        running.destroy();
    }

    @Test
    public void serviceMessagesShowOwnRightOthersLeftAndPage() {
        TestSupport.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.iv_btn_custom_service));
        // The chat screen is built from the intent the service icon recorded, so it gets the same
        // extras.
        AllMessageActivity chat = Robolectric.buildActivity(AllMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A full first page holds three messages.
        TestSupport.waitFor(() -> chat.messages.size() == 3);
        // Row 0 comes from the service account and row 1 is the user's own; each row holds both
        // sides and hides the unused one.
        View first = chat.swipeTarget.getChildAt(0);
        View own = chat.swipeTarget.getChildAt(1);
        assertEquals("kf001", text(first, R.id.tvLeftName).getText().toString());
        assertEquals("您好，请问有什么可以帮您？", text(first, R.id.tvLeftContent).getText().toString());
        assertFalse(first.findViewById(R.id.llRightContent).isShown());
        assertEquals("我", text(own, R.id.tvRightName).getText().toString());
        assertEquals("连衣裙什么时候发货？", text(own, R.id.tvRightContent).getText().toString());
        assertEquals("2024-05-09", text(own, R.id.tvRightTime).getText().toString());
        assertFalse(own.findViewById(R.id.llLeftContent).isShown());

        // With pageSize 2, a refresh reloads page one with two messages, and loading more then
        // appends the third, which is the latest text.
        chat.pageSize = 2;
        chat.swipeToLoadLayout.setRefreshing(true);
        TestSupport.waitFor(() -> chat.messages.size() == 2);
        chat.swipeToLoadLayout.setLoadingMore(true);
        TestSupport.waitFor(() -> chat.messages.size() == 3);
        // The appended message lands at index 2, after the refreshed page.
        assertEquals("今天下午就发货。", chat.messages.get(2).getContent());
    }

    @Test
    public void noticesLoadPageByPage() {
        // The user is registered rather than logged in, with a phone number that no other test in
        // this class uses.
        TestSupport.register("13900000061");
        MessageActivity notices = Robolectric.setupActivity(MessageActivity.class);
        // The first page holds two notices.
        TestSupport.waitFor(() -> notices.noticeList.size() == 2);
        assertEquals("新品上架", text(notices.swipeTarget.getChildAt(0), R.id.tvTitle).getText().toString());
        assertEquals("5月10日凌晨系统维护", text(notices.swipeTarget.getChildAt(1), R.id.tvContent).getText().toString());

        // With pageSize 1, a refresh keeps one notice and loading more brings in the second,
        // 系统升级通知, at index 1.
        notices.pageSize = 1;
        notices.swipeToLoadLayout.setRefreshing(true);
        TestSupport.waitFor(() -> notices.noticeList.size() == 1);
        notices.swipeToLoadLayout.setLoadingMore(true);
        TestSupport.waitFor(() -> notices.noticeList.size() == 2);
        assertEquals("系统升级通知", notices.noticeList.get(1).getTitle());
    }

    @Test
    public void tappingANoticeOpensItAndMarksItReadAndClearMarksAll() {
        TestSupport.register("13900000062");
        MessageActivity notices = Robolectric.setupActivity(MessageActivity.class);
        TestSupport.waitFor(() -> notices.noticeList.size() == 2);
        // A tap opens the notice in WebViewActivity with its title and content as extras; the read
        // status changes afterwards.
        TestSupport.click(notices.swipeTarget.getChildAt(0));
        Intent web = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新品上架", web.getStringExtra("title"));
        assertEquals("女装夏季新款已上架，欢迎选购。", web.getStringExtra("content"));
        // Status 1 means read: the read title turns light grey while the unread second row keeps
        // its dark colour.
        TestSupport.waitFor(() -> notices.noticeList.get(0).getStatus() == 1);
        assertEquals(Color.parseColor("#DDDDDD"), text(notices.swipeTarget.getChildAt(0), R.id.tvTitle).getCurrentTextColor());
        assertEquals(Color.parseColor("#474747"), text(notices.swipeTarget.getChildAt(1), R.id.tvTitle).getCurrentTextColor());
        // Read replies for rows of a list since refreshed: a row past the end, and a row now
        // holding another notice.
        EventBus.getDefault().post(new MessageEvent(2, notices.noticeList.get(0).getId()));
        // The id belongs to row 0, not row 1, so this event must leave row 1's status at 0.
        EventBus.getDefault().post(new MessageEvent(1, notices.noticeList.get(0).getId()));
        assertEquals(0, notices.noticeList.get(1).getStatus());

        // tvRight is clear-all: every notice in the list becomes read.
        TestSupport.click(notices.tvRight);
        TestSupport.waitFor(() -> notices.noticeList.get(1).getStatus() == 1);
        assertEquals(Color.parseColor("#DDDDDD"), text(notices.swipeTarget.getChildAt(1), R.id.tvTitle).getCurrentTextColor());
        // A new screen loads the list again, so status 1 on the second notice shows the read flag
        // was stored beyond the old list.
        MessageActivity again = Robolectric.setupActivity(MessageActivity.class);
        TestSupport.waitFor(() -> again.noticeList.size() == 2);
        assertEquals(1, again.noticeList.get(1).getStatus());
    }
}
