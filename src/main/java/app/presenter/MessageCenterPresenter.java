/*
 * Presenter for the message-center fragment; it adds no methods, and its constructor only creates
 * a UserRequest.
 */
package app.presenter;

import com.bravaro.beida.business.view.MessageCenter1Fragment;

import app.mvp.presenter.Presenter;
import app.network.request.UserRequest;

public class MessageCenterPresenter extends Presenter<MessageCenter1Fragment> {

    public MessageCenterPresenter() {
        new UserRequest();
    }
}
