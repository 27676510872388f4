/*
 * Drives the login screen's network calls. Each public method hands UserRequest one request and an
 * anonymous Observer that routes the reply back into the LoginActivity held in the inherited view
 * field, which is cast at each use. Every observer registers its disposable with DisposableManager
 * under its own LOGIN_ACTIVITY_ key as soon as it subscribes. register, login and oneKeyLogin
 * check the activity before starting and again in each callback, and hide their loading UI before
 * acting on the code. getOrderInfo, verifyUser, checkConfig and getPayTypeList have no such check.
 */
package app.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.LoginActivity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.OrderEntity;
import com.bravaro.beida.network.entity.PayEntity;
import com.bravaro.beida.network.entity.UserEntity;

import app.mvp.presenter.Presenter;
import app.network.request.UserRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import app.disposable.DisposableManager;
import lib.common.util.toast.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for LoginActivity. Every server reply is handled the same way: code 200 hands the body
 * to the activity, 999 shows the message and logs the user out, -1 shows the message as a plain
 * toast, and any other code shows it as an error toast.
 */
public class LoginPresenter extends Presenter<LoginActivity> {
    /**
     * Created in the constructor and used for every request this presenter makes; apart from the
     * inherited view, it is the presenter's only state.
     */
    public final UserRequest repository;

    public LoginPresenter() {
        repository = new UserRequest();
    }

    /**
     * Requests an order for orderId with no loading UI, so the callbacks only report the outcome.
     */
    public void getOrderInfo(String orderId) {
        repository.createWxOrder(orderId, new Observer<OrderEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registered under a fixed key so this request can be found and disposed through
                // DisposableManager by that key.
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_GET_ORDER_INFO", d);
            }

            @Override
            public void onNext(@NonNull OrderEntity s) {
                // code is the status the server puts in the reply body, not the HTTP status. For
                // 200, whatever getBody() returns, null included, goes to onOrderLoaded unchecked.
                switch (s.code) {
                    case 200:
                        ((LoginActivity) view).onOrderLoaded(s.getBody());
                        break;
                    // The server's message is toasted before logout is called, so the user sees
                    // the text along with the logout.
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout((Activity) view);
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    // Any code not listed, for example 500 or 0, lands here and uses the error
                    // toast rather than the plain one.
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            // Reached when no parsed reply arrives, for instance after a network failure, a
            // non-2xx HTTP status or a body the converter cannot parse. No server message is
            // available then, so the fixed network_error string is shown.
            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showError(((LoginActivity) view).getString(R.string.network_error));
            }

            // Left empty because every outcome is handled in onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Registers with account and password behind a loading dialog. Returns early when the activity
     * is already invalid, so no dialog is opened that a callback would have to close.
     */
    public void register(final String account, String password) {
        if (ActivityUtils.isInvalid((Activity) view)) {
            return;
        }
        ((LoginActivity) view).showLoadingDialog("注册中...");
        // The loading dialog stays up until onNext or onError dismisses it. If the activity
        // becomes invalid first, both callbacks return early and do not dismiss it.
        repository.registerByPhone(account, password, new Observer<UserEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Each method registers under its own key, so requests from different methods are
                // tracked separately in DisposableManager.
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_PAY_REGISTER", d);
            }

            @Override
            public void onNext(@NonNull UserEntity s) {
                // The reply can arrive after the activity has finished; stop before touching its
                // dialog or views.
                if (ActivityUtils.isInvalid((Activity) view)) {
                    return;
                }
                ((LoginActivity) view).dismissDialog();
                // dismissDialog has already run at this point, so the dialog is closed before any
                // toast or logout, whatever the code.
                switch (s.code) {
                    case 200:
                        ((LoginActivity) view).onLoginSuccess(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout((Activity) view);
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
            public void onError(@NonNull Throwable e) {
                // Same guard as in onNext: a failure that arrives after the activity has finished
                // is dropped, with no toast.
                if (ActivityUtils.isInvalid((Activity) view)) {
                    return;
                }
                ((LoginActivity) view).dismissDialog();
                ToastUtils.showError(((LoginActivity) view).getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Logs in with a token. The loading indicator here belongs to phoneAuthHelper, so it is hidden
     * there instead of through dismissDialog.
     */
    public void oneKeyLogin(String token) {
        // This method opens no loading UI itself, so the check only keeps a request from starting
        // for a screen that is already gone.
        if (ActivityUtils.isInvalid((Activity) view)) {
            return;
        }
        repository.loginByNumber(token, new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_ONE_KEY_LOGIN", d);
            }

            @Override
            public void onNext(UserEntity s) {
                if (ActivityUtils.isInvalid((Activity) view)) {
                    return;
                }
                ((LoginActivity) view).phoneAuthHelper.hideLoginLoading();
                // hideLoginLoading runs before the switch, so the phoneAuthHelper indicator is
                // hidden on every code that reaches a live screen.
                switch (s.code) {
                    case 200:
                        ((LoginActivity) view).onLoginSuccess(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout((Activity) view);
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
            public void onError(Throwable throwable) {
                // A failure that reaches a finished activity is dropped, and it is not logged
                // either, because the log line comes after this return.
                if (ActivityUtils.isInvalid((Activity) view)) {
                    return;
                }
                ((LoginActivity) view).phoneAuthHelper.hideLoginLoading();
                ToastUtils.showError(((LoginActivity) view).getString(R.string.network_error));
                // The string concatenation makes a null message log as "null".
                Log.e(this.getClass().toString(), "" + throwable.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks the account and passes the result to onPhoneChecked. dismissDialog runs on both
     * outcomes even though this method opens no dialog itself.
     */
    public void verifyUser(String account) {
        repository.verifyUser(account, new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_VERIFY_USER", d);
            }

            @Override
            public void onNext(@NonNull CommonEntity s) {
                ((LoginActivity) view).dismissDialog();
                // A 200 reply's getBody() goes to onPhoneChecked, and the activity decides there
                // what it means for the account.
                switch (s.code) {
                    case 200:
                        ((LoginActivity) view).onPhoneChecked(s.getBody());
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout((Activity) view);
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
            public void onError(@NonNull Throwable e) {
                ((LoginActivity) view).dismissDialog();
                ToastUtils.showError(((LoginActivity) view).getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs in through loginBySms with account and password behind a loading dialog; the guard and
     * dismiss order match register.
     */
    public void login(String account, String password) {
        if (ActivityUtils.isInvalid((Activity) view)) {
            return;
        }
        ((LoginActivity) view).showLoadingDialog("登录中...");
        repository.loginBySms(account, password, new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // app.presenter.LoginPresenter's login registers under the same key string, so the
                // login requests of both presenters share one DisposableManager key.
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_LOGIN", d);
            }

            @Override
            public void onNext(UserEntity s) {
                if (ActivityUtils.isInvalid((Activity) view)) {
                    return;
                }
                ((LoginActivity) view).dismissDialog();
                switch (s.code) {
                    case 200:
                        ((LoginActivity) view).onLoginSuccess(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout((Activity) view);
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
            public void onError(Throwable throwable) {
                if (ActivityUtils.isInvalid((Activity) view)) {
                    return;
                }
                ((LoginActivity) view).dismissDialog();
                ToastUtils.showError(((LoginActivity) view).getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches configuration for onConfigLoaded without showing any loading UI.
     */
    public void checkConfig() {
        // Runs with no validity check and no loading UI. The ConfigEntity body goes to
        // onConfigLoaded and is not stored here.
        repository.getConfig(new Observer<ConfigEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_IS_CHECK", d);
            }

            @Override
            public void onNext(@NonNull ConfigEntity s) {
                // Same code handling as the other observers; only the 200 branch is specific,
                // passing the body field rather than getBody().
                switch (s.code) {

                    case 200:
                        ((LoginActivity) view).onConfigLoaded(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout((Activity) view);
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
            public void onError(@NonNull Throwable e) {
                ToastUtils.showError(((LoginActivity) view).getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * key selects which dictionary entry getDictionary requests; the result goes to
     * onPayTypesLoaded.
     */
    public void getPayTypeList(String key) {
        // Like checkConfig, this shows no loading UI, so neither callback has anything to dismiss.
        repository.getDictionary(key, new Observer<PayEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_GET_PAY_TYPE_LIST", d);
            }

            @Override
            public void onNext(@NonNull PayEntity s) {
                switch (s.code) {
                    case 200:
                        ((LoginActivity) view).onPayTypesLoaded(s.getBody());
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout((Activity) view);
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
            public void onError(@NonNull Throwable e) {
                // Only the toast is shown on failure, and onPayTypesLoaded is not called.
                ToastUtils.showError(((LoginActivity) view).getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
