/*
 * Supplies the view model's key string from KeyModule. Both get and provide pass the module's
 * result through a check that throws if it is null, and create hands out one lazily built shared
 * factory.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutoPostErrorCaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AutoPostErrorCaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AutoPostErrorCaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AutoPostErrorCaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutoPostErrorCaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
