/*
 * Registers AutoPostErrorCaseViewModel with Hilt's view model support through two modules. One
 * binds the view model into a ViewModel map under its fully qualified class name. The other adds
 * that same name to a set of keys, so the two entries must stay identical.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AutoPostErrorCaseViewModel_HiltModules {
  private AutoPostErrorCaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("am.planogr.planogram.schedule.mvp.view.autoposterrorcase.AutoPostErrorCaseViewModel")
    public abstract ViewModel binds(AutoPostErrorCaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, because the key set and the
      // view model map are matched by this name.
      return "am.planogr.planogram.schedule.mvp.view.autoposterrorcase.AutoPostErrorCaseViewModel";
    }
  }
}
