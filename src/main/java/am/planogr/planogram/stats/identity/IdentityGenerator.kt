/*
 * Keeps seven shared identity categories (an account, three social profiles, a profile, a plan and
 * a shop link) and turns their attributes into flat string-keyed maps. Every method goes through
 * attributeCategories(), which returns the same category instances on each call, so a change made
 * by one method is seen by the others. generate first pushes a category's attributes through
 * updateIdentity. That step keeps them when the category is marked provided, or replaces them with
 * their generate() result, and then clears the flag. The updated attributes are then serialized.
 * reset drops the id and gives every category fresh default attributes.
 */
package am.planogr.planogram.stats.identity

import am.planogr.planogram.utils.extensions.pgid
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategory
import com.talsalio.stats.identity.IdentityCategoryImpl
import com.talsalio.stats.identity.IdentityGeneratorImpl

class IdentityGenerator : IdentityGeneratorImpl() {
    /**
     * Starts from pgid(). reset() sets it to null, and no method here assigns it again.
     */
    override var id: String? = pgid()

    /**
     * A new list is built on each call, but its entries are the same category instances. Each type
     * appears exactly once, so the firstOrNull lookups below always find a match and the casts
     * never receive null.
     */
    private fun attributeCategories(): List<IdentityCategory> {
        return listOf(
            Account,
            InstagramIdentity,
            PinterestIdentity,
            TwitterIdentity,
            Profile,
            Plan,
            ShopLink,
        )
    }

    /**
     * Refreshes all seven categories in list order through the single-category overload.
     */
    override fun updateIdentity() {
        attributeCategories().forEach { updateIdentity(it) }
    }

    /**
     * For each known type, clears provided and calls the no-argument update() on the current
     * attributes. A category whose attributes are null stays null. Categories of other types match
     * no branch and are left unchanged.
     */
    override fun updateIdentity(key: IdentityCategory) {
        when (key) {
            is Account -> {
                (attributeCategories().firstOrNull { it is Account } as Account).apply {
                    provided = false
                    attributes = attributes?.update()
                }
            }

            is InstagramIdentity -> {
                (attributeCategories().firstOrNull { it is InstagramIdentity } as InstagramIdentity).apply {
                    provided = false
                    attributes = attributes?.update()
                }
            }

            is PinterestIdentity -> {
                (attributeCategories().firstOrNull { it is PinterestIdentity } as PinterestIdentity).apply {
                    provided = false
                    attributes = attributes?.update()
                }
            }

            is TwitterIdentity -> {
                (attributeCategories().firstOrNull { it is TwitterIdentity } as TwitterIdentity).apply {
                    provided = false
                    attributes = attributes?.update()
                }
            }

            is Plan -> {
                (attributeCategories().firstOrNull { it is Plan } as Plan).apply {
                    provided = false
                    attributes = attributes?.update()
                }
            }

            is Profile -> {
                (attributeCategories().firstOrNull { it is Profile } as Profile).apply {
                    provided = false
                    attributes = attributes?.update()
                }
            }

            is ShopLink -> {
                (attributeCategories().firstOrNull { it is ShopLink } as ShopLink).apply {
                    provided = false
                    attributes = attributes?.update()
                }
            }
        }
    }

    /**
     * Example: generate(Plan) with Plan.provided true passes Plan's stored attributes here, so
     * update receives them unchanged. provided then becomes false, so the next generate(Plan)
     * passes attributes.generate() instead. Attribute types outside the seven fall into the empty
     * else branch and change nothing.
     */
    override fun updateIdentity(attributes: IdentityCategoryImpl, provided: Boolean) {
        when (attributes) {
            is AccountAttributes -> {
                // provided true keeps the passed attributes as they are; false derives a new value
                // from them with generate().
                val value: AccountAttributes = if (provided) attributes else attributes.generate()
                (attributeCategories().firstOrNull { it is Account } as Account).apply {
                    // The flag is cleared only after the value has been chosen, so this call still
                    // honours the caller's provided setting.
                    this.provided = false
                    this.attributes = this.attributes?.update(value)
                }
            }

            is InstagramAttributes -> {
                val value =
                    if (provided) attributes else attributes.generate()
                (attributeCategories().firstOrNull { it is InstagramIdentity } as InstagramIdentity).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(value)
                }
            }

            is PinterestAttributes -> {
                val value =
                    if (provided) attributes else attributes.generate()
                (attributeCategories().firstOrNull { it is PinterestIdentity } as PinterestIdentity).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(value)
                }
            }

            is TwitterAttributes -> {
                val value =
                    if (provided) attributes else attributes.generate()
                (attributeCategories().firstOrNull { it is TwitterIdentity } as TwitterIdentity).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(value)
                }
            }

            is PlanAttributes -> {
                val value: PlanAttributes = if (provided) attributes else attributes.generate()
                (attributeCategories().firstOrNull { it is Plan } as Plan).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(value)
                }
            }

            is ProfileAttributes -> {
                val value: ProfileAttributes = if (provided) attributes else attributes.generate()
                (attributeCategories().firstOrNull { it is Profile } as Profile).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(value)
                }
            }

            is ShopLinkAttributes -> {
                val value: ShopLinkAttributes = if (provided) attributes else attributes.generate()
                (attributeCategories().firstOrNull { it is ShopLink } as ShopLink).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(value)
                }
            }

            else -> {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun generate(vararg key: IdentityCategory): Map<String, Any> {
        // Merge the maps of all categories; later keys overwrite earlier ones
        val result = mutableMapOf<String, Any>()
        // Each generate(it) also updates its category, so a key listed twice is updated twice.
        // With no keys the result is an empty map.
        key.map { generate(it) }.forEach { result.putAll(it as Map<String, Any>) }
        return result
    }

    /**
     * The update must run before serialization so that the returned map reflects the chosen or
     * generated values.
     */
    override fun generate(key: IdentityCategory): Map<String, Any> {
        when (key) {
            is Account -> {
                // The elvis return exits with an empty map before any update when the category has
                // no attributes.
                updateIdentity(key.attributes ?: return mapOf(), key.provided)
            }

            is InstagramIdentity -> {
                updateIdentity(key.attributes ?: return mapOf(), key.provided)
            }

            is PinterestIdentity -> {
                updateIdentity(key.attributes ?: return mapOf(), key.provided)
            }

            is TwitterIdentity -> {
                updateIdentity(key.attributes ?: return mapOf(), key.provided)
            }

            is Plan -> {
                updateIdentity(key.attributes ?: return mapOf(), key.provided)
            }

            is Profile -> {
                updateIdentity(key.attributes ?: return mapOf(), key.provided)
            }

            is ShopLink -> {
                updateIdentity(key.attributes ?: return mapOf(), key.provided)
            }
        }
        // The lookup uses equality, so a category outside the seven skips the update above and
        // yields an empty map here.
        return attributeCategories().firstOrNull { it == key }?.attributes?.serializeToMap()
            ?: mapOf()
    }

    /**
     * The id is cleared first. The provided flags of the categories are left as they were.
     */
    override fun reset() {
        id = null
        attributeCategories().forEach {
            reset(it)
        }
    }

    /**
     * Installs a default-constructed instance rather than null, so later update and generate calls
     * on this category do not take the null early exits.
     */
    override fun reset(key: IdentityCategory) {
        when (key) {
            is Account -> {
                (attributeCategories().firstOrNull { it is Account } as Account).apply {
                    attributes = AccountAttributes()
                }
            }

            is InstagramIdentity -> {
                (attributeCategories().firstOrNull { it is InstagramIdentity } as InstagramIdentity).apply {
                    attributes = InstagramAttributes()
                }
            }

            is PinterestIdentity -> {
                (attributeCategories().firstOrNull { it is PinterestIdentity } as PinterestIdentity).apply {
                    attributes = PinterestAttributes()
                }
            }

            is TwitterIdentity -> {
                (attributeCategories().firstOrNull { it is TwitterIdentity } as TwitterIdentity).apply {
                    attributes = TwitterAttributes()
                }
            }

            is Plan -> {
                (attributeCategories().firstOrNull { it is Plan } as Plan).apply {
                    attributes = PlanAttributes()
                }
            }

            is Profile -> {
                (attributeCategories().firstOrNull { it is Profile } as Profile).apply {
                    attributes = ProfileAttributes()
                }
            }

            is ShopLink -> {
                (attributeCategories().firstOrNull { it is ShopLink } as ShopLink).apply {
                    attributes = ShopLinkAttributes()
                }
            }
        }
    }
}
