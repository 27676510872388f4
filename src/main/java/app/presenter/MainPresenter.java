/*
 * Fetches the signed-in user's identity data and the region tree for the main screen, and keeps
 * the results where other screens can read them. loadIdentity reads the saved user id and requests
 * the identity. It caches the returned data as JSON in preferences, posts it on the default
 * EventBus, and starts a chat SDK login with the application's login info. loadAreaList fills the
 * shared AreaDataManager lists, and its subscription is registered with DisposableManager under a
 * fixed key.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import com.bravaro.beida.application.AppApplication;
import com.bravaro.beida.business.bean.AreaDataManager;
import com.bravaro.beida.network.entity.AddressBean;
import com.bravaro.beida.network.entity.AddressEntity;
import com.bravaro.beida.business.view.MainActivity;
import com.bravaro.beida.network.entity.IdentityEntity;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.ToolsRequest;
import app.network.request.UserRequest;
import app.support.LogoutHandler;
import app.support.PrefsHelper;
import lib.common.util.toast.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends Presenter<MainActivity> {
    /**
     * Shared by loadIdentity and loadAreaList.
     */
    public final UserRequest repository;

    public MainPresenter() {
        new ToolsRequest();
        repository = new UserRequest();
    }

    public void loadIdentity(Context context) {
        // Falls back to id 0 when no user id was stored, and the request is still sent with that
        // id.
        int id = PrefsHelper.getInt2("USER_ID", 0);
        repository.getIdentity(id, new Observer<IdentityEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                Log.d("MainPresenter", "onSubscribe: ");
            }

            @Override
            public void onNext(IdentityEntity s) {
                Log.d("MainPresenter", "onNext() called with: s = [" + s + "]");
                // Only code 200 caches and broadcasts the data. Any other code shows the server
                // message, and 999 also logs the user out through the presenter's view.
                if (s.code == 200) {
                    final IdentityEntity.DataInfo info = s.data;
                    // Stored before posting, so the cached copy exists even when no subscriber
                    // receives the event.
                    PrefsHelper.putString2("CONFIG_INFO_KEFU", new Gson().toJson(info));
                    EventBus eventBus = EventBus.getDefault();
                    // Posting is skipped when nothing subscribes to this event type, which leaves
                    // the preference copy as the only record.
                    if (eventBus.hasSubscriberForEvent(IdentityEntity.DataInfo.class)) {
                        eventBus.post(info);
                    }
                } else {
                    ToastUtils.show(s.message);
                    if (s.code == 999) {
                        LogoutHandler.performLogout(view);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures that reach onError are only logged: nothing is shown to the user and
                // nothing is cached.
                Log.e("MainPresenter", "onError: ", e);

            }

            @Override
            public void onComplete() {
                Log.d("MainPresenter", "onComplete: ");
            }
        });

        // Started right after the identity request without waiting for its response, so the two
        // run independently.
        NimUIKit.login(AppApplication.getLoginInfo(), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int i, LoginInfo loginInfo, Throwable throwable) {

            }
        });
    }

    /**
     * Loads the province/city/district tree once per run into AreaDataManager's three lists, which
     * UserInfoActivity's address picker shows. A failed load is tried again on the next call.
     */
    public void loadAreaList() {
        final AreaDataManager areas = AreaDataManager.getInscanse();
        // A non-empty province list means an earlier call already filled the lists, so no request
        // is made.
        if (areas.options1Items.size() > 0) {
            return;
        }
        repository.getAreaList(new Observer<AddressEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription goes to DisposableManager under a fixed key; the other
                // presenters use keys of their own.
                DisposableManager.getInstance().add("MAIN_ACTIVITY_GET_AREA", d);
            }

            @Override
            public void onNext(AddressEntity s) {
                // The province list is checked again because two calls made before the first
                // response both pass the early return. The later response is then dropped instead
                // of appending duplicate rows. A bad code or null body leaves the lists empty, so
                // the next call retries.
                if (s.code != 200 || s.Body == null || areas.options1Items.size() > 0) {
                    Log.e("MainPresenter", "area list: " + s.code + " " + s.message);
                    return;
                }
                // The three lists stay index-aligned: options2Items[i] holds province i's cities
                // and options3Items[i][j] holds city j's districts. Example: a province with two
                // cities, the second having no children, adds one province, a two-city list and
                // two district lists, the second of them empty.
                for (AddressBean province : s.Body) {
                    List<AddressBean> cities = new ArrayList<>();
                    List<List<AddressBean>> districts = new ArrayList<>();
                    // A province with no child list still gets empty city and district lists.
                    if (province.AreaSonList != null) {
                        for (AddressBean city : province.AreaSonList) {
                            cities.add(city);
                            // A null child list becomes an empty list, so each city keeps a
                            // district entry and the indices stay aligned.
                            districts.add(city.AreaSonList != null ? city.AreaSonList : new ArrayList<AddressBean>());
                        }
                    }
                    areas.options1Items.add(province);
                    areas.options2Items.add(cities);
                    areas.options3Items.add(districts);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("MainPresenter", "area list: ", e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
