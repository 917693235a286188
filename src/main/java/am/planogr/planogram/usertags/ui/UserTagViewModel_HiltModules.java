/*
 * Hilt modules that register UserTagViewModel by its fully qualified class name. BindsModule puts
 * the view model into the ViewModel map under that string, and KeyModule adds the same string to a
 * string set, so both bindings share one key.
 */
package am.planogr.planogram.usertags.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserTagViewModel_HiltModules {
  private UserTagViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("am.planogr.planogram.usertags.ui.UserTagViewModel")
    public abstract ViewModel binds(UserTagViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "am.planogr.planogram.usertags.ui.UserTagViewModel";
    }
  }
}
