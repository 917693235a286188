package com.talsalio.stats.identity

/**
 * base class for identity attributes
 */
open class IdentityCategoryImpl {
    /**
     * copies this identity using [props], defaults to generating attributes
     * @return result of [copy] with the given identity
     */
    open fun update(props: IdentityCategoryImpl? = generate()): IdentityCategoryImpl = copy(props)

    /**
     * generates default object
     */
    open fun generate(): IdentityCategoryImpl = this

    /**
     * returns a copy based on [other]; the base implementation returns itself
     */
    open fun copy(other: IdentityCategoryImpl? = null): IdentityCategoryImpl = this

    /**
     * @param other identity to check against
     * @return true if [other] is null
     */
    open fun isEmpty(other: IdentityCategoryImpl? = null): Boolean = other == null
}
