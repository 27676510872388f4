/*
 * Handles notices and chat messages: adding a notification record, paging notifications and paging
 * customer messages. The first two pass plain values to the NoticeApi proxy. The message query
 * builds a JSON body and targets a URL formed from the ServerUrls singleton's IM base, not a fixed
 * address. All three run on the IO scheduler and report to the caller's Observer on the Android
 * main thread.
 */
package app.network.request;

import com.bravaro.beida.network.entity.MessageEntity;
import com.bravaro.beida.network.entity.NoticeEntity;
import com.bravaro.beida.network.entity.StringEntity;

import app.api.NoticeApi;
import app.base2.BaseMarker;
import app.config.ServerUrls;
import app.support.RetrofitClient;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationRequest extends BaseMarker {

    public final NoticeApi service;

    public NotificationRequest() {
        this.service = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(NoticeApi.class);
    }

    //添加通知记录
    public void addNotificationRecord(int notificationId, int type, Observer<StringEntity> observer) {
        // The notification id and type are forwarded unchanged; the reply is read as a
        // StringEntity.
        service.markNotificationRead(
                "https://mall.example/api/notification/query/addNotificationRecord",
                notificationId,
                type
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询通知列表
    public void getNotification(int type, int pageIndex, int pageSize, Observer<NoticeEntity> observer) {
        // The arguments follow the order type, pageIndex, pageSize, which must match the proxy
        // method's parameter order.
        service.getNotices(
                "https://mall.example/api/notification/query/getNotification",
                type,
                pageIndex,
                pageSize
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询消息列表
    public void getCustomerMessages(int type, int userId, String content, int pageIndex, int pageSize, Observer<MessageEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        // The user id is turned into a string by concatenation, so the JSON carries it as text,
        // e.g. 42 becomes "42", while pageIndex and pageSize stay numbers.
        params.put("appUserId", userId + "");
        params.put("content", content);
        // A type of 0 is replaced with null, so 0 is never sent as a type filter; any other value
        // passes through unchanged.
        params.put("type", type == 0 ? null : type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString()
        );
        // imUrl is joined directly to the path, so it must end with a slash.
        service.getMessages(
                ServerUrls.getInstance().imUrl + "historyMsg/openApi/customerSee/list",
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
