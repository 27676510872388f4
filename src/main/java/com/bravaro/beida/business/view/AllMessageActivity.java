/*
 * Fetches conversation pages directly through NotificationRequest rather than a presenter. The
 * current page is kept in pageIndex and the shown rows in messages, which the adapter reads. A
 * refresh resets pageIndex to 1 and reloads; load-more increments it and appends. Every reply
 * stops both indicators first. Code 999 logs the user out; any other non-200 code, or a missing
 * data block, only shows a toast.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.MessageEntity;
import com.bravaro.beida.service.MessageService;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;

import app.base.BaseActivity;
import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.NotificationRequest;
import app.support.LogoutLauncher;
import app.support.PrefsHelper;
import app.ui.adapter.MessageAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service conversation of the logged-in user, page by page, with pull to refresh and
 * load more. Opening it marks the conversation seen.
 */
public class AllMessageActivity extends BaseActivity {

    public RelativeLayout actionBar;
    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public RefreshHeaderView swipeRefreshHeader;
    public RecyclerView swipeTarget;
    public LoadMoreFooterView swipeLoadMoreFooter;
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    public final List<MessageEntity.MessageDataBean.MessageDataChildBean> messages = new ArrayList<>();
    public MessageAdapter adapter;
    /**
     * Counts from 1. Page 1 also makes the reply handler clear the list.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_message;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> list = new ArrayList<>();
        list.add("ALL_MESSAGE_ACTIVITY_GET");
        return list;
    }

    @Override
    public void initView() {
        tvTitle.setText("客服消息");
        ivRight.setVisibility(View.GONE);
        adapter = new MessageAdapter(R.layout.item_chat_message, messages);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(() -> {
            // Reset before loading, so the reply handler knows to clear the old rows.
            pageIndex = 1;
            loadMessages();
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            // Increased before the request, so onNext sees the new page number and appends.
            pageIndex++;
            loadMessages();
        });
        // Marks the conversation seen as soon as the screen opens, before the first page arrives.
        MessageService.markSeen(this);
        loadMessages();
    }

    public void loadMessages() {
        int userId = PrefsHelper.getInt2("USER_ID", 0);
        // Example: the third pull-up after opening asks for page 4 with 10 rows.
        new NotificationRequest().getCustomerMessages(0, userId, "", pageIndex, pageSize, new Observer<MessageEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Uses the same tag that getRequestTags returns.
                DisposableManager.getInstance().add("ALL_MESSAGE_ACTIVITY_GET", d);
            }

            @Override
            public void onNext(MessageEntity entity) {
                // Stopped first, so every branch below, including the early returns, leaves no
                // spinner running.
                stopLoading();
                // Code 999 is handled before the general error check, so it never falls through to
                // the plain error toast.
                if (entity.code == 999) {
                    ToastUtils.show(entity.message);
                    LogoutLauncher.logout(AllMessageActivity.this);
                    return;
                }
                if (entity.code != 200 || entity.data == null) {
                    ToastUtils.showError(entity.message);
                    return;
                }
                // Checked only after the data arrives, so a refresh keeps the old rows on screen
                // until the new page is ready.
                if (pageIndex == 1) {
                    messages.clear();
                }
                // Rows are appended in the order the server sends them, then the whole list is
                // redrawn.
                messages.addAll(entity.data.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                ToastUtils.showError(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Ends both indicators, because either a refresh or a load-more may have started the request.
     */
    public void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    public void back() {
        finish();
    }
}
