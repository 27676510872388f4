/*
 * Fetches one goods item and shows it. initView reads the id from the intent, wires the back
 * button and calls loadDetails at once. Its observer files the subscription under TAG_GET_DETAILS
 * with DisposableManager and, on a code 200 answer with a body, hands the GoodsBean to showGoods,
 * which fills the image, the name and the two price views. There is no retry, so a failed or empty
 * answer leaves the views as laid out.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.GoodsBean;
import com.bravaro.beida.network.entity.GoodsEntity;

import app.base.BaseActivity;
import app.config.ServerUrls;
import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.GoodsRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import app.support.image.ImageLoader;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One goods item (extra "GOODS_ID"): its image, name, purchase price and retail price.
 */
public class GoodsDetailActivity extends BaseActivity<Presenter> {

    public static final String TAG_GET_DETAILS = "GOODS_DETAIL_ACTIVITY_GET_DETAILS";

    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public ImageView ivGoods;
    public TextView tvGoodsName;
    public TextView tvPurchasePrice;
    public TextView tvMarkerPrice;

    public final GoodsRequest request = new GoodsRequest();
    /**
     * 0 when the intent carries no GOODS_ID, and that value is still sent to the server.
     */
    public int goodsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add(TAG_GET_DETAILS);
        return tags;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        goodsId = getIntent().getIntExtra("GOODS_ID", 0);

        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        ivGoods = findViewById(R.id.iv_goods);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvPurchasePrice = findViewById(R.id.tv_purchase_price);
        tvMarkerPrice = findViewById(R.id.tv_marker_price);

        ivRight.setVisibility(View.GONE);
        tvTitle.setText("货品详情");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadDetails();
    }

    public void loadDetails() {
        request.getGoodsDetails(goodsId, new Observer<GoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Filed under the same tag that getRequestTags returns.
                DisposableManager.getInstance().add(TAG_GET_DETAILS, d);
            }

            @Override
            public void onNext(GoodsEntity entity) {
                // Replies that arrive once ActivityUtils.isInvalid reports this activity are
                // ignored, so no view is updated.
                if (ActivityUtils.isInvalid(GoodsDetailActivity.this)) {
                    return;
                }
                switch (entity.code) {
                    case 200:
                        // A successful answer without a body shows nothing, not even a message.
                        if (entity.getBody() != null) {
                            showGoods(entity.getBody());
                        }
                        break;
                    case 999:
                        LogoutLauncher.logout(GoodsDetailActivity.this);
                        break;
                    default:
                        // Other codes show the server's message, and the screen keeps its empty
                        // views.
                        ToastUtils.showError(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(GoodsDetailActivity.this)) {
                    return;
                }
                ToastUtils.showError(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void showGoods(GoodsBean bean) {
        // The item's image path is relative and is appended to ServerUrls' resourceUrl; the same
        // placeholder shows while loading and on failure.
        ImageLoader.with(this).load(ServerUrls.getInstance().resourceUrl + bean.getGoodsSamllImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(ivGoods);
        tvGoodsName.setText(bean.getGoodsName());
        // Locale.US keeps a dot as the decimal separator whatever the device locale; for example,
        // 12.5 shows as ¥12.50 and 3.456 as ¥3.46.
        tvPurchasePrice.setText(String.format(Locale.US, "¥%.2f", bean.getPurchasePrice()));
        // markerPrice fills the second price view and is formatted the same way.
        tvMarkerPrice.setText(String.format(Locale.US, "¥%.2f", bean.getMarkerPrice()));
    }
}
