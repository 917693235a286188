/*
 * Pinterest account count, business count and usernames, kept as an identity category. An empty
 * update result is replaced by generate(), which reads the pinterestAttributes() extension and
 * casts its attributes. copy() merges generated values with other's and rebuilds a fresh instance
 * through a Gson round trip.
 */
package am.planogr.planogram.stats.identity

import am.planogr.planogram.utils.extensions.pinterestAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class PinterestAttributes(val pinAccounts: Int? = null,
                               val pinAccountsBusiness: Int? = null,
                               val pinUsernames: String? = null
                               ): IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): PinterestAttributes {
        val pinterestAttributes = super.update(props as? PinterestAttributes) as? PinterestAttributes
        return if (isEmpty(pinterestAttributes)) generate() else pinterestAttributes!!
    }

    /**
     * The cast throws ClassCastException if the extension's attributes are not
     * PinterestAttributes.
     */
    override fun generate() =
            pinterestAttributes().attributes as PinterestAttributes

    override fun copy(other: IdentityCategoryImpl?): PinterestAttributes {
        val copy = generate()
        return if (other != null) {
            // values of other take precedence over the generated ones
            val copyMap = copy.serializeToMap(true)
            val otherWithCopyReplaced = other.serializeToMap(true)
            gson(false).let {
                // The right-hand map wins on shared keys, so a generated pinAccounts=1 with
                // other's pinAccounts=3 yields 3.
                it.fromJson<PinterestAttributes>(it.toJson(copyMap + otherWithCopyReplaced),
                        object : TypeToken<PinterestAttributes>() {}.type)
            }
        } else {
            gson(false).let {
                it.fromJson<PinterestAttributes>(it.toJson(copy.serializeToMap()),
                        object : TypeToken<PinterestAttributes>() {}.type)
            }
        }
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        // Data class equality makes an instance whose fields are all null count as empty.
        return super.isEmpty(other) || other as? PinterestAttributes == PinterestAttributes()
    }
}
