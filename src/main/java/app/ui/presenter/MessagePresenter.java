package app.ui.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.MessageActivity;
import com.bravaro.beida.network.entity.NoticeEntity;
import com.bravaro.beida.network.entity.StringEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.NotificationRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import app.support.event.MessageEvent;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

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
        repository.getNotification(0, pageIndex, pageSize, new Observer<NoticeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("MESSAGE_ACTIVITY_GET", d);
            }

            @Override
            public void onNext(NoticeEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopLoading();
                switch (s.code) {
                    case 200:
                        // setNotices adds the list with no null check.
                        view.setNotices(s.body != null ? s.body : new ArrayList<NoticeEntity.NoticeListEntity>());
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view);
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopLoading();
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Marks one notice read; after a 200 the row at position is updated through a MessageEvent.
     */
    public void markRead(int userId, int noticeId, int position) {
        addRecord(noticeId, 0, position);
    }

    /**
     * Marks notices read by type (1 = every notice the user can see); after a 200 a MessageEvent
     * with position (-1 = all rows) updates the list.
     */
    public void clearUnread(int userId, int type, int position) {
        addRecord(0, type, position);
    }

    private void addRecord(int noticeId, int type, final int position) {
        repository.addNotificationRecord(noticeId, type, new Observer<StringEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("MESSAGE_ACTIVITY_ADD_READ", d);
            }

            @Override
            public void onNext(StringEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        EventBus.getDefault().post(new MessageEvent(position));
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view);
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
