/*
 * Fetches goods data: supply categories, colour groups, one item's details, filter options, paged
 * supply lists and paged comments. The single-value lookups pass a full URL and one int to the
 * GoodsApi proxy. The two list methods instead put their arguments in a HashMap, turn it into JSON
 * text with org.json, wrap that in a UTF-8 request body and post it. Every call subscribes on the
 * IO scheduler and delivers to the caller's Observer on the Android main thread.
 */
package app.network.request;

import com.bravaro.beida.network.entity.CategoryEntity;
import com.bravaro.beida.network.entity.ColorEntity;
import com.bravaro.beida.network.entity.GoodsCommentEntity;
import com.bravaro.beida.network.entity.GoodsEntity;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.OrderTypeEntity;

import app.api.GoodsApi;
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

public class GoodsRequest extends BaseMarker {

    /**
     * Created once in the constructor and final, so each GoodsRequest reuses the same proxy for
     * all of its calls.
     */
    public final GoodsApi service;

    public GoodsRequest() {
        this.service = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(GoodsApi.class);
    }

    //查询供货类别
    public void getSupplyCategories(int type, Observer<CategoryEntity> observer) {
        service.getCategories(
                "https://mall.example/api/goodsSupply/category/list",
                type
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询货品色系类别
    public void getGoodsColors(int uid, Observer<ColorEntity> observer) {
        service.getColors(
                "https://mall.example/api/home/goodsColor/list",
                uid
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取货品详细信息
    public void getGoodsDetails(int id, Observer<GoodsEntity> observer) {
        service.getGoods(
                "https://mall.example/api/home/goods/details",
                id
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询货品过滤条件
    public void getFilterConfig(int type, Observer<OrderTypeEntity> observer) {
        service.getOrderTypes(
                "https://mall.example/api/goodsSupply/filterConfig/list",
                type
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取供货列表
    public void getSupplyGoods(int pageIndex, int pageSize, int type, String keyWords, int orderType, String typeName, Observer<GoodsListEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // A type of 0 is stored as null instead of 0, so a category id of 0 is never sent; any
        // other value passes through, e.g. type 5 puts categoryId 5 in the body.
        params.put("categoryId", type == 0 ? null : type);
        params.put("keyWords", keyWords);
        params.put("orderType", orderType);
        params.put("orderFieldValue", typeName);
        // The map becomes JSON text and is posted with an explicit UTF-8 charset, so non-ASCII
        // keywords and type names are encoded correctly.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString()
        );
        service.postGoodsList(
                "https://mall.example/api/goodsSupply/info/list",
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取货品评价列表
    public void getGoodsComments(int uid, int pageIndex, int pageSize, Observer<GoodsCommentEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        // The goods id is sent under the key goodsId, though the parameter is named uid; the
        // server reads it by that key.
        params.put("goodsId", uid);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Same JSON body pattern as the supply list, but with only the goods id and the paging
        // values.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString()
        );
        service.postGoodsComments(
                "https://mall.example/api/home/goodsComment/list",
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
