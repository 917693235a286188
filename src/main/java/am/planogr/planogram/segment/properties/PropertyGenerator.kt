/*
 * Keeps a fixed set of fourteen property entries current and turns them into flat key-value maps.
 * Each entry carries a mutable properties object and a provided flag. The generator holds no
 * fields of its own, so all state lives on those entries and is seen by every caller.
 * generate(key) first passes the entry's stored object back through updateProperties(properties,
 * provided), which either keeps it or calls its generate(), merges the result into the entry and
 * clears the flag; it then serializes the entry's properties. reset swaps in freshly built
 * defaults, and the no-argument overloads walk the entries in list order.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesGeneratorImpl
import com.talsalio.stats.properties.PropertiesImpl
import com.talsalio.stats.properties.PropertyType

/**
 * Declared open, so a subclass may extend it and override any of the methods below, which are not
 * marked final.
 */
open class PropertyGenerator : PropertiesGeneratorImpl() {

    /**
     * Builds a new list on every call. Its order fixes the order used by updateProperties() and
     * reset(). generate(key) and reset(key) look entries up here with ==, so a key that is not in
     * this list matches nothing.
     */
    private fun properties(): List<PropertyType> = listOf(
        Account,
        ActivityCard,
        Ads,
        App,
        Billing,
        Device,
        Schedule,
        ScheduleEdit,
        ScheduleUpload,
        ScheduleDraft,
        ScheduleAddShoppable,
        ScheduleIG,
        Social,
        ProfileLinkSource
    )

    /**
     * Merges one properties object into the entry of its own type and returns nothing; callers
     * read the outcome from the entry afterwards.
     */
    override fun updateProperties(properties: PropertiesImpl, provided: Boolean) {
        // The branch is chosen by the runtime class of the incoming object, not by any key. An
        // object whose type is not listed falls through every branch and changes nothing.
        when (properties) {
            is AccountProperties -> {
                // With provided true, the caller's values are taken as they are; otherwise
                // properties.generate() supplies the values that get merged.
                val generated = if (provided) properties else properties.generate()
                Account
                    ?.apply {
                        // Clearing the flag here means only the first merge after provided was set
                        // keeps values as given. Every later generate(key) for this entry goes
                        // through properties.generate() again.
                        this.provided = false
                        // update is called on the entry's current object, not on the incoming one.
                        // The safe call leaves the entry at null if it already held null, so a
                        // null entry stays null until reset(key) assigns a new object.
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ActivityCardProperties -> {
                val generated = if (provided) properties else properties.generate()
                ActivityCard
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is AdsProperties -> {
                val generated = if (provided) properties else properties.generate()
                Ads
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is AppProperties -> {
                val generated = if (provided) properties else properties.generate()
                App
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is BillingProperties -> {
                val generated = if (provided) properties else properties.generate()
                Billing
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is DeviceProperties -> {
                val generated = if (provided) properties else properties.generate()
                Device
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ScheduleProperties -> {
                val generated = if (provided) properties else properties.generate()
                Schedule
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ScheduleEditProperties -> {
                val generated = if (provided) properties else properties.generate()
                ScheduleEdit
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ScheduleUploadProperties -> {
                val generated = if (provided) properties else properties.generate()
                ScheduleUpload
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ScheduleDraftProperties -> {
                val generated = if (provided) properties else properties.generate()
                ScheduleDraft
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ScheduleAddShoppableProperties -> {
                val generated = if (provided) properties else properties.generate()
                ScheduleAddShoppable
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ScheduleIGProperties -> {
                val generated = if (provided) properties else properties.generate()
                ScheduleIG
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is SocialProperties -> {
                val generated = if (provided) properties else properties.generate()
                Social
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
            is ProfileLinkSourceProperties -> {
                val generated = if (provided) properties else properties.generate()
                ProfileLinkSource
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update(generated)
                    }
            }
        }
    }

    /**
     * Refreshes one entry from its own stored object through the no-argument update(), with no
     * incoming values. provided is cleared the same way as in the merging overload.
     */
    override fun updateProperties(key: PropertyType) {
        // Dispatch is by the key's type. A key of a type not covered by these branches leaves
        // every entry unchanged.
        when (key) {
            is Account -> {
                Account
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is ActivityCard -> {
                ActivityCard
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is Ads -> {
                Ads
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is App -> {
                App
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is Billing -> {
                Billing
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is Device -> {
                Device
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is Schedule -> {
                Schedule
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is ScheduleEdit -> {
                ScheduleEdit
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is ScheduleUpload -> {
                ScheduleUpload
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is ScheduleDraft -> {
                ScheduleDraft
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is ScheduleAddShoppable -> {
                ScheduleAddShoppable
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is ScheduleIG -> {
                ScheduleIG
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is Social -> {
                Social
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
            is ProfileLinkSource -> {
                ProfileLinkSource
                    ?.apply {
                        this.provided = false
                        this.properties =
                            this.properties?.update()
                    }
            }
        }
    }

    /**
     * Refreshes all fourteen entries, one after another, in the order properties() lists them.
     */
    override fun updateProperties() {
        properties().forEach { key ->
            updateProperties(key)
        }
    }

    /**
     * Returns the entry's serialized properties after one merge pass. Trace for an entry with
     * provided = true that holds object P: updateProperties(P, true) merges P as given via
     * P.update(P), clears provided, and the merged result is serialized. A second call then sees
     * provided = false and merges P.generate() instead.
     */
    override fun generate(key: PropertyType): Map<String, Any> {
        // This when only runs the merge for its side effect on the entry. The value returned is
        // produced after it, by the lookup below.
        when (key) {
            is Account -> {
                // The elvis return leaves the whole function with an empty map when the entry
                // holds null, so nothing is merged or serialized. Each branch below behaves the
                // same way.
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is ActivityCard -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is Ads -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is App -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is Billing -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is Device -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is Schedule -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is ScheduleEdit -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is ScheduleUpload -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is ScheduleDraft -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is ScheduleAddShoppable -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is ScheduleIG -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is Social -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
            is ProfileLinkSource -> {
                updateProperties(key.properties ?: return mapOf(), key.provided)
            }
        }

        // The entry is looked up again with == rather than read from key directly. If no listed
        // entry matches, or its properties are null, the result is an empty map.
        return properties().find { it == key }?.properties?.serializeToMap() ?: mapOf()
    }

    /**
     * Keys are processed left to right, each through generate(key), so each one also runs its
     * merge and clears its flag. Passing no keys yields an empty map.
     */
    override fun generate(vararg key: PropertyType): Map<String, Any> {
        // Later keys overwrite values of earlier ones
        val map = LinkedHashMap<String, Any>()
        // For example, generate(Account, Device) where both maps hold "x": the value comes from
        // Device, but the LinkedHashMap keeps "x" at the position where Account first put it.
        key.map { generate(it) }
            .forEach { map.putAll(it) }
        // A key passed twice is merged and serialized twice, and on the second pass its provided
        // flag is already cleared.
        return map
    }

    /**
     * Restores default objects on all fourteen entries, in list order.
     */
    override fun reset() {
        properties().forEach { key ->
            reset(key)
        }
    }

    /**
     * Replaces the matching entry's properties with a newly constructed default object of its
     * type. provided is not touched, so a flag set before the reset still applies to the next
     * generate(key).
     */
    override fun reset(key: PropertyType) {
        // Each branch casts the entry it finds to that branch's own type, so the properties field
        // can be assigned an object of the matching class, for example AccountProperties for
        // Account.
        when (key) {
            is Account -> (properties().find { it == key } as Account).properties = AccountProperties()
            is ActivityCard -> (properties().find { it == key } as ActivityCard).properties = ActivityCardProperties()
            is Ads -> (properties().find { it == key } as Ads).properties = AdsProperties()
            is App -> (properties().find { it == key } as App).properties = AppProperties()
            is Billing -> (properties().find { it == key } as Billing).properties = BillingProperties()
            is Device -> (properties().find { it == key } as Device).properties = DeviceProperties()
            is Schedule -> (properties().find { it == key } as Schedule).properties = ScheduleProperties()
            is ScheduleEdit -> (properties().find { it == key } as ScheduleEdit).properties = ScheduleEditProperties()
            is ScheduleUpload -> (properties().find { it == key } as ScheduleUpload).properties = ScheduleUploadProperties()
            is ScheduleDraft -> (properties().find { it == key } as ScheduleDraft).properties = ScheduleDraftProperties()
            is ScheduleAddShoppable -> (properties().find { it == key } as ScheduleAddShoppable).properties = ScheduleAddShoppableProperties()
            is ScheduleIG -> (properties().find { it == key } as ScheduleIG).properties = ScheduleIGProperties()
            is Social -> (properties().find { it == key } as Social).properties = SocialProperties()
            is ProfileLinkSource -> (properties().find { it == key } as ProfileLinkSource).properties = ProfileLinkSourceProperties()
        }
    }
}
