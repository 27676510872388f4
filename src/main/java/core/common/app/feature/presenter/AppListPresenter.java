package core.common.app.feature.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.AppListActivity;
import com.bravaro.beida.network.entity.AppEntity;

import java.util.ArrayList;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.ApplicationRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for AppListActivity: loads the application grid. Reply codes are handled as in the
 * login presenter: 200 fills the grid, 999 shows the message and logs out, -1 shows it as a plain
 * toast, any other code as an error toast.
 */
public class AppListPresenter extends Presenter<AppListActivity> {
    public final ApplicationRequest repository;

    public AppListPresenter() {
        repository = new ApplicationRequest();
    }

    public void loadData() {
        repository.getApplications(new Observer<AppEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("APP_LIST_ACTIVITY_GET", d);
            }

            @Override
            public void onNext(AppEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        // loadApps reads body.getList() with no null check, so an empty body
                        // stands in for a missing one.
                        AppEntity.AppEntityBody body = s.body != null ? s.body : new AppEntity.AppEntityBody();
                        if (body.getList() == null) {
                            body.setList(new ArrayList<AppEntity.AppEntityBody.AppEntityBodyList>());
                        }
                        view.loadApps(body);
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
