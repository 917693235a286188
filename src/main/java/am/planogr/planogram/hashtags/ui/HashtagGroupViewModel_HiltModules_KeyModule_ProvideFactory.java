/*
 * Exposes KeyModule.provide as a Dagger factory for the view model's key string. One factory
 * instance is shared, created lazily through its holder class.
 */
package am.planogr.planogram.hashtags.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HashtagGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HashtagGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // key fails here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(HashtagGroupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HashtagGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HashtagGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
