package com.talsalio.stats.identity

/**
 * holds all identity values and provides a way to use all or some of the values
 * this provides on interface to interact with identity for the client
 */
abstract class IdentityGeneratorImpl {

    /**
     * returns the identity values of the given categories as a map
     */
    abstract fun generate(vararg key: IdentityCategory): Map<String, Any>
    /**
     * Single-category overload of the vararg generate.
     */
    abstract fun generate(key: IdentityCategory): Map<String, Any>

    /**
     * updates the stored identity values
     */
    abstract fun updateIdentity()
    abstract fun updateIdentity(key: IdentityCategory)
    /**
     * The provided flag mirrors the one carried by IdentityCategory.
     */
    abstract fun updateIdentity(attributes: IdentityCategoryImpl, provided: Boolean)

    abstract var id: String?

    abstract fun reset()
    /**
     * Overload scoped to one category, unlike the no-argument reset.
     */
    abstract fun reset(key: IdentityCategory)
}
