package app.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.KeywordsActivity;
import com.bravaro.beida.network.entity.KeywordsEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.ToolsRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for KeywordsActivity: one page of the keyword search. Every reply or error first ends
 * the activity's loading state; reply codes are then handled as in the login presenter.
 */
public class KeywordsPresenter extends Presenter<KeywordsActivity> {
    public final ToolsRequest repository;

    public KeywordsPresenter() {
        repository = new ToolsRequest();
    }

    public void search(String words, int page) {
        repository.searchKeywords(words, page, new Observer<KeywordsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("KEYWORDS_ACTIVITY_GET", d);
            }

            @Override
            public void onNext(KeywordsEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.finishLoading();
                switch (s.code) {
                    case 200:
                        view.showKeywords(s.body);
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
                view.finishLoading();
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
