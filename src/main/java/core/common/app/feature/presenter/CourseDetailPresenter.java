/*
 * Builds its CourseRequest once; loadCourseDetail asks for the given course's info and passes the
 * reply body to the activity's loadCourses.
 */
package core.common.app.feature.presenter;

import com.bravaro.beida.business.view.CourseDetailActivity;
import com.bravaro.beida.network.entity.CourseDetailEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.CourseRequest;

/**
 * Presenter for CourseDetailActivity: loads the videos of one course. Reply codes are handled as
 * in the login presenter (ReplyObserver).
 */
public class CourseDetailPresenter extends Presenter<CourseDetailActivity> {
    public final CourseRequest repository;

    public CourseDetailPresenter() {
        repository = new CourseRequest();
    }

    public void loadCourseDetail(int courseId) {
        // courseId goes into the request unchanged, and each call sends a new request.
        repository.getCourseInfo(courseId, new ReplyObserver<CourseDetailEntity>(this, "COURSE_FRAGMENT_GET_COURSE_DETAIL") {
            @Override
            public void onSuccess(CourseDetailEntity s) {
                // The body is passed on exactly as parsed, null included.
                view.loadCourses(s.body);
            }
        });
    }
}
