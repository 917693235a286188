/*
 * Supplies HashtagGroupRepositoryImpl to Dagger through a factory with no inputs. One factory
 * object is shared, created lazily by the holder class, and its get() builds a new repository on
 * every call.
 */
package am.planogr.planogram.hashtags.repository;

import dagger.internal.Factory;

public final class HashtagGroupRepositoryImpl_Factory implements Factory<HashtagGroupRepositoryImpl> {
  @Override
  public HashtagGroupRepositoryImpl get() {
    return newInstance();
  }

  public static HashtagGroupRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HashtagGroupRepositoryImpl newInstance() {
    return new HashtagGroupRepositoryImpl();
  }

  /**
   * The JVM loads this holder only on the first create() call, so the shared factory is made
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final HashtagGroupRepositoryImpl_Factory INSTANCE = new HashtagGroupRepositoryImpl_Factory();
  }
}
