/*
 * Base for the app's fragments. The root view is inflated, bound and initialised once, and the
 * same view is returned whenever the view is created again. On destroy it removes the subclass's
 * tagged requests and closes the loading dialog if it is showing.
 */
package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.mvp.view.MvpFragment;

import java.util.ArrayList;

public abstract class BaseFragment<P extends Presenter> extends MvpFragment<P> {
    public Activity activity;
    public View rootView;
    public boolean initialized = false;

    public AlertDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();

        // rootView outlives view recreation, so initViews runs only on the first call and later
        // calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initViews(rootView);
        }
        // The cached view may still hang on its previous container. Detaching it first avoids the
        // exception a view with a parent raises when it is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

        return rootView;
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void lazyLoad() {
    }

    public abstract void initViews(View rootView);
    public abstract int getLayoutId();
    public abstract ArrayList<String> getRequestTags();

    @Override
    public void onDestroy() {
        super.onDestroy();

        ArrayList<String> requestTags = getRequestTags();
        if(requestTags != null && requestTags.size() != 0){
            for (String tag: requestTags) {
                DisposableManager.getInstance().remove(tag);
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
