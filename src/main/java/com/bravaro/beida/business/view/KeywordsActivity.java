/*
 * Runs a paged keyword search through the presenter and lists the results in a RecyclerView inside
 * a SwipeToLoadLayout. Every search path reads the trimmed text of etKeywords and calls
 * presenter.search with the shared page counter: the Enter key, the right-hand button,
 * pull-to-refresh, load-more and the first call in initView. showKeywords brings results back into
 * the list. It clears the list on page 1 and advances page only when a non-empty batch arrives, so
 * page names the next page to request. Tapping an item's child view copies that item's name to the
 * clipboard.
 */
package com.bravaro.beida.business.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.adapter.KeywordAdapter;
import app.presenter.KeywordsPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.KeywordsEntity;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;
import com.luck.picture.lib.tools.DoubleUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class KeywordsActivity extends BaseActivity<KeywordsPresenter> {

    @BindView(R.id.action_bar)
    public LinearLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.et_keywords)
    public EditText etKeywords;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.swipe_refresh_header)
    public RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    public LoadMoreFooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Returned by the list's touch listener; true makes the RecyclerView consume every touch, and
     * finishLoading sets it back to false.
     */
    public boolean touchBlocked;
    /**
     * Backing list handed to keywordsAdapter; showKeywords changes it in place and then notifies
     * the adapter, so it must not be replaced after initView.
     */
    public List<KeywordsEntity.KeywordsListBean.KeywordsBean> keywords;
    public KeywordAdapter keywordsAdapter;
    /**
     * Next page to request; starts at 1 and is reset to 1 by every fresh search.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_keywords;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        etKeywords.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so one press sends one request;
                // blank text is ignored on this path.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String words = etKeywords.getText().toString().trim();
                    if (!"".equals(words)) {
                        page = 1;
                        presenter.search(words, page);
                        KeyboardUtils.hideSoftInput(KeywordsActivity.this);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

        keywords = new ArrayList<>();
        keywordsAdapter = new KeywordAdapter(R.layout.item_keywords, keywords);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(keywordsAdapter);

        // Tapping an item's copy button copies its name to the clipboard
        keywordsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is built over the keywords list of
                // KeywordsBean items.
                KeywordsEntity.KeywordsListBean.KeywordsBean keywordsBean = (KeywordsEntity.KeywordsListBean.KeywordsBean) adapter.getItem(position);
                String name = keywordsBean.getName();
                boolean isSuccess = copyToClipboard(name);
                ToastUtils.showLong(isSuccess ? "复制成功" : "复制失败");
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                String words = etKeywords.getText().toString().trim();
                presenter.search(words, page);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is not reset here: after a first batch it is already 2, so the next batch
                // is requested, and after an empty response it stays put, so the same page is
                // asked for again.
                String words = etKeywords.getText().toString().trim();
                presenter.search(words, page);
            }
        });

        // Touches on the list are consumed while touchBlocked is set
        swipeTarget.setOnTouchListener((view, motionEvent) -> isTouchBlocked());

        // Initial search with whatever the field holds; unlike the Enter path, empty text is still
        // sent.
        page = 1;
        String words = etKeywords.getText().toString().trim();
        presenter.search(words, page);
    }

    @Override
    public KeywordsPresenter createPresenter() {
        return new KeywordsPresenter();
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("KEYWORDS_ACTIVITY_GET");
        return tags;
    }

    public boolean isTouchBlocked() {
        return touchBlocked;
    }

    public void setTouchBlocked(boolean on) {
        touchBlocked = on;
    }

    /**
     * Clears both indicators and the touch block, whichever kind of request just ended.
     */
    public void finishLoading() {
        setTouchBlocked(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Any exception, such as a NullPointerException when the clipboard service is null, makes this
     * return false.
     */
    public final boolean copyToClipboard(String str) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void showKeywords(KeywordsEntity.KeywordsListBean listBean) {
        // Page 1 means a new search, so old results are dropped even when the new response is
        // empty.
        if (page == 1) {
            keywords.clear();
            keywordsAdapter.notifyDataSetChanged();
        }
        // Example: on page 1 a batch of 20 clears the list, adds 20 and sets page to 2; a later
        // empty batch adds nothing and leaves page at 2.
        if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
            keywords.addAll(listBean.getList());
            // The adapter gets the field's current text, not the text that was sent with the
            // request.
            keywordsAdapter.setKeyword(etKeywords.getText().toString().trim());
            keywordsAdapter.notifyDataSetChanged();
            page++;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Rapid repeat taps are dropped before page is reset, so they do not send
                // duplicate page-1 searches.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                page = 1;
                String words = etKeywords.getText().toString().trim();
                presenter.search(words, page);
                break;
        }
    }
}
