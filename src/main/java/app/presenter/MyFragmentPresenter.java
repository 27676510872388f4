/*
 * Loads the profile screen's menu list and user info and routes each response to MyFragment. Both
 * loads follow the same path. The subscription is registered with DisposableManager under its own
 * key, and a response is ignored if the fragment is invalid. Otherwise the refresh indicator stops
 * and the result code picks the outcome: update the fragment, log out on 999, or show a toast.
 * Network failures stop the refresh and show a generic error string.
 */
package app.presenter;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.MyFragment;
import com.bravaro.beida.network.entity.MyMenusEntity;
import com.bravaro.beida.network.entity.UserEntity;

import app.mvp.presenter.Presenter;
import app.network.request.UserRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import app.disposable.DisposableManager;
import lib.common.util.toast.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyFragmentPresenter extends Presenter<MyFragment> {
    /**
     * Shared by both loads.
     */
    public final UserRequest repository;

    public MyFragmentPresenter() {
        repository = new UserRequest();
    }

    /**
     * The refresh indicator is cleared on any response or error, but not on completion alone.
     */
    public void loadMenus() {
        repository.getMyMenus(new Observer<MyMenusEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each load uses its own key, so menus and user info are registered separately.
                DisposableManager.getInstance().add("MY_FRAGMENT_GET_MENUS", d);
            }

            @Override
            public void onNext(MyMenusEntity s) {
                // Skips the response when ActivityUtils reports the fragment invalid, before any
                // call is made on it.
                if (ActivityUtils.isInvalid((Fragment) view)) {
                    return;
                }
                ((MyFragment) view).stopRefresh();
                // Refresh stops for every code. 200 updates the menus. 999 shows the message and
                // logs out from the fragment's activity. -1 uses the plain toast, and any other
                // code uses the error toast.
                switch (s.code) {
                    case 200:
                        if (ActivityUtils.isInvalid((Fragment) view)) {
                            return;
                        }
                        ((MyFragment) view).updateMenus(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(((MyFragment) view).getActivity());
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
                // The same guard as in onNext, since errors can also arrive after the fragment is
                // gone.
                if (ActivityUtils.isInvalid((Fragment) view)) {
                    return;
                }
                ((MyFragment) view).stopRefresh();
                // The user sees a generic network message while the exception text goes only to
                // the log. Concatenating with "" makes a null message log as the text null.
                ToastUtils.showError(((MyFragment) view).getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void loadUserInfo() {
        repository.getUserInfo(new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Uses a key distinct from the menu load's key.
                DisposableManager.getInstance().add("MY_FRAGMENT_GET_USER_INFO", d);
            }

            @Override
            public void onNext(UserEntity s) {
                if (ActivityUtils.isInvalid((Fragment) view)) {
                    return;
                }
                ((MyFragment) view).stopRefresh();
                // Same code handling as loadMenus, except that 200 passes the body to saveUserInfo
                // without a second validity check.
                switch (s.code) {
                    case 200:
                        ((MyFragment) view).saveUserInfo(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(((MyFragment) view).getActivity());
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
                if (ActivityUtils.isInvalid((Fragment) view)) {
                    return;
                }
                ((MyFragment) view).stopRefresh();
                ToastUtils.showError(((MyFragment) view).getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
