package app.shop.core.business.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.UserInfoActivity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.JsonObject;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.UserRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for UserInfoActivity: changes the user's name or address. Both go to
 * /api/mine/userInfo/update as postData, a JSON object holding only the changed field; the server
 * answers with the whole updated user, which goes to updateUser. Reply codes are handled as in the
 * login presenter.
 */
public class UserInfoPresenter extends Presenter<UserInfoActivity> {
    public final UserRequest repository;

    public UserInfoPresenter() {
        repository = new UserRequest();
    }

    public void updateUserName(String name) {
        JsonObject postData = new JsonObject();
        postData.addProperty("userName", name);
        update(postData.toString(), "USER_INFO_ACTIVITY_UPDATE_USER_NAME");
    }

    /**
     * For the address picker: regiAddre is the user's address field.
     */
    public void updateAddress(String address) {
        JsonObject postData = new JsonObject();
        postData.addProperty("regiAddre", address);
        update(postData.toString(), "USER_INFO_ACTIVITY_UPDATE_INFO");
    }

    private void update(String postData, final String tag) {
        repository.updateUserInfo(postData, new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add(tag, d);
            }

            @Override
            public void onNext(UserEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        view.updateUser(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view);
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
