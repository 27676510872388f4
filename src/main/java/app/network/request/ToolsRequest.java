/*
 * Wraps the keyword search and the tools and payment-tool lookups. The keyword search posts a JSON
 * body with a fixed page size, while the other two calls take only a URL. Each call runs on the IO
 * scheduler and delivers its entity to the caller's Observer on the Android main thread.
 */
package app.network.request;

import com.bravaro.beida.network.entity.KeywordsEntity;
import com.bravaro.beida.network.entity.PayToolsEntity;
import com.bravaro.beida.network.entity.ToolsEntity;

import app.api.ToolsApi;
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

public class ToolsRequest extends BaseMarker {

    public final ToolsApi service;

    public ToolsRequest() {
        this.service = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(ToolsApi.class);
    }

    //查询关键词
    public void searchKeywords(String key, int pageIndex, Observer<KeywordsEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        // The page size is fixed at 15, so callers choose only the page, e.g. pageIndex 3 sends
        // pageIndex 3 and pageSize 15.
        params.put("pageSize", 15);
        // The search text goes under the key keyword, singular, not the keyWords key the goods and
        // home queries use.
        params.put("keyword", key);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString()
        );
        service.getKeywords(
                "https://mall.example/api/mine/keyword/list",
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes no parameters; the request is fully defined by its URL.
     */
    public void getTools(Observer<ToolsEntity> observer) {
        service.getTools("https://mall.example/Api/Tools/GetTools")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取支付信息
    public void getPaymentTools(Observer<PayToolsEntity> observer) {
        service.getPayTools("https://mall.example/Api/Tools/GetPayment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
