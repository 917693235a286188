/*
 * Exposes the API key string from NetworkModule as a Dagger factory with no inputs, shared through
 * one holder instance that is created lazily.
 */
package am.planogr.planogram.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesApiKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return providesApiKey();
  }

  public static NetworkModule_ProvidesApiKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesApiKey() {
    // A null key fails with a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesApiKey());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesApiKeyFactory INSTANCE = new NetworkModule_ProvidesApiKeyFactory();
  }
}
