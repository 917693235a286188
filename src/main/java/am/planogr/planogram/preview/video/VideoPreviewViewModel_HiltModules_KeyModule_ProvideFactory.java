/*
 * Supplies the view model's key string from KeyModule as a stateless Factory. create returns one
 * shared instance held in a holder class, and provide fails fast if the module returns null.
 */
package am.planogr.planogram.preview.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VideoPreviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads this holder only on first access to INSTANCE, so creation is lazy and
   * thread-safe by class-initialisation rules.
   */
  private static final class InstanceHolder {
    private static final VideoPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
