package app.shop.core.business.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.SourceFragment;
import com.bravaro.beida.network.entity.CategoryEntity;

import java.util.ArrayList;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.GoodsRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for SourceFragment: loads the supply category tree. Reply codes are handled as in the
 * login presenter.
 */
public class SourcePresenter extends Presenter<SourceFragment> {
    public final GoodsRequest repository;

    public SourcePresenter() {
        repository = new GoodsRequest();
    }

    public void getCategory(int type) {
        repository.getSupplyCategories(type, new Observer<CategoryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("SOURCE_FRAGMENT_GET_CATEGORY", d);
            }

            @Override
            public void onNext(CategoryEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        // loadCategories walks every parent's sonList with no null check, so a
                        // parent without one gets an empty list.
                        if (s.body != null) {
                            for (CategoryEntity.CategoryBean bean : s.body) {
                                if (bean.getSonList() == null) {
                                    bean.setSonList(new ArrayList<CategoryEntity.CategoryBean>());
                                }
                            }
                        }
                        view.loadCategories(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view.getActivity());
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
