/*
 * Loads the payment tools for PayTypeActivity through ToolsRequest and passes the body of a 200
 * reply to loadPayLinks.
 */
package app.presenter;

import com.bravaro.beida.business.view.PayTypeActivity;
import com.bravaro.beida.network.entity.PayToolsEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.ToolsRequest;

/**
 * Presenter for PayTypeActivity: loads the payment links. Reply codes are handled as in the login
 * presenter (ReplyObserver).
 */
public class PayTypePresenter extends Presenter<PayTypeActivity> {
    public final ToolsRequest repository;

    public PayTypePresenter() {
        repository = new ToolsRequest();
    }

    public void getPayment() {
        // There is no onEnd override because this method opens no loading UI, so nothing has to be
        // stopped when the reply arrives.
        repository.getPaymentTools(new ReplyObserver<PayToolsEntity>(this, "PAYTYPE_ACTIVITY_GET_PAYMENT") {
            @Override
            public void onSuccess(PayToolsEntity s) {
                view.loadPayLinks(s.body);
            }
        });
    }
}
