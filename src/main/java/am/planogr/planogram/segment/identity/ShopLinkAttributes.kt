/*
 * Carries the active shop link store count for the shop link identity category, following the same
 * update, generate, copy and isEmpty pattern as the other attribute classes here.
 */
package am.planogr.planogram.segment.identity

import am.planogr.planogram.utils.extensions.shopLinkAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class ShopLinkAttributes(
        var shopLinkActiveStores: Int? = null) : IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): ShopLinkAttributes {
        val attributes = super.update(props as? ShopLinkAttributes) as? ShopLinkAttributes
        return if (isEmpty(attributes)) {
            generate()
        } else {
            attributes as ShopLinkAttributes
        }
    }

    override fun generate() = shopLinkAttributes.attributes as ShopLinkAttributes

    // Overlays the serialized values of other on the generated defaults
    override fun copy(other: IdentityCategoryImpl?): ShopLinkAttributes {
        val attributes = generate()
        return if (other != null) {
            val values = attributes.serializeToMap(true).toMutableMap()
            // Any entry that other carries replaces the default entry under the same key, while
            // keys found only in the defaults remain in the map.
            values.putAll(other.serializeToMap(true))
            val gson = gson(false)
            gson.fromJson(gson.toJson(values), object : TypeToken<ShopLinkAttributes>() {}.type)
        } else {
            // With no source, the defaults still go through serialization, so the caller gets an
            // instance built by Gson rather than the object generate() returned.
            val values = attributes.serializeToMap()
            val gson = gson(false)
            gson.fromJson(gson.toJson(values), object : TypeToken<ShopLinkAttributes>() {}.type)
        }
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        return super.isEmpty(other) || other as? ShopLinkAttributes == ShopLinkAttributes()
    }
}
