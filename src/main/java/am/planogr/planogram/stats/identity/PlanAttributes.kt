/*
 * Keeps plan identity fields as nullable values and merges them over a generated baseline. update
 * falls back to generate() when the result counts as empty, and copy layers another object's
 * serialized fields over the generated ones.
 */
package am.planogr.planogram.stats.identity

import am.planogr.planogram.utils.extensions.planAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class PlanAttributes(

    var planExpiredAt: String? = null,
    var planPurchaseAt: String? = null,
    var planCancelledAt: String? = null,
    var planName: String? = null,
    var planId: String? = null,
    var planPaymentSource: String? = null,
    var planAllowedSeats: Int? = null,
    var planAllowedSocialAccounts: Int? = null

) : IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): PlanAttributes {

        // A props of any other IdentityCategoryImpl subtype turns into null at this safe cast
        // before super.update sees it.
        val updated = super.update(props as? PlanAttributes) as? PlanAttributes
        return if (isEmpty(updated)) generate() else updated as PlanAttributes
    }

    /**
     * Casts the attributes returned by planAttributes(), so any other runtime type throws
     * ClassCastException.
     */
    override fun generate(): PlanAttributes = planAttributes().attributes as PlanAttributes

    override fun copy(other: IdentityCategoryImpl?): PlanAttributes {
        val generated = generate()
        return if (other != null) {
            val mapGenerated = generated.serializeToMap()
            val mapPassed = other.serializeToMap()
            val mapMerged = mapGenerated.toMutableMap()
            // Keys from other overwrite keys with the same name, so a passed planName wins over
            // the generated one, while keys found only in the generated map are kept.
            mapMerged.putAll(mapPassed)
            val gsonWithoutExclude = gson(false)
            gsonWithoutExclude.fromJson(gsonWithoutExclude.toJson(mapMerged), object :
                TypeToken<PlanAttributes>() {}.type)
        } else {
            val mapGenerated = generated.serializeToMap()
            val gsonWithoutExclude = gson(false)
            gsonWithoutExclude.fromJson(gsonWithoutExclude.toJson(mapGenerated), object :
                TypeToken<PlanAttributes>() {}.type)
        }
    }

    /**
     * Data-class equality compares all eight properties, so an object whose fields are all null is
     * empty.
     */
    override fun isEmpty(other: IdentityCategoryImpl?): Boolean = super.isEmpty(other)
        || (other as? PlanAttributes) == PlanAttributes()

}
