package com.bravaro.beida.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.NoticeEntity;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;

import app.base.BaseActivity;
import app.support.PrefsHelper;
import app.support.event.MessageEvent;
import app.ui.adapter.NoticeAdapter;
import app.ui.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged notice list with pull-to-refresh and load-more, plus read-state updates that arrive as
 * MessageEvent.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.swipe_refresh_header)
    public RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    public LoadMoreFooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;

    public NoticeAdapter noticeAdapter = null;
    public List<NoticeEntity.NoticeListEntity> noticeList = new ArrayList<>();

    /**
     * Pages are 1-based. Refresh resets to 1, load-more increments before requesting.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> list = new ArrayList<>();
        list.add("MESSAGE_ACTIVITY_GET");
        list.add("MESSAGE_ACTIVITY_ADD_READ");
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // USER_ID falls back to 0 when it was never stored.
                int userId = PrefsHelper.getInt2("USER_ID", 0);

                // -1 is the same position value onEvent handles by marking every entry read.
                presenter.clearUnread(userId, 1, -1);
                break;
        }
    }

    public final void requestNotices() {
        int userId = PrefsHelper.getInt2("USER_ID", 0);
        presenter.loadNotices(userId, pageIndex, pageSize);
    }

    /**
     * Clears both the refresh and load-more indicators, whichever one started the request.
     */
    public void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    public void setNotices(List<NoticeEntity.NoticeListEntity> list) {
        // Page 1 replaces the list and later pages append. With pageSize 10, after pages 1 to 3
        // the list holds up to 30 entries.
        if (pageIndex == 1) {
            noticeList.clear();
        }

        noticeList.addAll(list);
        noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("清除未读");

        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("通知");

        noticeAdapter = new NoticeAdapter(R.layout.item_message, noticeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(noticeAdapter);

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int userId = PrefsHelper.getInt2("USER_ID", 0);

                NoticeEntity.NoticeListEntity entity = noticeList.get(position);
                // The row position is passed along so a later MessageEvent can refresh just that
                // row.
                presenter.markRead(userId, entity.getId(), position);

                Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("content", entity.getContent());
                intent.putExtra("title", entity.getTitle());
                startActivity(intent);
            }
        });

        requestNotices();

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestNotices();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                requestNotices();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * -2 reloads from page 1, -1 marks every entry read (status 1), and any other value indexes
     * noticeList. A row that no longer holds the clicked notice, as after a refresh, is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int position = event.getPosition();

        if (position == -2) {
            pageIndex = 1;
            requestNotices();
        } else if (position == -1) {
            for (NoticeEntity.NoticeListEntity entity : noticeList) {
                entity.setStatus(1);
            }

            noticeAdapter.notifyDataSetChanged();
        } else if (position < noticeList.size() && noticeList.get(position).getId() == event.getNoticeId()) {
            noticeList.get(position).setStatus(1);

            noticeAdapter.notifyItemChanged(position);
        }
    }
}
