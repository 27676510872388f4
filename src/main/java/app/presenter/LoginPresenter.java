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
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for the deprecated Login1Activity. Neither UserRequest nor the server has a password
 * login: the only login that answers with a user is loginBySms (/api/access/user/login, telephone
 * and smsCode), the same call app.mvp.presenter.LoginPresenter.login makes. So the form's second
 * field goes out as the SMS code, and the server accepts it only when it is the last code sent to
 * that phone. Reply codes are handled as in the login presenter.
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
        repository.loginBySms(phone, password, new Observer<UserEntity>() {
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
