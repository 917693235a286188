/*
 * Creates a DynamicUrlHitService for Dagger from a Retrofit instance, with the work done by
 * NetworkModule.providesDynamicUrlHitService. Retrofit is taken from its provider on each get(),
 * so the service is built against whichever Retrofit that binding supplies.
 */
package am.planogr.planogram.inject;

import am.planogr.corelib.manager.DynamicUrlHitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesDynamicUrlHitServiceFactory implements Factory<DynamicUrlHitService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesDynamicUrlHitServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DynamicUrlHitService get() {
    return providesDynamicUrlHitService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidesDynamicUrlHitServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    // The factory keeps the Retrofit provider it is given, so each create call returns a separate
    // factory.
    return new NetworkModule_ProvidesDynamicUrlHitServiceFactory(retrofitProvider);
  }

  public static DynamicUrlHitService providesDynamicUrlHitService(Retrofit retrofit) {
    // A null service from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesDynamicUrlHitService(retrofit));
  }
}
