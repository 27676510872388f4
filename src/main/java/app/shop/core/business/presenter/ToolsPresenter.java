/*
 * Loads the toolbox list through ToolsRequest and shows it on the activity. The pull-to-refresh
 * spinner is ended whenever the request finishes.
 */
package app.shop.core.business.presenter;

import com.bravaro.beida.business.view.ToolsBoxActivity;
import com.bravaro.beida.network.entity.ToolsEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.ToolsRequest;

/**
 * Presenter for ToolsBoxActivity: loads the tool list. Reply codes are handled as in the login
 * presenter. The activity has no stop-refresh method, so the presenter ends the pull-to-refresh
 * through its public swipeToLoadLayout on every reply or error.
 */
public class ToolsPresenter extends Presenter<ToolsBoxActivity> {
    public final ToolsRequest repository;

    public ToolsPresenter() {
        repository = new ToolsRequest();
    }

    public void getTools() {
        repository.getTools(new ReplyObserver<ToolsEntity>(this, "TOOLS_BOX_ACTIVITY_GET_TOOLS") {
            @Override
            public void onEnd() {
                // This reaches into the activity's public layout field, so renaming
                // swipeToLoadLayout or making it private breaks this presenter.
                view.swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(ToolsEntity s) {
                // The body goes to the activity as it is, null included.
                view.showTools(s.body);
            }
        });
    }
}
