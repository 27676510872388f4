/*
 * Empty marker interface bounding the view type presenters attach to.
 */
package app.mvp.view;

public interface MvpView {
}
