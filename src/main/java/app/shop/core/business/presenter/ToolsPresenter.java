package app.shop.core.business.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.ToolsBoxActivity;
import com.bravaro.beida.network.entity.ToolsEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.ToolsRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for ToolsBoxActivity: loads the tool list. Reply codes are handled as in the login
 * presenter. The activity has no stop-refresh method, so the presenter ends the pull-to-refresh
 * through its public swipeToLoadLayout after every reply or error.
 */
public class ToolsPresenter extends Presenter<ToolsBoxActivity> {
    public final ToolsRequest repository;

    public ToolsPresenter() {
        repository = new ToolsRequest();
    }

    public void getTools() {
        repository.getTools(new Observer<ToolsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("TOOLS_BOX_ACTIVITY_GET_TOOLS", d);
            }

            @Override
            public void onNext(ToolsEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        view.showTools(s.body);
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
                view.swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                ToastUtils.showError(view.getString(R.string.network_error));
                view.swipeToLoadLayout.setRefreshing(false);
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
