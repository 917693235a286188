/*
 * Holds optional billing fields for stats events. Emptiness means equal to an all-null instance,
 * update merges through the base class and swaps an empty result for a default, and copy overlays
 * another instance's serialized fields on a default one before rebuilding it through Gson.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class BillingProperties(
    val billingReferrer: String? = null,
    val billingNewPlanId: String? = null,
    val billingOldPlanId: String? = null,
    val billingIsShopLink: Boolean? = null,
    val billingDuration: Int? = null,
    val billingAmount: Double? = null,
    val billingNewPlanPrice: Double? = null,
    val billingCurrency: String? = null,
) : PropertiesImpl() {

    /**
     * An argument of another properties type casts to null and never equals the default, so only
     * the base check can report it empty.
     */
    override fun isEmpty(other: PropertiesImpl?): Boolean =
        super.isEmpty(other) || (other as? BillingProperties) == BillingProperties()

    override fun update(props: PropertiesImpl?): BillingProperties =
        (super.update(props as? BillingProperties) as? BillingProperties).let {
            // For example, a merge that leaves all eight fields null returns a fresh default
            // instance.
            if (isEmpty(it)) generate() else it as BillingProperties
        }

    override fun generate(): BillingProperties = BillingProperties()


    override fun copy(other: PropertiesImpl?): BillingProperties = generate().let { properties ->
        // Fields serialized from other override those of an empty instance
        (other?.let {
            val propertiesMap = properties.serializeToMap(true)
            val otherMap = it.serializeToMap(true)
            propertiesMap.toMutableMap().also {
                it.putAll(otherMap)
            }
        }
            ?: properties.serializeToMap()
                ).let {
                // The merged map is rebuilt into a new instance by a JSON round trip.
                gson(false).run {
                    fromJson<BillingProperties>(toJson(it), object : TypeToken<BillingProperties>() {}.type)
                }
            }
    }
}
