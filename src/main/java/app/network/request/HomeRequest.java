/*
 * Loads the home screen data: operation notifications, banners, goods categories and recommended
 * goods. Each method makes one HomeApi call through the proxy built in the constructor and runs it
 * on the IO scheduler. The typed entity goes to the caller's Observer on the Android main thread.
 * Only the recommendation query builds a JSON request body; the others pass plain values next to
 * the URL.
 */
package app.network.request;

import com.bravaro.beida.network.entity.BannerEntity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.HomeCategoryEntity;

import app.api.HomeApi;
import app.base2.BaseMarker;
import app.support.RetrofitClient;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeRequest extends BaseMarker {

    public final HomeApi service;

    public HomeRequest() {
        this.service = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(HomeApi.class);
    }

    //查询通知
    public void getOperationNotifications(int pageIndex, int pageSize, Observer<CommonEntity> observer) {
        // Page index and size go to the proxy as separate values, not inside a JSON body as in the
        // recommendation query.
        service.postCommon(
                "https://mall.example/api/notification/query/operation",
                pageIndex,
                pageSize
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询banner列表
    public void getBanners(Observer<BannerEntity> observer) {
        service.getBanners(
                "https://mall.example//api/home/banner/list"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询货品类别
    public void getHomeCategories(int queryCount, Observer<HomeCategoryEntity> observer) {
        service.getHomeCategories(
                "https://mall.example//api/home/goodsCategory/list",
                queryCount
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询推荐货品列表
    public void getRecommendedGoods(int pageIndex, int queryCount, String keyWords, int type, Observer<GoodsListEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        // queryCount is sent under the key pageSize, e.g. pageIndex 2 with queryCount 10 puts
        // pageIndex 2 and pageSize 10 in the body.
        params.put("pageSize", queryCount);
        params.put("keyWords", keyWords);
        // type is sent exactly as given, 0 included. The supply list query in the goods requests
        // instead turns a 0 category into null.
        params.put("type", type);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString()
        );
        service.getGoodsList(
                "https://mall.example//api/home/goodsRecommend/list",
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
