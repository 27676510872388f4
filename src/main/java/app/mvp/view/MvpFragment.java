package app.mvp.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mvp.presenter.Presenter;

public abstract class MvpFragment<P extends Presenter> extends Fragment implements MvpView {

    public P presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();

        if (presenter != null) {
            presenter.attachView(this);
        }


    }


    /**
     * Detaching happens here but attaching happens only in onCreate, so after a view is rebuilt
     * without a new onCreate, presenter.view stays null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null) {
            presenter.detachView();
        }

    }

    public abstract P createPresenter();


}
