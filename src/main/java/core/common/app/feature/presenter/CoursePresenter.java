package core.common.app.feature.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.CourseFragment;
import com.bravaro.beida.network.entity.CourseEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.CourseRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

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
        repository.getCourseTypes(new Observer<CourseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("COURSE_FRAGMENT_GET_COURSE", d);
            }

            @Override
            public void onNext(CourseEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopRefresh();
                switch (s.code) {
                    case 200:
                        view.setCourses(s.body);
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
                view.stopRefresh();
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
