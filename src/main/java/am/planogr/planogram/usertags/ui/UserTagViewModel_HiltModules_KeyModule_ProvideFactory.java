/*
 * Dagger factory for the KeyModule string. create hands out one shared instance kept in a holder
 * class that is loaded on first use. get and provide both return KeyModule.provide's value after a
 * non-null check, which throws if the module returned null.
 */
package am.planogr.planogram.usertags.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserTagViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserTagViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserTagViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserTagViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserTagViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
