package com.bravaro.beida.business.view;

import android.content.Intent;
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
import app.network.request.HomeRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import app.ui.adapter.GoodsAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods ranking, picked by extra "Type": 0 month (月榜), 1 week (周榜), 2 previous month
 * (上月榜), 3 hot (热销榜). Pull-to-refresh loads page 1 and load-more the next page. A tap opens
 * GoodsDetailActivity with "GOODS_ID".
 */
public class GoodsTopActivity extends BaseActivity<Presenter> {

    public static final String TAG_GET_GOODS = "GOODS_TOP_ACTIVITY_GET_GOODS";

    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView swipeTarget;
    public SwipeToLoadLayout swipeToLoadLayout;

    public GoodsAdapter goodsAdapter;
    public final List<GoodsBean> goods = new ArrayList<>();
    public final HomeRequest request = new HomeRequest();

    public static final String[] TITLES = {"月榜", "周榜", "上月榜", "热销榜"};

    public int type;
    /** The last page shown; pages are 1-based. */
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_top;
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
        type = getIntent().getIntExtra("Type", 0);

        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        swipeTarget = findViewById(R.id.swipe_target);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);

        ivRight.setVisibility(View.GONE);
        tvTitle.setText(type >= 0 && type < TITLES.length ? TITLES[type] : "");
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
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(GoodsTopActivity.this, GoodsDetailActivity.class);
                intent.putExtra("GOODS_ID", bean.getId());
                startActivity(intent);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGoods(1);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadGoods(pageIndex + 1);
            }
        });

        loadGoods(1);
    }

    /**
     * Page 1 replaces the list, a later page appends. pageIndex moves only when the page arrives
     * (and, past page 1, holds goods), so a failed or empty load-more asks for the same page again.
     */
    public void loadGoods(final int page) {
        request.getRecommendedGoods(page, pageSize, "", type, new Observer<GoodsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add(TAG_GET_GOODS, d);
            }

            @Override
            public void onNext(GoodsListEntity entity) {
                if (ActivityUtils.isInvalid(GoodsTopActivity.this)) {
                    return;
                }
                stopLoading();
                switch (entity.code) {
                    case 200:
                        List<GoodsBean> list = entity.body == null ? null : entity.body.getList();
                        if (page == 1) {
                            goods.clear();
                            pageIndex = 1;
                        }
                        if (list != null && !list.isEmpty()) {
                            goods.addAll(list);
                            pageIndex = page;
                        }
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    case 999:
                        LogoutLauncher.logout(GoodsTopActivity.this);
                        break;
                    default:
                        ToastUtils.showError(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(GoodsTopActivity.this)) {
                    return;
                }
                stopLoading();
                ToastUtils.showError(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
}
