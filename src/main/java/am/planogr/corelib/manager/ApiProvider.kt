/*
 * Builds Retrofit services through a fluent builder. with(context) starts an ApiProvider, and the
 * with... calls set the base URL, token, Gson setup, GraphConverter, call adapter and
 * OkHttpClient. create or createVideoPlannerService then builds a Retrofit from that state. Each
 * with... call only overwrites fields, so the last call wins, and create can run several times on
 * one builder. Each Retrofit gets its own copy of the client with the auth interceptor added,
 * leaving the client passed to withHttpClient unchanged.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.graphql.converter.GraphConverter
import retrofit2.converter.gson.GsonConverterFactory
import am.planogr.corelib.model.CalendarEventList
import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.corelib.model.LocationResultResponse
import am.planogr.corelib.model.ProductSet
import am.planogr.corelib.model.ProductTag
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.ScheduleSet
import am.planogr.corelib.model.Settings
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.retrofit.CalendarEventAdapter
import am.planogr.corelib.retrofit.ISODateAdapter
import am.planogr.corelib.retrofit.InstagramAnalyticsAdapter
import am.planogr.corelib.retrofit.LocationResultDeserializer
import am.planogr.corelib.retrofit.ProductSetDeserializer
import am.planogr.corelib.retrofit.ProductTagDeserializer
import am.planogr.corelib.retrofit.ProductTagSerializer
import am.planogr.corelib.retrofit.ScheduleAssetSerializer
import am.planogr.corelib.retrofit.ScheduleDeserializer
import am.planogr.corelib.retrofit.ScheduleSetDeserializer
import am.planogr.corelib.retrofit.SettingsDeserializer
import am.planogr.corelib.retrofit.SocialAccountAdapter
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit clients of the app's servers. A REST client reads the server's
 * "yyyy-MM-dd'T'HH:mm:ssZ" dates; a GraphQL client sends its body from the operation document and
 * reads ISO dates. A client given a token sends "Authorization: Bearer <token>"; a null token means
 * the signed-in user's token at the time of each request.
 */
class ApiProvider private constructor(private val context: Context) {
    private var baseUrl: String = ""
    /**
     * Turned on by withToken alone, even with a null token; without it no Authorization header is
     * ever added.
     */
    private var withAuth = false
    private var token: String? = null
    private var gson: Gson = Gson()
    /**
     * Stays set once withGraphApi has run, even if withRestApi is called afterwards.
     */
    private var graphConverter: GraphConverter? = null
    private var callAdapter: CallAdapter.Factory? = null
    private var httpClient: OkHttpClient? = null

    /**
     * create depends on this being set to a URL that Retrofit accepts.
     */
    fun withBaseUrl(url: String) = apply { baseUrl = url }

    fun withToken(token: String?) = apply {
        withAuth = true
        this.token = token
    }

    fun withRestApi() = apply { gson = restGson() }

    /**
     * The context passed here, not the constructor's, is what GraphConverter receives.
     */
    fun withGraphApi(context: Context) = apply {
        gson = graphGson()
        graphConverter = GraphConverter(context, gson)
    }

    fun withRx() = apply { callAdapter = RxJavaCallAdapterFactory.create() }

    /** Suspend functions need no call adapter. */
    fun withCoroutines() = apply { callAdapter = null }

    fun withHttpClient(client: OkHttpClient) = apply { httpClient = client }

    /**
     * Falls back to a fresh OkHttpClient when withHttpClient was not called.
     */
    fun <T> create(service: Class<T>): T = retrofit(httpClient ?: OkHttpClient()).create(service)

    /** Uploads are large: the client waits longer on writes. */
    fun <T> createVideoPlannerService(service: Class<T>): T =
        retrofit((httpClient ?: OkHttpClient()).newBuilder().writeTimeout(5, TimeUnit.MINUTES).build()).create(service)

    private fun retrofit(client: OkHttpClient): Retrofit {
        // newBuilder copies the client's settings, so adding the interceptor here never changes
        // httpClient or other services built from it.
        val builder = client.newBuilder()
        if (withAuth) {
            builder.addInterceptor { chain ->
                val bearer = token ?: AccountManager.getInstance()?.token
                val request = chain.request().newBuilder()
                // A null or empty bearer sends the request unchanged rather than with an empty
                // header.
                if (!bearer.isNullOrEmpty()) request.header("Authorization", "Bearer $bearer")
                chain.proceed(request.build())
            }
        }
        // Retrofit tries converter factories in the order added, so the GraphConverter, when
        // present, gets its chance at each type before Gson.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .apply { graphConverter?.let { addConverterFactory(it) } }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .apply { callAdapter?.let { addCallAdapterFactory(it) } }
            .build()
    }

    companion object Factory {
        @JvmStatic
        fun with(context: Context): ApiProvider = ApiProvider(context)

        /**
         * ProductTag is registered twice, as a JsonDeserializer and as a JsonSerializer. Gson's
         * tree adapter hands the direction it lacks to the next registration, so reading and
         * writing each use one of them.
         */
        private fun restGson(): Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(Settings::class.java, SettingsDeserializer())
            .registerTypeAdapter(Schedule::class.java, ScheduleDeserializer())
            .registerTypeAdapter(ScheduleSet::class.java, ScheduleSetDeserializer())
            .registerTypeAdapter(ScheduleAsset::class.java, ScheduleAssetSerializer())
            .registerTypeAdapter(ProductSet::class.java, ProductSetDeserializer())
            .registerTypeAdapter(ProductTag::class.java, ProductTagDeserializer())
            .registerTypeAdapter(ProductTag::class.java, ProductTagSerializer())
            .registerTypeAdapter(LocationResultResponse::class.java, LocationResultDeserializer())
            .registerTypeAdapter(SocialAccount::class.java, socialAccounts)
            .create()

        /**
         * There is no setDateFormat here: Date values go through ISODateAdapter instead.
         */
        private fun graphGson(): Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, ISODateAdapter())
            .registerTypeAdapter(SocialAccount::class.java, socialAccounts)
            .registerTypeAdapter(InstagramAnalytics::class.java, InstagramAnalyticsAdapter())
            .registerTypeAdapter(CalendarEventList::class.java, CalendarEventAdapter())
            .create()

        /** Reads accounts by their type; sends them as plain objects. */
        private val socialAccounts = JsonDeserializer<SocialAccount> { json, type, context ->
            SocialAccountAdapter().deserialize(json, type, context)
        }
    }
}
