/*
 * Keeps one stored property object per listed type and turns those objects into flat maps. The
 * shared state is the properties and provided fields on the instances that properties() returns;
 * each call builds a new list over the same instances, so a write made through one call is seen by
 * the next. reset installs fresh default property objects. updateProperties refreshes them or
 * merges new values into them, and clears provided. generate runs that merge for a key and then
 * serializes the stored object with serializeToMap. Updates go through ?.update, so an entry whose
 * properties is null stays null until reset assigns one.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesGeneratorImpl
import com.talsalio.stats.properties.PropertiesImpl
import com.talsalio.stats.properties.PropertyType

/**
 * Each public method dispatches on the concrete type with a when over the same sixteen types. A
 * new type must therefore be added both to properties() and to every when here, because a type
 * missing from a when matches no branch and is silently skipped.
 */
class PropertyGenerator : PropertiesGeneratorImpl() {

    /**
     * The list is rebuilt on each call, but its elements are named instances, so fields set on
     * them persist between calls. Order matters only to updateProperties() and reset(), which walk
     * the list front to back. Lookups elsewhere take the first match, and each type appears once.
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
        SchedulePin,
        Social,
        ProfileLinkSource,
        ViewStory,
    )

    /**
     * Merges an incoming property object into the stored one of the same type. With provided true
     * the argument is used as is; otherwise its generate() result is used. The stored entry's
     * provided flag is then cleared, and its properties is replaced by the result of update(value)
     * on the old value. If the stored properties is null, the update is skipped and null is kept.
     * A PropertiesImpl of a type not named here matches no branch, and nothing changes.
     */
    override fun updateProperties(properties: PropertiesImpl, provided: Boolean) {
        when (properties) {
            is AccountProperties -> {
                // The same pattern repeats in every branch below, with only the properties type
                // and the matching entry changing. The lookup matches by type with is, and the
                // cast on the next line requires that type to be in properties(), since a null
                // firstOrNull result fails the cast.
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is Account } as Account)
                    .also {
                        // Clearing provided changes the next generate for this entry. Example:
                        // with provided true, the first generate(Account) merges the stored object
                        // unchanged. After this line sets it false, a second generate(Account)
                        // merges properties.generate() instead.
                        it.provided = false
                        // The stored reference is replaced with whatever update returns, so code
                        // holding the old object does not see later merges.
                        it.properties = it.properties?.update(value)
                    }
            }
            is ActivityCardProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ActivityCard } as ActivityCard)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is AdsProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is Ads } as Ads)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is AppProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is App } as App)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is BillingProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is Billing } as Billing)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is DeviceProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is Device } as Device)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ProfileLinkSourceProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ProfileLinkSource } as ProfileLinkSource)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ScheduleProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is Schedule } as Schedule)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ScheduleEditProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ScheduleEdit } as ScheduleEdit)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ScheduleUploadProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ScheduleUpload } as ScheduleUpload)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ScheduleDraftProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ScheduleDraft } as ScheduleDraft)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ScheduleAddShoppableProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ScheduleAddShoppable } as ScheduleAddShoppable)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ScheduleIGProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ScheduleIG } as ScheduleIG)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is SchedulePinProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is SchedulePin } as SchedulePin)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is SocialProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is Social } as Social)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
            is ViewStoryProperties -> {
                val value = if (provided) properties else properties.generate()
                (properties().firstOrNull { it is ViewStory } as ViewStory)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update(value)
                    }
            }
        }
    }

    /**
     * Refreshes one stored entry without outside input. The entry equal to key is found, its
     * provided flag is cleared, and its properties is replaced by update() called with no
     * argument. As with the merging overload, null properties stay null, and the entry must be
     * listed or the cast throws.
     */
    override fun updateProperties(key: PropertyType) {
        when (key) {
            is Account -> {
                (properties().firstOrNull { it == key } as Account)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ActivityCard -> {
                (properties().firstOrNull { it == key } as ActivityCard)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is Ads -> {
                (properties().firstOrNull { it == key } as Ads)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is App -> {
                (properties().firstOrNull { it == key } as App)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is Billing -> {
                (properties().firstOrNull { it == key } as Billing)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is Device -> {
                (properties().firstOrNull { it == key } as Device)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ProfileLinkSource -> {
                (properties().firstOrNull { it == key } as ProfileLinkSource)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is Schedule -> {
                (properties().firstOrNull { it == key } as Schedule)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ScheduleEdit -> {
                (properties().firstOrNull { it == key } as ScheduleEdit)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ScheduleUpload -> {
                (properties().firstOrNull { it == key } as ScheduleUpload)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ScheduleDraft -> {
                (properties().firstOrNull { it == key } as ScheduleDraft)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ScheduleAddShoppable -> {
                (properties().firstOrNull { it == key } as ScheduleAddShoppable)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ScheduleIG -> {
                (properties().firstOrNull { it == key } as ScheduleIG)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is SchedulePin -> {
                (properties().firstOrNull { it == key } as SchedulePin)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is Social -> {
                (properties().firstOrNull { it == key } as Social)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
            is ViewStory -> {
                (properties().firstOrNull { it == key } as ViewStory)
                    .also {
                        it.provided = false
                        it.properties = it.properties?.update()
                    }
            }
        }
    }

    /**
     * Applies the single-key refresh to every listed entry in list order. Entries whose properties
     * is null are left as they are.
     */
    override fun updateProperties() {
        properties().forEach { updateProperties(it) }
    }

    /**
     * Produces the map for one key in two steps. First, the key's own stored properties and
     * provided flag are passed to the merging updateProperties, which looks the entry up again by
     * type and stores the merged result. If the key's properties is null, an empty map is returned
     * at once. Then the entry equal to key is looked up, and its now-merged properties are
     * serialized.
     */
    override fun generate(key: PropertyType): Map<String, Any> {
        // Every branch makes the same call. A key matched by no branch skips the merge and goes
        // straight to serialization of whatever is stored.
        when (key) {
            is Account -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ActivityCard -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is Ads -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is App -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is Billing -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is Device -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ProfileLinkSource -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is Schedule -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ScheduleEdit -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ScheduleUpload -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ScheduleDraft -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ScheduleAddShoppable -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ScheduleIG -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is SchedulePin -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is Social -> updateProperties(key.properties ?: return mapOf(), key.provided)
            is ViewStory -> updateProperties(key.properties ?: return mapOf(), key.provided)
        }
        // The lookup uses equality, so a key not in properties(), or one whose properties is null
        // at this point, yields an empty map rather than an error.
        return (properties().firstOrNull { it == key }
            ?.properties
            ?.serializeToMap()
            ?: mapOf())
    }

    /**
     * Generates each key in argument order and merges the resulting maps, and associate keeps the
     * last value for a repeated map key. Example: if Account yields {id=1} and App yields {id=2},
     * generate(Account, App) returns {id=2}. Passing no keys gives an empty map. Each key still
     * runs its own merge, just as in generate(key).
     */
    override fun generate(vararg key: PropertyType): Map<String, Any> =
        key.map { generate(it) }.flatMap { it.entries }.associate { it.key to it.value }

    /**
     * Resets every listed entry in list order, giving each a fresh default property object.
     */
    override fun reset() {
        properties().forEach { reset(it) }
    }

    /**
     * Replaces the stored properties of the entry equal to key with a new default instance of the
     * matching properties type, discarding earlier merges. Unlike the update paths, this assigns
     * even when the old value is null, so it is how a null entry gets an object. The provided flag
     * is left unchanged.
     */
    override fun reset(key: PropertyType) {
        // As elsewhere, the entry must be in properties(), or the cast of the null lookup result
        // throws. A key matched by no branch is ignored.
        when (key) {
            is Account -> {
                (properties().firstOrNull { it == key } as Account).properties = AccountProperties()
            }
            is ActivityCard -> {
                (properties().firstOrNull { it == key }
                    as ActivityCard).properties = ActivityCardProperties()
            }
            is Ads -> {
                (properties().firstOrNull { it == key }
                    as Ads).properties = AdsProperties()
            }
            is App -> {
                (properties().firstOrNull { it == key }
                    as App).properties = AppProperties()
            }
            is Billing -> {
                (properties().firstOrNull { it == key }
                    as Billing).properties = BillingProperties()
            }
            is Device -> {
                (properties().firstOrNull { it == key }
                    as Device).properties = DeviceProperties()
            }
            is ProfileLinkSource -> {
                (properties().firstOrNull { it == key }
                    as ProfileLinkSource).properties = ProfileLinkSourceProperties()
            }
            is Schedule -> {
                (properties().firstOrNull { it == key }
                    as Schedule).properties = ScheduleProperties()
            }
            is ScheduleEdit -> {
                (properties().firstOrNull { it == key }
                    as ScheduleEdit).properties = ScheduleEditProperties()
            }
            is ScheduleUpload -> {
                (properties().firstOrNull { it == key }
                    as ScheduleUpload).properties = ScheduleUploadProperties()
            }
            is ScheduleDraft -> {
                (properties().firstOrNull { it == key }
                    as ScheduleDraft).properties = ScheduleDraftProperties()
            }
            is ScheduleAddShoppable -> {
                (properties().firstOrNull { it == key }
                    as ScheduleAddShoppable).properties =
                    ScheduleAddShoppableProperties()
            }
            is ScheduleIG -> {
                (properties().firstOrNull { it == key }
                    as ScheduleIG).properties = ScheduleIGProperties()
            }
            is SchedulePin -> {
                (properties().firstOrNull { it == key }
                    as SchedulePin).properties = SchedulePinProperties()
            }
            is Social -> {
                (properties().firstOrNull { it == key }
                    as Social).properties = SocialProperties()
            }
            is ViewStory -> {
                (properties().firstOrNull { it == key }
                    as ViewStory).properties = ViewStoryProperties()
            }
        }
    }
}
