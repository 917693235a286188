/*
 * Parameterless Dagger factory for PinterestRxApi. It holds one shared instance and forwards each
 * get to ApiModule.INSTANCE.providesPinterestRxApi.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.manager.PinterestRxApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesPinterestRxApiFactory implements Factory<PinterestRxApi> {
  @Override
  public PinterestRxApi get() {
    return providesPinterestRxApi();
  }

  public static ApiModule_ProvidesPinterestRxApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinterestRxApi providesPinterestRxApi() {
    // Null from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesPinterestRxApi());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvidesPinterestRxApiFactory INSTANCE = new ApiModule_ProvidesPinterestRxApiFactory();
  }
}
