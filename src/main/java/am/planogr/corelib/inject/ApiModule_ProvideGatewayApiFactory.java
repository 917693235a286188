/*
 * Dagger factory for TalsalioGatewayApi with no dependencies. create returns one lazily built
 * shared factory. Each get delegates to ApiModule.INSTANCE.provideGatewayApi.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.manager.TalsalioGatewayApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGatewayApiFactory implements Factory<TalsalioGatewayApi> {
  @Override
  public TalsalioGatewayApi get() {
    return provideGatewayApi();
  }

  public static ApiModule_ProvideGatewayApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalsalioGatewayApi provideGatewayApi() {
    // A null from the module fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGatewayApi());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideGatewayApiFactory INSTANCE = new ApiModule_ProvideGatewayApiFactory();
  }
}
