/*
 * Fetches the application list. The constructor builds an AppApi proxy from the shared Retrofit
 * singleton. The one query method runs the call on the IO scheduler and hands the AppEntity result
 * to the caller's Observer on the Android main thread, where UI work is allowed.
 */
package app.network.request;

import com.bravaro.beida.network.entity.AppEntity;

import app.api.AppApi;
import app.base2.BaseMarker;
import app.support.RetrofitClient;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApplicationRequest extends BaseMarker {

    public final AppApi service;

    public ApplicationRequest() {
        this.service = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(AppApi.class);
    }

    //查询应用列表
    public void getApplications(Observer<AppEntity> observer) {
        service.getApp(
                "https://mall.example/api/application/query/list"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
