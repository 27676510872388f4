package core.common.app.feature.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.CourseDetailActivity;
import com.bravaro.beida.network.entity.CourseDetailEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.CourseRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * Presenter for CourseDetailActivity: loads the videos of one course. Reply codes are handled as
 * in the login presenter.
 */
public class CourseDetailPresenter extends Presenter<CourseDetailActivity> {
    public final CourseRequest repository;

    public CourseDetailPresenter() {
        repository = new CourseRequest();
    }

    public void loadCourseDetail(int courseId) {
        repository.getCourseInfo(courseId, new Observer<CourseDetailEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("COURSE_FRAGMENT_GET_COURSE_DETAIL", d);
            }

            @Override
            public void onNext(CourseDetailEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        view.loadCourses(s.body);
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
