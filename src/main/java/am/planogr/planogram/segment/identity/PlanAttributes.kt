/*
 * Holds plan-related identity fields and gives the base identity category its typed update,
 * generation, copy and emptiness rules. update hands off to the base merge and falls back to
 * generate() when the merged result counts as empty. copy overlays another instance's serialized
 * fields on generate()'s defaults and rebuilds a PlanAttributes through a Gson JSON round trip.
 * isEmpty adds an all-fields-null check to the base test.
 */
package am.planogr.planogram.segment.identity

import am.planogr.planogram.utils.extensions.planAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class PlanAttributes(
        var planExpiredAt: String? = null,
        var planPurchaseAt: String? = null,
        var planCancelledAt: String? = null,
        var planName: String? = null,
        var planId: String? = null,
        var planPaymentSource: String? = null,
        var planAllowedSeats: Int? = null,
        var planAllowedSocialAccounts: Int? = null) : IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): PlanAttributes {
        // The safe cast passes props of any other type on as null, and a merge result that is not
        // PlanAttributes also becomes null here.
        val attributes = super.update(props as? PlanAttributes) as? PlanAttributes
        return if (isEmpty(attributes)) {
            generate()
        } else {
            attributes as PlanAttributes
        }
    }

    override fun generate() = planAttributes().attributes as PlanAttributes

    // Overlays the serialized values of other on the generated defaults
    override fun copy(other: IdentityCategoryImpl?): PlanAttributes {
        val attributes = generate()
        return if (other != null) {
            val values = attributes.serializeToMap(true).toMutableMap()
            values.putAll(other.serializeToMap(true))
            val gson = gson(false)
            gson.fromJson(gson.toJson(values), object : TypeToken<PlanAttributes>() {}.type)
        } else {
            val values = attributes.serializeToMap()
            val gson = gson(false)
            gson.fromJson(gson.toJson(values), object : TypeToken<PlanAttributes>() {}.type)
        }
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        return super.isEmpty(other) || other as? PlanAttributes == PlanAttributes()
    }
}
