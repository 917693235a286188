/*
 * Instagram account counts and usernames, kept as an identity category. When the merged result is
 * empty, update falls back to generate(). copy() starts from the generated values, overlays
 * other's serialized map and parses the result back through Gson into a new instance.
 */
package am.planogr.planogram.stats.identity

import am.planogr.planogram.utils.extensions.instagramAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class InstagramAttributes(val igAccounts: Int? = null,
                               val igAccountsDummy: Int? = null,
                               val igAccountsBusiness: Int? = null,
                               val igAccountsAutoPost: Int? = null,
                               val igUsernames: String? = null
                               ): IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): InstagramAttributes {
        // Props of any other type become null before they reach the base update.
        val instagramAttributes = super.update(props as? InstagramAttributes) as? InstagramAttributes
        return if (isEmpty(instagramAttributes)) generate() else instagramAttributes!!
    }

    override fun generate() =
            instagramAttributes().attributes as InstagramAttributes

    override fun copy(other: IdentityCategoryImpl?): InstagramAttributes {
        val copy = generate()
        return if (other != null) {
            // values of other take precedence over the generated ones
            val copyMap = copy.serializeToMap(true)
            val otherWithCopyReplaced = other.serializeToMap(true)
            gson(false).let {
                // On shared keys the right-hand map wins, so a generated igAccounts=2 plus other's
                // igAccounts=5 gives 5.
                it.fromJson<InstagramAttributes>(it.toJson(copyMap + otherWithCopyReplaced),
                        object : TypeToken<InstagramAttributes>() {}.type)
            }
        } else {
            gson(false).let {
                it.fromJson<InstagramAttributes>(it.toJson(copy.serializeToMap()),
                        object : TypeToken<InstagramAttributes>() {}.type)
            }
        }
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        // Because as? binds before ==, an argument of another type gives false here. An instance
        // with every field null counts as empty.
        return super.isEmpty(other) || other as? InstagramAttributes == InstagramAttributes()
    }
}
