package app.pool;

import androidx.annotation.NonNull;

/**
 * Tracks whether an object has been released back to a pool, so that it is not used after being
 * recycled.
 */
public abstract class StateVerifier {
  /** Creates a new {@link StateVerifier} instance. */
  @NonNull
  public static StateVerifier create() {
    return new DefaultStateVerifier();
  }

  public StateVerifier() {
  }

  /** Throws an {@link IllegalStateException} if the object has been recycled. */
  public abstract void throwIfReleased();

  /**
   * Sets whether or not the object has been recycled.
   *
   * @param isRecycled True if the object has been recycled.
   */
  public abstract void setRecycled(boolean isRecycled);

  // Default implementation. Does minimal verification.
  public static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile, so a release flagged on one thread is seen by throwIfReleased on another.
     */
    public volatile boolean released;

    @Override
    public void throwIfReleased() {
      // Only this one flag is checked; nothing records where or when the release happened.
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setRecycled(boolean isRecycled) {
      this.released = isRecycled;
    }
  }
}
