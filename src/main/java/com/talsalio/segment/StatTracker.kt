package com.talsalio.segment

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.talsalio.stats.destinations.Destination
import com.talsalio.segment.event.StatEventListener
import com.talsalio.stats.identity.IdentityCategory
import com.talsalio.stats.identity.IdentityGeneratorImpl
import com.talsalio.stats.properties.PropertiesGeneratorImpl
import com.talsalio.stats.properties.PropertyType

/**
 * Process-wide singleton; destinations, generators and the listener persist until replaced.
 */
object StatTracker {
    
    // MARK: - Private Variables
    
    private var destinations = mutableListOf<Destination>()
    private var identifier: IdentityGeneratorImpl? = null
    private var propertyGenerator: PropertiesGeneratorImpl? = null
    private val gson = Gson()
    
    private var eventListener: StatEventListener? = null
    private var context: Context? = null

    // MARK: - Public Implementation
    
    fun init(context: Context) {
        log("init()")
        this.context = context
    }

    @JvmStatic
    @JvmOverloads
    fun initializeWith(vararg destination: Destination = arrayOf()) {
        initializeTracker(*destination)
    }
    
    fun listen(
            onIdentify: () -> Unit = {},
            onEvent: () -> Unit = {}
    ) {
        listen(object: StatEventListener {
            override fun onIdentify() {
                onIdentify.invoke()
            }

            override fun onEvent()  {
                onEvent.invoke()
            }
        })
    }

    fun listen(on: StatEventListener) {
        // Only one listener is kept; a new one replaces the previous.
        this.eventListener = on
    }
    
    @JvmStatic
    fun enableDestination(key: String, track: Boolean) {
        // An unknown key is ignored; only the first destination with that key changes.
        this.destinations.firstOrNull { it.key == key }?.let {
            it.enabled = track
        }
    }

    /**
     * Must be called if using PropertiesGenerator
     * @see this function uses PropertiesGenerator
     */
    @JvmStatic
    fun definePropertyGenerator(generator: PropertiesGeneratorImpl) {
        this.propertyGenerator = generator

        // The new generator's properties are loaded immediately so the next event uses them.
        updateProperties()
    }

    /**
     * Must be called if using IdentityGenerator
     * @see this function uses IdentityGenerator
     */
    @JvmStatic
    fun defineIdentifier(identifier: IdentityGeneratorImpl) {
        this.identifier = identifier

        // The new identifier's data is loaded immediately.
        updateIdentity()
    }

    @JvmStatic
    fun updateProperties() {
        this.propertyGenerator?.updateProperties()
    }

    @JvmStatic
    fun updateIdentity() {
        this.identifier?.updateIdentity()
    }
    
    /**
     * Identify user with userId, or cached userId
     * @param userId UserId to identify with, default value will attempt identification with cached UserId
     * @param categories Any identity attributes to add when identifying
     * @see If using IdentityGenerator then call `updateIdentity()` to reload identity data
     */
    @JvmStatic
    @JvmOverloads
    fun identify(
            userId: String? = null,
            categories: List<IdentityCategory> = listOf()
    ) {
        userId?.let {
            this.identifier?.id = it
        }
        
        // Forwards only when an id exists, so a call without userId reuses the cached id. Without
        // a defined identifier, the given userId is dropped and nothing is sent.
        if (this.hasUserBeenIdentified()) {
            this.identifyWithProvidedUserId(this.identifier?.id ?: return, categories)
        }
    }

    /**
     * Track an event
     * @param event Name of event tracked
     * @param properties Optional properties that should be added to event
     * @param identities Optional identity attributes that should be added to user
     * @see If using PropertiesGenerator then call `updateProperties()` to reload properties
     * @see If using IdentityGenerator then call `updateIdentity()` to reload identity
     **/
    @JvmStatic
    @JvmOverloads
    fun track(
            event: String,
            properties: List<PropertyType> = listOf(),
            identities: List<IdentityCategory> = listOf()
    ) {
        this.destinations.enabledDestinations().forEach {
            // Properties are regenerated per destination rather than once per event.
            val properties = getProperties(properties.filterNotNull())
            it.logInfo(message = "track -- event=$event, properties=$properties")
            it.track(
                    key = event,
                    properties = properties
            )
        }

        // The listener fires even if no destination is enabled.
        this.eventListener?.onEvent()

        // Every tracked event ends with an identify, which only goes out once a user id is known.
        identify(categories = identities.filterNotNull())
    }

    /**
     * Track viewing a screen
     * @param screenName Name of event tracked
     * @param properties Optional properties that should be added to event
     * @see If using PropertiesGenerator then call `updateProperties()` to reload properties
     **/
    @JvmStatic
    fun viewing(
            screenName: String,
            properties: List<PropertyType> = listOf()
    ) {
        this.destinations.enabledDestinations().forEach {
            val properties = getProperties(properties.filterNotNull())
            it.logInfo(message = "screen -- name=$screenName, properties=$properties")
            it.screenView(
                    screenName = screenName,
                    properties = properties
            )
        }
    }

    @JvmStatic
    fun reset() {
        // Cleans up every destination but keeps them registered and keeps the cached user id.
        this.destinations.forEach { it.cleanup() }
    }

    // MARK: - Private Helpers

    private fun MutableList<Destination>.enabledDestinations(): List<Destination> {
        // A destination receives events only when it is both initialized and enabled.
        return this.filter { it.initialized && it.enabled }
    }
    
    private fun initializeTracker(vararg destination: Destination) {
        destination.forEach {
            // Duplicates are skipped by equality, so onAdd runs once per destination.
            if (!this.destinations.contains(it)) {
                this.destinations.add(it)
                // Let the destination do any work on being added, before the initial prep
                it.onAdd()
            }
        }

        // Reprepares all registered destinations, including ones added earlier, so initialPrep can
        // run more than once.
        this.prepDestinations()
    }
    
    private fun prepDestinations() {
        this.destinations.forEach {
            it.initialPrep()
        }
    }
    
    private fun hasUserBeenIdentified(): Boolean = identifier?.id != null
    
    private fun identifyWithProvidedUserId(
            userId: String,
            identities: List<IdentityCategory> = listOf()
    ) {
        // Sends to every registered destination, not only enabled ones.
        this.destinations.forEach {
            val identity = getIdentity(identities.filterNotNull())
            it.identify(
                    id = userId,
                    attributes = identity
            )
            it.logInfo(message = "identify with ID -- attrs=${gson.toJson(identity)}")
        }

        this.eventListener?.onIdentify()
    }

    // Identities

    @JvmStatic
    private fun getIdentity(categories: List<IdentityCategory>): Map<String, Any> =
            identifier?.generate(*categories.filterNotNull().toTypedArray()) ?: mapOf()

    // Properties

    @JvmStatic
    private fun getProperties(type: List<PropertyType>): Map<String, Any> =
            propertyGenerator?.generate(*type.toTypedArray()) ?: mapOf()

    // MARK: - Logging

    private fun log(message: String) {
        Log.d("Stats", message)
    }
}
