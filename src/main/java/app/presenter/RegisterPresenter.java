/*
 * Drives the registration screen with two UserRequest calls: a check whether a phone number is
 * taken, and the registration itself. Both replies are dropped once the activity is finished or
 * destroyed, so a late answer never reaches a dead view. The taken-number check uses a plain
 * Observer and stores its subscription under its own tag in DisposableManager. Registration goes
 * through ReplyObserver, which gets the presenter and a request tag.
 */
package app.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.RegisterActivity;
import com.bravaro.beida.network.entity.UserEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.UserRequest;
import app.support.ActivityUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for the deprecated RegisterActivity: the taken-number check and the registration
 * (telephone, password and SMS code to /Api/User/Regist).
 */
public class RegisterPresenter extends Presenter<RegisterActivity> {
    public final UserRequest repository;

    public RegisterPresenter() {
        repository = new UserRequest();
    }

    /**
     * A 200 reply means the number already belongs to a user, which is reported with a toast; any
     * other reply means it is free, and nothing is shown.
     */
    public void isPhoneRegistered(String phone) {
        repository.isPhoneRegistered(phone, new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept under this tag in DisposableManager so it can be
                // disposed by tag along with other pending requests.
                DisposableManager.getInstance().add("REGISTER_ACTIVITY_IS_PHONE_REGIST", d);
            }

            @Override
            public void onNext(UserEntity s) {
                // If the user left the screen while the request ran, the reply is ignored before
                // view is touched.
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                // Only code 200 counts as taken. Any other code, such as a server error code,
                // leaves the form untouched, so such a reply also reads as a free number.
                if (s.code == 200) {
                    ToastUtils.show("该手机号已注册");
                    view.onPhoneRegistered();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                ToastUtils.showError(view.getString(R.string.network_error));
                // The string concatenation turns a null exception message into the text "null"
                // instead of passing null to Log.e.
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Registers behind a loading dialog; reply codes are handled as in the login presenter.
     */
    public void register(String phone, String pwd, String code) {
        // Returns before the dialog is shown, so no loading dialog is left open on a closed
        // screen.
        if (ActivityUtils.isInvalid(view)) {
            return;
        }
        view.showLoadingDialog("注册中...");
        repository.register(phone, pwd, code, new ReplyObserver<UserEntity>(this, "REGISTER_ACTIVITY_REGISTER") {
            @Override
            public void onEnd() {
                // Closes the dialog opened just before the request started.
                view.dismissDialog();
            }

            @Override
            public void onSuccess(UserEntity s) {
                // The user object from the reply body goes straight to the activity.
                view.saveUserAndEnterMain(s.body);
            }
        });
    }
}
