/*
 * Reuses the goods list screen for a ranking chosen by the "Type" extra, swapping in its own
 * request tag, title and page source while loading, paging and taps stay in GoodsActivity. Because
 * loadGoods files subscriptions under getRequestTags().get(0), they go under TAG_GET_TOP_GOODS.
 */
package com.bravaro.beida.business.view;

import com.bravaro.beida.network.entity.GoodsListEntity;

import app.network.request.HomeRequest;
import io.reactivex.Observer;

import java.util.ArrayList;

/**
 * One goods ranking, picked by extra "Type": 0 month (月榜), 1 week (周榜), 2 previous month
 * (上月榜), 3 hot (热销榜); otherwise the goods list screen (refresh, load more, a tap opens the
 * detail).
 */
public class GoodsTopActivity extends GoodsActivity {

    public static final String TAG_GET_TOP_GOODS = "GOODS_TOP_ACTIVITY_GET_GOODS";
    public static final String[] TITLES = {"月榜", "周榜", "上月榜", "热销榜"};

    public final HomeRequest homeRequest = new HomeRequest();

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add(TAG_GET_TOP_GOODS);
        return tags;
    }

    public int type() {
        // Read from the intent on every call; 0 when the extra is missing.
        return getIntent().getIntExtra("Type", 0);
    }

    @Override
    public String screenTitle() {
        // Example: Type 3 picks TITLES[3], while -1 or 4 falls outside the array and gives an
        // empty title.
        return type() >= 0 && type() < TITLES.length ? TITLES[type()] : "";
    }

    @Override
    public void requestPage(int page, Observer<GoodsListEntity> observer) {
        // categoryId and keyword are still read by the inherited initView, but they are not sent
        // here.
        homeRequest.getRecommendedGoods(page, pageSize, "", type(), observer);
    }
}
