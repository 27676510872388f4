/*
 * Gives presenters one reusable Observer for server replies, in place of a hand-written switch for
 * each request. A subclass supplies onSuccess and may override onEnd. The presenter and tag are
 * fixed at construction, but the view is read from the presenter in each callback, so a view that
 * detaches in the meantime is noticed. The view may be an Activity or a Fragment, and activity()
 * and viewIsGone() pick the matching lookup.
 */
package app.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.BaseEntity;

import app.disposable.DisposableManager;
import app.mvp.view.MvpView;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

/**
 * A presenter's request observer, handling every server reply the way the login presenter does:
 * the disposable is kept under the screen's request tag; a reply reaching a view that is gone is
 * dropped; 200 hands the reply to onSuccess, 999 shows the message and logs the user out, -1
 * shows it as a plain toast and any other code as an error toast; a failed request shows the
 * network error.
 */
public abstract class ReplyObserver<T extends BaseEntity> implements Observer<T> {

    public final Presenter<?> presenter;
    public final String tag;

    public ReplyObserver(Presenter<?> presenter, String tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    /** The activity the presenter's view is or lives in, read at reply time (null once detached). */
    public Activity activity() {
        MvpView view = presenter.view;
        // The view must be a Fragment or an Activity; anything else fails the cast.
        return view instanceof Fragment ? ((Fragment) view).getActivity() : (Activity) view;
    }

    public boolean viewIsGone() {
        MvpView view = presenter.view;
        // Uses the same Fragment-or-Activity split as activity(); ActivityUtils decides what
        // counts as invalid for each kind.
        return view instanceof Fragment ? ActivityUtils.isInvalid((Fragment) view) : ActivityUtils.isInvalid((Activity) view);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager.getInstance().add(tag, d);
    }

    @Override
    public void onNext(T reply) {
        // Checked before onEnd, so a view that is gone gets neither its indicator stopped nor any
        // toast.
        if (viewIsGone()) {
            return;
        }
        // onEnd runs before the code switch, so indicators stop on the logout and error paths too.
        onEnd();
        switch (reply.code) {
            case 200:
                onSuccess(reply);
                break;
            case 999:
                ToastUtils.show(reply.message);
                LogoutLauncher.logout(activity());
                break;
            case -1:
                ToastUtils.show(reply.message);
                break;
            default:
                ToastUtils.showError(reply.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (viewIsGone()) {
            return;
        }
        onEnd();
        ToastUtils.showError(activity().getString(R.string.network_error));
        Log.e(getClass().toString(), "" + e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    /** The view's part of a 200 reply. */
    public abstract void onSuccess(T reply);

    /** Runs first on every reply or failure that reaches a live view: where indicators stop. */
    public void onEnd() {
    }
}
