/*
 * Builds the networking objects that Hilt injects. The main OkHttpClient keeps a response cache of
 * 10 × 1024 × 1024 bytes in an http folder under the cache directory, adds the bearer header
 * before the logging interceptor runs, and logs connection events. The token is read when the
 * client is provided, and its interceptor sends that same value on each request. A second, bare
 * client sits behind the Retrofit used for whole-URL calls. Both base URLs follow the
 * planner.backend property whenever it is set.
 */
package am.planogr.planogram.inject

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.DynamicUrlHitService

import android.content.Context

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

import javax.inject.Named

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.LoggingEventListener

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The system property "planner.backend" points the clients at another server.
     */
    private val backend: String? get() = System.getProperty("planner.backend")

    @Provides
    fun provideGsonBuilder(): GsonBuilder = GsonBuilder()

    /**
     * BASIC logs request and response lines with sizes and timings, not headers or bodies.
     */
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    @Provides
    fun provideLoggingEventListenerFactory(): LoggingEventListener.Factory = LoggingEventListener.Factory()

    /**
     * Sends the signed-in user's token as a bearer token on every request.
     */
    @Provides
    fun provideOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        loggingEventListenerFactory: LoggingEventListener.Factory,
        @ApplicationContext context: Context,
        @Named("apiKey") apiKey: String
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $apiKey").build())
        }
        .addInterceptor(httpLoggingInterceptor)
        .eventListenerFactory(loggingEventListenerFactory)
        .build()

    /**
     * The signed-in user's token; empty while nobody is signed in.
     */
    @Provides
    @Named("apiKey")
    fun providesApiKey(): String = AccountManager.getInstance().token

    /**
     * A property value X yields X/gateway/, so X should not end in a slash or the path gets a
     * double slash; when unset, the fixed gateway URL is used.
     */
    @Provides
    @Named("gatewayUrl")
    fun providesGatewayUrl(): String = backend?.let { "$it/gateway/" } ?: "https://gateway.planner.example/"

    /**
     * For requests whose whole URL is given at the call (@Url), so the base URL is only a
     * placeholder.
     */
    @Provides
    fun providesSimpleRetrofit(httpLoggingInterceptor: HttpLoggingInterceptor): Retrofit = Retrofit.Builder()
        .baseUrl(backend?.let { "$it/" } ?: "https://api.planner.example/")
        .client(OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build())
        .build()

    /**
     * Built on the Retrofit from providesSimpleRetrofit, whose client adds no Authorization
     * header; being unscoped, a new service is created for each injection.
     */
    @Provides
    fun providesDynamicUrlHitService(retrofit: Retrofit): DynamicUrlHitService =
        retrofit.create(DynamicUrlHitService::class.java)
}
