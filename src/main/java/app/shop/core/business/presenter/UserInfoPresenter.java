/*
 * Builds a one-field Gson JsonObject for each change and serialises it to a string. Both kinds of
 * change go through one shared update helper, each under its own request tag.
 */
package app.shop.core.business.presenter;

import com.bravaro.beida.business.view.UserInfoActivity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.JsonObject;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.UserRequest;

/**
 * Presenter for UserInfoActivity: changes the user's name or address. Both go to
 * /api/mine/userInfo/update as postData, a JSON object holding only the changed field; the server
 * answers with the whole updated user, which goes to updateUser. Reply codes are handled as in the
 * login presenter.
 */
public class UserInfoPresenter extends Presenter<UserInfoActivity> {
    public final UserRequest repository;

    public UserInfoPresenter() {
        repository = new UserRequest();
    }

    public void updateUserName(String name) {
        JsonObject postData = new JsonObject();
        // Example: the name abc becomes the body {"userName":"abc"}. Gson escapes quotes and other
        // special characters in the value.
        postData.addProperty("userName", name);
        update(postData.toString(), "USER_INFO_ACTIVITY_UPDATE_USER_NAME");
    }

    /**
     * For the address picker: regiAddre is the user's address field.
     */
    public void updateAddress(String address) {
        JsonObject postData = new JsonObject();
        postData.addProperty("regiAddre", address);
        update(postData.toString(), "USER_INFO_ACTIVITY_UPDATE_INFO");
    }

    /**
     * Both fields share this path and only the tag differs, so a name change and an address change
     * are tracked separately.
     */
    private void update(String postData, final String tag) {
        repository.updateUserInfo(postData, new ReplyObserver<UserEntity>(this, tag) {
            @Override
            public void onSuccess(UserEntity s) {
                view.updateUser(s.body);
            }
        });
    }
}
