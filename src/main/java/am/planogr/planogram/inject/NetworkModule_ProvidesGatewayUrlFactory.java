/*
 * Supplies the gateway URL string to Dagger from NetworkModule through one shared factory instance
 * kept by a holder class that is loaded lazily.
 */
package am.planogr.planogram.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesGatewayUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return providesGatewayUrl();
  }

  public static NetworkModule_ProvidesGatewayUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesGatewayUrl() {
    // A null URL is rejected with a NullPointerException when it is provided.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesGatewayUrl());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesGatewayUrlFactory INSTANCE = new NetworkModule_ProvidesGatewayUrlFactory();
  }
}
