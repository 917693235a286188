/*
 * Forwards analytics events and user traits to the Segment Analytics client as one Destination.
 * initialPrep must run first: it builds the client from a string-resource key, registers it as the
 * singleton and derives a logger. Until then initialized returns false and logs an error, and the
 * enabled setter, track, identify, logInfo and cleanup would throw on the unset lateinit fields.
 */
package am.planogr.planogram.stats.destinations

import am.planogr.planogram.R
import android.content.Context
import android.util.Log
import com.talsalio.stats.destinations.Destination
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.integrations.Logger

@Deprecated("Segment is being phased out with an end date of 9/29/20", replaceWith = ReplaceWith("TalsalioDestination"))
class SegmentDestination @JvmOverloads constructor(
        private val context: Context,
        override val key: String = "segment_destination",
        override val description: String = "Segment destination for TALSALIO analytics",
        override val logTag: String = "destination::segment"
) : Destination {

    override fun isEnabled(): Boolean = true

    /**
     * Starts false; each assignment also sets Segment's opt-out to the opposite, so false stops
     * Segment sending.
     */
    override var enabled: Boolean = false
        set(value) {
            field = value
            segment.optOut(!value)
        }

    private lateinit var logger: Logger
    private lateinit var segment: Analytics

    override val initialized: Boolean
        get() = checkSegmentInstance()

    private fun checkSegmentInstance(): Boolean {
        val initialized = this::segment.isInitialized
        if (!initialized) Log.e(logTag, "instance has not been initialized yet.")
        return initialized
    }

    override fun initialPrep() {
        segment = Analytics.Builder(context, context.getString(R.string.segment_api_key))
                .logLevel(Analytics.LogLevel.NONE)
                .trackApplicationLifecycleEvents()
                .recordScreenViews()
                .build()
        logger = segment.logger(logTag)
        // Makes this client the instance returned by Segment's Analytics.with(context).
        Analytics.setSingletonInstance(segment)
    }

    override fun onAdd() = Unit

    override fun track(key: String, properties: Map<String, Any>): Unit = segment.track(key, getProperties(properties))

    /**
     * Ignored here; screens reach Segment only through recordScreenViews configured in
     * initialPrep.
     */
    override fun screenView(screenName: String, properties: Map<String, Any>) = Unit

    /**
     * Sends nothing when attributes is empty.
     */
    override fun identify(id: String, attributes: Map<String, Any>) =
            getTraits(attributes)
                    .takeIf { it.isNotEmpty() }
                    ?.let { segment.identify(id, it, null) }
                    ?: Unit

    /**
     * The tag argument is unused; messages go to the logger named by logTag.
     */
    override fun logInfo(tag: String, message: String): Unit = logger.info(message)

    /**
     * reset drops the stored user identity before flush uploads queued events.
     */
    override fun cleanup() {
        segment.reset()
        segment.flush()
    }

    /**
     * An empty attributes map yields empty Traits, which identify then skips.
     */
    private fun getTraits(attributes: Map<out String, Any>): Traits = Traits().apply { putAll(attributes) }

    private fun getProperties(eventProperties: Map<out String, Any>): Properties = Properties().apply { putAll(eventProperties) }

}
