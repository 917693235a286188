/*
 * Keeps seven identity categories and refreshes, generates, serializes and resets the attributes
 * each one holds. Every operation finds its target by scanning attributeCategories() for the
 * element of the matching type, so changes land on those category values and not on the key passed
 * in. Generating runs a category's attributes through the attribute-based updateIdentity, which
 * calls generate() on attributes not marked provided, merges them via update(instance) and clears
 * provided. The stored attributes are then serialized to a map; the multi-key generate merges
 * these maps, and a later key overwrites an earlier one on any shared map key.
 */
package am.planogr.planogram.segment.identity

import am.planogr.planogram.utils.extensions.pgid
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategory
import com.talsalio.stats.identity.IdentityCategoryImpl
import com.talsalio.stats.identity.IdentityGeneratorImpl

/**
 * Generate identity attributes.
 */
class IdentityGenerator : IdentityGeneratorImpl() {

    /**
     * Starts with a value from pgid(); reset() sets it to null and nothing in this class assigns a
     * new one.
     */
    override var id: String? = pgid()

    /**
     * Builds a new list on each call from the same seven named values, so state set through one
     * call is seen by the next. Each type appears once, which is why the firstOrNull lookups below
     * find a match and their non-null casts succeed.
     */
    private fun attributeCategories() = listOf(Account, InstagramIdentity, PinterestIdentity,
            TwitterIdentity, Profile, Plan, ShopLink)

    /**
     * Update identity attributes
     */
    override fun updateIdentity() {
        attributeCategories().forEach { updateIdentity(it) }
    }


    /**
     * Update identity attributes for the specified identity category.
     *
     * @param key [IdentityCategory] that should be updated.
     */
    override fun updateIdentity(key: IdentityCategory) {
        // Dispatch is by the key's type: a key that is another instance of, say, Account still
        // updates the Account in the list. A key of none of the seven types changes nothing.
        when (key) {
            is Account -> (attributeCategories().firstOrNull { it is Account } as Account).apply {
                // Marking the category not provided means a later generate() with this category as
                // key regenerates its attributes before merging.
                provided = false
                // When no attributes are set, the ?. call leaves the field null; otherwise
                // update() with no argument produces the replacement.
                attributes = attributes?.update()
            }
            is InstagramIdentity -> (attributeCategories().firstOrNull { it is InstagramIdentity } as InstagramIdentity).apply {
                provided = false
                attributes = attributes?.update()
            }
            is PinterestIdentity -> (attributeCategories().firstOrNull { it is PinterestIdentity } as PinterestIdentity).apply {
                provided = false
                attributes = attributes?.update()
            }
            is TwitterIdentity -> (attributeCategories().firstOrNull { it is TwitterIdentity } as TwitterIdentity).apply {
                provided = false
                attributes = attributes?.update()
            }
            is Plan -> (attributeCategories().firstOrNull { it is Plan } as Plan).apply {
                provided = false
                attributes = attributes?.update()
            }
            is Profile -> (attributeCategories().firstOrNull { it is Profile } as Profile).apply {
                provided = false
                attributes = attributes?.update()
            }
            is ShopLink -> (attributeCategories().firstOrNull { it is ShopLink } as ShopLink).apply {
                provided = false
                attributes = attributes?.update()
            }
        }
    }


    /**
     * Update identity attributes for the specified attributes.
     * Attributes that were not provided are generated first.
     */
    override fun updateIdentity(attributes: IdentityCategoryImpl, provided: Boolean) {
        // Held in a var because attributes that were not provided are replaced by their generated
        // version before the merge.
        var instance = attributes
        // Branches on the attribute class, so the attributes alone choose which category is
        // updated.
        when (instance) {
            is AccountAttributes -> {
                // Example: updateIdentity(AccountAttributes(), false) merges instance.generate()
                // into Account, while passing true merges the AccountAttributes() as given.
                if (!provided) instance = instance.generate()
                (attributeCategories().firstOrNull { it is Account } as Account).apply {
                    this.provided = false
                    // If the category holds no attributes, the ?. call skips update and the passed
                    // attributes are not stored.
                    this.attributes = this.attributes?.update(instance)
                }
            }
            is InstagramAttributes -> {
                if (!provided) instance = instance.generate()
                (attributeCategories().firstOrNull { it is InstagramIdentity } as InstagramIdentity).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(instance)
                }
            }
            is PinterestAttributes -> {
                if (!provided) instance = instance.generate()
                (attributeCategories().firstOrNull { it is PinterestIdentity } as PinterestIdentity).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(instance)
                }
            }
            is TwitterAttributes -> {
                if (!provided) instance = instance.generate()
                (attributeCategories().firstOrNull { it is TwitterIdentity } as TwitterIdentity).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(instance)
                }
            }
            is PlanAttributes -> {
                if (!provided) instance = instance.generate()
                (attributeCategories().firstOrNull { it is Plan } as Plan).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(instance)
                }
            }
            is ProfileAttributes -> {
                if (!provided) instance = instance.generate()
                (attributeCategories().firstOrNull { it is Profile } as Profile).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(instance)
                }
            }
            is ShopLinkAttributes -> {
                if (!provided) instance = instance.generate()
                (attributeCategories().firstOrNull { it is ShopLink } as ShopLink).apply {
                    this.provided = false
                    this.attributes = this.attributes?.update(instance)
                }
            }
        }
    }

    /**
     * Generate identity attributes
     */
    @Suppress("UNCHECKED_CAST")
    override fun generate(vararg key: IdentityCategory): Map<String, Any> = key.map { this.generate(it) }
            .fold(mutableMapOf<String, Any>()) { m, i ->
                m.apply { putAll(i as Map<String, Any>) }
            }

    /**
     * Generate identity attributes
     */
    override fun generate(key: IdentityCategory): Map<String, Any> {
        // A null attributes field returns an empty map before any update runs; otherwise the key's
        // own attributes and provided flag go through updateIdentity, which writes into the
        // matching list element.
        when (key) {
            is Account -> updateIdentity(key.attributes ?: return mapOf(), key.provided)
            is InstagramIdentity -> updateIdentity(key.attributes ?: return mapOf(), key.provided)
            is PinterestIdentity -> updateIdentity(key.attributes ?: return mapOf(), key.provided)
            is TwitterIdentity -> updateIdentity(key.attributes ?: return mapOf(), key.provided)
            is Plan -> updateIdentity(key.attributes ?: return mapOf(), key.provided)
            is Profile -> updateIdentity(key.attributes ?: return mapOf(), key.provided)
            is ShopLink -> updateIdentity(key.attributes ?: return mapOf(), key.provided)
        }
        // Read back by equality, not by type; a key equal to no list element, or a category with
        // null attributes, yields an empty map.
        return attributeCategories().firstOrNull { it == key }?.attributes?.serializeToMap()
                ?: mapOf()
    }

    /**
     * Reset identity values
     */
    override fun reset() {
        // Categories get default attributes, but their provided flags keep their current values.
        id = null
        attributeCategories().forEach { reset(it) }
    }

    /**
     * Reset identity category of attributes
     */
    override fun reset(key: IdentityCategory) {
        // Each branch replaces the list element's attributes with a newly built default instance
        // of its attribute class, discarding values set by earlier updates or generation.
        when (key) {
            is Account -> (attributeCategories().firstOrNull { it is Account } as Account).apply { this.attributes = AccountAttributes() }
            is InstagramIdentity -> (attributeCategories().firstOrNull { it is InstagramIdentity } as InstagramIdentity).apply { this.attributes = InstagramAttributes() }
            is PinterestIdentity -> (attributeCategories().firstOrNull { it is PinterestIdentity } as PinterestIdentity).apply { this.attributes = PinterestAttributes() }
            is TwitterIdentity -> (attributeCategories().firstOrNull { it is TwitterIdentity } as TwitterIdentity).apply { this.attributes = TwitterAttributes() }
            is Plan -> (attributeCategories().firstOrNull { it is Plan } as Plan).apply { this.attributes = PlanAttributes() }
            is Profile -> (attributeCategories().firstOrNull { it is Profile } as Profile).apply { this.attributes = ProfileAttributes() }
            is ShopLink -> (attributeCategories().firstOrNull { it is ShopLink } as ShopLink).apply { this.attributes = ShopLinkAttributes() }
        }
    }
}
