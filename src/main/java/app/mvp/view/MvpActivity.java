/*
 * Activity base that ties a presenter's view binding to the activity lifecycle. onCreate builds
 * the presenter from createPresenter and attaches this activity to it, and onDestroy detaches it
 * again.
 */
package app.mvp.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;
import app.mvp.presenter.Presenter;

/**
 * 此处 类描述：Presenter跟View在生命周期方面的绑定
 *
 */

public abstract class MvpActivity<P extends Presenter> extends AppCompatActivity implements MvpView {

    public P presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();

        // createPresenter may return null; then no attach or detach happens and presenter stays
        // null.
        if (presenter != null) {
            presenter.attachView(this);
        }

    }

    /**
     * presenter生命周期:与view绑定,解决内存泄漏问题
     *
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }

    }


    /**
     *创建Presenter对象
     *
     */
    public abstract P createPresenter();


}
