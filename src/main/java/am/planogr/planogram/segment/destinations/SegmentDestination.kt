/*
 * Sends analytics events and user identification to a Segment Analytics client behind the
 * Destination interface. initialPrep must run first: it builds the client from a string-resource
 * key, registers it as the process-wide singleton and creates the logger. Until then, initialized
 * reports false and logs an error, while enabled, track, identify, logInfo and cleanup would touch
 * uninitialized lateinit properties and throw. The enabled flag maps onto the client's opt-out
 * setting.
 */
package am.planogr.planogram.segment.destinations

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
    override val description: String = "Segment destination for Example analytics",
    override val logTag: String = "destination::segment",
) : Destination {

    private lateinit var logger: Logger

    internal lateinit var segment: Analytics

    override var enabled: Boolean = false
        set(value) {
            field = value
            // Opt-out is the inverse of enabled, so false stops the client from sending and true
            // resumes it.
            segment.optOut(!value)
        }

    override val initialized: Boolean
        get() = checkSegmentInstance()

    private fun checkSegmentInstance(): Boolean {
        // The reflective isInitialized check lets callers test readiness without triggering the
        // lateinit exception.
        return this::segment.isInitialized.also {
            if (!it) Log.e(logTag, "instance has not been initialized yet.")
        }
    }

    override fun initialPrep() {
        // Segment's own logging is silenced, while lifecycle events and screen views are captured
        // by the client itself.
        segment = Analytics.Builder(context, context.getString(R.string.segment_api_key))
            .logLevel(Analytics.LogLevel.NONE)
            .trackApplicationLifecycleEvents()
            .recordScreenViews()
            .build()
            .also {
                logger = it.logger(logTag)
                Analytics.setSingletonInstance(it)
            }
    }

    override fun onAdd() {}

    override fun screenView(screenName: String, properties: Map<String, Any>) {}

    override fun track(key: String, properties: Map<String, Any>) {
        segment.track(key, properties.toProperties())
    }

    override fun identify(id: String, attributes: Map<String, Any>) {
        // For example, identify("u1", emptyMap()) yields empty traits, so the call below is
        // skipped.
        val traits = attributes.toTraits()
        // Only identify when there is an id and at least one trait
        if (traits.isNotEmpty() && id != null) {
            segment.identify(id, traits, null)
        }
    }

    override fun isEnabled() = true

    override fun logInfo(tag: String, message: String) {
        // The tag argument is ignored; the logger was created with logTag in initialPrep.
        logger.info(message)
    }

    override fun logDebug(tag: String, message: String) = super.logDebug(tag, message)

    override fun logError(tag: String, message: String, e: Exception?) = super.logError(tag, message, e)

    override fun cleanup() {
        // Clears the stored user identity before pushing any queued events out.
        segment.reset()
        segment.flush()
    }

    private fun Map<out String, Any?>.toTraits(): Traits {
        // Copies every entry, null values included, into the Traits map.
        return Traits().also { it.putAll(this) }
    }

    private fun Map<out String, Any?>.toProperties(): Properties {
        return Properties().also { it.putAll(this) }
    }
}
