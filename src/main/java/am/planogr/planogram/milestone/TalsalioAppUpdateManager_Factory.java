/*
 * Supplies TalsalioAppUpdateManager objects to Dagger. create() hands back one shared factory held
 * in a lazily loaded holder class, while each get() builds a new manager through newInstance(),
 * which takes no dependencies.
 */
package am.planogr.planogram.milestone;

import dagger.internal.Factory;

public final class TalsalioAppUpdateManager_Factory implements Factory<TalsalioAppUpdateManager> {
  @Override
  public TalsalioAppUpdateManager get() {
    return newInstance();
  }

  public static TalsalioAppUpdateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalsalioAppUpdateManager newInstance() {
    return new TalsalioAppUpdateManager();
  }

  private static final class InstanceHolder {
    private static final TalsalioAppUpdateManager_Factory INSTANCE = new TalsalioAppUpdateManager_Factory();
  }
}
