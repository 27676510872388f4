/*
 * Base presenter holding one view reference: attachView stores it and detachView nulls it, so it
 * is null outside that span.
 */
package app.mvp.presenter;

import app.mvp.view.MvpView;

/**
 * 此处 类描述：Presnter基类
 *
 */
public abstract class Presenter<V extends MvpView> {

    public V view;

    /**
     * View与Presenter绑定
     *
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 解绑View与Presenter
     *
     */
    public void detachView() {
        if (this.view != null) {
            this.view = null;
        }
    }

}
