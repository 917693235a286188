/*
 * Dagger factory for TalsalioRestApi. It has no inputs, so the one factory instance in
 * InstanceHolder is reused, and get asks ApiModule.INSTANCE each time.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.manager.TalsalioRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideRestApiFactory implements Factory<TalsalioRestApi> {
  @Override
  public TalsalioRestApi get() {
    return provideRestApi();
  }

  public static ApiModule_ProvideRestApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalsalioRestApi provideRestApi() {
    // Fails fast if the module yields null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRestApi());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideRestApiFactory INSTANCE = new ApiModule_ProvideRestApiFactory();
  }
}
