/*
 * Carries the Twitter account count for the Twitter identity category. Unlike the plan and shop
 * link classes, its field is read-only, so a different value needs a new instance.
 */
package am.planogr.planogram.segment.identity

import am.planogr.planogram.utils.extensions.twitterAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class TwitterAttributes(
        val twitterAccounts: Int? = null) : IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): TwitterAttributes {
        val attributes = super.update(props as? TwitterAttributes) as? TwitterAttributes
        // A merged result whose twitterAccounts is null is replaced by the generated defaults.
        return if (isEmpty(attributes)) {
            generate()
        } else {
            attributes as TwitterAttributes
        }
    }

    override fun generate() = twitterAttributes().attributes as TwitterAttributes

    // Overlays the serialized values of other on the generated defaults
    override fun copy(other: IdentityCategoryImpl?): TwitterAttributes {
        val attributes = generate()
        return if (other != null) {
            val values = attributes.serializeToMap(true).toMutableMap()
            values.putAll(other.serializeToMap(true))
            val gson = gson(false)
            gson.fromJson(gson.toJson(values), object : TypeToken<TwitterAttributes>() {}.type)
        } else {
            val values = attributes.serializeToMap()
            val gson = gson(false)
            gson.fromJson(gson.toJson(values), object : TypeToken<TwitterAttributes>() {}.type)
        }
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        // Data class equality compares twitterAccounts, so TwitterAttributes(null) counts as empty
        // while TwitterAttributes(0) does not. An argument of any other type casts to null and
        // fails this second test.
        return super.isEmpty(other) || other as? TwitterAttributes == TwitterAttributes()
    }
}
