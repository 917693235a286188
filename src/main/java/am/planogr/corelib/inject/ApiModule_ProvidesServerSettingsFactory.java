/*
 * Dagger factory supplying server Settings from ApiModule.INSTANCE. With no dependencies, create
 * reuses the single holder instance.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.model.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesServerSettingsFactory implements Factory<Settings> {
  @Override
  public Settings get() {
    return providesServerSettings();
  }

  public static ApiModule_ProvidesServerSettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Settings providesServerSettings() {
    // Fails at provision time if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesServerSettings());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvidesServerSettingsFactory INSTANCE = new ApiModule_ProvidesServerSettingsFactory();
  }
}
