/*
 * Carries purchase and plan-change details as nullable fields and follows the shared copy, update
 * and isEmpty pattern, in which generate yields an all-null instance.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class BillingProperties(
    val billingReferrer: String? = null,
    val billingNewPlanId: String? = null,
    val billingOldPlanId: String? = null,
    val billingIsShopLink: Boolean? = null,
    val billingDuration: Int? = null,
    val billingAmount: Double? = null,
    val billingNewPlanPrice: Double? = null,
    val billingCurrency: String? = null
) : PropertiesImpl() {

    /**
     * Overlays other's serialized map on the empty template, so keys from other win; Gson then
     * turns the merged map back into the typed Boolean, Int and Double fields.
     */
    override fun copy(other: PropertiesImpl?): BillingProperties = generate().let {
        if (other != null) {
            val source = it.serializeToMap(true)
            val new = other.serializeToMap(true)
            source + new
        } else {
            it.serializeToMap()
        }.run {
            gson(false).let { gson ->
                gson.fromJson<BillingProperties>(gson.toJson(this), object : TypeToken<BillingProperties>() {}.type)
            }
        }
    }

    override fun generate() = BillingProperties()

    /**
     * The safe cast turns any other PropertiesImpl subtype into null before super.update sees it.
     */
    override fun update(props: PropertiesImpl?): BillingProperties =
        (super.update(props as? BillingProperties) as? BillingProperties).let {
            if (isEmpty(it)) generate() else it as BillingProperties
        }

    override fun isEmpty(other: PropertiesImpl?) = super.isEmpty(other) || other as? BillingProperties == BillingProperties()
}
