package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

/** Creates pools that make new objects with a {@link Factory} when they are empty. */
public final class Pools {

  /**
   * One shared instance serves every element type, since reset ignores its argument.
   */
  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  /**
   * Returns a new pool of the given maximum size that creates objects with the given
   * {@link Factory} when it is empty.
   */
  @NonNull
  public static <T extends Poolable> Pool<T> createPool(
      int maxPoolSize, @NonNull Factory<T> factory) {
    // The factory is used only when this bounded pool returns null from acquire().
    final Pool<T> pool = new SynchronizedPool<>(maxPoolSize);
    return wrapPool(pool, factory);
  }

  /** Returns a new pool of {@link List}s that has a maximum size of 20. */
  @NonNull
  public static <T> Pool<List<T>> createDefaultListPool() {
    return createListPool(20);
  }

  /**
   * Returns a new pool of {@link List}s of the given maximum size. Released lists are cleared
   * with {@link List#clear()}.
   */
  @NonNull
  public static <T> Pool<List<T>> createListPool(int maxPoolSize) {
    return wrapPoolWithResetter(
        new SynchronizedPool<List<T>>(maxPoolSize),
        new Factory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            object.clear();
          }
        });
  }

  /**
   * Wraps the given pool and returns a new pool that will create objects using the given
   * {@link Factory}. Released objects are not reset.
   */
  @NonNull
  public static <T extends Poolable> Pool<T> wrapPool(@NonNull Pool<T> pool,
      @NonNull Factory<T> factory) {
    return wrapPoolWithResetter(pool, factory, Pools.<T>noOpResetter());
  }

  /**
   * Wraps the given pool and returns a new pool that will create objects using the given
   * {@link Factory} and reset released objects using the given {@link Resetter}.
   */
  @NonNull
  public static <T> Pool<T> wrapPoolWithResetter(@NonNull Pool<T> pool,
      @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  public static <T> Resetter<T> noOpResetter() {
    // The unchecked cast holds for any T because the shared resetter never touches the object.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /** Assures that items acquired from the wrapped pool are valid. */
  public static final class FactoryPool<T> implements Pool<T> {
    @NonNull public final Factory<T> factory;
    @NonNull public final Resetter<T> resetter;
    @NonNull public final Pool<T> pool;

    public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the inner pool means nothing was available, so a new object is made. The class
      // is logged only when verbose logging is on for the "FactoryPools" tag.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // The recycled flag is cleared on every acquire, reused or new, so throwIfReleased passes
      // for the new holder.
      if (result instanceof Poolable) {
        ((Poolable)result).getStateVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The object is marked recycled and reset before it is handed back. Both happen whatever the
      // inner pool's release(instance) then returns.
      if (instance instanceof Poolable) {
        ((Poolable)instance).getStateVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  /** Interface for resetting objects before they are returned to a pool. */
  public interface Resetter<T> {
    /** Resets the given object. */
    void reset(@NonNull T object);
  }

  /** Interface for creating new objects if there are not enough objects in the pool. */
  public interface Factory<T> {
    /** Returns a new instance of T. */
    T create();
  }

  /** An object whose recycled state is tracked by a {@link StateVerifier}. */
  public interface Poolable {

    /** Returns the {@link StateVerifier} for the object. */
    @NonNull
    StateVerifier getStateVerifier();
  }
}
