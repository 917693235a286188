/*
 * Posts analytics payloads to the backend pipeline at Constants.ANALYTICS_PIPELINE. initialPrep
 * builds the API client, which track and identify need before they run. Each call builds its map
 * in steps: track adds the type and event name, identify adds only the type, and then
 * ensureCommonFields stamps the source, send time and user ids. send posts the result on a
 * background coroutine without waiting for it. The destination reports itself enabled whatever
 * callers set.
 */
package am.planogr.planogram.segment.destinations

import am.planogr.corelib.Constants
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.toISO8601
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.ApiProvider
import am.planogr.corelib.manager.TalsalioAnalyticsApi
import am.planogr.planogram.utils.extensions.renameKey

import android.content.Context

import com.talsalio.stats.destinations.Destination

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

class TalsalioDestination @JvmOverloads constructor(
    private val context: Context,
    private val accountManager: AccountManager,
    override val key: String = Destinations.SUNGMENT_DESTINATION,
    override val description: String = "Homegrown destination for TALSALIO analytics provided by Jordan",
    override val logTag: String = "destination::talsalio"
) : Destination, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override var enabled: Boolean = true
        get() = field
        set(value) {
            field = true // Always enabled
        }

    /**
     * True only once initialPrep has assigned api.
     */
    override val initialized: Boolean get() = checkNetworkConfig()

    private lateinit var api: TalsalioAnalyticsApi

    override fun isEnabled(): Boolean = true

    override fun onAdd() {
    }

    private fun checkNetworkConfig(): Boolean = this::api.isInitialized

    override fun cleanup() { }

    override fun initialPrep() {
        api = ApiProvider.Factory.with(context).withBaseUrl(Constants.ANALYTICS_PIPELINE)
                .withCoroutines()
                .withRestApi()
                .withHttpClient(OkHttpClient.Builder().apply {
                    // Both reads and connects give up after 30 seconds, and a timeout lands in
                    // send's catch block.
                    readTimeout(30, TimeUnit.SECONDS)
                    connectTimeout(30, TimeUnit.SECONDS)
                }.build())
                .create(TalsalioAnalyticsApi::class.java)
    }

    override fun track(key: String, properties: Map<String, Any>) {
        // Values for type or event already present in properties are overwritten by track's own.
        send(ensureCommonFields(track(properties, key)))
    }

    override fun screenView(screenName: String, properties: Map<String, Any>) {
        // We currently do not send screen views, just events
        return
    }

    override fun identify(id: String, attributes: Map<String, Any>) {
        // Empty attributes send nothing, and id does not enter the payload; the user id comes from
        // the account instead.
        if (attributes.isNotEmpty()) {
            send(ensureCommonFields(identify(attributes)))
        }
    }

    private fun send(data: Map<String, Any?>) {
        launch {
            // Catching here keeps a failed request from cancelling the scope's job, which would
            // stop every later send.
            try {
                @Suppress("UNCHECKED_CAST")
                api.send(data as Map<String, Any>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun track(properties: Map<String, Any?>, key: String?): Map<String, Any?> {
        return properties.toMutableMap().apply {
            put("type", "track")
            put("event", key)
        }.toMap()
    }

    private fun identify(properties: Map<String, Any?>): Map<String, Any?> {
        return properties.toMutableMap().apply {
            put("type", "identify")
        }.toMap()
    }

    private fun ensureCommonFields(properties: Map<String, Any?>): Map<String, Any?> {
        return properties.toMutableMap().apply {
            put("source", "android")
            // sentAt is overwritten on each call, so it records when the payload was built rather
            // than when it was sent.
            put("sentAt", now.toISO8601())

            // A caller-supplied pgid is kept: for example, {pgid=p1} stays p1, while a missing
            // userId is filled from the account id.
            if (this["pgid"] == null) {
                put("pgid", accountManager.getPlanogramUser().id)
            }

            if (this["userId"] == null) {
                put("userId", accountManager.getPlanogramUser().id)
            }

            renameKey("accountIsOnboarding", "isOnboarding")
        }.toMap()
    }
}
