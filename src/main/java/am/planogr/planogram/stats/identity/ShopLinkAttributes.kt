/*
 * Keeps the active-store count as a nullable field, on the same pattern as PlanAttributes. update
 * and copy both start from generate() and rely on the shared shopLinkAttributes object.
 */
package am.planogr.planogram.stats.identity

import am.planogr.planogram.utils.extensions.shopLinkAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class ShopLinkAttributes(

    var shopLinkActiveStores: Int? = null

) : IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): ShopLinkAttributes {

        // A props of another subtype becomes null here before super.update sees it.
        val updated = super.update(props as? ShopLinkAttributes) as? ShopLinkAttributes
        return if (isEmpty(updated)) generate() else updated as ShopLinkAttributes
    }

    /**
     * Reads a property, not a call, so each generate() returns whatever that shared object holds
     * at that moment.
     */
    override fun generate(): ShopLinkAttributes = shopLinkAttributes.attributes as ShopLinkAttributes

    override fun copy(other: IdentityCategoryImpl?): ShopLinkAttributes {
        val generated = generate()
        return if (other != null) {
            val mapGenerated = generated.serializeToMap()
            val mapPassed = other.serializeToMap()
            val mapMerged = mapGenerated.toMutableMap()
            // When both maps have shopLinkActiveStores, the value from other replaces the
            // generated one.
            mapMerged.putAll(mapPassed)
            val gsonWithoutExclude = gson(false)
            // Round-trips the merged map through JSON with gson(false) to rebuild a typed
            // instance.
            gsonWithoutExclude.fromJson(gsonWithoutExclude.toJson(mapMerged), object :
                TypeToken<ShopLinkAttributes>() {}.type)
        } else {
            val mapGenerated = generated.serializeToMap()
            val gsonWithoutExclude = gson(false)
            gsonWithoutExclude.fromJson(gsonWithoutExclude.toJson(mapGenerated), object :
                TypeToken<ShopLinkAttributes>() {}.type)
        }
    }

    /**
     * With a single property, only shopLinkActiveStores being null makes this equality test true.
     */
    override fun isEmpty(other: IdentityCategoryImpl?): Boolean = super.isEmpty(other)
        || (other as? ShopLinkAttributes) == ShopLinkAttributes()

}
