/*
 * Shows a paged list of supply goods fetched over the network, with pull-to-refresh, load-more and
 * a tap through to a detail screen. initView reads the intent extras, wires the views and
 * listeners, and then calls loadGoods(1). Every later fetch also goes through loadGoods, which
 * calls the overridable requestPage and applies the answer to the shared goods list and pageIndex
 * in its observer callbacks. The subscription is filed with DisposableManager under the first tag
 * from getRequestTags, so a subclass that overrides that method and requestPage reuses the whole
 * screen.
 */
package com.bravaro.beida.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.GoodsBean;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseActivity;
import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.GoodsRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import app.ui.adapter.GoodsAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Supply goods of one category (extra "CATEGORY_ID", 0 for none) or matching a keyword (extra
 * "KEYWORD", may be null), with pull-to-refresh (page 1) and load-more (next page). A tap opens
 * GoodsDetailActivity with "GOODS_ID".
 */
public class GoodsActivity extends BaseActivity<Presenter> {

    /**
     * Tag under which this screen's goods subscriptions are filed with DisposableManager, and the
     * only entry of getRequestTags.
     */
    public static final String TAG_GET_GOODS = "GOODS_ACTIVITY_GET_GOODS";

    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView swipeTarget;
    public SwipeToLoadLayout swipeToLoadLayout;

    public GoodsAdapter goodsAdapter;
    /**
     * Final and changed only in place (clear, addAll), never reassigned, so the reference handed
     * to the adapter in initView stays the one being filled.
     */
    public final List<GoodsBean> goods = new ArrayList<>();
    public final GoodsRequest request = new GoodsRequest();

    /**
     * Read once in initView and 0 when the extra is missing; sent unchanged with keyword on every
     * page request.
     */
    public int categoryId;
    public String keyword;
    /** The last page shown; pages are 1-based. */
    public int pageIndex = 1;
    /**
     * Items asked for per page; the same value goes with every request, refreshes included.
     */
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add(TAG_GET_GOODS);
        return tags;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
        keyword = getIntent().getStringExtra("KEYWORD");

        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        swipeTarget = findViewById(R.id.swipe_target);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);

        ivRight.setVisibility(View.GONE);
        // Must run after keyword is read above, since screenTitle depends on it and subclasses may
        // replace it.
        tvTitle.setText(screenTitle());
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        goodsAdapter = new GoodsAdapter(R.layout.item_home_goods, goods);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = (GoodsBean) adapter.getItem(position);
                // A null item at the tapped position opens nothing, rather than starting the
                // detail screen without an id.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(GoodsActivity.this, GoodsDetailActivity.class);
                intent.putExtra("GOODS_ID", bean.getId());
                startActivity(intent);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and the list is cleared only when that
                // answer arrives, so the old goods stay visible while waiting.
                loadGoods(1);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that actually held goods; for example, with
                // pageIndex 3 this requests page 4.
                loadGoods(pageIndex + 1);
            }
        });

        // The first load runs without the refresh spinner; stopLoading on its answer just resets
        // both flags.
        loadGoods(1);
    }

    public String screenTitle() {
        // Example: a keyword that is null or "" gives the default title, while the keyword "tea"
        // becomes the title itself.
        return TextUtils.isEmpty(keyword) ? "货源" : keyword;
    }

    /** Asks the server for one page of this screen's goods. */
    public void requestPage(int page, Observer<GoodsListEntity> observer) {
        // The two fixed arguments after keyword are the same on every call; a subclass replaces
        // this whole method to fetch from another source.
        request.getSupplyGoods(page, pageSize, categoryId, keyword, 0, "", observer);
    }

    /**
     * Page 1 replaces the list, a later page appends. pageIndex moves only when the page arrives
     * (and, past page 1, holds goods), so a failed or empty load-more asks for the same page again.
     */
    public void loadGoods(final int page) {
        requestPage(page, new Observer<GoodsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Uses getRequestTags rather than TAG_GET_GOODS directly, so a subclass's own tag
                // is used for its subscriptions.
                DisposableManager.getInstance().add(getRequestTags().get(0), d);
            }

            @Override
            public void onNext(GoodsListEntity entity) {
                // A reply that lands after ActivityUtils.isInvalid reports this activity is
                // dropped before any view is touched.
                if (ActivityUtils.isInvalid(GoodsActivity.this)) {
                    return;
                }
                // Stops both spinners before looking at the code, so they stop for every outcome,
                // including error codes and logout.
                stopLoading();
                switch (entity.code) {
                    case 200:
                        // A missing body and a missing list are treated the same as an empty page.
                        List<GoodsBean> list = entity.body == null ? null : entity.body.getList();
                        // Clearing happens only here, once page 1 has answered, so a failed
                        // refresh keeps the old goods.
                        if (page == 1) {
                            goods.clear();
                            pageIndex = 1;
                        }
                        // Example: with pageIndex 2, load-more asks for page 3; if 10 goods arrive
                        // they are appended and pageIndex becomes 3, but if page 3 is empty
                        // nothing is appended and pageIndex stays 2. An empty refresh leaves an
                        // empty list with pageIndex 1.
                        if (list != null && !list.isEmpty()) {
                            goods.addAll(list);
                            pageIndex = page;
                        }
                        // Called for empty pages too, so a list that an empty refresh cleared is
                        // redrawn.
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    // Code 999 hands over to LogoutLauncher.logout instead of showing a message.
                    case 999:
                        LogoutLauncher.logout(GoodsActivity.this);
                        break;
                    default:
                        // Any other code shows the server's own message and leaves the list and
                        // pageIndex as they were.
                        ToastUtils.showError(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(GoodsActivity.this)) {
                    return;
                }
                stopLoading();
                // A network failure leaves goods and pageIndex untouched, so the next pull repeats
                // the same request.
                ToastUtils.showError(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Resets both flags whichever gesture started the request, because one callback serves
     * refresh, load-more and the first load.
     */
    public void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
}
