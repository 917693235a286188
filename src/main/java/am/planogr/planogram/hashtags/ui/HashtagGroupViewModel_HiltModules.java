/*
 * Registers HashtagGroupViewModel in two modules keyed by the same fully qualified class name.
 * BindsModule puts the view model into a map of ViewModel bindings, and KeyModule adds that name
 * to a set of strings.
 */
package am.planogr.planogram.hashtags.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HashtagGroupViewModel_HiltModules {
  /**
   * The private constructor keeps outside code from creating instances, because the class only
   * groups the two modules.
   */
  private HashtagGroupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key is the same string that KeyModule.provide adds to the set, so both entries
     * refer to this view model.
     */
    @Binds
    @IntoMap
    @StringKey("am.planogr.planogram.hashtags.ui.HashtagGroupViewModel")
    public abstract ViewModel binds(HashtagGroupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "am.planogr.planogram.hashtags.ui.HashtagGroupViewModel";
    }
  }
}
