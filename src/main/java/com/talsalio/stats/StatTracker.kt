package com.talsalio.stats

import com.google.gson.Gson
import com.talsalio.stats.destinations.Destination
import com.talsalio.stats.event.StatEventListener
import com.talsalio.stats.identity.IdentityCategory
import com.talsalio.stats.identity.IdentityGeneratorImpl
import com.talsalio.stats.properties.PropertiesGeneratorImpl
import com.talsalio.stats.properties.PropertyType

/**
 * class that manages tracking
 */
object StatTracker {

    private var eventListener: StatEventListener? = null
    private var identifier: IdentityGeneratorImpl? = null
    private var propertyGenerator: PropertiesGeneratorImpl? = null
    private val destinations = mutableListOf<Destination>()
    private val gson = Gson()

    /**
     * Initializes tracking targets with dependencies.
     *
     * @param destination vararg tracking targets
     */
    @JvmStatic
    @JvmOverloads
    fun initializeWith(vararg destination: Destination = arrayOf()) =
        initializeTracker(*destination)

    /**
     * Gives the instance an event listener for when the events are triggered.   Currently, it is not connected to failures.
     *
     * @param onIdentify closure to be called when [listen]:  [StatEventListener.onIdentify] is fired.
     * @param onEvent closure to be called when [listen]: [StatEventListener.onEvent] is fired.
     */
    fun listen(onIdentify: () -> Unit = { }, onEvent: () -> Unit = { }) =
        listen(object : StatEventListener {

            override fun onIdentify() = onIdentify.invoke()

            override fun onEvent() = onEvent.invoke()

        })

    /**
     * Gives the instance a listener for when the events are triggered.  Currently, it is not connected to failures.
     *
     * @param on listener that has events in it, [StatEventListener]
     */
    fun listen(on: StatEventListener) {
        this.eventListener = on
    }

    /**
     * Enables or disables a destination
     *
     * @param key the destination key, this will always MATCH the corresponding [Destination] `key`
     * @param track if the events should be enabled
     */
    @JvmStatic
    fun enableDestination(key: String, track: Boolean) {
        // Only the first destination with a matching key changes; an unknown key is ignored.
        destinations.find { it.key == key }?.let {
            it.enabled = track
        }
    }

    /**
     * Defines property generation with provided PropertiesGenerator
     *
     * @param generator to be used for generation
     */
    @JvmStatic
    fun definePropertyGenerator(generator: PropertiesGeneratorImpl?) {
        // A null generator clears it, so later events carry empty property maps.
        this.propertyGenerator = generator
        // Properties refresh right away rather than waiting for the next event.
        updateProperties()
    }

    /**
     * Defines identity generation with provided IdentityGenerator
     *
     * @param identifier to be used for generation
     */
    @JvmStatic
    fun defineIdentifier(identifier: IdentityGeneratorImpl?) {
        this.identifier = identifier
        // Identity refreshes right away; a null identifier turns updateIdentity into a no-op.
        updateIdentity()
    }

    /**
     * Fetch/refetch properties and send them to user properties.
     */
    @JvmStatic
    fun updateProperties() = propertyGenerator?.let {
        it.updateProperties()
    } ?: Unit

    /**
     * Fetch/refetch identity and send them to user Identity.
     */
    @JvmStatic
    fun updateIdentity() = identifier?.updateIdentity() ?: Unit

    /**
     * Set the user's identity.
     *
     * @param userId that triggers event listener:  [StatEventListener]
     * @param categories the optional user metadata
     */
    @JvmStatic
    @JvmOverloads
    fun identify(userId: String? = null, categories: List<IdentityCategory?> = emptyList()) {
        // A null userId keeps the current id. Without an identifier the id is dropped.
        if (userId != null) {
            identifier?.id = userId
        }

        // Destinations are identified only once an identifier holds a non-null id.
        if (hasUserBeenIdentified()) {
            identifyWithProvidedUserId(identifier?.id ?: return, categories)
        }
    }

    /**
     * Report a user tracking event for all enabled and initialized destinations.
     *
     * @param event title of the event
     * @param properties the optional tracking metadata associated w/ the event
     * @param identities the optional user metadata
     */
    @JvmStatic
    @JvmOverloads
    fun track(
        event: String,
        properties: List<PropertyType?> = emptyList(),
        identities: List<IdentityCategory?> = emptyList()
    ) {
        val props = getProperties(properties.filterNotNull())
        enabledDestinations().forEach {
            it.track(event, props)
        }
        // Fires once per event, after all enabled destinations have been called.
        this.eventListener?.onEvent()

        // Passing null re-sends identity under the existing id after every event, if one was set.
        identify(null, identities.filterNotNull())
    }

    /**
     * Report a user screen viewing event on all enabled and initialized destinations.
     *
     * @param screenName title of the screen
     * @param properties the optional tracking metadata associated w/ the event
     */
    @JvmStatic
    fun viewing(
        screenName: String,
        properties: List<PropertyType?> = emptyList()
    ) {
        val props = getProperties(properties.filterNotNull())
        enabledDestinations().forEach {
            it.screenView(screenName, props)
        }
    }

    /**
     * Resets destination tracking properties.
     */
    @JvmStatic
    fun reset() {
        destinations.forEach { it.cleanup() }
    }

    /**
     * Used by track and viewing. identify still reaches every destination, enabled or not.
     */
    private fun enabledDestinations() =
        destinations.filter { it.initialized && it.enabled }

    private fun initializeTracker(vararg destination: Destination) {
        destination.forEach {
            // Equal destinations are skipped, so onAdd runs once per destination.
            if (!destinations.contains(it)) {
                destinations.add(it)
                it.onAdd()
            }
        }

        // initialPrep runs on every destination on each call, including earlier ones.
        prepDestinations()
    }

    private fun prepDestinations() {
        destinations.forEach { it.initialPrep() }
    }

    private fun hasUserBeenIdentified() = identifier?.id != null

    private fun identifyWithProvidedUserId(
        userId: String,
        categories: List<IdentityCategory?> = emptyList()
    ) {
        // Set identity here
        val identity = getIdentity(categories.filterNotNull())
        // Each destination gets the same identity map, logged as JSON.
        destinations.forEach {
            it.identify(userId, identity)
            it.logInfo(message = "identify with ID -- attrs=${gson.toJson(identity)}")
        }
        this.eventListener?.onIdentify()
    }

    @JvmStatic
    private fun getIdentity(categories: List<IdentityCategory?>): Map<String, Any> {
        // FIXME: make `identifier` safer w/ null
        return identifier?.generate(*categories.filterNotNull().toTypedArray()) ?: emptyMap()
    }

    @JvmStatic
    private fun getProperties(type: List<PropertyType>): Map<String, Any> {
        // FIXME: make `propertyGenerator` safer w/ null
        return propertyGenerator?.generate(*type.toTypedArray()) ?: emptyMap()
    }
}
