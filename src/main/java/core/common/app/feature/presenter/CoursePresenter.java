/*
 * Builds its CourseRequest once; loadData requests the course types through a ReplyObserver whose
 * onEnd and onSuccess drive the fragment.
 */
package core.common.app.feature.presenter;

import com.bravaro.beida.business.view.CourseFragment;
import com.bravaro.beida.network.entity.CourseEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.CourseRequest;

/**
 * Presenter for CourseFragment: loads the course types. Every reply or error first stops the
 * fragment's pull-to-refresh; reply codes are then handled as in the login presenter.
 */
public class CoursePresenter extends Presenter<CourseFragment> {
    public final CourseRequest repository;

    public CoursePresenter() {
        repository = new CourseRequest();
    }

    public void loadData() {
        // Each call starts a new request under this tag.
        repository.getCourseTypes(new ReplyObserver<CourseEntity>(this, "COURSE_FRAGMENT_GET_COURSE") {
            @Override
            public void onEnd() {
                view.stopRefresh();
            }

            @Override
            public void onSuccess(CourseEntity s) {
                // The body goes to setCourses exactly as parsed, null included.
                view.setCourses(s.body);
            }
        });
    }
}
