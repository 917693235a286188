/*
 * Builds a Retrofit instance for Dagger that depends only on an HTTP logging interceptor. Unlike
 * the OkHttpClient factory it takes no Context or key. NetworkModule.providesSimpleRetrofit does
 * the actual construction.
 */
package am.planogr.planogram.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesSimpleRetrofitFactory implements Factory<Retrofit> {
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvidesSimpleRetrofitFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // The interceptor is fetched again on each call and passed straight to the module, so this
    // factory never keeps a Retrofit of its own.
    return providesSimpleRetrofit(httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesSimpleRetrofitFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvidesSimpleRetrofitFactory(httpLoggingInterceptorProvider);
  }

  public static Retrofit providesSimpleRetrofit(HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null Retrofit from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesSimpleRetrofit(httpLoggingInterceptor));
  }
}
