package app.disposable;

import android.annotation.TargetApi;
import android.util.ArrayMap;

import io.reactivex.disposables.Disposable;

public class DisposableManager {
    public static DisposableManager instance;
    public ArrayMap<Object, Disposable> disposables = new ArrayMap<>();

    @TargetApi(19)
    public DisposableManager() {
    }

    /**
     * Creates the shared instance on first call. The second null check inside the lock stops a
     * thread that waited on the lock from building another instance.
     */
    public static DisposableManager getInstance() {
        if (null == instance) {
            synchronized (DisposableManager.class) {
                if (null == instance) {
                    instance = new DisposableManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first live value stored under a key wins; adding again with the same key is ignored
     * while it is live, and replaces it once it is disposed or finished.
     */
    @TargetApi(19)
    public void add(Object key, Disposable value) {
        Disposable disposable = disposables.get(key);
        if (disposable == null || disposable.isDisposed()) {
            disposables.put(key, value);
        }
    }
    @TargetApi(19)
    public void remove(Object key) {
        if (disposables.isEmpty()) {
            return;
        }
        if (disposables.get(key) == null) {
            return;
        }
        // Only a live entry is disposed and removed; an entry already disposed stays in the map
        // until add replaces it.
        if (!disposables.get(key).isDisposed()) {
            disposables.get(key).dispose();
            disposables.remove(key);
        }
    }
}
