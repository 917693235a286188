/*
 * Dagger factory for RestManager with no dependencies. create returns the shared holder instance,
 * and get delegates to ApiModule.INSTANCE.provideRestManager.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.manager.RestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideRestManagerFactory implements Factory<RestManager> {
  @Override
  public RestManager get() {
    return provideRestManager();
  }

  public static ApiModule_ProvideRestManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestManager provideRestManager() {
    // A null from provideRestManager raises an exception here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRestManager());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideRestManagerFactory INSTANCE = new ApiModule_ProvideRestManagerFactory();
  }
}
