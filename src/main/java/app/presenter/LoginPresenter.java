package app.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.Login1Activity;
import com.bravaro.beida.network.entity.UserEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.UserRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import lib.common.util.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the deprecated Login1Activity: phone and password go as form fields to
 * /Api/User/Login, beside the /Api/User/Regist and /Api/User/UpdatePwd calls the password screens
 * use (UserRequest has no wrapper for it, so the call goes through its UserApi). Reply codes are
 * handled as in the login presenter.
 */
public class LoginPresenter extends Presenter<Login1Activity> {
    public final UserRequest repository;

    public LoginPresenter() {
        repository = new UserRequest();
    }

    public void login(String phone, String password) {
        if (ActivityUtils.isInvalid(view)) {
            return;
        }
        view.showLoadingDialog("登录中...");
        Map<String, String> fields = new HashMap<>();
        fields.put("telephone", phone);
        fields.put("password", password);
        repository.service.postUserFields("https://mall.example/Api/User/Login", fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_LOGIN", d);
            }

            @Override
            public void onNext(UserEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.dismissDialog();
                switch (s.code) {
                    case 200:
                        view.onLoginResult(s.body);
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
                view.dismissDialog();
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
