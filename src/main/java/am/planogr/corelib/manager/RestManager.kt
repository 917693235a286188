/*
 * Builds and holds the network clients used across the library, and keeps the server settings.
 * init stores the context, gets the singleton and loads saved settings from
 * SharedPreferencesManager; it has to run first, because the companion accessors read lateinit
 * fields that init fills. refreshApi rebuilds the REST, Pinterest and gateway clients through
 * ApiProvider.Factory with one API key, and api(), pinterest() and gateway() call it on demand
 * while their client is still unset. setupServerSettings fetches settings on an IO thread, handles
 * the reply on the main thread, stores and persists the settings, and reports to an optional
 * Callback.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.Constants
import am.planogr.corelib.model.Settings
import am.planogr.corelib.utils.Logger
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.corelib.utils.SingletonHolder

import android.annotation.SuppressLint
import android.content.Context

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RestManager private constructor(private val context: Context) {
    /**
     * Loaded from SharedPreferencesManager in init and replaced by each successful
     * setupServerSettings. Reading it through settings() before then throws, since it is lateinit.
     */
    private lateinit var serverSettings: Settings

    @JvmOverloads
    fun refreshApi(apiKey: String? = null) {
        refreshRest(apiKey)
        refreshPinterest(apiKey)
        refreshGateway(apiKey)
    }

    private fun refreshRest(apiKey: String?) {
        Companion.mRestApi = ApiProvider.Factory.with(context)
            .withBaseUrl(restBaseUrl())
            .withToken(apiKey)
            .withRestApi()
            .withRx()
            .create(TalsalioRestApi::class.java)
    }

    private fun refreshPinterest(apiKey: String?) {
        mPinterestApi = ApiProvider.Factory.with(context)
            .withBaseUrl(host("pinterest/") ?: "https://graph-pinterest.planner.example")
            .withToken(apiKey)
            .withGraphApi(context)
            .withRx()
            .create(PinterestRxApi::class.java)
    }

    private fun refreshGateway(apiKey: String?) {
        // Built with the coroutine option, unlike the two Rx-based clients above.
        mGatewayApi = ApiProvider.Factory.with(context)
            .withBaseUrl(host("gateway/") ?: "https://gateway.planner.example")
            .withToken(apiKey)
            .withGraphApi(context)
            .withCoroutines()
            .create(TalsalioGatewayApi::class.java)
    }

    fun setupServerSettings(callback: Callback<Settings>?) {
        val observable = api()
            .getSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Runs on the main thread because of observeOn. It writes to the companion's restManager,
        // which is the instance set by init, and then persists the value so the next init restores
        // it.
        observable.subscribe({ settings: Settings ->
            Logger.i(TAG, "Successfully pulled server details.")
            // Fall back to the currently held settings when the server returns nothing
            restManager.serverSettings = settings ?: Companion.settings()
            SharedPreferencesManager.getInstance().serverSettings = restManager.serverSettings
            callback?.onSuccess(settings)
        }) { throwable: Throwable ->
            Logger.e(TAG, "Failed to pull server details: " + throwable.message)
            // On failure the error is logged, reported as a non-fatal exception and passed to the
            // callback, and serverSettings keeps its earlier value.
            GoogleAnalyticsManager.sendNonFatalException(
                "Failed to load server Settings: ${throwable.message}",
                NonFatalThrowable(),
            )
            callback?.onError(throwable)
        }
    }

    /**
     * Unlike Response, onSuccess here takes a non-null value, and the failure method is called
     * onError.
     */
    interface Callback<T> {
        fun onSuccess(data: T)
        fun onError(t: Throwable)
    }

    /**
     * init calls getInstance(context) from the SingletonHolder base; the no-argument getInstance
     * below returns only what init stored.
     */
    companion object : SingletonHolder<RestManager, Context>(::RestManager) {

        private val TAG = "RestManager"
        private lateinit var mVideoPlannerApi: VideoPlannerApi

        /**
         * Holds the Context given to init for as long as the class is loaded; videoPlanner()
         * builds its client from it.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        lateinit var restManager: RestManager
        private lateinit var mPinterestApi: PinterestRxApi
        private lateinit var mGatewayApi: TalsalioGatewayApi
        private lateinit var mRestApi: TalsalioRestApi

        /**
         * Must run before the other companion accessors, which reach restManager or context; both
         * are lateinit and throw while unset.
         */
        @JvmStatic
        fun init(context: Context) {
            this.context = context
            restManager = getInstance(this.context)
            restManager.serverSettings = SharedPreferencesManager.getInstance().serverSettings
        }

        /** The system property "planner.backend" points every client at one other server. */
        private fun host(path: String): String? = System.getProperty("planner.backend")?.let { "$it/$path" }

        @JvmStatic
        fun restBaseUrl(): String = host("") ?: "https://api.planner.example"

        @JvmStatic
        fun getInstance(): RestManager {
            return restManager
        }

        /**
         * The first call to api(), pinterest() or gateway() builds all three clients without a
         * token, so the next call to any of the others skips the refresh.
         */
        @JvmStatic
        fun api(): TalsalioRestApi {
            if (!::mRestApi.isInitialized) {
                getInstance().refreshApi()
            }
            return mRestApi
        }

        @JvmStatic
        fun pinterest(): PinterestRxApi {
            if (!::mPinterestApi.isInitialized) {
                getInstance().refreshApi()
            }
            return mPinterestApi
        }

        @JvmStatic
        fun gateway(): TalsalioGatewayApi {
            if (!::mGatewayApi.isInitialized) {
                getInstance().refreshApi()
            }
            return mGatewayApi
        }

        @JvmStatic
        fun settings(): Settings {
            return getInstance().serverSettings
        }

        /**
         * Built once on first use, with a fixed URL and no token. refreshApi never rebuilds it.
         */
        @JvmStatic
        fun videoPlanner(): VideoPlannerApi {
            if (!::mVideoPlannerApi.isInitialized) {
                mVideoPlannerApi = ApiProvider.Factory.with(context)
                    .withBaseUrl(Constants.VIDEO_PLANNER_API_URL_SERVER)
                    .withRestApi()
                    .withCoroutines()
                    .createVideoPlannerService(VideoPlannerApi::class.java)
            }
            return mVideoPlannerApi
        }
    }
}
