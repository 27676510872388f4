/*
 * Logs in from Login1Activity by posting telephone and password as form fields through
 * UserRequest's service directly, so it chooses the threads itself: the request runs on the io
 * scheduler and the callbacks on the main thread. A ReplyObserver closes the loading dialog on
 * every reply or failure that reaches a live view, and passes the body of a 200 reply to
 * onLoginResult.
 */
package app.presenter;


import com.bravaro.beida.business.view.Login1Activity;
import com.bravaro.beida.network.entity.UserEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.UserRequest;
import app.support.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the deprecated Login1Activity: phone and password go as form fields to
 * /Api/User/Login, beside the /Api/User/Regist and /Api/User/UpdatePwd calls the password screens
 * use (UserRequest has no wrapper for it, so the call goes through its UserApi). Reply codes are
 * handled as in the login presenter (ReplyObserver).
 */
public class LoginPresenter extends Presenter<Login1Activity> {
    public final UserRequest repository;

    public LoginPresenter() {
        repository = new UserRequest();
    }

    public void login(String phone, String password) {
        // Checked before the dialog opens, so a finished screen neither shows a dialog nor starts
        // the request.
        if (ActivityUtils.isInvalid(view)) {
            return;
        }
        view.showLoadingDialog("登录中...");
        Map<String, String> fields = new HashMap<>();
        fields.put("telephone", phone);
        fields.put("password", password);
        // observeOn moves the callbacks to the main thread, which the observer needs because it
        // dismisses a dialog and updates the view.
        repository.service.postUserFields("https://mall.example/Api/User/Login", fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReplyObserver<UserEntity>(this, "LOGIN_ACTIVITY_LOGIN") {
                    @Override
                    public void onEnd() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(UserEntity s) {
                        view.onLoginResult(s.body);
                    }
                });
    }
}
