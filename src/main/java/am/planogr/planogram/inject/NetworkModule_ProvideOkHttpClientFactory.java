/*
 * Assembles an OkHttpClient for Dagger from four dependencies: an HTTP logging interceptor, a
 * factory for event-listener logging, a Context and an API key string. The factory stores only the
 * four providers. get() calls each one once, in constructor order, and passes the values to
 * NetworkModule.provideOkHttpClient, so the module is asked for a client on every call. create and
 * the constructor do the same wiring, and create adds no caching.
 */
package am.planogr.planogram.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.LoggingEventListener;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<LoggingEventListener.Factory> loggingEventListenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<String> apiKeyProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<LoggingEventListener.Factory> loggingEventListenerProvider,
      Provider<Context> contextProvider, Provider<String> apiKeyProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.loggingEventListenerProvider = loggingEventListenerProvider;
    this.contextProvider = contextProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved on every call, even if the module leaves some values unused,
    // so each binding must be available whenever a client is built.
    return provideOkHttpClient(httpLoggingInterceptorProvider.get(), loggingEventListenerProvider.get(), contextProvider.get(), apiKeyProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<LoggingEventListener.Factory> loggingEventListenerProvider,
      Provider<Context> contextProvider, Provider<String> apiKeyProvider) {
    // A new factory is made per call because it holds the providers it was given.
    return new NetworkModule_ProvideOkHttpClientFactory(httpLoggingInterceptorProvider, loggingEventListenerProvider, contextProvider, apiKeyProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor,
      LoggingEventListener.Factory loggingEventListenerFactory, Context context, String apiKey) {
    // A null client from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor, loggingEventListenerFactory, context, apiKey));
  }
}
