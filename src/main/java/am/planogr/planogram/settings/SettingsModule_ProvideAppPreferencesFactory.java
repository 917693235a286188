package am.planogr.planogram.settings;

import android.content.Context;

import com.talsalio.base.preferences.TalsalioPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds TalsalioPreferences from a Context by delegating to the SettingsModule singleton object.
 */
public final class SettingsModule_ProvideAppPreferencesFactory implements Factory<TalsalioPreferences> {
  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideAppPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TalsalioPreferences get() {
    // Nothing is cached here. Each get() resolves a Context and calls the module again.
    return provideAppPreferences(contextProvider.get());
  }

  public static SettingsModule_ProvideAppPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvideAppPreferencesFactory(contextProvider);
  }

  public static TalsalioPreferences provideAppPreferences(Context context) {
    // Throws if the module returns null, so callers never receive a null TalsalioPreferences.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideAppPreferences(context));
  }
}
