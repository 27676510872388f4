/*
 * Wraps three NotificationRequest calls: one loads a page of notices for the activity, and two
 * mark notices read through the shared addRecord helper. On success, addRecord posts a
 * MessageEvent on the default EventBus instead of calling the view, so every subscriber to that
 * event sees the change. A single mark sends the notice id with type 0, while a bulk clear sends
 * id 0 with the chosen type.
 */
package app.ui.presenter;

import com.bravaro.beida.business.view.MessageActivity;
import com.bravaro.beida.network.entity.NoticeEntity;
import com.bravaro.beida.network.entity.StringEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.NotificationRequest;
import app.support.event.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for MessageActivity: pages of notices and their read state. Read-state changes come
 * back to the activity only as a MessageEvent (-1 all read, 0 or more that row). Reply codes are
 * handled as in the login presenter. The notice requests carry no user: the server answers for the
 * signed-in token's user, so the userId arguments are not sent.
 */
public class MessagePresenter extends Presenter<MessageActivity> {
    public final NotificationRequest repository;

    public MessagePresenter() {
        repository = new NotificationRequest();
    }

    /**
     * One page of notices of every type (type 0). Every reply or error also ends the activity's
     * refresh and load-more indicators.
     */
    public void loadNotices(int userId, int pageIndex, int pageSize) {
        // The leading 0 selects every type. pageIndex and pageSize pass through unchanged, so the
        // paging state lives in the activity.
        repository.getNotification(0, pageIndex, pageSize, new ReplyObserver<NoticeEntity>(this, "MESSAGE_ACTIVITY_GET") {
            @Override
            public void onEnd() {
                view.stopLoading();
            }

            @Override
            public void onSuccess(NoticeEntity s) {
                // setNotices adds the list with no null check.
                view.setNotices(s.body != null ? s.body : new ArrayList<NoticeEntity.NoticeListEntity>());
            }
        });
    }

    /**
     * Marks one notice read; after a 200 the row at position is updated through a MessageEvent.
     */
    public void markRead(int userId, int noticeId, int position) {
        // Example: markRead(u, 42, 5) sends notice 42 with type 0 and, on success, posts
        // MessageEvent(5, 42).
        addRecord(noticeId, 0, position);
    }

    /**
     * Marks notices read by type (1 = every notice the user can see); after a 200 a MessageEvent
     * with position (-1 = all rows) updates the list.
     */
    public void clearUnread(int userId, int type, int position) {
        // Example: clearUnread(u, 1, -1) sends notice 0 with type 1 and, on success, posts
        // MessageEvent(-1, 0).
        addRecord(0, type, position);
    }

    private void addRecord(final int noticeId, int type, final int position) {
        repository.addNotificationRecord(noticeId, type, new ReplyObserver<StringEntity>(this, "MESSAGE_ACTIVITY_ADD_READ") {
            @Override
            public void onSuccess(StringEntity s) {
                EventBus.getDefault().post(new MessageEvent(position, noticeId));
            }
        });
    }
}
