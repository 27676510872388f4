/*
 * Builds its ApplicationRequest once; loadData requests the application list and, when
 * ReplyObserver reports success, hands the activity a body that is never null and whose list is
 * never null.
 */
package core.common.app.feature.presenter;

import com.bravaro.beida.business.view.AppListActivity;
import com.bravaro.beida.network.entity.AppEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.ApplicationRequest;

import java.util.ArrayList;

/**
 * Presenter for AppListActivity: loads the application grid. Reply codes are handled as in the
 * login presenter (ReplyObserver): 200 fills the grid.
 */
public class AppListPresenter extends Presenter<AppListActivity> {
    public final ApplicationRequest repository;

    public AppListPresenter() {
        repository = new ApplicationRequest();
    }

    public void loadData() {
        // Each call issues a new request; nothing here cancels an earlier one.
        repository.getApplications(new ReplyObserver<AppEntity>(this, "APP_LIST_ACTIVITY_GET") {
            @Override
            public void onSuccess(AppEntity s) {
                // loadApps reads body.getList() with no null check, so an empty body stands in for
                // a missing one.
                AppEntity.AppEntityBody body = s.body != null ? s.body : new AppEntity.AppEntityBody();
                // A body that came with a null list gets an empty one, so the grid shows nothing
                // instead of reading null.
                if (body.getList() == null) {
                    body.setList(new ArrayList<AppEntity.AppEntityBody.AppEntityBodyList>());
                }
                view.loadApps(body);
            }
        });
    }
}
