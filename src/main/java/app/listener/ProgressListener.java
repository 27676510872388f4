/*
 * Callback contract for reporting the start, progress, cancellation and pausing of a task.
 */
package app.listener;

/**
 * Description:接口
 */
public interface ProgressListener {
    void start();

    void update(int progress);

    void onCancel();

    void onPause();
}
