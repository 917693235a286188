/*
 * Parameterless Dagger factory for GatewayManager. It keeps a single instance in a holder class
 * and forwards every get to ApiModule.INSTANCE.provideGatewayManager.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.manager.GatewayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGatewayManagerFactory implements Factory<GatewayManager> {
  @Override
  public GatewayManager get() {
    return provideGatewayManager();
  }

  public static ApiModule_ProvideGatewayManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GatewayManager provideGatewayManager() {
    // Rejects a null module result with an exception at provision time.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGatewayManager());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideGatewayManagerFactory INSTANCE = new ApiModule_ProvideGatewayManagerFactory();
  }
}
