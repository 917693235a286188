/*
 * Registers LoginViewModel in two multibindings that use the same fully qualified class-name
 * string. BindsModule puts the instance into a map of ViewModels under that key, and KeyModule
 * adds the same key to a set of strings.
 */
package am.planogr.planogram.authrebrand.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("am.planogr.planogram.authrebrand.ui.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey on binds so that the set entry and the map key name the
      // same ViewModel.
      return "am.planogr.planogram.authrebrand.ui.LoginViewModel";
    }
  }
}
