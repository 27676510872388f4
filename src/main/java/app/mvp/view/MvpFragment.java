package app.mvp.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
     * A view rebuilt without a new onCreate, as on return from the back stack, attaches again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Detaches here; onViewCreated attaches again when the view is rebuilt.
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
