/*
 * Creates AutoPostErrorCaseViewModel instances, which need no dependencies. Every call to get
 * builds a new view model, while create returns one shared factory object.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase;

import dagger.internal.Factory;

public final class AutoPostErrorCaseViewModel_Factory implements Factory<AutoPostErrorCaseViewModel> {
  @Override
  public AutoPostErrorCaseViewModel get() {
    return newInstance();
  }

  public static AutoPostErrorCaseViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutoPostErrorCaseViewModel newInstance() {
    return new AutoPostErrorCaseViewModel();
  }

  /**
   * The JVM initialises this holder class only when create first reads INSTANCE, so the shared
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AutoPostErrorCaseViewModel_Factory INSTANCE = new AutoPostErrorCaseViewModel_Factory();
  }
}
