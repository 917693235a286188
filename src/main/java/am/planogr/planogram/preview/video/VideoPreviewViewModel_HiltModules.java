/*
 * Registers VideoPreviewViewModel with Hilt's ViewModel machinery in two parts. KeyModule adds the
 * class's fully qualified name to a set of strings, and BindsModule maps that same name to the
 * view model in a map of ViewModel bindings.
 */
package am.planogr.planogram.preview.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoPreviewViewModel_HiltModules {
  private VideoPreviewViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "am.planogr.planogram.preview.video.VideoPreviewViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("am.planogr.planogram.preview.video.VideoPreviewViewModel")
    public abstract ViewModel binds(VideoPreviewViewModel vm);
  }
}
