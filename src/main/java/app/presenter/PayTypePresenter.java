package app.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.PayTypeActivity;
import com.bravaro.beida.network.entity.PayToolsEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.ToolsRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for PayTypeActivity: loads the payment links. Reply codes are handled as in the login
 * presenter.
 */
public class PayTypePresenter extends Presenter<PayTypeActivity> {
    public final ToolsRequest repository;

    public PayTypePresenter() {
        repository = new ToolsRequest();
    }

    public void getPayment() {
        repository.getPaymentTools(new Observer<PayToolsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("PAYTYPE_ACTIVITY_GET_PAYMENT", d);
            }

            @Override
            public void onNext(PayToolsEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        view.loadPayLinks(s.body);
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
